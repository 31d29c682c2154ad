package com.minonia.android.features.obtazo;

/**
 * Stores the three sources without checking them. A null passed here only fails later, in the
 * factory constructor, when get() is called.
 */
public final class ObtaZoServiceFactoryProvider implements n50.d_2<ObtaZoServiceFactory> {

  private final q50.a_2<String> stringProvider;
  private final q50.a_2<quaroza.QuaroZaClient> sessionProvider;
  private final q50.a_2<app.features.FileNodeService> configProvider;

  public ObtaZoServiceFactoryProvider(
      q50.a_2<String> stringProvider,
      q50.a_2<quaroza.QuaroZaClient> sessionProvider,
      q50.a_2<app.features.FileNodeService> configProvider) {

    this.stringProvider = stringProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final ObtaZoServiceFactory get() {
    // Every call returns a new factory that shares the same three sources.
    return new ObtaZoServiceFactory(stringProvider, sessionProvider, configProvider);
  }
}
