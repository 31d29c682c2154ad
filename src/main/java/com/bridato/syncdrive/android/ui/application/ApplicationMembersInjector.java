/*
 * Copies dependencies into fields of a BaseApplication through static methods that each take the
 * target plus one value and assign it directly, without building, reading or validating anything.
 * The caller controls the order of these calls. Parameters typed as Provider are stored as
 * providers, so those dependencies are resolved only when the application later calls get(). Many
 * setters are named after the value's type while the field they write has another name, so trace a
 * dependency by the field in the assignment rather than by the method name.
 */
package com.bridato.syncdrive.android.ui.application;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import account3.AndroidAccountHelper;
import analytics.FeatureAnalytics;
import app.story.alarm.StoryAlarmScheduler;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import apiconfig.ApiConfigManager;
import apiconfig.ConfigProperties;
import apiconfig.FeatureChecker;
import app.MultidexApplication;
import bridge.ApplicationBridge;
import appbridge.ApplicationHost;
import appbridge.StartupTasks;
import offlinemode.auth.AuthController;
import app.cloud.HowToBackUpNotifier;
import app.capability2.CapabilityListener;
import app.capability2.CapabilityProvider;
import app.crash.AppUncaughtExceptionHandler;
import app.deeplink3.DeepLinkPolicyRunner;
import app.dispatch.HibernationRegistrar;
import app.concurrency.DispatcherProvider;
import app.download3.DownloadQueue;
import events.AppEventListener;
import async.AsyncExecutor;
import app.favorites.FavoritesTracker;
import app.feedback3.ParamsStore;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.analytics.backup.HowToBackUpAnalyticsTracker;
import auth2.AtpHelper;
import app.di.HuxManager;
import app.session.ActivityLifecycleTracker;
import app.logout.LogOutTaskFactory;
import app.logout.LogoutCallbackImpl;
import migration.MigrationConfig;
import app.network2.NetworkSession;
import app.notification.FeatureNotificationScheduler;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import preferences.PreferenceStore;
import javax.inject.Provider;
import app.referrer.ReferrerTracker;
import registry.ApplicationRegistry;
import app.session4.SystemSessionStore;
import startup.StartupComponent;
import features.StoriesFlashbackGenerator;
import app.di.factory3.SubscriptionHelper;
import app.events2.SyncConditionListener;
import clientsync.SyncSettingsManager;
import textutil.TextUtilsWrapper;
import settings.prefs.UiPreferencesNotifier;
import app.di2.UiPreferencesCornerApplier;
import app.uipreferences.UiPreferencesSettingController;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import app.query.VaultSyncManager;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AlarmScheduler;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityNotificationHelper;
import com.bridato.syncdrive.android.ui.gui.activities.OneTouchUploadActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.printshop.PrintShopComponentUtils;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.DatabaseCleaner;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.applogs.ClientLoggingUtils;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.backupskip.BackUpSkipAppLaunchListener;
import com.minonia.android.devoptions.UiDeveloperOptionsActivity;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.flashbacks.FlashbacksManager;
import com.minonia.android.features.localcontent.LocalContentManager;
import com.minonia.android.features.migrate.DownloadMigrator;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.preferences.SharedPreferenceDocumentStore;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.syncdrive.android.image.util.PreviousCacheCleaner;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadFactory;

/**
 * Sets the injected fields of the application, one static setter per field of {@link BaseApplication}; most
 * of those fields are package-private, so the component reaches them from here. None checks for null or
 * guards against repeat calls, so the last value written wins.
 */
public final class ApplicationMembersInjector {

    /**
     * Private so the class is never instantiated; it is used only through its static methods.
     */
    private ApplicationMembersInjector() {
    }

    /**
     * The NotificationFacade ends up in backgroundTaskManager; the setter and field names differ,
     * so search by the field when tracing its use.
     */
    public static void injectNotificationFacade(BaseApplication baseApplication, NotificationFacade backgroundTaskManager) {
        baseApplication.backgroundTaskManager = backgroundTaskManager;
    }

