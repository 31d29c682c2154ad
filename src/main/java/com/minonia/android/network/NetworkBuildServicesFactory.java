/*
 * Dagger factory whose get takes a Logger from its provider and builds a new NetworkBuildServices
 * around it, so each call returns a separate instance.
 */
package com.minonia.android.network;

import app.retrofit.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkBuildServicesFactory implements Factory {
  private final Provider<Logger> loggerProvider;

  public NetworkBuildServicesFactory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    Logger localLogger = loggerProvider.get();
    return new NetworkBuildServices(localLogger);
  }
}
