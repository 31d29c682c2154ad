package com.minonia.mobilecomponents.android.ixvavio;

import app.http2.AuthHeaderBuilder;

import n50.d_2;

import q50.a_2;

public final class IxvaVioRequestInterceptor_Factory
    implements d_2<IxvaVioRequestInterceptor> {
  private final a_2<AuthHeaderBuilder> requestHeaderBuilderProvider;

  public IxvaVioRequestInterceptor_Factory(
      a_2<AuthHeaderBuilder> requestHeaderBuilderProvider) {
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
  }

  /**
   * Every call resolves a new AuthHeaderBuilder from the provider and builds a new interceptor.
   */
  @Override
  public IxvaVioRequestInterceptor get() {
    return newInstance(requestHeaderBuilderProvider.get());
  }

  public static IxvaVioRequestInterceptor_Factory create(
      a_2<AuthHeaderBuilder> requestHeaderBuilderProvider) {
    return new IxvaVioRequestInterceptor_Factory(requestHeaderBuilderProvider);
  }

  /**
   * Bypasses the provider, so the caller supplies the builder directly.
   */
  public static IxvaVioRequestInterceptor newInstance(
      AuthHeaderBuilder requestHeaderBuilder) {
    return new IxvaVioRequestInterceptor(requestHeaderBuilder);
  }
}
