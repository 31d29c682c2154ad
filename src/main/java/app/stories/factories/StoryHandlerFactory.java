package app.stories.factories;

import app.analytics.AnalyticsSettings;

public final class StoryHandlerFactory implements n50.d_2 {
  private final q50.a_2<SipApi> factoryProvider;

  private final q50.a_2<AnalyticsSettings> statsProvider;

  public StoryHandlerFactory(q50.a_2<SipApi> factoryProvider,
      q50.a_2<AnalyticsSettings> statsProvider) {
    this.factoryProvider = factoryProvider;
    this.statsProvider = statsProvider;
  }

  @Override
  public Object get() {
    // factoryProvider is handed over unresolved, while statsProvider is resolved now, once per
    // get().
    return new SipCallFactory(factoryProvider, statsProvider.get());
  }
}
