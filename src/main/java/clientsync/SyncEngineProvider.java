/*
 * Dagger factory that assembles a SyncBackupManager from thirty-seven injected providers. The
 * constructor only stores them, so nothing is resolved until get() is called. Each get() builds a
 * new manager, calling thirty-three providers at that moment. The queue, license, feature-flag and
 * sync-options providers are passed as method references, so the manager resolves those itself
 * whenever it asks for them. Arguments reach the SyncBackupManager constructor by position and
 * type, not by the field names used here.
 */
package clientsync;

import android.app.ActivityManager;
import android.content.Context;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.FileUtils;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.sync.SyncBackUpController;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import account3.AndroidAccountHelper;
import app.config3.AppConfigLoader;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import app.contacts.sync2.ContactService;
import dagger.internal.Factory;
import app.producers.IntentFactory;
import app.analytics2.ConnectivityMonitor;
import app.analytics2.MediaBackupTracker;
import network.NetworkStateMonitor;
import app.notification.NabSyncNotificationCallback;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import preferences.PreferenceStore;
import presenter.PresenterFactory;
import javax.inject.Provider;
import app.sync.factories.ReportMapper;
import app.search.session.SearchSession;

/**
 * Implements the raw Factory type, so get() is declared to return Object even though it always
 * yields a SyncBackupManager.
 */
public final class SyncEngineProvider implements Factory {
        /**
         * Supplies the Context, the first constructor argument.
         */
        private final Provider<Context> contextProvider;
        private final Provider<NabSyncNotificationCallback> configProvider;
        private final Provider<PresenterFactory> tokenProvider;
        private final Provider<Logger> sharedUtilProvider;
        private final Provider<SearchSession> eventProvider;
        /**
         * Supplies the SncConfigManager, the sixth argument.
         */
        private final Provider<SncConfigManager> preferencesProvider;
        private final Provider<StorageHandler> storageProvider;
        /**
         * Supplies the DataStorage, the eighth argument; wire it by its type parameter rather than
         * by the field name.
         */
        private final Provider<DataStorage> networkMonitorProvider;
        private final Provider<BackupStatusReporter> taskProvider;
        /**
         * Passed on as queueProvider::get, the tenth argument, so SyncSettingsManager is fetched
         * only when SyncBackupManager calls it, not while the manager is built.
         */
        private final Provider<SyncSettingsManager> queueProvider;
        private final Provider<com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient> transportProvider;
        private final Provider<com.bridato.syncdrive.android.model.util.sync.SyncState> syncStateProvider;
        private final Provider<NabUtil> nabUtilProvider;
        private final Provider<SyncPreferenceStore> userSettingsProvider;
        private final Provider<PreferenceStore> analyticsProvider;
        private final Provider<AppFeedbackHandler> feedbackProvider;
        private final Provider<NabSyncServiceHandlerFactory> syncServiceHandlerFactoryProvider;
        private final Provider<ConnectivityMonitor> cacheProvider;
        private final Provider<ContactAnalyticHandler> contactAnalyticHandlerProvider;
        private final Provider<ActivityManager> activityManagerProvider;
        private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;
        private final Provider<NotificationFacade> sessionInfoProvider;
        /**
         * Supplies the PermissionManager, the twenty-third argument, also passed lazily through
         * licenseProvider::get.
         */
        private final Provider<PermissionManager> licenseProvider;
        /**
         * Supplies the AndroidAccountHelper, the twenty-fourth argument.
         */
        private final Provider<AndroidAccountHelper> eventBusProvider;
        private final Provider<FileUtils> sessionManagerProvider;
        private final Provider<AppConfigLoader> notificationProvider;
        private final Provider<ReportMapper> networkProvider;
        private final Provider<AttributeRecorder> locationProvider;
        private final Provider<ContactService> resourceProvider;
        private final Provider<NetworkStateMonitor> backupProvider;
        private final Provider<BackupStartListener> rateLimiterProvider;
        private final Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider;
        /**
         * Supplies the FeatureChecker, the thirty-third argument, passed lazily, so each lookup
         * inside the manager goes back to this provider.
         */
        private final Provider<FeatureChecker> featureFlagProvider;
        /**
         * Supplies the IntentFactory, the thirty-fourth argument.
         */
        private final Provider<IntentFactory> hostProvider;
        private final Provider<ServiceHelper> serviceHelperProvider;
        private final Provider<MediaBackupTracker> cacheManagerProvider;
        /**
         * Supplies the SyncBackUpController as the last argument, passed lazily. A failure inside
         * that provider therefore surfaces at first use inside the manager, not during get().
         */
        private final Provider<SyncBackUpController> syncOptionsProvider;

