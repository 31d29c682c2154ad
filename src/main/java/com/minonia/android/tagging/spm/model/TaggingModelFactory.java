package com.minonia.android.tagging.spm.model;

import app.analytics5.AnalyticsService;

/**
 * Each get() returns a new EnrollmentAnalytics wrapping the AnalyticsService resolved at call
 * time.
 */
public final class TaggingModelFactory implements n50.d_2 {
    private final q50.a_2<AnalyticsService> analyticsServiceProvider;

    public TaggingModelFactory(q50.a_2<AnalyticsService> provider) {
        analyticsServiceProvider = provider;
    }

    @Override
    public final Object get() {
        return new EnrollmentAnalytics((AnalyticsService)analyticsServiceProvider.get());
    }
}
