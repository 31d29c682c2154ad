/*
 * Dagger factory for DvConnectivityImpl. get resolves the config manager, network manager and
 * request interceptor providers in that order and hands the values to newInstance, which calls the
 * constructor directly; create wraps three providers in a new factory. Each get call constructs a
 * new DvConnectivityImpl, and whether its dependencies are shared depends on what the providers
 * return.
 */
package com.minonia.mobilecomponents.android.ixvavio;

import apiconfig.SncConfigManager;

import com.minonia.android.network.NetworkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DvConnectivityImpl_Factory implements Factory<DvConnectivityImpl> {
  private final Provider<SncConfigManager> apiConfigManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<IxvaVioRequestInterceptor> ixvaVioRequestInterceptorProvider;

  public DvConnectivityImpl_Factory(
      Provider<SncConfigManager> apiConfigManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<IxvaVioRequestInterceptor> ixvaVioRequestInterceptorProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.ixvaVioRequestInterceptorProvider = ixvaVioRequestInterceptorProvider;
  }

  @Override
  public DvConnectivityImpl get() {
    return newInstance(
        apiConfigManagerProvider.get(),
        networkManagerProvider.get(),
        ixvaVioRequestInterceptorProvider.get());
  }

  /**
   * Static equivalent of the constructor; no provider is resolved here.
   */
  public static DvConnectivityImpl_Factory create(
      Provider<SncConfigManager> apiConfigManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<IxvaVioRequestInterceptor> ixvaVioRequestInterceptorProvider) {
    return new DvConnectivityImpl_Factory(
        apiConfigManagerProvider, networkManagerProvider, ixvaVioRequestInterceptorProvider);
  }

  /**
   * Skips the providers, so a caller that already holds all three dependencies can build an
   * instance directly.
   */
  public static DvConnectivityImpl newInstance(
      SncConfigManager apiConfigManager,
      NetworkManager networkManager,
      IxvaVioRequestInterceptor ixvaVioRequestInterceptor) {
    return new DvConnectivityImpl(apiConfigManager, networkManager, ixvaVioRequestInterceptor);
  }
}
