package com.bridato.syncdrive.android.ui.application;

import android.content.pm.PackageManager;

import account3.AndroidAccountHelper;
import analytics.FeatureAnalytics;
import apiconfig.ConfigProperties;
import apiconfig.SncConfigManager;
import app.di2.UiPreferencesCornerApplier;
import async.AsyncExecutor;
import auth2.AtpHelper;
import app.capability2.CapabilityProvider;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileUtils;
import com.bridato.syncdrive.android.model.util.StorageHelper;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityNotificationHelper;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.DatabaseCleaner;
import com.minonia.android.applogs.ClientLoggingUtils;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.backupskip.BackUpSkipAppLaunchListener;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.flashbacks.FlashbacksManager;
import com.minonia.android.features.localcontent.LocalContentManager;
import com.minonia.android.features.migrate.DownloadMigrator;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mockable.java.lang.ThreadUtils;
import deeplink.DeepLinkHandler;
import download.DownloadManager;
import app.download3.DownloadQueue;
import app.favorites.FavoritesTracker;
import apiconfig.FeatureChecker;
import featureflags.FeatureFlagStore;
import app.analytics.backup.HowToBackUpAnalyticsTracker;
import app.cloud.HowToBackUpNotifier;
import app.di.HuxManager;
import javax.inject.Provider;
import app.session.ActivityLifecycleTracker;
import app.dispatch.HibernationRegistrar;
import login.LoginManager;
import app.logout.LogOutTaskFactory;
import app.network2.NetworkSession;
import app.notification.FeatureNotificationScheduler;
import notification.NotificationChannelManager;
import app.notification.NotificationFacade;
import paths.PathResolver;
import settings.prefs.UiPreferencesNotifier;
import app.referrer.ReferrerTracker;
import app.analytics5.AnalyticsService;
import app.session4.SystemSessionStore;
import stats.StatsCollector;
import features.StoriesFlashbackGenerator;
import app.di.factory3.SubscriptionHelper;
import clientsync.SyncSettingsManager;
import app.events2.SyncConditionListener;
import app.actions2.UploadStatusUiUpdater;
import clock.TextComparator;
import app.analytics5.AnalyticsSessionManager;
import app.uipreferences.UiPreferencesSettingController;
import app.query.VaultSyncManager;

import java.util.concurrent.ThreadFactory;

/* Static field setters used to inject dependencies into the application instance. */
public final class ApplicationMembersInjector {
    /**
     * Every setter here writes one field of the given application directly. None checks for null
     * or guards against repeat calls, so the last value written wins.
     */
    public static void injectLocalContentManager(BaseApplication baseApplication, LocalContentManager localContentManager) {
        baseApplication.localContentManager = localContentManager;
    }

    public static void injectNotificationFacade(BaseApplication baseApplication, NotificationFacade notificationFacade) {
        baseApplication.notificationFacade = notificationFacade;
    }

    public static void injectReferrerTracker(BaseApplication baseApplication, ReferrerTracker referrerTracker) {
        baseApplication.referrerTracker = referrerTracker;
    }

    /**
     * The field is named appLogsManager although its type is ClientLoggingUtils, so search by
     * field name, not by type.
     */
    public static void injectAppLogsManager(BaseApplication baseApplication, ClientLoggingUtils clientLoggingUtils) {
        baseApplication.appLogsManager = clientLoggingUtils;
    }

    public static void injectAppInfoProvider(BaseApplication baseApplication, AppInfoProvider appInfoProvider) {
        baseApplication.appInfoProvider = appInfoProvider;
    }

    /**
     * Stores the Provider itself, not a DataStorage. Nothing is obtained at injection time, and
     * each later get() goes through the provider.
     */
    public static void injectDataStorageProvider(BaseApplication baseApplication, Provider<DataStorage> provider) {
        baseApplication.dataStorageProvider = provider;
    }

    public static void injectFeatureNotificationScheduler(BaseApplication baseApplication, FeatureNotificationScheduler featureNotificationScheduler) {
        baseApplication.featureNotificationScheduler = featureNotificationScheduler;
    }

    /**
     * Holds a provider, so no DownloadManager is obtained until the application calls get().
     */
    public static void injectDownloadManagerProvider(BaseApplication baseApplication, Provider<DownloadManager> provider) {
        baseApplication.downloadManagerProvider = provider;
    }

