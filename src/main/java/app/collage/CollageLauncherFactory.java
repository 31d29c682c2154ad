package app.collage;

import com.minonia.android.util.Logger;

import app.analytics5.AnalyticsService;
import app.picker3.PickerListener;
import n50.d_2;
import q50.a_2;

public final class CollageLauncherFactory implements d_2 {
    private final a_2<Logger> loggerProvider;
    private final a_2<AnalyticsService> analyticsProvider;
    private final a_2<PickerListener> collageFeatureProvider;

    public CollageLauncherFactory(a_2<Logger> logger,
                                  a_2<AnalyticsService> analyticsService,
                                  a_2<PickerListener> featureCollage) {
        this.loggerProvider = logger;
        this.analyticsProvider = analyticsService;
        this.collageFeatureProvider = featureCollage;
    }

    @Override
    public final Object get() {
        // The PickerListener provider is passed unresolved, so CollageLauncher fetches the feature
        // at each use. Logger and analytics are resolved once, here.
        return new CollageLauncher(loggerProvider.get(), analyticsProvider.get(), collageFeatureProvider);
    }
}
