/*
 * Builds BaseBrowserParams for Dagger by pulling a DvConnectivity and a Logger from their
 * providers each time get is called. Whether callers end up sharing values therefore depends on
 * how those providers scope what they return. The static create wraps the two providers into a
 * factory, while newInstance skips providers and takes values the caller already holds.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.base.data;

import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConnectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.retrofit.Logger;

public final class BaseBrowserParams_Factory implements Factory<BaseBrowserParams> {
  private final Provider<DvConnectivity> connectivityProvider;

  private final Provider<Logger> loggerProvider;

  public BaseBrowserParams_Factory(Provider<DvConnectivity> connectivityProvider,
      Provider<Logger> loggerProvider) {
    this.connectivityProvider = connectivityProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BaseBrowserParams get() {
    // Both providers are queried on every call and nothing is cached here, so each call builds a
    // new BaseBrowserParams.
    return newInstance(connectivityProvider.get(), loggerProvider.get());
  }

  public static BaseBrowserParams_Factory create(Provider<DvConnectivity> connectivityProvider,
      Provider<Logger> loggerProvider) {
    return new BaseBrowserParams_Factory(connectivityProvider, loggerProvider);
  }

  public static BaseBrowserParams newInstance(DvConnectivity connectivity, Logger logger) {
    return new BaseBrowserParams(connectivity, logger);
  }
}
