/*
 * Static setters that fill MainMenuActivity's dependency fields, most of them under a field name
 * that differs from the injected type. To trace a dependency, follow the assignment rather than
 * the type. Four methods accept the same ActivityIntentHandler type and differ only in the field
 * they write, so swapping two of those calls swaps the handlers' roles. All effects are field
 * writes on the activity passed in.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import app.activity2.ActivityIntentHandler;
import app.autorestore.AutoRestoreService;
import app.config9.ScanPathAnalyticsManager;
import app.deeplink3.DeepLinkTagger;
import app.di.HuxManager;
import app.dispatch.HibernationRegistrar;
import app.feature.BundleFactory;
import app.feature.HandlerFactory;
import app.logout.LogOutTaskFactory;
import app.restore.scan.RestoreContentTaskFactory;
import auth2.AuthSession;
import clientsync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.appfeedback.RatingManager;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.BaInstalledHelper;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.model.usage.UsageHelper;
import compose.injection.CloudForLifeRouter;
import gallery.section.SectionNotifier;
import navigation.ActivityWireframe;

/**
 * Static setters that write directly into MainMenuActivity fields, one per injected field. None
 * checks for null, and each call overwrites the field.
 */
public final class MainMenuActivityMembersInjector {
    public static void injectSyncBackupManager(MainMenuActivity activity, SyncBackupManager syncBackupManager) {
        // The SyncBackupManager is read by the activity as syncController.
        activity.syncController = syncBackupManager;
    }

    public static void injectSyncSettingsManager(MainMenuActivity activity, SyncSettingsManager syncSettingsManager) {
        // The SyncSettingsManager is stored as backupStatusChecker.
        activity.backupStatusChecker = syncSettingsManager;
    }

    public static void injectHibernationRegistrar(MainMenuActivity activity, HibernationRegistrar hibernationRegistrar) {
        // The HibernationRegistrar becomes startupHelper.
        activity.startupHelper = hibernationRegistrar;
    }

    public static void injectAppFeedbackHandler(MainMenuActivity activity, AppFeedbackHandler appFeedbackHandler) {
        // appFeedbackHelper holds the AppFeedbackHandler, while the similarly named
        // feedbackHelper, set two methods below, holds a CloudForLifeRouter.
        activity.appFeedbackHelper = appFeedbackHandler;
    }

    public static void injectRestoreContentTaskFactory(MainMenuActivity activity, RestoreContentTaskFactory restoreContentTaskFactory) {
        // The RestoreContentTaskFactory is stored as restoreNotificationTask.
        activity.restoreNotificationTask = restoreContentTaskFactory;
    }

    public static void injectCloudForLifeRouter(MainMenuActivity activity, CloudForLifeRouter cloudForLifeRouter) {
        activity.feedbackHelper = cloudForLifeRouter;
    }

    public static void injectActivityLauncher(MainMenuActivity activity, ActivityLauncher activityLauncher) {
        activity.activityLauncher = activityLauncher;
    }

    /**
     * The storage meter's usage helper.
     */
    public static void injectUploadService(MainMenuActivity activity, UsageHelper usageHelper) {
        activity.storageMeter = usageHelper;
    }

    public static void injectNabUiUtils(MainMenuActivity activity, NabUiUtils nabUiUtils) {
        activity.nabUiUtils = nabUiUtils;
    }

    public static void injectAnalyticsManager(MainMenuActivity activity, ScanPathAnalyticsManager scanPathAnalyticsManager) {
        // The ScanPathAnalyticsManager lands in mediaSizeTagger.
        activity.mediaSizeTagger = scanPathAnalyticsManager;
    }

    public static void injectAuthSession(MainMenuActivity activity, AuthSession authSession) {
        // The AuthSession is read as shortLivedTokenProvider.
        activity.shortLivedTokenProvider = authSession;
    }

    /**
     * The log-out task factory the screen's sign-out uses.
     */
    public static void injectDependencyComponent(MainMenuActivity activity, LogOutTaskFactory logOutTaskFactory) {
        activity.logoutHelper = logOutTaskFactory;
    }

    /**
     * The four ActivityIntentHandler fields are filled in their declaration order: first, second, third, fourth.
     */
    public static void injectActivityIntentHandler(MainMenuActivity activity, ActivityIntentHandler activityIntentHandler) {
        // Because all four methods take the same type, only the method called decides the field:
        // first fills whatsNewHelper, second memberFlowHelper, third navigationHelper and fourth
        // launchHandler.
        activity.whatsNewHelper = activityIntentHandler;
    }

    public static void injectDeepLinkTagger(MainMenuActivity activity, DeepLinkTagger deepLinkTagger) {
        // The DeepLinkTagger is stored as smartLinkHandler.
        activity.smartLinkHandler = deepLinkTagger;
    }

    public static void injectBaInstalledHelper(MainMenuActivity activity, BaInstalledHelper baInstalledHelper) {
        activity.installedHelper = baInstalledHelper;
    }

    public static void injectNabSyncServiceHandlerFactory(MainMenuActivity activity, NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory) {
        activity.serviceHandlerFactory = nabSyncServiceHandlerFactory;
    }

    public static void injectSectionNotifier(MainMenuActivity activity, SectionNotifier sectionNotifier) {
        // The SectionNotifier becomes appStateTracker.
        activity.appStateTracker = sectionNotifier;
    }

    public static void injectBundleFactory(MainMenuActivity activity, BundleFactory bundleFactory) {
        // The BundleFactory is read as stateStore.
        activity.stateStore = bundleFactory;
    }

    public static void injectRatingManager(MainMenuActivity activity, RatingManager ratingManager) {
        activity.ratingManager = ratingManager;
    }

    public static void injectSecondActivityIntentHandler(MainMenuActivity activity, ActivityIntentHandler activityIntentHandler) {
        activity.memberFlowHelper = activityIntentHandler;
    }

    public static void injectThirdActivityIntentHandler(MainMenuActivity activity, ActivityIntentHandler activityIntentHandler) {
        activity.navigationHelper = activityIntentHandler;
    }

    public static void injectFourthActivityIntentHandler(MainMenuActivity activity, ActivityIntentHandler activityIntentHandler) {
        activity.launchHandler = activityIntentHandler;
    }

    public static void injectHandlerFactory(MainMenuActivity activity, HandlerFactory handlerFactory) {
        // The HandlerFactory lands in pendingLinkState.
        activity.pendingLinkState = handlerFactory;
    }

    public static void injectAutoRestoreService(MainMenuActivity activity, AutoRestoreService autoRestoreService) {
        // The AutoRestoreService is stored as initialSyncChecker.
        activity.initialSyncChecker = autoRestoreService;
    }

    public static void injectHuxManager(MainMenuActivity activity, HuxManager huxManager) {
        // The HuxManager becomes backupGate.
        activity.backupGate = huxManager;
    }

    public static void injectActivityWireframe(MainMenuActivity activity, ActivityWireframe activityWireframe) {
        // The ActivityWireframe is read by the activity as sessionManager.
        activity.sessionManager = activityWireframe;
    }
}
