/*
 * Creates a NavigationMenuTracker on each get call. Sharing its package lets it use the tracker's
 * package-private constructor, and the analytics service is resolved at call time.
 */
package app.session;

import app.analytics5.AnalyticsService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NavigationMenuTrackerFactory implements Factory {
  private final Provider<AnalyticsService> analyticsProvider;

  public NavigationMenuTrackerFactory(Provider<AnalyticsService> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    return new NavigationMenuTracker(
        analyticsProvider.get());
  }
}
