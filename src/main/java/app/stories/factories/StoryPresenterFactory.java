/*
 * Assembles a SipEventReporter from a call factory, an event store, analytics settings, analytics
 * configurations and a logger. All five providers are resolved on each get call and passed in that
 * order, so each reporter receives whatever instances the providers hand out at that moment. Any
 * change to the reporter's constructor order must be mirrored here.
 */
package app.stories.factories;

import app.analytics.AnalyticsSettings;
import app.analytics5.AnalyticsConfigurations;
import com.minonia.android.util.Logger;

public final class StoryPresenterFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<SipCallFactory> handlerProvider;

  private final javax.inject.Provider<EventStore> settingsProvider;

  private final javax.inject.Provider<AnalyticsSettings> statsProvider;

  private final javax.inject.Provider<AnalyticsConfigurations> repositoryProvider;

  private final javax.inject.Provider<Logger> utilProvider;

  public StoryPresenterFactory(javax.inject.Provider<SipCallFactory> handlerProvider,
      javax.inject.Provider<EventStore> settingsProvider, javax.inject.Provider<AnalyticsSettings> statsProvider,
      javax.inject.Provider<AnalyticsConfigurations> repositoryProvider, javax.inject.Provider<Logger> utilProvider) {
    this.handlerProvider = handlerProvider;
    this.settingsProvider = settingsProvider;
    this.statsProvider = statsProvider;
    this.repositoryProvider = repositoryProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public Object get() {
    return new SipEventReporter(handlerProvider.get(), settingsProvider.get(), statsProvider.get(), repositoryProvider.get(), utilProvider.get());
  }
}
