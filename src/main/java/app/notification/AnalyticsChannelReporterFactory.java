package app.notification;

import android.content.Context;

import app.analytics5.AnalyticsService;

public final class AnalyticsChannelReporterFactory implements n50.d_2 {
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<AnalyticsService> analyticsProvider;

    public AnalyticsChannelReporterFactory(q50.a_2<Context> contextProvider, q50.a_2<AnalyticsService> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // Resolves context and analytics on each call and returns a new reporter.
        return new AnalyticsChannelReporter(
                this.contextProvider.get(),
                this.analyticsProvider.get()
        );
    }
}
