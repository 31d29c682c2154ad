/*
 * Dagger factory that builds an HttpRequestDataFactory. It hands over the Provider itself rather
 * than a resolved value, so the clock is looked up only when create is called.
 */
package com.minonia.mobilecomponents.android.dvtransfer.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.minonia.android.util.ClockProvider;

public final class HttpRequestDataFactory_Factory implements Factory<HttpRequestDataFactory> {
  private final Provider<ClockProvider> converterProvider;

  public HttpRequestDataFactory_Factory(Provider<ClockProvider> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public HttpRequestDataFactory get() {
    // Builds a new instance on every call; nothing is cached here.
    return newInstance(converterProvider);
  }

  public static HttpRequestDataFactory_Factory create(
      Provider<ClockProvider> converterProvider) {
    return new HttpRequestDataFactory_Factory(converterProvider);
  }

  public static HttpRequestDataFactory newInstance(
      Provider<ClockProvider> converterProvider) {
    return new HttpRequestDataFactory(converterProvider);
  }
}
