/*
 * Dagger factory that builds a new SearchAnalytics on every get call, handing it the
 * AnalyticsService that the injected provider returns at that moment.
 */
package app.analytics.search;

import app.analytics5.AnalyticsService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncAdapterProvider implements Factory {
    private final Provider<AnalyticsService> analyticsServiceProvider;

    public SyncAdapterProvider(Provider<AnalyticsService> analyticsServiceProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public Object get() {
        return new SearchAnalytics(analyticsServiceProvider.get());
    }
}
