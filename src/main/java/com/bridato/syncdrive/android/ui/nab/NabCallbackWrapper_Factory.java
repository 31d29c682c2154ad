/*
 * Dagger Factory that builds a NabCallbackWrapper, with all three constructor arguments, the
 * callback included, taken from providers. Each get asks every provider again and returns a new
 * wrapper; unlike NabCallbackWrapperFactory, it makes no null checks.
 */
package com.bridato.syncdrive.android.ui.nab;

import app.feature.Placeholder;

import android.os.Handler;

import com.bridato.syncdrive.android.model.nab.callback.NabCallback;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see com.bridato.syncdrive.android.ui.nab.NabCallbackWrapper
 */
public final class NabCallbackWrapper_Factory implements Factory<NabCallbackWrapper> {
  private final Provider<Handler> handlerProvider;

  private final Provider<Placeholder> looperUtilsProvider;

  private final Provider<NabCallback> callbackProvider;

  public NabCallbackWrapper_Factory(Provider<Handler> handlerProvider,
      Provider<Placeholder> looperUtilsProvider, Provider<NabCallback> callbackProvider) {
    this.handlerProvider = handlerProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public NabCallbackWrapper get() {
    // Providers are read in constructor order on every call, so providers that return new objects
    // yield a wrapper with fresh dependencies each time.
    return newInstance(handlerProvider.get(), looperUtilsProvider.get(), callbackProvider.get());
  }

  public static NabCallbackWrapper_Factory create(Provider<Handler> handlerProvider,
      Provider<Placeholder> looperUtilsProvider, Provider<NabCallback> callbackProvider) {
    return new NabCallbackWrapper_Factory(handlerProvider, looperUtilsProvider, callbackProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the values.
   */
  public static NabCallbackWrapper newInstance(Handler handler, Placeholder looperUtils,
      NabCallback callback) {
    return new NabCallbackWrapper(handler, looperUtils, callback);
  }
}
