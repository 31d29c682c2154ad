package com.minonia.android.snc;

import android.content.res.Resources;

import app.analytics5.AnalyticsService;
import n50.d_2;
import q50.a_2;

public final class SncHelperFactory implements d_2 {
    private final a_2<AnalyticsService> analyticsServiceProvider;

    private final a_2<Resources> resourcesProvider;

    public SncHelperFactory(a_2<AnalyticsService> analyticsServiceProvider,
                            a_2<Resources> resourcesProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public final Object get() {
        // The analytics service goes in as its provider and is not resolved here; only Resources
        // is fetched now. Each call makes a new SncErrorReporter.
        return new SncErrorReporter(analyticsServiceProvider,resourcesProvider.get());
    }
}
