/*
 * Static setters that place each dependency of RecentlyPlayedSongsFragment into one of its fields,
 * with one method per field. Each method assigns its argument as given, with no null check.
 * Nothing here fixes the order of calls, and a field keeps whatever value was assigned to it last.
 */
package com.minonia.android.features.music;

import android.view.LayoutInflater;

import app.actions2.DescriptionItemLoaderFactory;
import app.actions2.FavoriteFileActionFactory;
import app.flashback2.AdapterFactory2;
import app.analytics5.AnalyticsService;
import auth2.AuthSession;
import app.bundle.DescriptionBundleBuilder;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import app.content.DetailsDialogFactory;
import sync.download.batch.DownloadController;
import preferences.PreferenceStore;
import request.RequestBuilder;
import app.share.ShareProvider;
import app.query.VaultSyncManager;

public final class FragmentMembersInjector {

    /**
     * AnalyticsService is also injected into MusicPlayerFragment as analyticsReporter and into
     * MusicService as eventLogger.
     */
    public static void injectAnalyticsTracker(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            AnalyticsService analyticsService) {
        recentlyPlayedSongsFragment.analyticsTracker = analyticsService;
    }

    /**
     * The same CastSessionController type reaches MusicPlayerFragment and MusicService through
     * their own injectCastController setters, and CastMediaPlayer consults it through isConnected.
     */
    public static void injectCastController(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            CastSessionController castSessionController) {
        recentlyPlayedSongsFragment.castController = castSessionController;
    }

    public static void injectDataUtils(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            DataConverter dataConverter) {
        recentlyPlayedSongsFragment.dataUtils = dataConverter;
    }

    public static void injectSessionContext(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            AuthSession authSession) {
        recentlyPlayedSongsFragment.sessionContext = authSession;
    }

    /**
     * Stores the Provider itself rather than a DescriptionBundleBuilder, so the fragment gets a
     * builder only by calling get().
     */
    public static void injectItemInfoProvider(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            javax.inject.Provider<DescriptionBundleBuilder> provider) {
        recentlyPlayedSongsFragment.itemInfoProvider = provider;
    }

    public static void injectDialogFactory(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            DialogFactory dialogFactory) {
        recentlyPlayedSongsFragment.dialogFactory = dialogFactory;
    }

    public static void injectDownloadManager(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            DownloadController downloadController) {
        recentlyPlayedSongsFragment.downloadManager = downloadController;
    }

    public static void injectFavoriteActionFactory(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            FavoriteFileActionFactory favoriteFileActionFactory) {
        recentlyPlayedSongsFragment.favoriteActionFactory = favoriteFileActionFactory;
    }

    public static void injectMenuHelper(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            ContextMenuManager contextMenuManager) {
        recentlyPlayedSongsFragment.menuHelper = contextMenuManager;
    }

    /**
     * The inflater is stored as given; nothing here ties it to a particular context.
     */
    public static void injectLayoutInflater(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            LayoutInflater layoutInflater) {
        recentlyPlayedSongsFragment.layoutInflater = layoutInflater;
    }

    /**
     * Takes the same PreferenceStore type as injectPreferences but fills the separate
     * timestampStore field. Swapping the two calls would still compile, so only the caller keeps
     * the pairing right.
     */
    public static void injectTimestampStore(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            PreferenceStore preferenceStore) {
        recentlyPlayedSongsFragment.timestampStore = preferenceStore;
    }

    public static void injectAdapterFactory(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            AdapterFactory2 adapterFactory2) {
        recentlyPlayedSongsFragment.adapterFactory = adapterFactory2;
    }

    /**
     * loaderFactory holds the same PlayNowTaskFactory type that MusicService keeps as
     * taskExecutor.
     */
    public static void injectLoaderFactory(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            PlayNowTaskFactory playNowTaskFactory) {
        recentlyPlayedSongsFragment.loaderFactory = playNowTaskFactory;
    }

    /**
     * Writes only preferenceStore; timestampStore is set only by injectTimestampStore.
     */
    public static void injectPreferences(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            PreferenceStore preferenceStore) {
        recentlyPlayedSongsFragment.preferenceStore = preferenceStore;
    }

    public static void injectInfoDialogFactory(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            DetailsDialogFactory detailsDialogFactory) {
        recentlyPlayedSongsFragment.infoDialogFactory = detailsDialogFactory;
    }

    public static void injectOpenItemHelper(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            DescriptionItemLoaderFactory descriptionItemLoaderFactory) {
        // DescriptionItemLoaderFactory also reaches MusicService as playNowLauncher and
        // MusicPlayerFragment as transcodeHelper.
        recentlyPlayedSongsFragment.openItemHelper = descriptionItemLoaderFactory;
    }

    public static void injectSessionManager(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            VaultSyncManager vaultSyncManager) {
        // VaultSyncManager is stored as sessionManager, while MusicPlayerFragment keeps the same
        // type as cacheManager.
        recentlyPlayedSongsFragment.sessionManager = vaultSyncManager;
    }

    public static void injectNetworkState(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            RequestBuilder requestBuilder) {
        // A RequestBuilder goes into networkState; code that reads the field can use only
        // RequestBuilder's members.
        recentlyPlayedSongsFragment.networkState = requestBuilder;
    }

    public static void injectItemActionHelper(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            CopyrightWarningDialog copyrightWarningDialog) {
        recentlyPlayedSongsFragment.itemActionHelper = copyrightWarningDialog;
    }

    public static void injectAnalyticsHelper(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment,
            ShareProvider shareProvider) {
        // analyticsHelper is typed ShareProvider, the same type MusicPlayerFragment keeps as
        // playlistHelper.
        recentlyPlayedSongsFragment.analyticsHelper = shareProvider;
    }
}
