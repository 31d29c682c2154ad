/*
 * Static setters that fill the injected fields of MusicService, one per method, each assigning its
 * argument as given with no null check. Callbacks and tasks in this package read several of these
 * fields directly. AuthTokenTask uses connectionMonitor and networkInfo to get a token,
 * AddToPlayNowCallback shows its toast through toaster, and RemoveItemsCallback clears saved
 * player entries through miniPlayerController.
 */
package com.minonia.android.features.music;

import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;

import app.actions2.DescriptionItemLoaderFactory;
import app.analytics5.AnalyticsService;
import apiconfig.ApiConfigManager;
import auth2.AuthSession;
import app.bitmap.PictureHelper;
import app.bundle.DescriptionBundleBuilder;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash;
import app.drawable.DrawableBitmapConverter;
import app.feature.Placeholder;
import app.features.FeatureAvailability;
import app.producers.IntentFactory;
import app.notification.NotificationFacade;
import preferences.PreferenceStore;
import app.search.session.SearchSession;
import app.toast.ToastHelper;
import app.download.DownloadTransport;
import thumbnails.validation.LocalCacheValidatorFactory;

public final class MusicServiceInjector {

    /**
     * SyncBackupManager is stored as networkState; RecentlyPlayedSongsFragment uses the same field
     * name for a RequestBuilder.
     */
    public static void injectNetworkState(MusicService musicService, SyncBackupManager syncBackupManager) {
        musicService.networkState = syncBackupManager;
    }

    public static void injectTelephonyState(MusicService musicService, TelephonyState telephonyState) {
        musicService.telephonyState = telephonyState;
    }

    public static void injectThumbnailCacheManager(MusicService musicService, ThumbnailCacheManager thumbnailCacheManager) {
        musicService.thumbnailCacheManager = thumbnailCacheManager;
    }

    public static void injectThumbnailRetryHash(MusicService musicService, ThumbnailRetryHash thumbnailRetryHash) {
        musicService.thumbnailRetryHash = thumbnailRetryHash;
    }

    /**
     * AddToPlayNowCallback reads this field to show the added-to-play-now toast.
     */
    public static void injectToaster(MusicService musicService, ToastHelper toastHelper) {
        musicService.toaster = toastHelper;
    }

    /**
     * DescriptionItemLoaderFactory is kept as playNowLauncher; MusicPlayerFragment stores the same
     * type as transcodeHelper.
     */
    public static void injectPlayNowLauncher(MusicService musicService, DescriptionItemLoaderFactory descriptionItemLoaderFactory) {
        musicService.playNowLauncher = descriptionItemLoaderFactory;
    }

    public static void injectFeatureCodeProvider(MusicService musicService, FeatureAvailability featureAvailability) {
        musicService.featureCodeProvider = featureAvailability;
    }

    public static void injectWifiManager(MusicService musicService, WifiManager wifiManager) {
        musicService.wifiManager = wifiManager;
    }

    public static void injectWarningRouter(MusicService musicService, ActivityRuntimeState activityRuntimeState) {
        musicService.warningRouter = activityRuntimeState;
    }

    public static void injectAdHocDownloader(MusicService musicService, AdHocDownloader adHocDownloader) {
        musicService.adHocDownloader = adHocDownloader;
    }

    public static void injectEventLogger(MusicService musicService, AnalyticsService analyticsService) {
        musicService.eventLogger = analyticsService;
    }

    /**
     * Casts the ApiConfigManager to SncConfigManager, so any other implementation throws
     * ClassCastException here; MusicIntentReceiverInjector casts the same way.
     */
    public static void injectUserSettings(MusicService musicService, ApiConfigManager configManager) {
        musicService.userSettings = (apiconfig.SncConfigManager) configManager;
    }

    /**
     * An AppFeedbackHandler is stored as analyticsTracker, while AnalyticsService goes to
     * eventLogger through injectEventLogger.
     */
    public static void injectAnalyticsTracker(MusicService musicService, AppFeedbackHandler appFeedbackHandler) {
        musicService.analyticsTracker = appFeedbackHandler;
    }

    public static void injectDeviceStateMonitor(MusicService musicService, AudioBecomingNoisyReceiver audioBecomingNoisyReceiver) {
        musicService.deviceStateMonitor = audioBecomingNoisyReceiver;
    }

    public static void injectAudioManager(MusicService musicService, AudioManager audioManager) {
        musicService.audioManager = audioManager;
    }

