/*
 * Dagger factory that builds a new IxvaVioRequestInterceptor around an AuthHeaderBuilder. get
 * resolves the builder provider on every call and passes the result to newInstance, and create is
 * a static equivalent of the constructor.
 */
package com.minonia.mobilecomponents.android.ixvavio;

import app.http2.AuthHeaderBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IxvaVioRequestInterceptor_Factory
    implements Factory<IxvaVioRequestInterceptor> {
  private final Provider<AuthHeaderBuilder> requestHeaderBuilderProvider;

  public IxvaVioRequestInterceptor_Factory(
      Provider<AuthHeaderBuilder> requestHeaderBuilderProvider) {
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
  }

  @Override
  public IxvaVioRequestInterceptor get() {
    return newInstance(requestHeaderBuilderProvider.get());
  }

  public static IxvaVioRequestInterceptor_Factory create(
      Provider<AuthHeaderBuilder> requestHeaderBuilderProvider) {
    return new IxvaVioRequestInterceptor_Factory(requestHeaderBuilderProvider);
  }

  /**
   * Usable without a provider when an AuthHeaderBuilder is already at hand.
   */
  public static IxvaVioRequestInterceptor newInstance(
      AuthHeaderBuilder requestHeaderBuilder) {
    return new IxvaVioRequestInterceptor(requestHeaderBuilder);
  }
}
