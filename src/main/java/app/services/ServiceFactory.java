/*
 * Dagger factory that creates a new StoryAnalytics on every get(), passing it the AnalyticsService
 * taken from the injected provider at that moment.
 */
package app.services;

import app.analytics5.AnalyticsService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory {
    private final Provider<AnalyticsService> analyticsServiceProvider;

    public ServiceFactory(Provider<AnalyticsService> provider) {
        this.analyticsServiceProvider = provider;
    }

    @Override
    public final Object get() {
        return new StoryAnalytics(this.analyticsServiceProvider.get());
    }
}
