package app.stories.factories;

import app.analytics.AnalyticsSettings;
import app.analytics5.AnalyticsConfigurations;
import com.minonia.android.util.Logger;

/**
 * Builds a new SipEventReporter on every get(), calling get() on all five constructor arguments at
 * that moment.
 */
public final class StoryPresenterFactory implements n50.d_2 {
  private final q50.a_2<SipCallFactory> handlerProvider;

  private final q50.a_2<EventStore> settingsProvider;

  private final q50.a_2<AnalyticsSettings> statsProvider;

  private final q50.a_2<AnalyticsConfigurations> repositoryProvider;

  private final q50.a_2<Logger> utilProvider;

  public StoryPresenterFactory(q50.a_2<SipCallFactory> handlerProvider,
      q50.a_2<EventStore> settingsProvider, q50.a_2<AnalyticsSettings> statsProvider,
      q50.a_2<AnalyticsConfigurations> repositoryProvider, q50.a_2<Logger> utilProvider) {
    this.handlerProvider = handlerProvider;
    this.settingsProvider = settingsProvider;
    this.statsProvider = statsProvider;
    this.repositoryProvider = repositoryProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public Object get() {
    // The argument order must follow SipEventReporter's constructor: SipCallFactory, EventStore,
    // AnalyticsSettings, AnalyticsConfigurations, Logger.
    return new SipEventReporter(handlerProvider.get(), settingsProvider.get(), statsProvider.get(), repositoryProvider.get(), utilProvider.get());
  }
}