    /**
     * The DatabaseCleaner is written to mainThreadHelper, a field whose name does not match the
     * type it receives.
     */
    public static void injectDatabaseCleaner(BaseApplication baseApplication, DatabaseCleaner mainThreadHelper) {
        baseApplication.mainThreadHelper = mainThreadHelper;
    }

    /**
     * Takes a java.util.concurrent.ThreadFactory as given; no thread is created at this point.
     */
    public static void injectThreadFactory(BaseApplication baseApplication, ThreadFactory threadFactory) {
        baseApplication.threadFactory = threadFactory;
    }

    /**
     * Setter and field share the name mltThread, though the value stored is a FileUtils2.
     */
    public static void injectMltThread(BaseApplication baseApplication, FileUtils2 mltThread) {
        baseApplication.mltThread = mltThread;
    }

    /**
     * Replaces any executor stored earlier; the previous one is not shut down or otherwise
     * touched.
     */
    public static void injectAsyncExecutor(BaseApplication baseApplication, AsyncExecutor asyncExecutor) {
        baseApplication.asyncExecutor = asyncExecutor;
    }

    /**
     * The DataConverter goes into versionUtils, so code reading versionUtils is using a
     * DataConverter.
     */
    public static void injectDataConverter(BaseApplication baseApplication, DataConverter versionUtils) {
        baseApplication.versionUtils = versionUtils;
    }

    /**
     * Writes versionInfo, the field that holds the AppInfoProvider.
     */
    public static void injectAppInfoProvider(BaseApplication baseApplication, AppInfoProvider versionInfo) {
        baseApplication.versionInfo = versionInfo;
    }

    /**
     * Stores NabUtil under a field whose name matches both the setter and the type, unlike many of
     * its neighbours.
     */
    public static void injectNabUtil(BaseApplication baseApplication, NabUtil nabUtil) {
        baseApplication.nabUtil = nabUtil;
    }

    /**
     * ConfigProperties are stored in debugSettings, so code reading debugSettings sees this
     * configuration object.
     */
    public static void injectConfigProperties(BaseApplication baseApplication, ConfigProperties debugSettings) {
        baseApplication.debugSettings = debugSettings;
    }

    /**
     * Stores NabUiUtils under the matching field name nabUiUtils.
     */
    public static void injectNabUiUtils(BaseApplication baseApplication, NabUiUtils nabUiUtils) {
        baseApplication.nabUiUtils = nabUiUtils;
    }

    /**
     * ThreadUtils here is the type from the com.minonia.mockable package, not a platform class.
     */
    public static void injectThreadUtils(BaseApplication baseApplication, ThreadUtils threadUtils) {
        baseApplication.threadUtils = threadUtils;
    }

    /**
     * The SystemSessionStore is kept in provisionPreferences.
     */
    public static void injectSystemSessionStore(BaseApplication baseApplication, SystemSessionStore provisionPreferences) {
        baseApplication.provisionPreferences = provisionPreferences;
    }

    /**
     * Same Logger type that ContextServiceFactory in this package obtains through its provider.
     */
    public static void injectLogger(BaseApplication baseApplication, Logger logger) {
        baseApplication.logger = logger;
    }

    /**
     * The NetworkManager is written to networkStatusManager, not to a field named after the
     * setter.
     */
    public static void injectNetworkStatusManager(BaseApplication baseApplication, NetworkManager networkStatusManager) {
        baseApplication.networkStatusManager = networkStatusManager;
    }

    /**
     * The NetworkSession is stored as networkChangeListener.
     */
    public static void injectNetworkSession(BaseApplication baseApplication, NetworkSession networkChangeListener) {
        baseApplication.networkChangeListener = networkChangeListener;
    }

    /**
     * Stores the Provider itself, so no NabSyncServiceHandlerFactory is obtained until the
     * application calls get() on it.
     */
    public static void injectNabSyncServiceHandlerFactoryProvider(BaseApplication baseApplication, Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider) {
        baseApplication.nabSyncServiceHandlerFactoryProvider = nabSyncServiceHandlerFactoryProvider;
    }

