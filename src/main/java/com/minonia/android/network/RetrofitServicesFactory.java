/*
 * Dagger factory whose get builds a new RetrofitServices with the provided Logger; that cache
 * masks ids with 0xFFFF0000.
 */
package com.minonia.android.network;

import app.retrofit.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitServicesFactory implements Factory {
  private final Provider<Logger> loggerProvider;

  public RetrofitServicesFactory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    Logger localLogger = loggerProvider.get();
    return new RetrofitServices(localLogger);
  }
}
