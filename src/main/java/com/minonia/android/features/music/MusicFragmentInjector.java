/*
 * Static setters that fill the injected fields of MusicPlayerFragment, one field per method, each
 * assigning its argument unchanged with no null check. Some types go into two fields:
 * DataConverter into sessionHelper and timeFormatter, and DescriptionBundleBuilder as an instance
 * and as a Provider. The two DataConverter setters share a parameter type, so swapping them
 * compiles, and each caller must pass the value meant for that field.
 */
package com.minonia.android.features.music;

import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.util.CoroutinesUtils;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider;
import com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash;
import app.actions2.DeleteFileDialogFactory;
import app.actions2.DescriptionItemLoaderFactory;
import app.actions2.FavoriteFileActionFactory;
import app.analytics5.AnalyticsService;
import auth2.AuthSession;
import app.bitmap.PictureHelper;
import app.bundle.DescriptionBundleBuilder;
import app.content.DetailsDialogFactory;
import sync.download.batch.DownloadController;
import app.fonts.FontNames;
import app.fonts.FontUtil;
import app.producers.IntentFactory;
import preferences.PreferenceStore;
import request.RequestBuilder;
import app.share.ShareProvider;
import thumbnails.validation.LocalCacheValidatorFactory;
import app.query.VaultSyncManager;

public final class MusicFragmentInjector {

    /**
     * VaultSyncManager is stored as cacheManager; RecentlyPlayedSongsFragment gets the same type
     * as sessionManager.
     */
    public static void injectCacheManager(MusicPlayerFragment musicPlayerFragment, VaultSyncManager vaultSyncManager) {
        musicPlayerFragment.cacheManager = vaultSyncManager;
    }

    public static void injectPrivateFolderManager(MusicPlayerFragment musicPlayerFragment, PrivateFolderActions actions) {
        musicPlayerFragment.privateFolderManager = actions;
    }

    /**
     * A RequestBuilder lands in playlistSource; the recently played fragment stores the same type
     * as networkState.
     */
    public static void injectPlaylistSource(MusicPlayerFragment musicPlayerFragment, RequestBuilder requestBuilder) {
        musicPlayerFragment.playlistSource = requestBuilder;
    }

    public static void injectAuthHelper(MusicPlayerFragment musicPlayerFragment, CopyrightWarningDialog copyrightWarningDialog) {
        musicPlayerFragment.authHelper = copyrightWarningDialog;
    }

    public static void injectPlaylistHelper(MusicPlayerFragment musicPlayerFragment, ShareProvider shareProvider) {
        musicPlayerFragment.playlistHelper = shareProvider;
    }

    public static void injectAnalyticsReporter(MusicPlayerFragment musicPlayerFragment, AnalyticsService analyticsService) {
        musicPlayerFragment.analyticsReporter = analyticsService;
    }

    public static void injectCastController(MusicPlayerFragment musicPlayerFragment, CastSessionController castSessionController) {
        musicPlayerFragment.castController = castSessionController;
    }

    /**
     * Writes sessionHelper; injectTimeFormatter takes the same DataConverter type but writes
     * timeFormatter, so the two fields may hold one shared object or two different ones.
     */
    public static void injectSessionHelper(MusicPlayerFragment musicPlayerFragment, DataConverter dataConverter) {
        musicPlayerFragment.sessionHelper = dataConverter;
    }

    public static void injectCoroutinesUtils(MusicPlayerFragment musicPlayerFragment, CoroutinesUtils coroutinesUtils) {
        musicPlayerFragment.coroutinesUtils = coroutinesUtils;
    }

    /**
     * FontNames goes into appConfig; the FontUtil arrives separately through
     * injectTypefaceProvider.
     */
    public static void injectAppConfig(MusicPlayerFragment musicPlayerFragment, FontNames appConfig) {
        musicPlayerFragment.appConfig = appConfig;
    }

    public static void injectPickerHelper(MusicPlayerFragment musicPlayerFragment, IntentFactory intentFactory) {
        musicPlayerFragment.pickerHelper = intentFactory;
    }

    public static void injectDownloader(MusicPlayerFragment musicPlayerFragment, AdHocDownloader adHocDownloader) {
        musicPlayerFragment.downloader = adHocDownloader;
    }

    public static void injectPopupFactory(MusicPlayerFragment musicPlayerFragment, AlbumIntentFactoryProvider albumIntentFactoryProvider) {
        musicPlayerFragment.popupFactory = albumIntentFactoryProvider;
    }

    /**
     * AuthSession is stored as favoriteSource; MusicService keeps the same type as
     * connectionMonitor, on which AuthTokenTask calls fetchAuthToken.
     */
    public static void injectFavoriteSource(MusicPlayerFragment musicPlayerFragment, AuthSession authSession) {
        musicPlayerFragment.favoriteSource = authSession;
    }

