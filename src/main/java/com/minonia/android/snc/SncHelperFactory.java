/*
 * Produces an SncErrorReporter from analytics and resources.
 */
package com.minonia.android.snc;

import android.content.res.Resources;

import app.analytics5.AnalyticsService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SncHelperFactory implements Factory {
    private final Provider<AnalyticsService> analyticsServiceProvider;

    private final Provider<Resources> resourcesProvider;

    public SncHelperFactory(Provider<AnalyticsService> analyticsServiceProvider,
                            Provider<Resources> resourcesProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Resources are resolved now, but the analytics provider is passed unresolved, so the reporter
     * receives the provider and controls when analytics is looked up; each call builds a new
     * reporter.
     */
    @Override
    public final Object get() {
        return new SncErrorReporter(analyticsServiceProvider,resourcesProvider.get());
    }
}
