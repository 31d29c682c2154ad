package app.dialog3;

import android.content.res.Resources;

import app.actions2.UploadStatusUiUpdater;
import app.dialog2.LargeFileWarningIntentFactory;
import app.feature.Placeholder;
import app.folder.transfer.TransferListener;
import app.notification.NotificationFacade;
import app.search.session.SearchSession;
import app.service3.BackUpManagerProxy;
import app.toast.ToastHelper;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityNotificationHelper;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import download2.DownloadController;
import app.producers.IntentFactory;
import media.query.MediaItemQuery;
import n50.d_2;
import preferences.PreferenceStore;
import q50.a_2;

/**
 * Holds the same 29 dependency holders as SyncServiceFactory and builds a new factory from them on
 * each get().
 */
public final class SyncServiceFactoryProvider implements d_2 {
  private final a_2<Logger> logger;

  private final a_2<Placeholder> preferences;

  private final a_2<SyncBackupManager> syncJobs;

  private final a_2<PreferenceStore> dataStore;

  private final a_2<ClockProvider> clock;

  private final a_2<SyncPreferenceStore> syncSettings;

  private final a_2<SncConfigManager> networkMonitor;

  private final a_2<SyncState> uploadQueue;

  private final a_2<TransportClient> transportClient;

  private final a_2<DigitalVaultBackUpService> backUpService;

  private final a_2<NotificationFacade> accountProvider;

  private final a_2<MediaItemQuery> fileScanner;

  private final a_2<UploadStatusUiUpdater> mediaStore;

  private final a_2<UsageHelper> usageTracker;

  private final a_2<DownloadController> featureFlags;

  private final a_2<SearchSession> contactsSync;

  private final a_2<ToastHelper> notificationHelper;

  private final a_2<LargeFileWarningIntentFactory> deviceInfo;

  private final a_2<ActivityNotificationHelper> activityLauncher;

  private final a_2<NetworkSwitchingDialogs> networkDialogs;

  private final a_2<AppFeedbackHandler> feedbackHelper;

  private final a_2<TransferListener> eventBus;

  private final a_2<Resources> resources;

  private final a_2<transfer2.TransferListener> localeProvider;

  private final a_2<BackUpManagerProxy> timeProvider;

  private final a_2<ThumbnailCacheManager> thumbnailCache;

  private final a_2<BackUpSkipAnalyticsProvider> backUpSkipAnalytics;

  private final a_2<FeatureChecker> batteryState;

  private final a_2<IntentFactory> appSettings;

  public SyncServiceFactoryProvider(
      a_2<Logger> logger,
      a_2<Placeholder> preferences,
      a_2<SyncBackupManager> syncJobs,
      a_2<PreferenceStore> dataStore,
      a_2<ClockProvider> clock,
      a_2<SyncPreferenceStore> syncSettings,
      a_2<SncConfigManager> networkMonitor,
      a_2<SyncState> uploadQueue,
      a_2<TransportClient> transportClient,
      a_2<DigitalVaultBackUpService> backUpService,
      a_2<NotificationFacade> accountProvider,
      a_2<MediaItemQuery> fileScanner,
      a_2<UploadStatusUiUpdater> mediaStore,
      a_2<UsageHelper> usageTracker,
      a_2<DownloadController> featureFlags,
      a_2<SearchSession> contactsSync,
      a_2<ToastHelper> notificationHelper,
      a_2<LargeFileWarningIntentFactory> deviceInfo,
      a_2<ActivityNotificationHelper> activityLauncher,
      a_2<NetworkSwitchingDialogs> networkDialogs,
      a_2<AppFeedbackHandler> feedbackHelper,
      a_2<TransferListener> eventBus,
      a_2<Resources> resources,
      a_2<transfer2.TransferListener> localeProvider,
      a_2<BackUpManagerProxy> timeProvider,
      a_2<ThumbnailCacheManager> thumbnailCache,
      a_2<BackUpSkipAnalyticsProvider> backUpSkipAnalytics,
      a_2<FeatureChecker> batteryState,
      a_2<IntentFactory> appSettings) {
    // No null checks here: a null holder is only reported when get() runs the SyncServiceFactory
    // constructor, which throws NullPointerException with the 1-based parameter index.
    this.logger = logger;
    this.preferences = preferences;
    this.syncJobs = syncJobs;
    this.dataStore = dataStore;
    this.clock = clock;
    this.syncSettings = syncSettings;
    this.networkMonitor = networkMonitor;
    this.uploadQueue = uploadQueue;
    this.transportClient = transportClient;
    this.backUpService = backUpService;
    this.accountProvider = accountProvider;
    this.fileScanner = fileScanner;
    this.mediaStore = mediaStore;
    this.usageTracker = usageTracker;
    this.featureFlags = featureFlags;
    this.contactsSync = contactsSync;
    this.notificationHelper = notificationHelper;
    this.deviceInfo = deviceInfo;
    this.activityLauncher = activityLauncher;
    this.networkDialogs = networkDialogs;
    this.feedbackHelper = feedbackHelper;
    this.eventBus = eventBus;
    this.resources = resources;
    this.localeProvider = localeProvider;
    this.timeProvider = timeProvider;
    this.thumbnailCache = thumbnailCache;
    this.backUpSkipAnalytics = backUpSkipAnalytics;
    this.batteryState = batteryState;
    this.appSettings = appSettings;
  }

  /**
   * Each call returns a new SyncServiceFactory that shares these holders; the result is typed
   * Object, so callers must cast to SyncServiceFactory.
   */
  @Override
  public final Object get() {
    return new SyncServiceFactory(
        logger,
        preferences,
        syncJobs,
        dataStore,
        clock,
        syncSettings,
        networkMonitor,
        uploadQueue,
        transportClient,
        backUpService,
        accountProvider,
        fileScanner,
        mediaStore,
        usageTracker,
        featureFlags,
        contactsSync,
        notificationHelper,
        deviceInfo,
        activityLauncher,
        networkDialogs,
        feedbackHelper,
        eventBus,
        resources,
        localeProvider,
        timeProvider,
        thumbnailCache,
        backUpSkipAnalytics,
        batteryState,
        appSettings);
  }
}