    /**
     * Sets the single DescriptionBundleBuilder instance; injectBundleProvider sets a separate
     * Provider of the same type.
     */
    public static void injectBundleFactory(MusicPlayerFragment musicPlayerFragment, DescriptionBundleBuilder descriptionBundleBuilder) {
        musicPlayerFragment.bundleFactory = descriptionBundleBuilder;
    }

    /**
     * The Provider is stored, not a builder, so reading bundleBuilderProvider yields a
     * DescriptionBundleBuilder only through get().
     */
    public static void injectBundleProvider(MusicPlayerFragment musicPlayerFragment, javax.inject.Provider<DescriptionBundleBuilder> provider) {
        musicPlayerFragment.bundleBuilderProvider = provider;
    }

    /**
     * Same DataConverter type as injectSessionHelper, but written to a different field.
     */
    public static void injectTimeFormatter(MusicPlayerFragment musicPlayerFragment, DataConverter dataConverter) {
        musicPlayerFragment.timeFormatter = dataConverter;
    }

    public static void injectDeleteTaskFactory(MusicPlayerFragment musicPlayerFragment, DeleteFileDialogFactory deleteFileDialogFactory) {
        musicPlayerFragment.deleteTaskFactory = deleteFileDialogFactory;
    }

    /**
     * progressDialogFactory is a DialogFactory, the type ShowDialogRunnable uses to create
     * progress dialogs for the recently played fragment.
     */
    public static void injectProgressDialogFactory(MusicPlayerFragment musicPlayerFragment, DialogFactory dialogFactory) {
        musicPlayerFragment.progressDialogFactory = dialogFactory;
    }

    public static void injectDownloadHandler(MusicPlayerFragment musicPlayerFragment, DownloadController downloadController) {
        musicPlayerFragment.downloadHandler = downloadController;
    }

    public static void injectFavoriteTaskFactory(MusicPlayerFragment musicPlayerFragment, FavoriteFileActionFactory favoriteFileActionFactory) {
        musicPlayerFragment.favoriteTaskFactory = favoriteFileActionFactory;
    }

    public static void injectTypefaceProvider(MusicPlayerFragment musicPlayerFragment, FontUtil fontUtil) {
        musicPlayerFragment.typefaceProvider = fontUtil;
    }

    /**
     * LocalCacheValidatorFactory is stored as thumbnailManager; MusicService receives the same
     * type as imageLoader.
     */
    public static void injectThumbnailManager(MusicPlayerFragment musicPlayerFragment, LocalCacheValidatorFactory localCacheValidatorFactory) {
        musicPlayerFragment.thumbnailManager = localCacheValidatorFactory;
    }

    public static void injectMessageHandler(MusicPlayerFragment musicPlayerFragment, FileUtils2 fileUtils2) {
        musicPlayerFragment.messageHandler = fileUtils2;
    }

    public static void injectBitmapLoader(MusicPlayerFragment musicPlayerFragment, PictureHelper pictureHelper) {
        musicPlayerFragment.bitmapLoader = pictureHelper;
    }

    /**
     * Stores a Provider of PlayNowStore; MiniMusicPlayerFragment gets the same provider type as
     * playNowListProvider.
     */
    public static void injectPlayerProvider(MusicPlayerFragment musicPlayerFragment, javax.inject.Provider<PlayNowStore> provider) {
        musicPlayerFragment.playerProvider = provider;
    }

    /**
     * PlayNowTaskFactory is kept as backgroundTasks; MusicService holds the same factory type as
     * taskExecutor.
     */
    public static void injectBackgroundTasks(MusicPlayerFragment musicPlayerFragment, PlayNowTaskFactory playNowTaskFactory) {
        musicPlayerFragment.backgroundTasks = playNowTaskFactory;
    }

    public static void injectPreferences(MusicPlayerFragment musicPlayerFragment, PreferenceStore preferenceStore) {
        musicPlayerFragment.preferences = preferenceStore;
    }

    public static void injectInfoDialogFactory(MusicPlayerFragment musicPlayerFragment, DetailsDialogFactory detailsDialogFactory) {
        musicPlayerFragment.infoDialogFactory = detailsDialogFactory;
    }

    /**
     * ThumbnailRetryHash also reaches MusicService through its own injectThumbnailRetryHash.
     */
    public static void injectThumbnailRetryHash(MusicPlayerFragment musicPlayerFragment, ThumbnailRetryHash thumbnailRetryHash) {
        musicPlayerFragment.thumbnailRetryHash = thumbnailRetryHash;
    }

    /**
     * DescriptionItemLoaderFactory is stored as transcodeHelper; MusicService takes the same type
     * as playNowLauncher.
     */
    public static void injectTranscodeHelper(MusicPlayerFragment musicPlayerFragment, DescriptionItemLoaderFactory descriptionItemLoaderFactory) {
        musicPlayerFragment.transcodeHelper = descriptionItemLoaderFactory;
    }
}