    /**
     * AuthTokenTask calls fetchAuthToken on this field in the background and then reads the token
     * from networkInfo, so both fields must be set before that task runs.
     */
    public static void injectConnectionMonitor(MusicService musicService, AuthSession authSession) {
        musicService.connectionMonitor = authSession;
    }

    /**
     * Holds the AuthenticationStorage from which AuthTokenTask reads the short-lived token after
     * the fetch.
     */
    public static void injectNetworkInfo(MusicService musicService, AuthenticationStorage authenticationStorage) {
        musicService.networkInfo = authenticationStorage;
    }

    public static void injectBitmapLoader(MusicService musicService, DrawableBitmapConverter drawableBitmapConverter) {
        musicService.bitmapLoader = drawableBitmapConverter;
    }

    /**
     * Sets the DescriptionBundleBuilder instance; injectSongUrlProvider puts a separate Provider
     * of the same type into songUrlProvider.
     */
    public static void injectBundleBuilder(MusicService musicService, DescriptionBundleBuilder descriptionBundleBuilder) {
        musicService.bundleBuilder = descriptionBundleBuilder;
    }

    /**
     * songUrlProvider holds the Provider itself, so a builder comes only from calling get().
     */
    public static void injectSongUrlProvider(MusicService musicService, javax.inject.Provider<DescriptionBundleBuilder> provider) {
        musicService.songUrlProvider = provider;
    }

    /**
     * CastMediaPlayer consults this same CastSessionController type through isConnected.
     */
    public static void injectCastController(MusicService musicService, CastSessionController castSessionController) {
        musicService.castController = castSessionController;
    }

    public static void injectAppContext(MusicService musicService, Context context) {
        musicService.appContext = context;
    }

    public static void injectPlayNowIntentFactory(MusicService musicService, IntentFactory intentFactory) {
        musicService.playNowIntentFactory = intentFactory;
    }

    public static void injectImageLoader(MusicService musicService, LocalCacheValidatorFactory localCacheValidatorFactory) {
        musicService.imageLoader = localCacheValidatorFactory;
    }

    public static void injectThumbnailOptions(MusicService musicService, LocalThumbnailSource localThumbnailSource) {
        musicService.thumbnailOptions = localThumbnailSource;
    }

    public static void injectPathResolver(MusicService musicService, DownloadTransport downloadTransport) {
        musicService.pathResolver = downloadTransport;
    }

    /**
     * A Placeholder is kept as retryPolicy; AuthTokenTask takes the same type as its third
     * constructor argument.
     */
    public static void injectRetryPolicy(MusicService musicService, Placeholder placeholder) {
        musicService.retryPolicy = placeholder;
    }

    /**
     * RemoveItemsCallback and SkipRequestCallback read this logger, and PermissionCheckListener
     * passes it to the PermissionController it creates.
     */
    public static void injectLogger(MusicService musicService, Logger logger) {
        musicService.logger = logger;
    }

    public static void injectNotificationManager(MusicService musicService, NotificationFacade notificationFacade) {
        musicService.notificationManager = notificationFacade;
    }

    public static void injectArtworkLoader(MusicService musicService, PictureHelper pictureHelper) {
        musicService.artworkLoader = pictureHelper;
    }

    public static void injectResourceProvider(MusicService musicService, AppLabelReplacer appLabelReplacer) {
        musicService.resourceProvider = appLabelReplacer;
    }

    /**
     * PlayNowTaskFactory is kept as taskExecutor; MusicPlayerFragment holds it as backgroundTasks
     * and RecentlyPlayedSongsFragment as loaderFactory.
     */
    public static void injectTaskExecutor(MusicService musicService, PlayNowTaskFactory playNowTaskFactory) {
        musicService.taskExecutor = playNowTaskFactory;
    }

    /**
     * A PreferenceStore is stored as miniPlayerController. RemoveItemsCallback removes the saved
     * position, duration and title keys through it when the playing song is removed.
     */
    public static void injectMiniPlayerController(MusicService musicService, PreferenceStore preferenceStore) {
        musicService.miniPlayerController = preferenceStore;
    }

    /**
     * SearchSession is kept as networkStatus, a field separate from networkState and networkInfo.
     */
    public static void injectNetworkStatus(MusicService musicService, SearchSession searchSession) {
        musicService.networkStatus = searchSession;
    }
}
