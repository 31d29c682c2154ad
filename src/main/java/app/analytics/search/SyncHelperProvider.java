/*
 * Dagger factory that creates a new RemoveFromClusterAnalytics on each get call, passing it the
 * AnalyticsService returned by the injected provider at that time.
 */
package app.analytics.search;

import app.analytics5.AnalyticsService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncHelperProvider implements Factory {
    private final Provider<AnalyticsService> analyticsServiceProvider;

    public SyncHelperProvider(Provider<AnalyticsService> analyticsServiceProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public Object get() {
        return new RemoveFromClusterAnalytics(analyticsServiceProvider.get());
    }
}
