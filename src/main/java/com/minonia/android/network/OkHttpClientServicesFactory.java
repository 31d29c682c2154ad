/*
 * Dagger factory whose get builds a new OkHttpClientServices with the provided Logger; that cache
 * masks ids with 0xFF000000.
 */
package com.minonia.android.network;

import app.retrofit.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OkHttpClientServicesFactory implements Factory {
  private final Provider<Logger> loggerProvider;

  public OkHttpClientServicesFactory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    Logger localLogger = loggerProvider.get();
    return new OkHttpClientServices(localLogger);
  }
}
