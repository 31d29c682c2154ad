/*
 * Builds BackUpUploadAction objects in three call shapes from 29 injected holders, which are the
 * factory's only state and are set once. The constructor rejects a null holder up front. Each
 * create method then calls get() in a fixed order on every holder except batteryState, runs each
 * result through checkNotNull, and passes the values by position to a BackUpUploadAction
 * constructor. Because nothing is cached, the create methods can be called in any order and any
 * number of times. The methods differ in where the Context sits relative to the IntentFactory, in
 * whether the Context is null-checked, and in the two trailing flags of createServiceWithFlags.
 */
package app.dialog3;

import android.content.Context;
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
import preferences.PreferenceStore;
import javax.inject.Provider;

/**
 * Builds BackUpUploadAction instances from 29 held dependencies. Each dependency is fetched with
 * get() on every create call, not once at construction, so every BackUpUploadAction receives
 * whatever get() returns at that moment.
 */
public final class SyncServiceFactory {
  /**
   * Field names do not follow the types they hold. For example, preferences holds a Placeholder
   * holder, featureFlags a DownloadController holder, and accountProvider a NotificationFacade
   * holder. To match fields to BackUpUploadAction arguments, go by type and by position in the
   * create methods, not by name.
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

  /**
   * Must be non-null at construction and is fetched in every create method, though no create
   * method passes its value on. A null from its get() still stops creation with index 20.
   */
  private final Provider<NetworkSwitchingDialogs> networkDialogs;

  private final Provider<AppFeedbackHandler> feedbackHelper;

  private final Provider<FolderItemTransferListener> eventBus;

  private final Provider<Resources> resources;

  private final Provider<transfer2.TransferListener> localeProvider;

  private final Provider<BackUpManagerProxy> timeProvider;

  private final Provider<ThumbnailCacheManager> thumbnailCache;

  private final Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalytics;

  /**
   * This is the one holder whose value is never fetched here. The create methods pass
   * batteryState::get, so the FeatureChecker is resolved each time BackUpUploadAction calls that
   * reference, and a null it returns is never seen by checkNotNull.
   */
  private final Provider<FeatureChecker> batteryState;

  /**
   * Supplies the IntentFactory, which goes near the end of the BackUpUploadAction argument list at
   * a place that varies by create method. In all three methods it is fetched after every other
   * checked holder.
   */
  private final Provider<IntentFactory> appSettings;

  /**
   * The holders are checked in declaration order, numbered 1 to 29, and the first null one throws.
   * For example, a null syncJobs gives a message ending in "Argument index: 3", and no later
   * holder is checked. Only the holders are stored; nothing is fetched from them until a create
   * method runs.
   */
  public SyncServiceFactory(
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
    this.logger =
        checkNotNull(logger, 1);
    this.preferences =
        checkNotNull(preferences, 2);
    this.syncJobs =
        checkNotNull(syncJobs, 3);
    this.dataStore =
        checkNotNull(dataStore, 4);
    this.clock =
        checkNotNull(clock, 5);
    this.syncSettings =
        checkNotNull(syncSettings, 6);
    this.networkMonitor =
        checkNotNull(networkMonitor, 7);
    this.uploadQueue =
        checkNotNull(uploadQueue, 8);
    this.transportClient =
        checkNotNull(transportClient, 9);
    this.backUpService =
        checkNotNull(backUpService, 10);
    this.accountProvider =
        checkNotNull(accountProvider, 11);
    this.fileScanner =
        checkNotNull(fileScanner, 12);
    this.mediaStore =
        checkNotNull(mediaStore, 13);
    this.usageTracker =
        checkNotNull(usageTracker, 14);
    this.featureFlags =
        checkNotNull(featureFlags, 15);
    this.contactsSync =
        checkNotNull(contactsSync, 16);
    this.notificationHelper =
        checkNotNull(notificationHelper, 17);
    this.deviceInfo =
        checkNotNull(deviceInfo, 18);
    this.activityLauncher =
        checkNotNull(activityLauncher, 19);
    this.networkDialogs =
        checkNotNull(networkDialogs, 20);
    this.feedbackHelper =
        checkNotNull(feedbackHelper, 21);
    this.eventBus =
        checkNotNull(eventBus, 22);
    this.resources =
        checkNotNull(resources, 23);
    this.localeProvider =
        checkNotNull(localeProvider, 24);
    this.timeProvider =
        checkNotNull(timeProvider, 25);
    this.thumbnailCache =
        checkNotNull(thumbnailCache, 26);
    this.backUpSkipAnalytics =
        checkNotNull(backUpSkipAnalytics, 27);
    this.batteryState =
        checkNotNull(batteryState, 28);
    this.appSettings =
        checkNotNull(appSettings, 29);
  }