        /**
         * Only stores each provider and calls none of them, so a provider that would fail is not
         * noticed until get() runs.
         */
        public SyncEngineProvider(final Provider<Context> contextProvider,
                                  final Provider<NabSyncNotificationCallback> configProvider,
                                  final Provider<PresenterFactory> tokenProvider,
                                  final Provider<Logger> sharedUtilProvider,
                                  final Provider<SearchSession> eventProvider,
                                  final Provider<SncConfigManager> preferencesProvider,
                                  final Provider<StorageHandler> storageProvider,
                                  final Provider<DataStorage> networkMonitorProvider,
                                  final Provider<BackupStatusReporter> taskProvider,
                                  final Provider<SyncSettingsManager> queueProvider,
                                  final Provider<com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient> transportProvider,
                                  final Provider<com.bridato.syncdrive.android.model.util.sync.SyncState> syncStateProvider,
                                  final Provider<NabUtil> nabUtilProvider,
                                  final Provider<SyncPreferenceStore> userSettingsProvider,
                                  final Provider<PreferenceStore> analyticsProvider,
                                  final Provider<AppFeedbackHandler> feedbackProvider,
                                  final Provider<NabSyncServiceHandlerFactory> syncServiceHandlerFactoryProvider,
                                  final Provider<ConnectivityMonitor> cacheProvider,
                                  final Provider<ContactAnalyticHandler> contactAnalyticHandlerProvider,
                                  final Provider<ActivityManager> activityManagerProvider,
                                  final Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
                                  final Provider<NotificationFacade> sessionInfoProvider,
                                  final Provider<PermissionManager> licenseProvider,
                                  final Provider<AndroidAccountHelper> eventBusProvider,
                                  final Provider<FileUtils> sessionManagerProvider,
                                  final Provider<AppConfigLoader> notificationProvider,
                                  final Provider<ReportMapper> networkProvider,
                                  final Provider<AttributeRecorder> locationProvider,
                                  final Provider<ContactService> resourceProvider,
                                  final Provider<NetworkStateMonitor> backupProvider,
                                  final Provider<BackupStartListener> rateLimiterProvider,
                                  final Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider,
                                  final Provider<FeatureChecker> featureFlagProvider,
                                  final Provider<IntentFactory> hostProvider,
                                  final Provider<ServiceHelper> serviceHelperProvider,
                                  final Provider<MediaBackupTracker> cacheManagerProvider,
                                  final Provider<SyncBackUpController> syncOptionsProvider) {
            this.contextProvider = contextProvider;
            this.configProvider = configProvider;
            this.tokenProvider = tokenProvider;
            this.sharedUtilProvider = sharedUtilProvider;
            this.eventProvider = eventProvider;
            this.preferencesProvider = preferencesProvider;
            this.storageProvider = storageProvider;
            this.networkMonitorProvider = networkMonitorProvider;
            this.taskProvider = taskProvider;
            this.queueProvider = queueProvider;
            this.transportProvider = transportProvider;
            this.syncStateProvider = syncStateProvider;
            this.nabUtilProvider = nabUtilProvider;
            this.userSettingsProvider = userSettingsProvider;
            this.analyticsProvider = analyticsProvider;
            this.feedbackProvider = feedbackProvider;
            this.syncServiceHandlerFactoryProvider = syncServiceHandlerFactoryProvider;
            this.cacheProvider = cacheProvider;
            this.contactAnalyticHandlerProvider = contactAnalyticHandlerProvider;
            this.activityManagerProvider = activityManagerProvider;
            this.accountPropertiesManagerProvider = accountPropertiesManagerProvider;
            this.sessionInfoProvider = sessionInfoProvider;
            this.licenseProvider = licenseProvider;
            this.eventBusProvider = eventBusProvider;
            this.sessionManagerProvider = sessionManagerProvider;
            this.notificationProvider = notificationProvider;
            this.networkProvider = networkProvider;
            this.locationProvider = locationProvider;
            this.resourceProvider = resourceProvider;
            this.backupProvider = backupProvider;
            this.rateLimiterProvider = rateLimiterProvider;
            this.backUpSkipAnalyticsProvider = backUpSkipAnalyticsProvider;
            this.featureFlagProvider = featureFlagProvider;
            this.hostProvider = hostProvider;
            this.serviceHelperProvider = serviceHelperProvider;
            this.cacheManagerProvider = cacheManagerProvider;
            this.syncOptionsProvider = syncOptionsProvider;
        }

        /**
         * Java evaluates the arguments left to right, so providers are called in argument order.
         * If one throws, the earlier ones have already run and no manager is created; e.g. if
         * storageProvider.get(), the seventh argument, throws, the first six have been called.
         * Creating a method reference such as queueProvider::get throws NullPointerException at
         * once if that field is null. Every call returns a new SyncBackupManager, and this factory
         * keeps no reference to it.
         */
        @Override
        public Object get() {
            // some dependencies are handed over as providers rather than resolved instances
            return new SyncBackupManager(contextProvider.get(),
                    configProvider.get(),
                    tokenProvider.get(),
                    sharedUtilProvider.get(),
                    eventProvider.get(),
                    preferencesProvider.get(),
                    storageProvider.get(),
                    networkMonitorProvider.get(),
                    taskProvider.get(),
                    queueProvider::get,
                    transportProvider.get(),
                    syncStateProvider.get(),
                    nabUtilProvider.get(),
                    userSettingsProvider.get(),
                    analyticsProvider.get(),
                    feedbackProvider.get(),
                    syncServiceHandlerFactoryProvider.get(),
                    cacheProvider.get(),
                    contactAnalyticHandlerProvider.get(),
                    activityManagerProvider.get(),
                    accountPropertiesManagerProvider.get(),
                    sessionInfoProvider.get(),
                    licenseProvider::get,
                    eventBusProvider.get(),
                    sessionManagerProvider.get(),
                    notificationProvider.get(),
                    networkProvider.get(),
                    locationProvider.get(),
                    resourceProvider.get(),
                    backupProvider.get(),
                    rateLimiterProvider.get(),
                    backUpSkipAnalyticsProvider.get(),
                    featureFlagProvider::get,
                    hostProvider.get(),
                    serviceHelperProvider.get(),
                    cacheManagerProvider.get(),
                    syncOptionsProvider::get);
        }
    }
