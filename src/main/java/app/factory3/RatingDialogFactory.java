/*
 * Dagger factory that builds a new PresenterFactory on every get call, taking the current value
 * from each of its three providers in Logger, AnalyticsService, AppLabelReplacer order.
 */
package app.factory3;

import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;

import app.analytics5.AnalyticsService;

public final class RatingDialogFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<AnalyticsService> analyticsProvider;

    private final javax.inject.Provider<AppLabelReplacer> viewStylerProvider;

    public RatingDialogFactory(
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<AnalyticsService> analyticsProvider,
            javax.inject.Provider<AppLabelReplacer> viewStylerProvider) {
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
        this.viewStylerProvider = viewStylerProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached, so whether the logger, analytics and replacer are shared between
        // results depends on how each provider is scoped.
        return (new PresenterFactory(
                loggerProvider.get(),
                analyticsProvider.get(),
                viewStylerProvider.get()));
    }
}
