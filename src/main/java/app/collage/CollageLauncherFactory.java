/*
 * Dagger factory that builds a new CollageLauncher on each get(), using the current logger and
 * analytics values.
 */
package app.collage;

import com.minonia.android.util.Logger;

import app.analytics5.AnalyticsService;
import app.picker3.PickerListener;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CollageLauncherFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<AnalyticsService> analyticsProvider;
    private final Provider<PickerListener> collageFeatureProvider;

    public CollageLauncherFactory(Provider<Logger> logger,
                                  Provider<AnalyticsService> analyticsService,
                                  Provider<PickerListener> featureCollage) {
        this.loggerProvider = logger;
        this.analyticsProvider = analyticsService;
        this.collageFeatureProvider = featureCollage;
    }

    @Override
    public final Object get() {
        // The PickerListener provider itself is passed, not its value, so the listener is obtained
        // later, at each createCollage or onActivityResult call.
        return new CollageLauncher(loggerProvider.get(), analyticsProvider.get(), collageFeatureProvider);
    }
}