  /**
   * Returns its argument unchanged so it can wrap an assignment or a get() call inline.
   * argumentIndex is used only in the message. The caller chooses it, so the number reported is
   * whatever that call site passes, not a position this method works out.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }

  /**
   * Fetches every dependency, checks each for null and passes them on; the first null in the order
   * below throws, and no BackUpUploadAction is built. applicationContext is passed on without a
   * null check here.
   */
  public BackUpUploadAction createService(Context applicationContext) {
    // Fetches run strictly top to bottom. If one returns null, the holders above it have already
    // had get() called, and those results are dropped with the exception.
    Logger log = checkNotNull(logger.get(), 1);
    Placeholder placeholder = checkNotNull(preferences.get(), 2);
    SyncBackupManager syncBackupManager = checkNotNull(syncJobs.get(), 3);
    PreferenceStore preferenceStore = checkNotNull(dataStore.get(), 4);
    ClockProvider clockProvider = checkNotNull(clock.get(), 5);
    SyncPreferenceStore syncPreferenceStore = checkNotNull(syncSettings.get(), 6);
    SncConfigManager sncConfigManager = checkNotNull(networkMonitor.get(), 7);
    SyncState syncState = checkNotNull(uploadQueue.get(), 8);
    TransportClient transport = checkNotNull(transportClient.get(), 9);
    DigitalVaultBackUpService service = checkNotNull(backUpService.get(), 10);
    NotificationFacade notificationFacade = checkNotNull(accountProvider.get(), 11);
    MediaItemQuery mediaItemQuery = checkNotNull(fileScanner.get(), 12);
    UploadStatusUiUpdater uploadStatusUiUpdater = checkNotNull(mediaStore.get(), 13);
    UsageHelper usageHelper = checkNotNull(usageTracker.get(), 14);
    DownloadController downloadController = checkNotNull(featureFlags.get(), 15);
    SearchSession searchSession = checkNotNull(contactsSync.get(), 16);
    ToastHelper toastHelper = checkNotNull(notificationHelper.get(), 17);
    LargeFileWarningIntentFactory largeFileWarningIntentFactory =
        checkNotNull(deviceInfo.get(), 18);
    ActivityLauncher2 activityNotificationHelper =
        checkNotNull(activityLauncher.get(), 19);
    // Resolved and checked only; the service does not take it.
    checkNotNull(networkDialogs.get(), 20);
    AppFeedbackHandler appFeedbackHandler = checkNotNull(feedbackHelper.get(), 21);
    FolderItemTransferListener transferListener = checkNotNull(eventBus.get(), 22);
    Resources res = checkNotNull(resources.get(), 23);
    // Two different listener types go into the service: transferListener, a
    // FolderItemTransferListener from eventBus, and this transfer2.TransferListener, read from the
    // field named localeProvider.
    transfer2.TransferListener transfer2Listener = checkNotNull(localeProvider.get(), 24);
    BackUpManagerProxy backUpManagerProxy = checkNotNull(timeProvider.get(), 25);
    ThumbnailCacheManager cacheManager = checkNotNull(thumbnailCache.get(), 26);
    BackUpSkipAnalyticsProvider skipAnalyticsProvider =
        checkNotNull(backUpSkipAnalytics.get(), 27);
    IntentFactory intentFactory = checkNotNull(appSettings.get(), 30);
    // Argument order must match the BackUpUploadAction constructor. Here applicationContext comes
    // before intentFactory, and batteryState goes in as the holder itself rather than its fetched
    // value.
    return new BackUpUploadAction(
        log,
        placeholder,
        syncBackupManager,
        preferenceStore,
        clockProvider,
        syncPreferenceStore,
        sncConfigManager,
        syncState,
        transport,
        service,
        notificationFacade,
        mediaItemQuery,
        uploadStatusUiUpdater,
        usageHelper,
        downloadController,
        searchSession,
        toastHelper,
        largeFileWarningIntentFactory,
        activityNotificationHelper,
        appFeedbackHandler,
        transferListener,
        res,
        transfer2Listener,
        backUpManagerProxy,
        cacheManager,
        skipAnalyticsProvider,
        batteryState::get,
        applicationContext,
        intentFactory);
  }

