/*
 * Holds one AnalyticsService provider; on each get() it resolves the service and hands it to a new
 * EnrollmentAnalytics, returned as Object.
 */
package com.minonia.android.tagging.spm.model;

import app.analytics5.AnalyticsService;

public final class TaggingModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AnalyticsService> analyticsServiceProvider;

    public TaggingModelFactory(javax.inject.Provider<AnalyticsService> provider) {
        analyticsServiceProvider = provider;
    }

    @Override
    public final Object get() {
        return new EnrollmentAnalytics(analyticsServiceProvider.get());
    }
}
