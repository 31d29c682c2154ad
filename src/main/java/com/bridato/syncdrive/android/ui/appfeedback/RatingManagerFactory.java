package com.bridato.syncdrive.android.ui.appfeedback;

import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.appfeedback.DeviceInfo;
import com.minonia.android.features.appfeedback.config.RatingConfigManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import app.analytics5.AnalyticsService;
import app.feedback3.FeedbackParamsHelper;
import app.factory3.PresenterFactory;

import n50.d_2;

/**
 * Builds a new RatingManager on every get(), pulling each dependency from its provider at that
 * moment. Nothing is cached here, so each instance it returns has its own userInFlow flag.
 */
public final class RatingManagerFactory implements d_2 {
    private final q50.a_2<RatingConfigManager> ratingConfigManagerProvider;
    private final q50.a_2<FeedbackParamsHelper> feedbackParamsHelperProvider;
    private final q50.a_2<AppFeedbackHandler> appFeedbackHandlerProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<DeviceInfo> deviceInfoProvider;
    private final q50.a_2<AnalyticsService> analyticsServiceProvider;
    private final q50.a_2<PresenterFactory> presenterFactoryProvider;
    private final q50.a_2<DialogFactory> dialogFactoryProvider;

    public RatingManagerFactory(q50.a_2<DeviceInfo> deviceInfoProvider,
                                q50.a_2<RatingConfigManager> ratingConfigManagerProvider,
                                q50.a_2<FeedbackParamsHelper> feedbackParamsHelperProvider,
                                q50.a_2<AppFeedbackHandler> appFeedbackHandlerProvider,
                                q50.a_2<Logger> loggerProvider,
                                q50.a_2<AnalyticsService> analyticsServiceProvider,
                                q50.a_2<PresenterFactory> feedbackDialogFactoryProvider,
                                q50.a_2<DialogFactory> dialogFactoryProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
        this.ratingConfigManagerProvider = ratingConfigManagerProvider;
        this.feedbackParamsHelperProvider = feedbackParamsHelperProvider;
        this.appFeedbackHandlerProvider = appFeedbackHandlerProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        // The presenter factory arrives as feedbackDialogFactoryProvider, but RatingManager uses
        // it to create the initial rating dialog, not the feedback dialog.
        this.presenterFactoryProvider = feedbackDialogFactoryProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
    }

    @Override
    public final Object get() {
        // Arguments follow the RatingManager constructor order: device info, config manager,
        // params helper, feedback handler, logger, analytics, presenter factory, dialog factory.
        return new RatingManager(this.deviceInfoProvider.get(),
            this.ratingConfigManagerProvider.get(),
            this.feedbackParamsHelperProvider.get(),
            this.appFeedbackHandlerProvider.get(),
            this.loggerProvider.get(),
            this.analyticsServiceProvider.get(),
            this.presenterFactoryProvider.get(),
            this.dialogFactoryProvider.get());
    }

}