    /**
     * The HibernationRegistrar lands in appStartupHelper.
     */
    public static void injectHibernationRegistrar(BaseApplication baseApplication, HibernationRegistrar appStartupHelper) {
        baseApplication.appStartupHelper = appStartupHelper;
    }

    /**
     * The AlarmScheduler is written to storageAlarmManager, matching the setter's name rather than
     * the type's.
     */
    public static void injectStorageAlarmManager(BaseApplication baseApplication, AlarmScheduler storageAlarmManager) {
        baseApplication.storageAlarmManager = storageAlarmManager;
    }

    /**
     * The SyncPreferenceStore is stored in accountSettings.
     */
    public static void injectSyncPreferenceStore(BaseApplication baseApplication, SyncPreferenceStore accountSettings) {
        baseApplication.accountSettings = accountSettings;
    }

    /**
     * Keeps the Provider in loginProvider; an AuthController is produced only when get() is called
     * on it later.
     */
    public static void injectLoginProvider(BaseApplication baseApplication, Provider<AuthController> loginProvider) {
        baseApplication.loginProvider = loginProvider;
    }

    /**
     * GalleryRunnable's case 0 passes this field to featureAnalytics.initialize, so it must be set
     * before that runnable runs.
     */
    public static void injectPreferenceStore(BaseApplication baseApplication, PreferenceStore preferenceStore) {
        baseApplication.preferenceStore = preferenceStore;
    }

    /**
     * Deferred dependency: the DigitalVaultBackUpService is requested from the provider only when
     * the application asks for it.
     */
    public static void injectDigitalVaultBackUpServiceProvider(BaseApplication baseApplication, Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider) {
        baseApplication.digitalVaultBackUpServiceProvider = digitalVaultBackUpServiceProvider;
    }

    /**
     * The Provider of SyncBackupManager is stored as syncServiceProvider, a name that differs from
     * the setter.
     */
    public static void injectSyncBackupManagerProvider(BaseApplication baseApplication, Provider<SyncBackupManager> syncServiceProvider) {
        baseApplication.syncServiceProvider = syncServiceProvider;
    }

    /**
     * The SyncConditionListener is kept in startupRunner.
     */
    public static void injectSyncConditionListener(BaseApplication baseApplication, SyncConditionListener startupRunner) {
        baseApplication.startupRunner = startupRunner;
    }

    /**
     * Field and setter share the name accountPropertiesManager; any AccountPropertiesManager
     * implementation is accepted.
     */
    public static void injectAccountPropertiesManager(BaseApplication baseApplication, AccountPropertiesManager accountPropertiesManager) {
        baseApplication.accountPropertiesManager = accountPropertiesManager;
    }

    /**
     * Stores the android.content.pm.PackageManager the caller passes; this method does not look
     * one up.
     */
    public static void injectPackageManager(BaseApplication baseApplication, PackageManager packageManager) {
        baseApplication.packageManager = packageManager;
    }

    /**
     * The CapabilityProvider is written to analyticsInitializer.
     */
    public static void injectCapabilityProvider(BaseApplication baseApplication, CapabilityProvider analyticsInitializer) {
        baseApplication.analyticsInitializer = analyticsInitializer;
    }

    /**
     * The AnalyticsSessionManager is stored as forceUploadHelper.
     */
    public static void injectAnalyticsSessionManager(BaseApplication baseApplication, AnalyticsSessionManager forceUploadHelper) {
        baseApplication.forceUploadHelper = forceUploadHelper;
    }

    /**
     * Holds the Provider of DownloadQueue; no queue is obtained while this setter runs.
     */
    public static void injectDownloadManagerProvider(BaseApplication baseApplication, Provider<DownloadQueue> downloadManagerProvider) {
        baseApplication.downloadManagerProvider = downloadManagerProvider;
    }

    /**
     * The ActivityNotificationHelper lands in toastPresenter.
     */
    public static void injectActivityNotificationHelper(BaseApplication baseApplication, ActivityNotificationHelper toastPresenter) {
        baseApplication.toastPresenter = toastPresenter;
    }

