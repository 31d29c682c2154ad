/*
 * Fills GalleryViewActivity's dependency fields from outside the activity, one static method per
 * field, with nothing beyond the assignment. Most fields are named for their role rather than
 * their type; for example, a SectionListener becomes taskTracker. To find where the activity uses
 * a dependency, follow the field name, not the type. Two methods store javax.inject.Provider
 * objects, so those dependencies are obtained only when the activity later calls get().
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.view.WindowManager;

import app.actions2.DeleteFileDialogFactory;
import app.actions2.DescriptionItemLoaderFactory;
import app.actions2.DialogPresenterFactory;
import app.actions2.FavoriteFileActionFactory;
import app.actions2.ListDialogFactory;
import app.actions2.PlaylistAlbumUpdaterFactory;
import analytics.AnalyticsTracker;
import auth2.AuthSession;
import sync.download.batch.DownloadController;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.cast.CastManager;
import com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.bridato.syncdrive.android.ui.util.ImageEditLauncher;
import com.minonia.android.features.obtazo.ObtaZoActionHandler;
import com.minonia.android.features.obtazo.ui.RemoveItemListener;
import com.minonia.android.features.localcontent.LocalContentManager;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import app.content.DetailsDialogFactory;
import app.drawable.DrawableBitmapConverter;
import app.service2.StoriesFeatureFlag;
import app.flashback2.ItemListFactory;
import app.flashback2.PagingMechanismFactory;
import app.gallery.DescriptionIntents;
import app.gallery.ThumbnailLoadTargetFactory;
import app.gallery.WarningThumbnailTargetFactory;
import app.activity2.ActivityIntentHandler;
import app.move2.MoveFilesController;
import app.dialogs2.StoryPlaybackController;
import app.share.ui.ThumbnailPresenterFactory;
import app.print.gallery.DeepLinkHandler;
import app.print.gallery.SelveTroHelper;
import app.di.factory2.PrintServiceUtil;
import app.di3.PuzzleEnabledCheck;
import app.di3.PuzzleHost;
import request.RequestBuilder;
import gallery.section.SectionListener;
import app.playlist2.DescriptionSelectionListener;
import app.share.ShareProvider;
import app.stories.StoriesComponent;
import app.thumbnails.ThumbnailTaskFactory;
import app.download.DownloadTransport;
import thumbnails.validation.LocalCacheValidatorFactory;
import app.dialog2.LocalContentWarningDialog;

/**
 * One static setter per GalleryViewActivity field. Each assigns without a null check and replaces
 * any earlier value. Setters touch
 * disjoint fields, so call order among them does not matter.
 */
public final class GalleryViewActivityMembersInjector {
    public static void injectDescriptionItemLoaderFactory(GalleryViewActivity instance,
                                                          DescriptionItemLoaderFactory downloadFactory) {
        // The DescriptionItemLoaderFactory, passed as downloadFactory, is kept in
        // transcodeActionFactory; read that field to use it.
        instance.transcodeActionFactory = downloadFactory;
    }

    public static void injectWindowManager(GalleryViewActivity instance,
                                           WindowManager windowManager) {
        instance.windowManager = windowManager;
    }


    public static void injectDetailsDialogFactory(GalleryViewActivity instance, DetailsDialogFactory detailsDialogFactory) {
        // The DetailsDialogFactory becomes infoFactory.
        instance.infoFactory = detailsDialogFactory;
    }

    public static void injectWarningThumbnailTargetFactory(GalleryViewActivity instance, WarningThumbnailTargetFactory warningThumbnailTargetFactory) {
        instance.warningThumbnailTargetFactory = warningThumbnailTargetFactory;
    }

    public static void injectContextMenuManager(GalleryViewActivity instance, ContextMenuManager contextMenuManager) {
        // The ContextMenuManager is read by the activity as menuHelper.
        instance.menuHelper = contextMenuManager;
    }

    public static void injectLocalContentWarningDialog(GalleryViewActivity instance, LocalContentWarningDialog localContentWarningDialog) {
        instance.localContentWarningDialog = localContentWarningDialog;
    }

    public static void injectPuzzleEnabledCheck(GalleryViewActivity instance, PuzzleEnabledCheck puzzleEnabledCheck) {
        // The PuzzleEnabledCheck lands in puzzleFeature, separate from the PuzzleHost that
        // injectPuzzleHost puts in puzzleHelper.
        instance.puzzleFeature = puzzleEnabledCheck;
    }

    public static void injectMoveFilesController(GalleryViewActivity instance, MoveFilesController moveFilesController) {
        // The MoveFilesController is stored as moveHelper.
        instance.moveHelper = moveFilesController;
    }

    public static void injectDeleteFileDialogFactory(GalleryViewActivity instance, DeleteFileDialogFactory deleteFileDialogFactory) {
        instance.deleteFileDialogFactory = deleteFileDialogFactory;
    }

