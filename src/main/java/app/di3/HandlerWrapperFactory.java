/*
 * Dagger factory that wraps the injected AnalyticsService in a new PuzzleAnalytics on every get()
 * call, resolving the service at that moment.
 */
package app.di3;

import app.analytics5.AnalyticsService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HandlerWrapperFactory implements Factory {
  private final Provider<AnalyticsService> provider;

  public HandlerWrapperFactory(Provider<AnalyticsService> provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    return new PuzzleAnalytics(
        provider.get());
  }
}
