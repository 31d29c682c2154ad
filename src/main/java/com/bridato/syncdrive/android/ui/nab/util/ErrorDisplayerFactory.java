/*
 * Builds ErrorDisplayer objects for a given Activity, holding one Provider per dependency and
 * asking each for a value only when create is called. The constructor rejects null providers, and
 * each create method rejects a null value from any provider, so a missing binding fails early with
 * a NullPointerException naming an argument index. The two create overloads pass the same
 * dependencies, in different orders, to two ErrorDisplayer constructors; the second one also takes
 * an activity name. The ApiConfigManager value is cast to SncConfigManager, so its binding must
 * supply that subtype or create throws ClassCastException.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.app.Activity;

import app.analytics5.AnalyticsService;
import apiconfig.ApiConfigManager;
import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.UiUtils;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import javax.inject.Provider;

public class ErrorDisplayerFactory {

    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<Logger> logProvider;
    private final Provider<UiUtils> alertDialogBuilderFactoryProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<NabUtil> nabUtilProvider;
    private final Provider<AppLabelReplacer> placeholderHelperProvider;
    private final Provider<ActivityLauncher> activityLauncherProvider;

    /**
     * Indices 1 to 8 follow parameter order, so the index in an error message points to the
     * constructor argument that was null.
     */
    public ErrorDisplayerFactory(final Provider<DialogFactory> dialogFactory,
            final Provider<AnalyticsService> analyticsService, final Provider<Logger> log,
            final Provider<UiUtils> alertDialogBuilderFactory,
            final Provider<ApiConfigManager> apiConfigManager, final Provider<NabUtil> nabUtil,
            final Provider<AppLabelReplacer> placeholderHelper, final Provider<ActivityLauncher> activityLauncher) {
        this.dialogFactoryProvider = checkNotNull(dialogFactory, 1);
        this.analyticsServiceProvider = checkNotNull(analyticsService, 2);
        this.logProvider = checkNotNull(log, 3);
        this.alertDialogBuilderFactoryProvider = checkNotNull(alertDialogBuilderFactory, 4);
        this.apiConfigManagerProvider = checkNotNull(apiConfigManager, 5);
        this.nabUtilProvider = checkNotNull(nabUtil, 6);
        this.placeholderHelperProvider = checkNotNull(placeholderHelper, 7);
        this.activityLauncherProvider = checkNotNull(activityLauncher, 8);
    }

    /**
     * Indices here follow the ErrorDisplayer argument positions; activity, at position 4, is
     * passed without a check, so a null activity is not caught here.
     */
    public ErrorDisplayer create(final Activity activity) {
        return new ErrorDisplayer(
                checkNotNull(dialogFactoryProvider.get(), 1),
                checkNotNull(analyticsServiceProvider.get(), 2),
                checkNotNull(logProvider.get(), 3),
                activity,
                checkNotNull(alertDialogBuilderFactoryProvider.get(), 5),
                (SncConfigManager) checkNotNull(apiConfigManagerProvider.get(), 6),
                checkNotNull(nabUtilProvider.get(), 7),
                checkNotNull(placeholderHelperProvider.get(), 8),
                checkNotNull(activityLauncherProvider.get(), 9));
    }

    /**
     * In this overload activity is at position 5 and unchecked, while anActivityName at position 6
     * must not be null.
     */
    public ErrorDisplayer create(final Activity activity, final String anActivityName) {
        return new ErrorDisplayer(
                checkNotNull(dialogFactoryProvider.get(), 1),
                checkNotNull(analyticsServiceProvider.get(), 2),
                checkNotNull(logProvider.get(), 3),
                checkNotNull(nabUtilProvider.get(), 4),
                activity,
                checkNotNull(anActivityName, 6),
                checkNotNull(alertDialogBuilderFactoryProvider.get(), 7),
                (SncConfigManager) checkNotNull(apiConfigManagerProvider.get(), 8),
                checkNotNull(placeholderHelperProvider.get(), 9),
                checkNotNull(activityLauncherProvider.get(), 10));
    }

    /**
     * Returns the reference unchanged; a null one throws with its index in the message, e.g. index
     * 3 ends the message with "Argument index: 3".
     */
    private static <T> T checkNotNull(final T reference, final int index) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        }
        return reference;
    }
}