    /**
     * The print helpers are injected independently: SelveTroHelper, DeepLinkHandler and
     * PrintServiceUtil each fill their own field.
     */
    public static void injectSelveTroHelper(GalleryViewActivity instance, SelveTroHelper selveTroHelper) {
        instance.selveTroHelper = selveTroHelper;
    }

    public static void injectDeepLinkHandler(GalleryViewActivity instance, DeepLinkHandler deepLinkHandler) {
        // The DeepLinkHandler is stored as printShopListenerRegistry.
        instance.printShopListenerRegistry = deepLinkHandler;
    }

    public static void injectPrintServiceUtil(GalleryViewActivity instance, PrintServiceUtil printServiceUtil) {
        // The PrintServiceUtil is stored as printShopHelper.
        instance.printShopHelper = printServiceUtil;
    }

    /**
     * The parameter is the raw javax.inject.Provider type, so any provider is accepted without a type check and
     * stored in componentProvider.
     */
    public static void injectComponentProvider(GalleryViewActivity instance, javax.inject.Provider componentProvider) {
        // The provider lands in itemPagerProvider. No get() is called here, so nothing is built
        // during injection.
        instance.itemPagerProvider = componentProvider;
    }

    public static void injectPrivateFolderActions(GalleryViewActivity instance, PrivateFolderActions privateFolderActions) {
        // The PrivateFolderActions become privateFolderManager.
        instance.privateFolderManager = privateFolderActions;
    }

    public static void injectPuzzleHost(GalleryViewActivity instance, PuzzleHost puzzleHost) {
        instance.puzzleHelper = puzzleHost;
    }

    public static void injectShareProvider(GalleryViewActivity instance, ShareProvider shareProvider) {
        // The ShareProvider becomes mediaOpenHelper, the object on which GalleryMovieListener and
        // GalleryPictureListener call launchShare, so both share actions depend on this being set.
        instance.mediaOpenHelper = shareProvider;
    }

    public static void injectFavoriteFileActionFactory(GalleryViewActivity instance, FavoriteFileActionFactory favoriteFileActionFactory) {
        // Stored as favoriteActionFactory.
        instance.favoriteActionFactory = favoriteFileActionFactory;
    }


    public static void injectThumbnailPresenterFactory(GalleryViewActivity instance, ThumbnailPresenterFactory thumbnailPresenterFactory) {
        // The ThumbnailPresenterFactory is read as itemOpenerFactory.
        instance.itemOpenerFactory = thumbnailPresenterFactory;
    }

    public static void injectDescriptionSelectionListener(GalleryViewActivity instance, DescriptionSelectionListener descriptionSelectionListener) {
        // The DescriptionSelectionListener is stored in storyManager.
        instance.storyManager = descriptionSelectionListener;
    }

    public static void injectThumbnailTaskFactory(GalleryViewActivity instance, ThumbnailTaskFactory thumbnailTaskFactory) {
        // The ThumbnailTaskFactory becomes imageLoaderFactory.
        instance.imageLoaderFactory = thumbnailTaskFactory;
    }

    public static void injectListDialogFactory(GalleryViewActivity instance, ListDialogFactory listDialogFactory) {
        // The ListDialogFactory goes into selveTroActionFactory, next to selveTroHelper filled by
        // injectSelveTroHelper.
        instance.selveTroActionFactory = listDialogFactory;
    }

    public static void injectStoriesComponent(GalleryViewActivity instance, StoriesComponent storiesComponent) {
        // The StoriesComponent is stored as mediaRepository.
        instance.mediaRepository = storiesComponent;
    }

    public static void injectCastManager(GalleryViewActivity instance, CastManager castManager) {
        instance.castManager = castManager;
    }

    public static void injectDataConverter(GalleryViewActivity instance, DataConverter dataConverter) {
        // The DataConverter is read by the activity as syncUtils.
        instance.syncUtils = dataConverter;
    }

    public static void injectItemListFactory(GalleryViewActivity instance, ItemListFactory itemListFactory) {
        // The ItemListFactory goes into storyPagingFactory, which is distinct from the
        // pagingMechanismFactory field set two methods below.
        instance.storyPagingFactory = itemListFactory;
    }

    public static void injectStoryPlaybackController(GalleryViewActivity instance, StoryPlaybackController storyPlaybackController) {
        // The StoryPlaybackController is kept as addToStoryHelper.
        instance.addToStoryHelper = storyPlaybackController;
    }

    public static void injectPagingMechanismFactory(GalleryViewActivity instance, PagingMechanismFactory pagingMechanismFactory) {
        instance.pagingMechanismFactory = pagingMechanismFactory;
    }

    public static void injectRemoveItemListener(GalleryViewActivity instance, RemoveItemListener removeItemListener) {
        // The RemoveItemListener becomes obtaZoUiHelper, while the ObtaZoActionHandler set next
        // goes to obtaZoHelper.
        instance.obtaZoUiHelper = removeItemListener;
    }

