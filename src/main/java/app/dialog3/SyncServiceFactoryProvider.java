/*
 * Supplies SyncServiceFactory instances through the Factory interface. The constructor stores the
 * 29 holders as given, with no null checks. Each call to get() passes those same holders, in the
 * same order, to a new SyncServiceFactory. A null holder therefore shows up only when get() runs,
 * where SyncServiceFactory's constructor throws a NullPointerException that names its index.
 * Nothing is fetched from the holders here; that waits until one of SyncServiceFactory's create
 * methods is called.
 */
package app.dialog3;

import android.content.res.Resources;

import app.actions2.UploadStatusUiUpdater;
import app.dialog2.LargeFileWarningIntentFactory;
import app.feature.Placeholder;
import app.folder.transfer.FolderItemTransferListener;
import app.notification.NotificationFacade;
import app.search.session.SearchSession;
import app.service3.BackUpManagerProxy;
import app.toast.ToastHelper;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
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
import dagger.internal.Factory;
import preferences.PreferenceStore;
import javax.inject.Provider;

/**
 * Uses the raw Factory type, so get() is declared to return Object. Callers get the
 * SyncServiceFactory with no compile-time type and must cast where the exact type matters.
 */
public final class SyncServiceFactoryProvider implements Factory {
  /**
   * Each of the 29 holders has a different type argument, so passing them in the wrong order in
   * get() fails to compile instead of silently mixing them up. The names copy SyncServiceFactory's
   * fields, including the ones that do not match their types.
   */
  private final Provider<Logger> logger;

  private final Provider<Placeholder> preferences;

  private final Provider<SyncBackupManager> syncJobs;

  private final Provider<PreferenceStore> dataStore;

  private final Provider<ClockProvider> clock;

  private final Provider<SyncPreferenceStore> syncSettings;

  private final Provider<SncConfigManager> networkMonitor;

  private final Provider<SyncState> uploadQueue;

  private final Provider<TransportClient> transportClient;

  private final Provider<DigitalVaultBackUpService> backUpService;

  private final Provider<NotificationFacade> accountProvider;

  private final Provider<MediaItemQuery> fileScanner;

  private final Provider<UploadStatusUiUpdater> mediaStore;

  private final Provider<UsageHelper> usageTracker;

  private final Provider<DownloadController> featureFlags;

  private final Provider<SearchSession> contactsSync;

  private final Provider<ToastHelper> notificationHelper;

  private final Provider<LargeFileWarningIntentFactory> deviceInfo;

  private final Provider<ActivityLauncher2> activityLauncher;

  private final Provider<NetworkSwitchingDialogs> networkDialogs;

  private final Provider<AppFeedbackHandler> feedbackHelper;

  private final Provider<FolderItemTransferListener> eventBus;

  private final Provider<Resources> resources;

  private final Provider<transfer2.TransferListener> localeProvider;

  private final Provider<BackUpManagerProxy> timeProvider;

  private final Provider<ThumbnailCacheManager> thumbnailCache;

  private final Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalytics;

  private final Provider<FeatureChecker> batteryState;

  private final Provider<IntentFactory> appSettings;

  public SyncServiceFactoryProvider(
      Provider<Logger> logger,
      Provider<Placeholder> preferences,
      Provider<SyncBackupManager> syncJobs,
      Provider<PreferenceStore> dataStore,
      Provider<ClockProvider> clock,
      Provider<SyncPreferenceStore> syncSettings,
      Provider<SncConfigManager> networkMonitor,
      Provider<SyncState> uploadQueue,
      Provider<TransportClient> transportClient,
      Provider<DigitalVaultBackUpService> backUpService,
      Provider<NotificationFacade> accountProvider,
      Provider<MediaItemQuery> fileScanner,
      Provider<UploadStatusUiUpdater> mediaStore,
      Provider<UsageHelper> usageTracker,
      Provider<DownloadController> featureFlags,
      Provider<SearchSession> contactsSync,
      Provider<ToastHelper> notificationHelper,
      Provider<LargeFileWarningIntentFactory> deviceInfo,
      Provider<ActivityLauncher2> activityLauncher,
      Provider<NetworkSwitchingDialogs> networkDialogs,
      Provider<AppFeedbackHandler> feedbackHelper,
      Provider<FolderItemTransferListener> eventBus,
      Provider<Resources> resources,
      Provider<transfer2.TransferListener> localeProvider,
      Provider<BackUpManagerProxy> timeProvider,
      Provider<ThumbnailCacheManager> thumbnailCache,
      Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalytics,
      Provider<FeatureChecker> batteryState,
      Provider<IntentFactory> appSettings) {
    // Unlike SyncServiceFactory's constructor, this performs no checks. A null holder is stored
    // and then makes every later get() call throw, not only the first.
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

  @Override
  public final Object get() {
    // Builds a new SyncServiceFactory on each call. That factory keeps no state but these holders,
    // so any two instances from here behave the same. What each BackUpUploadAction receives still
    // depends on what the holders' get() return when a create method runs.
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
