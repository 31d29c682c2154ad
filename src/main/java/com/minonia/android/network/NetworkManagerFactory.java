/*
 * Dagger factory that assembles a NetworkManager from five providers: a logger, the build-service
 * registry and the caches of OkHttp clients, Retrofit instances and Retrofit APIs. Each get asks
 * every provider once and hands the results to the constructor. Whether those objects are shared
 * with other managers depends on the providers, not on this class.
 */
package com.minonia.android.network;

import app.retrofit.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkManagerFactory implements Factory {
  private final Provider<Logger> loggerProvider;

  private final Provider<NetworkBuildServices> networkBuildServicesProvider;

  private final Provider<OkHttpClientServices> okHttpClientServicesProvider;

  private final Provider<RetrofitServices> retrofitServicesProvider;

  private final Provider<RetrofitApiServices> retrofitApiServicesProvider;

  /**
   * Only the providers are stored here, and none of them is called until get runs, so building the
   * factory creates no dependency.
   */
  public NetworkManagerFactory(
      Provider<Logger> loggerProvider,
      Provider<NetworkBuildServices> networkBuildServicesProvider,
      Provider<OkHttpClientServices> okHttpClientServicesProvider,
      Provider<RetrofitServices> retrofitServicesProvider,
      Provider<RetrofitApiServices> retrofitApiServicesProvider) {
    this.loggerProvider = loggerProvider;
    this.networkBuildServicesProvider = networkBuildServicesProvider;
    this.okHttpClientServicesProvider = okHttpClientServicesProvider;
    this.retrofitServicesProvider = retrofitServicesProvider;
    this.retrofitApiServicesProvider = retrofitApiServicesProvider;
  }

  @Override
  public Object get() {
    Object localLogger = loggerProvider.get();
    Object localNetworkBuildServices = networkBuildServicesProvider.get();
    Object localOkHttpClientServices = okHttpClientServicesProvider.get();
    Object localRetrofitServices = retrofitServicesProvider.get();
    Object localRetrofitApiServices = retrofitApiServicesProvider.get();
    // The arguments follow the constructor's order. The manager keeps these references, so a
    // provider that returns a shared cache makes that cache shared with this manager too.
    return new NetworkManager(
        (Logger) localLogger,
        (NetworkBuildServices) localNetworkBuildServices,
        (OkHttpClientServices) localOkHttpClientServices,
        (RetrofitServices) localRetrofitServices,
        (RetrofitApiServices) localRetrofitApiServices);
  }
}
