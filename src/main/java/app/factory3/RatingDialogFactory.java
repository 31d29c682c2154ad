package app.factory3;

import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;

import app.analytics5.AnalyticsService;

public final class RatingDialogFactory implements n50.d_2 {

    private final q50.a_2<Logger> loggerProvider;

    private final q50.a_2<AnalyticsService> analyticsProvider;

    private final q50.a_2<AppLabelReplacer> viewStylerProvider;

    public RatingDialogFactory(
            q50.a_2<Logger> loggerProvider,
            q50.a_2<AnalyticsService> analyticsProvider,
            q50.a_2<AppLabelReplacer> viewStylerProvider) {
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
        this.viewStylerProvider = viewStylerProvider;
    }

    @Override
    public Object get() {
        // Builds a new PresenterFactory on each call, with arguments in Logger, AnalyticsService,
        // AppLabelReplacer order, each taken fresh from its provider.
        return (new PresenterFactory(
                loggerProvider.get(),
                analyticsProvider.get(),
                viewStylerProvider.get()));
    }
}
