/*
 * Dagger factory that creates a new AnalyticsChannelReporter on each get call, resolving the
 * Context and AnalyticsService providers at that moment and passing them in that order.
 */
package app.notification;

import android.content.Context;

import app.analytics5.AnalyticsService;

public final class AnalyticsChannelReporterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<AnalyticsService> analyticsProvider;

    public AnalyticsChannelReporterFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AnalyticsService> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        return new AnalyticsChannelReporter(
                this.contextProvider.get(),
                this.analyticsProvider.get()
        );
    }
}