  /**
   * Same dependency set as createService, with a null check on applicationContext. The
   * BackUpUploadAction arguments end with intentFactory and then the context, the reverse of
   * createService.
   */
  public BackUpUploadAction createServiceWithContext(Context applicationContext) {
    // Fetch order and indices 1 to 27 are the same as in createService. A holder that returns null
    // is therefore reported with the same number from either method.
    Logger log = checkNotNull(logger.get(), 1);
    Placeholder placeholder = checkNotNull(preferences.get(), 2);
    SyncBackupManager syncBackupManager = checkNotNull(syncJobs.get(), 3);
    PreferenceStore preferenceStore = checkNotNull(dataStore.get(), 4);
    ClockProvider clockProvider = checkNotNull(clock.get(), 5);
    SyncPreferenceStore syncPreferenceStore = checkNotNull(syncSettings.get(), 6);
    SncConfigManager sncConfigManager = checkNotNull(networkMonitor.get(), 7);
    SyncState syncState = checkNotNull(uploadQueue.get(), 8);
    TransportClient transport = checkNotNull(transportClient.get(), 9);
    DigitalVaultBackUpService service = checkNotNull(backUpService.get(), 10);
    NotificationFacade notificationFacade = checkNotNull(accountProvider.get(), 11);
    MediaItemQuery mediaItemQuery = checkNotNull(fileScanner.get(), 12);
    UploadStatusUiUpdater uploadStatusUiUpdater = checkNotNull(mediaStore.get(), 13);
    UsageHelper usageHelper = checkNotNull(usageTracker.get(), 14);
    DownloadController downloadController = checkNotNull(featureFlags.get(), 15);
    SearchSession searchSession = checkNotNull(contactsSync.get(), 16);
    ToastHelper toastHelper = checkNotNull(notificationHelper.get(), 17);
    LargeFileWarningIntentFactory largeFileWarningIntentFactory =
        checkNotNull(deviceInfo.get(), 18);
    ActivityLauncher2 activityNotificationHelper =
        checkNotNull(activityLauncher.get(), 19);
    // Resolved and checked only; the service does not take it.
    checkNotNull(networkDialogs.get(), 20);
    AppFeedbackHandler appFeedbackHandler = checkNotNull(feedbackHelper.get(), 21);
    FolderItemTransferListener transferListener = checkNotNull(eventBus.get(), 22);
    Resources res = checkNotNull(resources.get(), 23);
    transfer2.TransferListener transfer2Listener = checkNotNull(localeProvider.get(), 24);
    BackUpManagerProxy backUpManagerProxy = checkNotNull(timeProvider.get(), 25);
    ThumbnailCacheManager cacheManager = checkNotNull(thumbnailCache.get(), 26);
    BackUpSkipAnalyticsProvider skipAnalyticsProvider =
        checkNotNull(backUpSkipAnalytics.get(), 27);
    // appSettings.get() runs before the Context check below. A null applicationContext still
    // causes this fetch before the NullPointerException is thrown.
    IntentFactory intentFactory = checkNotNull(appSettings.get(), 29);
    // The return value is discarded because the call is made only for its throw. The
    // applicationContext parameter itself is what gets passed on.
    checkNotNull(applicationContext, 30);
    // Because IntentFactory and Context are different types, swapping the last two arguments
    // selects a different BackUpUploadAction constructor; keep this order in step with that
    // signature.
    return new BackUpUploadAction(
        log,
        placeholder,
        syncBackupManager,
        preferenceStore,
        clockProvider,
        syncPreferenceStore,
        sncConfigManager,
        syncState,
        transport,
        service,
        notificationFacade,
        mediaItemQuery,
        uploadStatusUiUpdater,
        usageHelper,
        downloadController,
        searchSession,
        toastHelper,
        largeFileWarningIntentFactory,
        activityNotificationHelper,
        appFeedbackHandler,
        transferListener,
        res,
        transfer2Listener,
        backUpManagerProxy,
        cacheManager,
        skipAnalyticsProvider,
        batteryState::get,
        intentFactory,
        applicationContext);
  }