    /**
     * The ClientLoggingUtils value goes into appLogsManager.
     */
    public static void injectAppLogsManager(BaseApplication baseApplication, ClientLoggingUtils appLogsManager) {
        baseApplication.appLogsManager = appLogsManager;
    }

    /**
     * Stores the Provider, so an AppFeedbackHandler is produced only when the application calls
     * get().
     */
    public static void injectAppFeedbackProvider(BaseApplication baseApplication, Provider<AppFeedbackHandler> appFeedbackProvider) {
        baseApplication.appFeedbackProvider = appFeedbackProvider;
    }

    /**
     * The SubscriptionHelper is stored in mdnReporter.
     */
    public static void injectSubscriptionHelper(BaseApplication baseApplication, SubscriptionHelper mdnReporter) {
        baseApplication.mdnReporter = mdnReporter;
    }

    /**
     * The AtpHelper is written to deviceMigrationHelper.
     */
    public static void injectAtpHelper(BaseApplication baseApplication, AtpHelper deviceMigrationHelper) {
        baseApplication.deviceMigrationHelper = deviceMigrationHelper;
    }

    /**
     * The AnalyticsService is kept in lifecycleManager.
     */
    public static void injectAnalyticsService(BaseApplication baseApplication, AnalyticsService lifecycleManager) {
        baseApplication.lifecycleManager = lifecycleManager;
    }

    /**
     * Named after its field, telemetryInitializer, while the value is a CapabilityListener.
     */
    public static void injectTelemetryInitializer(BaseApplication baseApplication, CapabilityListener telemetryInitializer) {
        baseApplication.telemetryInitializer = telemetryInitializer;
    }

    /**
     * The ActivityLifecycleTracker is stored in activityLifecycleCallbacks.
     */
    public static void injectActivityLifecycleTracker(BaseApplication baseApplication, ActivityLifecycleTracker activityLifecycleCallbacks) {
        baseApplication.activityLifecycleCallbacks = activityLifecycleCallbacks;
    }

    /**
     * Direct copy into localContentManager, whose name matches both the setter and the type.
     */
    public static void injectLocalContentManager(BaseApplication baseApplication, LocalContentManager localContentManager) {
        baseApplication.localContentManager = localContentManager;
    }

    /**
     * Direct copy into flashbacksManager.
     */
    public static void injectFlashbacksManager(BaseApplication baseApplication, FlashbacksManager flashbacksManager) {
        baseApplication.flashbacksManager = flashbacksManager;
    }

    /**
     * Named after its field, connectivityReceiver, while the value is a
     * FeatureFlaggedHowToBackUpTracker.
     */
    public static void injectConnectivityReceiver(BaseApplication baseApplication, FeatureFlaggedHowToBackUpTracker connectivityReceiver) {
        baseApplication.connectivityReceiver = connectivityReceiver;
    }

    /**
     * The HowToBackUpNotifier is written to broadcastRegistrar.
     */
    public static void injectHowToBackUpNotifier(BaseApplication baseApplication, HowToBackUpNotifier broadcastRegistrar) {
        baseApplication.broadcastRegistrar = broadcastRegistrar;
    }

    /**
     * The HowToBackUpAnalyticsTracker is stored in statusReceiver.
     */
    public static void injectHowToBackUpAnalyticsTracker(BaseApplication baseApplication, HowToBackUpAnalyticsTracker statusReceiver) {
        baseApplication.statusReceiver = statusReceiver;
    }

    /**
     * The UiPreferencesCornerApplier lands in loginObserver.
     */
    public static void injectUiPreferencesCornerApplier(BaseApplication baseApplication, UiPreferencesCornerApplier loginObserver) {
        baseApplication.loginObserver = loginObserver;
    }

    /**
     * Keeps a Provider of FeatureChecker in featureFlagsProvider, separate from the featureFlags
     * field that injectHuxManager writes.
     */
    public static void injectFeatureFlagsProvider(BaseApplication baseApplication, Provider<FeatureChecker> featureFlagsProvider) {
        baseApplication.featureFlagsProvider = featureFlagsProvider;
    }

