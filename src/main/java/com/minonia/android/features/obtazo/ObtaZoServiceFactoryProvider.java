/*
 * Dagger factory that builds a new ObtaZoServiceFactory on each get() from three stored providers.
 * It stores them unchecked, so a null provider only fails inside the ObtaZoServiceFactory
 * constructor.
 */
package com.minonia.android.features.obtazo;

public final class ObtaZoServiceFactoryProvider implements dagger.internal.Factory<ObtaZoServiceFactory> {

  private final javax.inject.Provider<String> stringProvider;
  private final javax.inject.Provider<quaroza.QuaroZaClient> sessionProvider;
  private final javax.inject.Provider<app.features.FileNodeService> configProvider;

  public ObtaZoServiceFactoryProvider(
      javax.inject.Provider<String> stringProvider,
      javax.inject.Provider<quaroza.QuaroZaClient> sessionProvider,
      javax.inject.Provider<app.features.FileNodeService> configProvider) {

    this.stringProvider = stringProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final ObtaZoServiceFactory get() {
    // The providers themselves are passed, not their values, so nothing is resolved here.
    return new ObtaZoServiceFactory(stringProvider, sessionProvider, configProvider);
  }
}
