package app.imageeditor;

import android.content.res.Resources;

import app.analytics5.AnalyticsService;
import com.minonia.android.util.Logger;

/**
 * Creates a new ImageEditorAnalytics on every get(), resolving all three providers at that moment.
 */
public final class ResourcesFactory implements n50.d_2 {

    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<Resources> resourcesProvider;
    private final q50.a_2<AnalyticsService> analyticsServiceProvider;

    public ResourcesFactory(
            q50.a_2<Logger> loggerProvider,
            q50.a_2<Resources> resourcesProvider,
            q50.a_2<AnalyticsService> analyticsServiceProvider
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
