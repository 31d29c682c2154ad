/*
 * Static setters that fill PermissionActivity's dependency fields, one field per method. They
 * share no state and may run in any order, but each must run before the activity reads that field.
 * Several method names do not match the field they set, so check the assignment rather than the
 * name. Two of them do more than copy the argument: one wraps its value in a new object, and one
 * stores a method reference.
 */
package com.bridato.syncdrive.android.ui.permission.activities;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import accessibility.AccessibilityAnnouncer;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.background.BackgroundActionHandler;
import app.feature.VersionChecks;
import app.notification.NotificationFacade;
import app.search.session.SearchSession;
import app.task.MmNotificationHandlerFactory;
import app.ui.LinkTextHelper;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import clock.TextComparator;
import typeface.CustomTypefaceSpan;
import app.fonts.FontNames;
import permission.PermissionManager;
import preferences.PreferenceStore;

import java.util.concurrent.ThreadFactory;

public final class PermissionActivityInjector {

    public static void injectActivityLauncher(PermissionActivity instance, ActivityLauncher activityLauncher) {
        instance.activityLauncher = activityLauncher;
    }

    public static void injectDeviceConfig(PermissionActivity instance, SncConfigManager sncConfigManager) {
        instance.deviceConfig = sncConfigManager;
    }

    public static void injectCustomTypefaceSpan(PermissionActivity instance, CustomTypefaceSpan customTypefaceSpan) {
        instance.typefaceSpan = customTypefaceSpan;
    }

    public static void injectDialogFactory(PermissionActivity instance, DialogFactory dialogFactory) {
        instance.dialogFactory = dialogFactory;
    }

    public static void injectLogger(PermissionActivity instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectNabUtil(PermissionActivity instance, NabUtil nabUtil) {
        instance.nabUtil = nabUtil;
    }

    public static void injectPermissionHandler(PermissionActivity instance, PermissionManager permissionManager) {
        instance.permissionManager = permissionManager;
    }

    /**
     * Despite the method name, this sets linkTextHelper.
     */
    public static void injectThreadHelper(PermissionActivity instance, LinkTextHelper linkTextHelper) {
        instance.linkTextHelper = linkTextHelper;
    }

    /**
     * Stores a TextComparator in textComparator, whatever the method name suggests.
     */
    public static void injectDataProvider(PermissionActivity instance, TextComparator textComparator) {
        instance.textComparator = textComparator;
    }

    /**
     * The fontLoader field receives a FontNames instance.
     */
    public static void injectFontLoader(PermissionActivity instance, FontNames fontNames) {
        instance.fontLoader = fontNames;
    }

    public static void injectAnalyticsTracker(PermissionActivity instance, AnalyticsService analyticsService) {
        instance.analyticsTracker = analyticsService;
    }

    public static void injectAnalyticsSession(PermissionActivity instance, AnalyticsSessionManager analyticsSessionManager) {
        instance.analyticsSession = analyticsSessionManager;
    }

    /**
     * The activity keeps a new MediaCapabilities built around the given VersionChecks, not the
     * argument itself. Each call creates a fresh wrapper.
     */
    public static void injectAnalytics(PermissionActivity instance, VersionChecks mediaCapabilities) {
        instance.mediaCapabilities = new media.MediaCapabilities(mediaCapabilities);
    }

    /**
     * Stores a method reference bound to the provider instead of one resolved value. Each time
     * configProvider is invoked, apiConfigManager.get() is called again.
     */
    public static void injectLazyNotifier(PermissionActivity instance, javax.inject.Provider<FeatureChecker> apiConfigManager) {
        instance.configProvider = apiConfigManager::get;
    }

    public static void injectThreadFactory(PermissionActivity instance, java.util.concurrent.ThreadFactory threadFactory) {
        instance.threadFactory = threadFactory;
    }

    /**
     * Fills startupInitializer.
     */
    public static void injectBroadcaster(PermissionActivity instance, MmNotificationHandlerFactory mmNotificationHandler) {
        instance.startupInitializer = mmNotificationHandler;
    }

    /**
     * The NotificationFacade lands in windowFlagsHelper.
     */
    public static void injectWindowFlagsHelper(PermissionActivity instance, NotificationFacade windowFlagsHelper) {
        instance.windowFlagsHelper = windowFlagsHelper;
    }

    /**
     * Sets disclaimerTextHelper from an AppLabelReplacer.
     */
    public static void injectTextFormatter(PermissionActivity instance, AppLabelReplacer disclaimerTextHelper) {
        instance.disclaimerTextHelper = disclaimerTextHelper;
    }

    public static void injectPreferences(PermissionActivity instance, PreferenceStore preferences) {
        instance.preferences = preferences;
    }

    public static void injectActionLauncher(PermissionActivity instance, BackgroundActionHandler backgroundActionHandler) {
        instance.actionLauncher = backgroundActionHandler;
    }

    /**
     * Sets searchSession, which StateMessageRunnable later queries through the activity.
     */
    public static void injectRetryPolicy(PermissionActivity instance, SearchSession searchSession) {
        instance.searchSession = searchSession;
    }

    /**
     * Sets accessibilityHelper from an AccessibilityAnnouncer.
     */
    public static void injectAccessibilityHelper(PermissionActivity instance, AccessibilityAnnouncer accessibilityAnnouncer) {
        instance.accessibilityHelper = accessibilityAnnouncer;
    }
}
