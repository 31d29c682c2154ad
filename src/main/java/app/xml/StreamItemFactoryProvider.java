/*
 * Dagger factory that builds a StreamItemFactory. It hands over the four providers themselves
 * rather than their values, so the services are only resolved later, when StreamItemFactory.create
 * runs.
 */
package app.xml;

import apiconfig.SncConfigManager;

import auth2.AuthSession;

import com.bridato.syncdrive.android.model.util.DataConverter;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamItemFactoryProvider implements Factory {
  public StreamItemFactoryProvider(Provider<DataConverter> prefsProvider,
      Provider<Logger> utilProvider, Provider<SncConfigManager> dataProvider,
      Provider<AuthSession> configProvider) {
    this.prefsProvider = prefsProvider;
    this.utilProvider = utilProvider;
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
  }

  /**
   * Each call returns a new StreamItemFactory, and every one of them refers to the same four
   * provider objects.
   */
  @Override
  public final StreamItemFactory get() {
    return new StreamItemFactory(prefsProvider, utilProvider, dataProvider, configProvider);
  }

  private final Provider<DataConverter> prefsProvider;

  private final Provider<Logger> utilProvider;

  private final Provider<SncConfigManager> dataProvider;

  private final Provider<AuthSession> configProvider;
}
