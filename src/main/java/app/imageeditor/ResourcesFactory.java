/*
 * A Dagger factory that builds a new ImageEditorAnalytics on each get() call. It resolves the
 * logger, resources and analytics service providers at that moment and passes them in that order.
 */
package app.imageeditor;

import android.content.res.Resources;

import app.analytics5.AnalyticsService;
import com.minonia.android.util.Logger;

/**
 * Implements the raw Factory type, so get() returns Object and callers cast the result.
 */
public final class ResourcesFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;
    private final javax.inject.Provider<AnalyticsService> analyticsServiceProvider;

    public ResourcesFactory(
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<Resources> resourcesProvider,
            javax.inject.Provider<AnalyticsService> analyticsServiceProvider
    ) {
        this.loggerProvider = loggerProvider;
        this.resourcesProvider = resourcesProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public final Object get() {
        return new ImageEditorAnalytics(
                loggerProvider.get(),
                resourcesProvider.get(),
                analyticsServiceProvider.get()
        );
    }
}