    /**
     * Holds a provider, so login handling is obtained lazily through get() rather than at
     * injection.
     */
    public static void injectLoginProvider(BaseApplication baseApplication, Provider<LoginManager> provider) {
        baseApplication.loginProvider = provider;
    }

    public static void injectLocalMediaManager(BaseApplication baseApplication, LocalMediaManager localMediaManager) {
        baseApplication.localMediaManager = localMediaManager;
    }

    public static void injectLogger(BaseApplication baseApplication, Logger logger) {
        baseApplication.logger = logger;
    }

    /**
     * Holds a provider, so a LogOutTaskFactory is obtained only when get() is called.
     */
    public static void injectLogOutTaskFactoryProvider(BaseApplication baseApplication, Provider<LogOutTaskFactory> provider) {
        baseApplication.logOutTaskFactoryProvider = provider;
    }

    public static void injectAsyncExecutor(BaseApplication baseApplication, AsyncExecutor asyncExecutor) {
        baseApplication.asyncExecutor = asyncExecutor;
    }

    public static void injectFileUtils(BaseApplication baseApplication, FileUtils fileUtils) {
        baseApplication.fileUtils = fileUtils;
    }

    /**
     * Holds a provider, so the NAB sync service handler factory is resolved only through get().
     */
    public static void injectNabSyncServiceHandlerFactoryProvider(BaseApplication baseApplication, providers.Provider<NabSyncServiceHandlerFactory> provider) {
        baseApplication.nabSyncServiceHandlerFactoryProvider = provider;
    }

    public static void injectNabUiUtils(BaseApplication baseApplication, NabUiUtils nabUiUtils) {
        baseApplication.nabUiUtils = nabUiUtils;
    }

    public static void injectNabUtil(BaseApplication baseApplication, NabUtil nabUtil) {
        baseApplication.nabUtil = nabUtil;
    }

    public static void injectNetworkSwitchingDialogs(BaseApplication baseApplication, NetworkSwitchingDialogs networkSwitchingDialogs) {
        baseApplication.networkSwitchingDialogs = networkSwitchingDialogs;
    }

    /**
     * Stores the PackageManager exactly as passed in, with no lookup or null check.
     */
    public static void injectPackageManager(BaseApplication baseApplication, PackageManager packageManager) {
        baseApplication.packageManager = packageManager;
    }

    public static void injectSyncPreferenceStore(BaseApplication baseApplication, SyncPreferenceStore syncPreferenceStore) {
        baseApplication.syncPreferenceStore = syncPreferenceStore;
    }

    public static void injectDataConverter(BaseApplication baseApplication, DataConverter dataConverter) {
        baseApplication.dataConverter = dataConverter;
    }

    /**
     * Holds a provider, so the sync backup manager is obtained only through later get() calls.
     */
    public static void injectSyncBackupManagerProvider(BaseApplication baseApplication, Provider<SyncBackupManager> provider) {
        baseApplication.syncBackupManagerProvider = provider;
    }

    public static void injectSystemSessionStore(BaseApplication baseApplication, SystemSessionStore systemSessionStore) {
        baseApplication.systemSessionStore = systemSessionStore;
    }

    public static void injectThreadUtils(BaseApplication baseApplication, ThreadUtils threadUtils) {
        baseApplication.threadUtils = threadUtils;
    }

    public static void injectStatsCollector(BaseApplication baseApplication, StatsCollector statsCollector) {
        baseApplication.statsCollector = statsCollector;
    }

    public static void injectCapabilityProvider(BaseApplication baseApplication, CapabilityProvider capabilityProvider) {
        baseApplication.capabilityProvider = capabilityProvider;
    }

    public static void injectAccountPropertiesManager(BaseApplication baseApplication, AccountPropertiesManager accountPropertiesManager) {
        baseApplication.accountPropertiesManager = accountPropertiesManager;
    }

    public static void injectHuxManager(BaseApplication baseApplication, HuxManager huxManager) {
        baseApplication.huxManager = huxManager;
    }

    public static void injectAppUpdateHandler(BaseApplication baseApplication, AppUpdateHandler appUpdateHandler) {
        baseApplication.appUpdateHandler = appUpdateHandler;
    }

    public static void injectActivityLifecycleTracker(BaseApplication baseApplication, ActivityLifecycleTracker activityLifecycleTracker) {
        baseApplication.activityLifecycleTracker = activityLifecycleTracker;
    }

