/*
 * Produces a SipCallFactory on each get call. It receives the SipApi provider itself, so the
 * factory resolves the API later, together with analytics settings resolved now.
 */
package app.stories.factories;

import app.analytics.AnalyticsSettings;

public final class StoryHandlerFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<SipApi> factoryProvider;

  private final javax.inject.Provider<AnalyticsSettings> statsProvider;

  public StoryHandlerFactory(javax.inject.Provider<SipApi> factoryProvider,
      javax.inject.Provider<AnalyticsSettings> statsProvider) {
    this.factoryProvider = factoryProvider;
    this.statsProvider = statsProvider;
  }

  @Override
  public Object get() {
    return new SipCallFactory(factoryProvider, statsProvider.get());
  }
}