    /**
     * The DeepLinkPolicyRunner is stored in housekeeper.
     */
    public static void injectHousekeeper(BaseApplication baseApplication, DeepLinkPolicyRunner housekeeper) {
        baseApplication.housekeeper = housekeeper;
    }

    /**
     * The StartupTasks value goes into startupTasks under the same name.
     */
    public static void injectStartupTasks(BaseApplication baseApplication, StartupTasks startupTasks) {
        baseApplication.startupTasks = startupTasks;
    }

    /**
     * The DownloadMigrator goes into downloadMigrator under the same name.
     */
    public static void injectDownloadMigrator(BaseApplication baseApplication, DownloadMigrator downloadMigrator) {
        baseApplication.downloadMigrator = downloadMigrator;
    }

    /**
     * The FeatureNotificationScheduler is written to settingsObserver.
     */
    public static void injectFeatureNotificationScheduler(BaseApplication baseApplication, FeatureNotificationScheduler settingsObserver) {
        baseApplication.settingsObserver = settingsObserver;
    }

    /**
     * The BackUpSkipAppLaunchListener is stored in backUpSkipManager.
     */
    public static void injectBackUpSkipAppLaunchListener(BaseApplication baseApplication, BackUpSkipAppLaunchListener backUpSkipManager) {
        baseApplication.backUpSkipManager = backUpSkipManager;
    }

    /**
     * Named after its field, backUpSkipAnalytics, while the value is a
     * BackUpSkipAnalyticsProvider.
     */
    public static void injectBackUpSkipAnalytics(BaseApplication baseApplication, BackUpSkipAnalyticsProvider backUpSkipAnalytics) {
        baseApplication.backUpSkipAnalytics = backUpSkipAnalytics;
    }

    /**
     * The ReferrerTracker is kept in pushRegistrar.
     */
    public static void injectReferrerTracker(BaseApplication baseApplication, ReferrerTracker pushRegistrar) {
        baseApplication.pushRegistrar = pushRegistrar;
    }

    /**
     * The NetworkSwitchingDialogs value goes into networkSwitchingDialogs, whose name matches the
     * setter.
     */
    public static void injectNetworkSwitchingDialogs(BaseApplication baseApplication, NetworkSwitchingDialogs networkSwitchingDialogs) {
        baseApplication.networkSwitchingDialogs = networkSwitchingDialogs;
    }

    /**
     * The Provider of LogOutTaskFactory is stored as lcidChangeTaskProvider; a factory is obtained
     * only on get().
     */
    public static void injectLogOutTaskFactoryProvider(BaseApplication baseApplication, Provider<LogOutTaskFactory> lcidChangeTaskProvider) {
        baseApplication.lcidChangeTaskProvider = lcidChangeTaskProvider;
    }

    /**
     * Named after its field, mediaAccessProvider, while the value is a Provider of
     * SyncSettingsManager.
     */
    public static void injectMediaAccessProvider(BaseApplication baseApplication, Provider<SyncSettingsManager> mediaAccessProvider) {
        baseApplication.mediaAccessProvider = mediaAccessProvider;
    }

    /**
     * The FavoritesTracker is written to upgradeManager.
     */
    public static void injectFavoritesTracker(BaseApplication baseApplication, FavoritesTracker upgradeManager) {
        baseApplication.upgradeManager = upgradeManager;
    }

    /**
     * The UiPreferencesNotifier is stored in componentRegistry.
     */
    public static void injectUiPreferencesNotifier(BaseApplication baseApplication, UiPreferencesNotifier componentRegistry) {
        baseApplication.componentRegistry = componentRegistry;
    }

    /**
     * Stores the Provider in permissionProvider; no PermissionManager is created here.
     */
    public static void injectPermissionProvider(BaseApplication baseApplication, Provider<PermissionManager> permissionProvider) {
        baseApplication.permissionProvider = permissionProvider;
    }

    /**
     * The UiPreferencesSettingController lands in startupCleaner.
     */
    public static void injectUiPreferencesSettingController(BaseApplication baseApplication, UiPreferencesSettingController startupCleaner) {
        baseApplication.startupCleaner = startupCleaner;
    }