    public static void injectSncConfigManager(BaseApplication baseApplication, SncConfigManager sncConfigManager) {
        baseApplication.sncConfigManager = sncConfigManager;
    }

    /**
     * Holds a provider, so the vault sync manager is resolved only when get() is called.
     */
    public static void injectVaultSyncManagerProvider(BaseApplication baseApplication, Provider<VaultSyncManager> provider) {
        baseApplication.vaultSyncManagerProvider = provider;
    }

    public static void injectFavoritesTracker(BaseApplication baseApplication, FavoritesTracker favoritesTracker) {
        baseApplication.favoritesTracker = favoritesTracker;
    }

    public static void injectHowToBackUpNotifier(BaseApplication baseApplication, HowToBackUpNotifier howToBackUpNotifier) {
        baseApplication.howToBackUpNotifier = howToBackUpNotifier;
    }

    public static void injectConfigProperties(BaseApplication baseApplication, ConfigProperties configProperties) {
        baseApplication.configProperties = configProperties;
    }

    public static void injectAtpHelper(BaseApplication baseApplication, AtpHelper atpHelper) {
        baseApplication.atpHelper = atpHelper;
    }

    public static void injectAndroidAccountHelper(BaseApplication baseApplication, AndroidAccountHelper androidAccountHelper) {
        baseApplication.androidAccountHelper = androidAccountHelper;
    }

    public static void injectSncConfigRequest(BaseApplication baseApplication, SncConfigRequest sncConfigRequest) {
        baseApplication.sncConfigRequest = sncConfigRequest;
    }

    /**
     * The field name ends in Provider because it holds a javax.inject.Provider. The handler is
     * obtained only through get().
     */
    public static void injectAppFeedbackProvider(BaseApplication baseApplication, Provider<AppFeedbackHandler> provider) {
        baseApplication.appFeedbackProvider = provider;
    }

    /**
     * GalleryRunnable index 0 reads this field and calls initialize on it, so it must be set
     * before that runnable runs.
     */
    public static void injectFeatureAnalytics(BaseApplication baseApplication, FeatureAnalytics featureAnalytics) {
        baseApplication.featureAnalytics = featureAnalytics;
    }

    public static void injectDatabaseCleaner(BaseApplication baseApplication, DatabaseCleaner databaseCleaner) {
        baseApplication.databaseCleaner = databaseCleaner;
    }

    public static void injectStorageHelper(BaseApplication baseApplication, StorageHelper storageHelper) {
        baseApplication.storageHelper = storageHelper;
    }

    public static void injectUploadStatusUiUpdater(BaseApplication baseApplication, UploadStatusUiUpdater uploadStatusUiUpdater) {
        baseApplication.uploadStatusUiUpdater = uploadStatusUiUpdater;
    }

    public static void injectStoriesFlashbackGenerator(BaseApplication baseApplication, StoriesFlashbackGenerator storiesFlashbackGenerator) {
        baseApplication.storiesFlashbackGenerator = storiesFlashbackGenerator;
    }

    public static void injectSyncConditionListener(BaseApplication baseApplication, SyncConditionListener syncConditionListener) {
        baseApplication.syncConditionListener = syncConditionListener;
    }

    public static void injectTextComparator(BaseApplication baseApplication, TextComparator textComparator) {
        baseApplication.textComparator = textComparator;
    }

    public static void injectBackUpSkipAppLaunchListener(BaseApplication baseApplication, BackUpSkipAppLaunchListener backUpSkipAppLaunchListener) {
        baseApplication.backUpSkipAppLaunchListener = backUpSkipAppLaunchListener;
    }

    /**
     * Holds a provider, so the download queue is resolved only when get() is called.
     */
    public static void injectDownloadQueueProvider(BaseApplication baseApplication, Provider<DownloadQueue> provider) {
        baseApplication.downloadQueueProvider = provider;
    }

    /**
     * Despite its name, this parameter is not wrapped in javax.inject.Provider. The object is
     * stored and used directly.
     */
    public static void injectBackUpSkipAnalytics(BaseApplication baseApplication, BackUpSkipAnalyticsProvider backUpSkipAnalyticsProvider) {
        baseApplication.backUpSkipAnalytics = backUpSkipAnalyticsProvider;
    }

