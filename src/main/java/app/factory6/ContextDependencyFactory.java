package app.factory6;

import android.content.Context;

import app.analytics5.AnalyticsService;
import n50.d_2;
import q50.a_2;

public final class ContextDependencyFactory implements d_2 {

    private final a_2<Context> contextProvider;
    private final a_2<AnalyticsService> analyticsServiceProvider;

    public ContextDependencyFactory(final a_2<Context> context,
                       final a_2<AnalyticsService> analyticsService) {
        contextProvider = context;
        analyticsServiceProvider = analyticsService;
    }

    @Override
    public StickyAlbumTracker get() {
        // Each call builds a new tracker, reading both providers at call time.
        return new StickyAlbumTracker(contextProvider.get(), analyticsServiceProvider.get());
    }
}
