package com.bridato.syncdrive.android.ui.nab;

import app.feature.Placeholder;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see com.bridato.syncdrive.android.ui.nab.NabCallbackWrapperFactory
 */
public final class NabCallbackWrapperFactory_Factory implements Factory<NabCallbackWrapperFactory> {
  /**
   * Dagger factory that builds a NabCallbackWrapperFactory from the two providers.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<Placeholder> looperUtilsProvider;

  public NabCallbackWrapperFactory_Factory(Provider<Handler> handlerProvider,
      Provider<Placeholder> looperUtilsProvider) {
    this.handlerProvider = handlerProvider;
    this.looperUtilsProvider = looperUtilsProvider;
  }

  @Override
  public NabCallbackWrapperFactory get() {
    // Passes the providers themselves, so the handler and Placeholder are resolved only when a
    // wrapper is created, and each get returns a new factory.
    return newInstance(handlerProvider, looperUtilsProvider);
  }

  public static NabCallbackWrapperFactory_Factory create(Provider<Handler> handlerProvider,
      Provider<Placeholder> looperUtilsProvider) {
    return new NabCallbackWrapperFactory_Factory(handlerProvider, looperUtilsProvider);
  }

  public static NabCallbackWrapperFactory newInstance(Provider<Handler> handlerProvider,
      Provider<Placeholder> looperUtilsProvider) {
    return new NabCallbackWrapperFactory(handlerProvider, looperUtilsProvider);
  }
}
