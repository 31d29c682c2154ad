package com.minonia.mobilecomponents.android.ixvavio;

import apiconfig.SncConfigManager;

import com.minonia.android.network.NetworkManager;

import n50.d_2;

import q50.a_2;

public final class DvConnectivityImpl_Factory implements d_2<DvConnectivityImpl> {
  private final a_2<SncConfigManager> apiConfigManagerProvider;

  private final a_2<NetworkManager> networkManagerProvider;

  private final a_2<IxvaVioRequestInterceptor> ixvaVioRequestInterceptorProvider;

  public DvConnectivityImpl_Factory(
      a_2<SncConfigManager> apiConfigManagerProvider,
      a_2<NetworkManager> networkManagerProvider,
      a_2<IxvaVioRequestInterceptor> ixvaVioRequestInterceptorProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.ixvaVioRequestInterceptorProvider = ixvaVioRequestInterceptorProvider;
  }

  /**
   * Java evaluates arguments left to right, so providers resolve in the order config manager,
   * network manager, then interceptor. Each call builds a new DvConnectivityImpl.
   */
  @Override
  public DvConnectivityImpl get() {
    return newInstance(
        apiConfigManagerProvider.get(),
        networkManagerProvider.get(),
        ixvaVioRequestInterceptorProvider.get());
  }

  public static DvConnectivityImpl_Factory create(
      a_2<SncConfigManager> apiConfigManagerProvider,
      a_2<NetworkManager> networkManagerProvider,
      a_2<IxvaVioRequestInterceptor> ixvaVioRequestInterceptorProvider) {
    return new DvConnectivityImpl_Factory(
        apiConfigManagerProvider, networkManagerProvider, ixvaVioRequestInterceptorProvider);
  }

  /**
   * Takes resolved instances rather than providers. No provider is consulted here.
   */
  public static DvConnectivityImpl newInstance(
      SncConfigManager apiConfigManager,
      NetworkManager networkManager,
      IxvaVioRequestInterceptor ixvaVioRequestInterceptor) {
    return new DvConnectivityImpl(apiConfigManager, networkManager, ixvaVioRequestInterceptor);
  }
}
