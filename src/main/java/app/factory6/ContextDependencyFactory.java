/*
 * Dagger factory that builds a new StickyAlbumTracker from a context and an analytics service on
 * each get call. Both providers are kept and only queried inside get, so every call fetches
 * current values from them instead of reusing one tracker.
 */
package app.factory6;

import android.content.Context;

import app.analytics5.AnalyticsService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextDependencyFactory implements Factory {

    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;

    public ContextDependencyFactory(final Provider<Context> context,
                       final Provider<AnalyticsService> analyticsService) {
        contextProvider = context;
        analyticsServiceProvider = analyticsService;
    }

    @Override
    public StickyAlbumTracker get() {
        return new StickyAlbumTracker(contextProvider.get(), analyticsServiceProvider.get());
    }
}
