package com.bridato.syncdrive.android.ui.gui.activities;

import accounts.AccountHelper;
import analytics.AnalyticsTracker;
import backup.BackupStatusProvider;
import cloud.CloudAppHelper;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.util.sync.SyncStatusHelper;
import com.bridato.syncdrive.android.ui.appfeedback.RatingManager;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.BaInstalledHelper;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.model.usage.UsageHelper;
import features.FeatureConfiguration;
import files.FileListHelper;
import menu.MenuActionHandler;
import notifications.NotificationHelper;
import onboarding.OnboardingHelper;
import promotions.PromotionManager;
import quota.QuotaChecker;
import storage.StorageMeterHelper;
import storage.StorageQuotaHelper;
import tagging.TagHelper;
import tips.TipsManager;
import whatsnew.WhatsNewHelper;

/**
 * Static setters that write directly into MainMenuActivity fields. None checks for null, and each
 * call overwrites the field.
 */
public final class MainMenuActivityMembersInjector {
    /**
     * There are four MenuActionHandler setters: settings, account, storage and help. All share one
     * type, so swapped arguments still compile.
     */
    public static void injectSettingsMenuActionHandler(MainMenuActivity activity, MenuActionHandler handler) {
        activity.settingsMenuActionHandler = handler;
    }

    public static void injectAppFeedbackHandler(MainMenuActivity activity, AppFeedbackHandler appFeedbackHandler) {
        activity.appFeedbackHandler = appFeedbackHandler;
    }

    public static void injectNotificationHelper(MainMenuActivity activity, NotificationHelper notificationHelper) {
        activity.notificationHelper = notificationHelper;
    }

    public static void injectBackupStatusProvider(MainMenuActivity activity, BackupStatusProvider backupStatusProvider) {
        activity.backupStatusProvider = backupStatusProvider;
    }

    public static void injectAccountMenuActionHandler(MainMenuActivity activity, MenuActionHandler handler) {
        activity.accountMenuActionHandler = handler;
    }

    public static void injectCloudAppHelper(MainMenuActivity activity, CloudAppHelper cloudAppHelper) {
        activity.cloudAppHelper = cloudAppHelper;
    }

    public static void injectStorageMenuActionHandler(MainMenuActivity activity, MenuActionHandler handler) {
        activity.storageMenuActionHandler = handler;
    }

    public static void injectStorageMeterHelper(MainMenuActivity activity, StorageMeterHelper storageMeterHelper) {
        activity.storageMeterHelper = storageMeterHelper;
    }

    public static void injectOnboardingHelper(MainMenuActivity activity, OnboardingHelper onboardingHelper) {
        activity.onboardingHelper = onboardingHelper;
    }

    public static void injectWhatsNewHelper(MainMenuActivity activity, WhatsNewHelper whatsNewHelper) {
        activity.whatsNewHelper = whatsNewHelper;
    }

    public static void injectActivityLauncher(MainMenuActivity activity, ActivityLauncher launcher) {
        activity.activityLauncher = launcher;
    }

    public static void injectAnalyticsTracker(MainMenuActivity activity, AnalyticsTracker analyticsTracker) {
        activity.analyticsTracker = analyticsTracker;
    }

    /**
     * The BaInstalledHelper is stored as given.
     */
    public static void injectBaInstalledHelper(MainMenuActivity activity, BaInstalledHelper baInstalledHelper) {
        activity.baInstalledHelper = baInstalledHelper;
    }

    public static void injectStorageQuotaHelper(MainMenuActivity activity, StorageQuotaHelper storageQuotaHelper) {
        activity.storageQuotaHelper = storageQuotaHelper;
    }

    /**
     * This setter targets AllFilesActivity, not MainMenuActivity.
     */
    public static void injectFileListHelper(AllFilesActivity activity, FileListHelper fileListHelper) {
        activity.fileListHelper = fileListHelper;
    }

    public static void injectTagHelper(MainMenuActivity activity, TagHelper tagHelper) {
        activity.tagHelper = tagHelper;
    }

    /**
     * Stores the factory, not a handler.
     */
    public static void injectNabSyncServiceHandlerFactory(MainMenuActivity activity, NabSyncServiceHandlerFactory factory) {
        activity.nabSyncServiceHandlerFactory = factory;
    }

    public static void injectNabUiUtils(MainMenuActivity activity, NabUiUtils utils) {
        activity.nabUiUtils = utils;
    }

    public static void injectRatingManager(MainMenuActivity activity, RatingManager manager) {
        activity.ratingManager = manager;
    }

    public static void injectAccountHelper(MainMenuActivity activity, AccountHelper accountHelper) {
        activity.accountHelper = accountHelper;
    }

    public static void injectSyncStatusHelper(MainMenuActivity activity, SyncStatusHelper syncStatusHelper) {
        activity.syncStatusHelper = syncStatusHelper;
    }

    public static void injectFeatureConfiguration(MainMenuActivity activity, FeatureConfiguration featureConfiguration) {
        activity.featureConfiguration = featureConfiguration;
    }

    public static void injectHelpMenuActionHandler(MainMenuActivity activity, MenuActionHandler handler) {
        activity.helpMenuActionHandler = handler;
    }

    /**
     * The PromotionManager is stored as given.
     */
    public static void injectPromotionManager(MainMenuActivity activity, PromotionManager promotionManager) {
        activity.promotionManager = promotionManager;
    }

    public static void injectTipsManager(MainMenuActivity activity, TipsManager tipsManager) {
        activity.tipsManager = tipsManager;
    }

    /**
     * The QuotaChecker is stored as given.
     */
    public static void injectQuotaChecker(MainMenuActivity activity, QuotaChecker quotaChecker) {
        activity.quotaChecker = quotaChecker;
    }

    public static void injectUsageHelper(MainMenuActivity activity, UsageHelper usageHelper) {
        activity.usageHelper = usageHelper;
    }
}
