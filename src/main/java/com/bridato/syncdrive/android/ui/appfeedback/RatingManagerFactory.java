/*
 * Dagger factory that builds a RatingManager from eight providers. Each get() call pulls one value
 * from every provider and passes them in the order the constructor expects. Every call yields a
 * new manager, so the userInFlow flag and other per-instance state are shared only if the caller
 * reuses the returned instance.
 */
package com.bridato.syncdrive.android.ui.appfeedback;

import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.appfeedback.DeviceInfo;
import com.minonia.android.features.appfeedback.config.RatingConfigManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import app.analytics5.AnalyticsService;
import app.feedback3.FeedbackParamsHelper;
import app.factory3.PresenterFactory;

import dagger.internal.Factory;

public final class RatingManagerFactory implements Factory {
    private final javax.inject.Provider<RatingConfigManager> ratingConfigManagerProvider;
    private final javax.inject.Provider<FeedbackParamsHelper> feedbackParamsHelperProvider;
    private final javax.inject.Provider<AppFeedbackHandler> appFeedbackHandlerProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<DeviceInfo> deviceInfoProvider;
    private final javax.inject.Provider<AnalyticsService> analyticsServiceProvider;
    private final javax.inject.Provider<PresenterFactory> presenterFactoryProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;

    /**
     * The parameter order differs from the field order and matches RatingManager's constructor,
     * with DeviceInfo first. feedbackDialogFactoryProvider is stored as presenterFactoryProvider,
     * and it supplies the factory the manager uses to build its rating dialog.
     */
    public RatingManagerFactory(javax.inject.Provider<DeviceInfo> deviceInfoProvider,
                                javax.inject.Provider<RatingConfigManager> ratingConfigManagerProvider,
                                javax.inject.Provider<FeedbackParamsHelper> feedbackParamsHelperProvider,
                                javax.inject.Provider<AppFeedbackHandler> appFeedbackHandlerProvider,
                                javax.inject.Provider<Logger> loggerProvider,
                                javax.inject.Provider<AnalyticsService> analyticsServiceProvider,
                                javax.inject.Provider<PresenterFactory> feedbackDialogFactoryProvider,
                                javax.inject.Provider<DialogFactory> dialogFactoryProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
        this.ratingConfigManagerProvider = ratingConfigManagerProvider;
        this.feedbackParamsHelperProvider = feedbackParamsHelperProvider;
        this.appFeedbackHandlerProvider = appFeedbackHandlerProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.presenterFactoryProvider = feedbackDialogFactoryProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
    }

    @Override
    public final Object get() {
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
