/*
 * Builds ErrorDisplayer objects for a given Activity, with or without a message, from eight
 * injected providers. The Activity is passed in by the caller on each call rather than injected.
 * The other collaborators are resolved from their providers on every create call, so each
 * ErrorDisplayer gets whatever its providers return at that moment.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.app.Activity;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.UiUtils;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import app.analytics5.AnalyticsService;

import apiconfig.ApiConfigManager;
import apiconfig.SncConfigManager;

import javax.inject.Provider;

public class ErrDisplayerFactory {

    private final Provider<AnalyticsService> analyticsServiceProvider;

    private final Provider<ActivityLauncher> activityLauncherProvider;

    private final Provider<AppLabelReplacer> placeholderHelperProvider;

    private final Provider<NabUtil> nabUtilProvider;

    private final Provider<Logger> logProvider;

    private final Provider<DialogFactory> dialogFactoryProvider;

    private final Provider<UiUtils> alertDialogBuilderFactoryProvider;

    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    public ErrDisplayerFactory(
            Provider<DialogFactory> dialogFactoryProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<Logger> logProvider,
            Provider<UiUtils> alertDialogBuilderFactoryProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<NabUtil> nabUtilProvider,
            Provider<AppLabelReplacer> placeholderHelperProvider,
            Provider<ActivityLauncher> activityLauncherProvider)
    {
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.logProvider = logProvider;
        this.alertDialogBuilderFactoryProvider = alertDialogBuilderFactoryProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.placeholderHelperProvider = placeholderHelperProvider;
        this.activityLauncherProvider = activityLauncherProvider;
    }

    /**
     * apiConfigManagerProvider must return an SncConfigManager. Any other ApiConfigManager makes
     * the cast throw ClassCastException before the displayer is built.
     */
    public ErrorDisplayer create(Activity activity) {
        return new ErrorDisplayer(dialogFactoryProvider.get(),analyticsServiceProvider.get(), logProvider.get(),
                activity, alertDialogBuilderFactoryProvider.get(), (SncConfigManager) apiConfigManagerProvider.get(), nabUtilProvider.get(),
                placeholderHelperProvider.get(), activityLauncherProvider.get());
    }

    /**
     * Uses the same collaborators plus a message, but this ErrorDisplayer constructor takes them
     * in a different order, with nabUtil before the activity. Keep each call in line with its own
     * constructor signature.
     */
    public ErrorDisplayer create(Activity activity, String message) {
        return new ErrorDisplayer(dialogFactoryProvider.get(),analyticsServiceProvider.get(), logProvider.get(), nabUtilProvider.get(),
                activity, message, alertDialogBuilderFactoryProvider.get(), (SncConfigManager) apiConfigManagerProvider.get(), placeholderHelperProvider.get(), activityLauncherProvider.get());
    }

}