  /**
   * Uses the same dependency set and fetch order as createService, adds a null check on
   * applicationContext, and appends two booleans after intentFactory. The featureFlags parameter
   * shadows the field of the same name, which is why the DownloadController holder is read through
   * this.featureFlags below. Dropping that qualifier would not compile, because a boolean has no
   * get().
   */
  public BackUpUploadAction createServiceWithFlags(
      Context applicationContext, boolean mediaContext, boolean featureFlags) {
    Logger log = checkNotNull(logger.get(), 1);
    Placeholder placeholder = checkNotNull(preferences.get(), 2);
    SyncBackupManager syncBackupManager = checkNotNull(syncJobs.get(), 3);
    PreferenceStore preferenceStore = checkNotNull(dataStore.get(), 4);
    ClockProvider clockProvider = checkNotNull(clock.get(), 5);
    SyncPreferenceStore syncPreferenceStore = checkNotNull(syncSettings.get(), 6);
    SncConfigManager sncConfigManager = checkNotNull(networkMonitor.get(), 7);
    SyncState syncState = checkNotNull(uploadQueue.get(), 8);
    TransportClient transport = checkNotNull(transportClient.get(), 9);
    DigitalVaultBackUpService service = checkNotNull(backUpService.get(), 10);
    NotificationFacade notificationFacade = checkNotNull(accountProvider.get(), 11);
    MediaItemQuery mediaItemQuery = checkNotNull(fileScanner.get(), 12);
    UploadStatusUiUpdater uploadStatusUiUpdater = checkNotNull(mediaStore.get(), 13);
    UsageHelper usageHelper = checkNotNull(usageTracker.get(), 14);
    DownloadController downloadController = checkNotNull(this.featureFlags.get(), 15);
    SearchSession searchSession = checkNotNull(contactsSync.get(), 16);
    ToastHelper toastHelper = checkNotNull(notificationHelper.get(), 17);
    LargeFileWarningIntentFactory largeFileWarningIntentFactory =
        checkNotNull(deviceInfo.get(), 18);
    ActivityLauncher2 activityNotificationHelper =
        checkNotNull(activityLauncher.get(), 19);
    // Resolved and checked only; the service does not take it.
    checkNotNull(networkDialogs.get(), 20);
    AppFeedbackHandler appFeedbackHandler = checkNotNull(feedbackHelper.get(), 21);
    FolderItemTransferListener transferListener = checkNotNull(eventBus.get(), 22);
    Resources res = checkNotNull(resources.get(), 23);
    transfer2.TransferListener transfer2Listener = checkNotNull(localeProvider.get(), 24);
    BackUpManagerProxy backUpManagerProxy = checkNotNull(timeProvider.get(), 25);
    ThumbnailCacheManager cacheManager = checkNotNull(thumbnailCache.get(), 26);
    BackUpSkipAnalyticsProvider skipAnalyticsProvider =
        checkNotNull(backUpSkipAnalytics.get(), 27);
    // Unlike createServiceWithContext, this checks the Context before appSettings is fetched. A
    // null Context therefore stops creation without calling appSettings.get().
    checkNotNull(applicationContext, 29);
    IntentFactory intentFactory = checkNotNull(appSettings.get(), 30);
    // Context and intentFactory keep createService's order; mediaContext and then featureFlags are
    // appended last. Swapping two booleans still compiles, so check the order against
    // BackUpUploadAction's parameters.
    return new BackUpUploadAction(
        log,
        placeholder,
        syncBackupManager,
        preferenceStore,
        clockProvider,
        syncPreferenceStore,
        sncConfigManager,
        syncState,
        transport,
        service,
        notificationFacade,
        mediaItemQuery,
        uploadStatusUiUpdater,
        usageHelper,
        downloadController,
        searchSession,
        toastHelper,
        largeFileWarningIntentFactory,
        activityNotificationHelper,
        appFeedbackHandler,
        transferListener,
        res,
        transfer2Listener,
        backUpManagerProxy,
        cacheManager,
        skipAnalyticsProvider,
        batteryState::get,
        applicationContext,
        intentFactory,
        mediaContext,
        featureFlags);
  }
}