    public static void injectObtaZoActionHandler(GalleryViewActivity instance, ObtaZoActionHandler obtaZoActionHandler) {
        instance.obtaZoHelper = obtaZoActionHandler;
    }

    public static void injectImageEditLauncher(GalleryViewActivity instance, ImageEditLauncher imageEditLauncher) {
        instance.imageEditLauncher = imageEditLauncher;
    }

    public static void injectAlbumIntentFactoryProvider(GalleryViewActivity instance, AlbumIntentFactoryProvider albumIntentFactoryProvider) {
        // The AlbumIntentFactoryProvider is stored as chooserHelper.
        instance.chooserHelper = albumIntentFactoryProvider;
    }

    public static void injectLocalContentManager(GalleryViewActivity instance, LocalContentManager manager) {
        instance.localContentManager = manager;
    }

    public static void injectLocalThumbnailSource(GalleryViewActivity instance, LocalThumbnailSource localThumbnailSource) {
        // The LocalThumbnailSource becomes thumbnailSource.
        instance.thumbnailSource = localThumbnailSource;
    }

    public static void injectThumbnailLoadTargetFactory(GalleryViewActivity instance, ThumbnailLoadTargetFactory thumbnailLoadTargetFactory) {
        instance.thumbnailLoadTargetFactory = thumbnailLoadTargetFactory;
    }

    public static void injectStoriesFeatureFlag(GalleryViewActivity instance, StoriesFeatureFlag storiesFeatureFlag) {
        // The StoriesFeatureFlag is read as storiesHelper.
        instance.storiesHelper = storiesFeatureFlag;
    }


    public static void injectDrawableBitmapConverter(GalleryViewActivity instance, DrawableBitmapConverter drawableBitmapConverter) {
        instance.drawableConverter = drawableBitmapConverter;
    }

    public static void injectPlaylistAlbumUpdaterFactory(GalleryViewActivity instance, PlaylistAlbumUpdaterFactory playlistAlbumUpdaterFactory) {
        // The PlaylistAlbumUpdaterFactory is stored as albumUpdaterFactory.
        instance.albumUpdaterFactory = playlistAlbumUpdaterFactory;
    }


    public static void injectDialogPresenterFactory(GalleryViewActivity instance, DialogPresenterFactory dialogPresenterFactory) {
        // The DialogPresenterFactory lands in screenshotsActionFactory.
        instance.screenshotsActionFactory = dialogPresenterFactory;
    }

    public static void injectSectionListener(GalleryViewActivity instance, SectionListener sectionListener) {
        instance.taskTracker = sectionListener;
    }

    public static void injectFileContentMapper(GalleryViewActivity instance, FileContentMapper fileContentMapper) {
        instance.fileContentMapper = fileContentMapper;
    }

    public static void injectAuthSession(GalleryViewActivity instance, AuthSession authSession) {
        instance.authSession = authSession;
    }

    public static void injectDescriptionIntents(GalleryViewActivity instance, DescriptionIntents descriptionIntents) {
        instance.descriptionIntents = descriptionIntents;
    }

    public static void injectDownloadController(GalleryViewActivity instance, DownloadController downloadController) {
        // The DownloadController is kept in downloadHelper.
        instance.downloadHelper = downloadController;
    }

    public static void injectLocalCacheValidatorFactory(GalleryViewActivity instance, LocalCacheValidatorFactory localCacheValidatorFactory) {
        instance.localCacheValidatorFactory = localCacheValidatorFactory;
    }

    public static void injectMenuTitleHelper(GalleryViewActivity instance, accessibility.MenuItemDescriber menuTitleHelper) {
        instance.menuTitleHelper = menuTitleHelper;
    }

    public static void injectPrivateFolderThumbnailLoaderProvider(GalleryViewActivity instance,
            javax.inject.Provider<com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader> privateFolderThumbnailLoaderProvider) {
        // Only the provider is kept, so no PrivateFolderThumbnailLoader exists until the activity
        // asks for one.
        instance.privateFolderThumbnailLoaderProvider = privateFolderThumbnailLoaderProvider;
    }

    public static void injectCacheManager(GalleryViewActivity instance, cache.CacheManager cacheManager) {
        instance.cacheManager = cacheManager;
    }

    public static void injectImageCache(GalleryViewActivity instance,
            com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl imageCache) {
        // Takes the concrete DvtFileCacheManagerImpl class, not an interface. It fills imageCache,
        // a field separate from the cacheManager set just above.
        instance.imageCache = imageCache;
    }

    public static void injectRequestBuilder(GalleryViewActivity instance, RequestBuilder requestBuilder) {
        // The RequestBuilder is stored in the field named vaultSettings.
        instance.vaultSettings = requestBuilder;
    }
}
