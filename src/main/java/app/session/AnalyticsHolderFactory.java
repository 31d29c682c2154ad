/*
 * Builds an AnalyticsHolder on each get call, asking the provider for the analytics service at
 * call time rather than when the factory is constructed.
 */
package app.session;

import app.analytics5.AnalyticsService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsHolderFactory implements Factory {
  private final Provider<AnalyticsService> analyticsProvider;

  public AnalyticsHolderFactory(Provider<AnalyticsService> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    return new AnalyticsHolder(
        analyticsProvider.get());
  }
}
