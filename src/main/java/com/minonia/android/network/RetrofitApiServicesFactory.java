/*
 * Dagger factory whose get builds a new RetrofitApiServices with the provided Logger; that cache
 * masks ids with 0xFFFFFF00.
 */
package com.minonia.android.network;

import app.retrofit.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitApiServicesFactory implements Factory {
  private final Provider<Logger> loggerProvider;

  public RetrofitApiServicesFactory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    Logger localLogger = loggerProvider.get();
    return new RetrofitApiServices(localLogger);
  }
}
