/*
 * Dagger Factory that supplies ErrorDisplayerFactory objects. It stores the eight providers it is
 * built with and, on every get, builds a new ErrorDisplayerFactory from them. The providers are
 * handed on without being resolved, so the dependencies themselves are fetched only when
 * ErrorDisplayerFactory.create runs. No null check happens here: a null provider is only rejected
 * by the ErrorDisplayerFactory constructor, when get or newInstance is called. The static create
 * method builds this factory, and newInstance builds the target straight from providers.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import app.analytics5.AnalyticsService;
import apiconfig.ApiConfigManager;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.UiUtils;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorDisplayerFactory_Factory implements Factory<ErrorDisplayerFactory> {

    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<Logger> logProvider;
    private final Provider<UiUtils> alertDialogBuilderFactoryProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<NabUtil> nabUtilProvider;
    private final Provider<AppLabelReplacer> placeholderHelperProvider;
    private final Provider<ActivityLauncher> activityLauncherProvider;

    public ErrorDisplayerFactory_Factory(final Provider<DialogFactory> dialogFactory,
            final Provider<AnalyticsService> analyticsService, final Provider<Logger> log,
            final Provider<UiUtils> alertDialogBuilderFactory, final Provider<ApiConfigManager> apiConfigManager,
            final Provider<NabUtil> nabUtil, final Provider<AppLabelReplacer> placeholderHelper,
            final Provider<ActivityLauncher> activityLauncher) {
        // Plain assignments; the providers are kept, unchanged, for the life of this factory.
        this.dialogFactoryProvider = dialogFactory;
        this.analyticsServiceProvider = analyticsService;
        this.logProvider = log;
        this.alertDialogBuilderFactoryProvider = alertDialogBuilderFactory;
        this.apiConfigManagerProvider = apiConfigManager;
        this.nabUtilProvider = nabUtil;
        this.placeholderHelperProvider = placeholderHelper;
        this.activityLauncherProvider = activityLauncher;
    }

    @Override
    public ErrorDisplayerFactory get() {
        return newInstance(dialogFactoryProvider, analyticsServiceProvider, logProvider,
                alertDialogBuilderFactoryProvider, apiConfigManagerProvider, nabUtilProvider,
                placeholderHelperProvider, activityLauncherProvider);
    }

    /**
     * Same as calling the constructor; the providers are stored as given, nulls included.
     */
    public static ErrorDisplayerFactory_Factory create(final Provider<DialogFactory> dialogFactory,
            final Provider<AnalyticsService> analyticsService, final Provider<Logger> log,
            final Provider<UiUtils> alertDialogBuilderFactory,
            final Provider<ApiConfigManager> apiConfigManager, final Provider<NabUtil> nabUtil,
            final Provider<AppLabelReplacer> placeholderHelper, final Provider<ActivityLauncher> activityLauncher) {
        return new ErrorDisplayerFactory_Factory(dialogFactory, analyticsService, log, alertDialogBuilderFactory,
                apiConfigManager, nabUtil, placeholderHelper, activityLauncher);
    }

    /**
     * Delegates straight to the ErrorDisplayerFactory constructor, which throws
     * NullPointerException with an index if any provider is null.
     */
    public static ErrorDisplayerFactory newInstance(final Provider<DialogFactory> dialogFactory,
            final Provider<AnalyticsService> analyticsService, final Provider<Logger> log,
            final Provider<UiUtils> alertDialogBuilderFactory,
            final Provider<ApiConfigManager> apiConfigManager, final Provider<NabUtil> nabUtil,
            final Provider<AppLabelReplacer> placeholderHelper, final Provider<ActivityLauncher> activityLauncher) {
        return new ErrorDisplayerFactory(dialogFactory, analyticsService, log, alertDialogBuilderFactory,
                apiConfigManager, nabUtil, placeholderHelper, activityLauncher);
    }
}