    /**
     * Named after its field, syncControl, while the value is an AuthenticationStorage.
     */
    public static void injectSyncControl(BaseApplication baseApplication, AuthenticationStorage syncControl) {
        baseApplication.syncControl = syncControl;
    }

    /**
     * Writes featureFlags with a HuxManager instance; this is a different field from
     * featureFlagsProvider.
     */
    public static void injectHuxManager(BaseApplication baseApplication, HuxManager featureFlags) {
        baseApplication.featureFlags = featureFlags;
    }

    /**
     * Named after its field, loginSession, while the value is a VaultSyncManager.
     */
    public static void injectLoginSession(BaseApplication baseApplication, VaultSyncManager loginSession) {
        baseApplication.loginSession = loginSession;
    }

    /**
     * The AppUpdateHandler is stored in nabRefreshHelper.
     */
    public static void injectAppUpdateHandler(BaseApplication baseApplication, AppUpdateHandler nabRefreshHelper) {
        baseApplication.nabRefreshHelper = nabRefreshHelper;
    }

    /**
     * The AndroidAccountHelper is written to sessionManager.
     */
    public static void injectAndroidAccountHelper(BaseApplication baseApplication, AndroidAccountHelper sessionManager) {
        baseApplication.sessionManager = sessionManager;
    }

    /**
     * Direct copy into localMediaManager under the same name.
     */
    public static void injectLocalMediaManager(BaseApplication baseApplication, LocalMediaManager localMediaManager) {
        baseApplication.localMediaManager = localMediaManager;
    }

    /**
     * The StoriesFlashbackGenerator is stored in appStateListener.
     */
    public static void injectStoriesFlashbackGenerator(BaseApplication baseApplication, StoriesFlashbackGenerator appStateListener) {
        baseApplication.appStateListener = appStateListener;
    }

    /**
     * The Provider of DataStorage is kept as sessionProvider and is resolved only when get() is
     * called.
     */
    public static void injectDataStorageProvider(BaseApplication baseApplication, Provider<DataStorage> sessionProvider) {
        baseApplication.sessionProvider = sessionProvider;
    }

    /**
     * Named after its field, appConfig, while the value is an ApiConfigManager.
     */
    public static void injectAppConfig(BaseApplication baseApplication, ApiConfigManager appConfig) {
        baseApplication.appConfig = appConfig;
    }

    /**
     * Direct copy into dataClassUtils under the same name.
     */
    public static void injectDataClassUtils(BaseApplication baseApplication, DataClassUtils dataClassUtils) {
        baseApplication.dataClassUtils = dataClassUtils;
    }

    /**
     * Direct copy into sncConfigRequest under the same name.
     */
    public static void injectSncConfigRequest(BaseApplication baseApplication, SncConfigRequest sncConfigRequest) {
        baseApplication.sncConfigRequest = sncConfigRequest;
    }

    /**
     * Direct copy into textUtilsWrapper under the same name.
     */
    public static void injectTextUtilsWrapper(BaseApplication baseApplication, TextUtilsWrapper textUtilsWrapper) {
        baseApplication.textUtilsWrapper = textUtilsWrapper;
    }

    /**
     * Direct copy into migrationConfig under the same name.
     */
    public static void injectMigrationConfig(BaseApplication baseApplication, MigrationConfig migrationConfig) {
        baseApplication.migrationConfig = migrationConfig;
    }

    /**
     * GalleryRunnable's case 0 calls initialize on this field, so if it is still null when that
     * runnable runs, the call throws NullPointerException.
     */
    public static void injectFeatureAnalytics(BaseApplication baseApplication, FeatureAnalytics featureAnalytics) {
        baseApplication.featureAnalytics = featureAnalytics;
    }

    /**
     * Direct copy into startupComponent under the same name.
     */
    public static void injectStartupComponent(BaseApplication baseApplication, StartupComponent startupComponent) {
        baseApplication.startupComponent = startupComponent;
    }
}