    public static void injectHowToBackUpAnalyticsTracker(BaseApplication baseApplication, HowToBackUpAnalyticsTracker howToBackUpAnalyticsTracker) {
        baseApplication.howToBackUpAnalyticsTracker = howToBackUpAnalyticsTracker;
    }

    public static void injectFeatureChecker(BaseApplication baseApplication, FeatureChecker featureChecker) {
        baseApplication.featureChecker = featureChecker;
    }

    /**
     * Stores the ThreadFactory as passed in. This setter creates no thread.
     */
    public static void injectThreadFactory(BaseApplication baseApplication, ThreadFactory threadFactory) {
        baseApplication.threadFactory = threadFactory;
    }

    public static void injectFeatureFlagStore(BaseApplication baseApplication, FeatureFlagStore featureFlagStore) {
        baseApplication.featureFlagStore = featureFlagStore;
    }

    public static void injectUiPreferencesSettingController(BaseApplication baseApplication, UiPreferencesSettingController uiPreferencesSettingController) {
        baseApplication.uiPreferencesSettingController = uiPreferencesSettingController;
    }

    public static void injectHibernationRegistrar(BaseApplication baseApplication, HibernationRegistrar hibernationRegistrar) {
        baseApplication.hibernationRegistrar = hibernationRegistrar;
    }

    public static void injectUiPreferencesNotifier(BaseApplication baseApplication, UiPreferencesNotifier uiPreferencesNotifier) {
        baseApplication.uiPreferencesNotifier = uiPreferencesNotifier;
    }

    public static void injectDataClassUtils(BaseApplication baseApplication, DataClassUtils dataClassUtils) {
        baseApplication.dataClassUtils = dataClassUtils;
    }

    public static void injectNetworkSession(BaseApplication baseApplication, NetworkSession networkSession) {
        baseApplication.networkSession = networkSession;
    }

    public static void injectDeepLinkHandler(BaseApplication baseApplication, DeepLinkHandler deepLinkHandler) {
        baseApplication.deepLinkHandler = deepLinkHandler;
    }

    public static void injectActivityNotificationHelper(BaseApplication baseApplication, ActivityNotificationHelper activityNotificationHelper) {
        baseApplication.activityNotificationHelper = activityNotificationHelper;
    }

    /**
     * Holds a provider, so the digital vault backup service is obtained only through get().
     */
    public static void injectDigitalVaultBackUpServiceProvider(BaseApplication baseApplication, Provider<DigitalVaultBackUpService> provider) {
        baseApplication.digitalVaultBackUpServiceProvider = provider;
    }

    public static void injectAnalyticsSessionManager(BaseApplication baseApplication, AnalyticsSessionManager analyticsSessionManager) {
        baseApplication.analyticsSessionManager = analyticsSessionManager;
    }

    public static void injectDownloadMigrator(BaseApplication baseApplication, DownloadMigrator downloadMigrator) {
        baseApplication.downloadMigrator = downloadMigrator;
    }

    /**
     * Holds a provider, so the notification channel manager is resolved only when get() is called.
     */
    public static void injectNotificationChannelManagerProvider(BaseApplication baseApplication, Provider<NotificationChannelManager> provider) {
        baseApplication.notificationChannelManagerProvider = provider;
    }

    public static void injectFlashbacksManager(BaseApplication baseApplication, FlashbacksManager flashbacksManager) {
        baseApplication.flashbacksManager = flashbacksManager;
    }

    public static void injectSyncSettingsManager(BaseApplication baseApplication, SyncSettingsManager syncSettingsManager) {
        baseApplication.syncSettingsManager = syncSettingsManager;
    }

    public static void injectUiPreferencesCornerApplier(BaseApplication baseApplication, UiPreferencesCornerApplier uiPreferencesCornerApplier) {
        baseApplication.uiPreferencesCornerApplier = uiPreferencesCornerApplier;
    }

    public static void injectSubscriptionHelper(BaseApplication baseApplication, SubscriptionHelper subscriptionHelper) {
        baseApplication.subscriptionHelper = subscriptionHelper;
    }

    public static void injectAnalyticsService(BaseApplication baseApplication, AnalyticsService analyticsService) {
        baseApplication.analyticsService = analyticsService;
    }

    public static void injectPathResolver(BaseApplication baseApplication, PathResolver pathResolver) {
        baseApplication.pathResolver = pathResolver;
    }
}
