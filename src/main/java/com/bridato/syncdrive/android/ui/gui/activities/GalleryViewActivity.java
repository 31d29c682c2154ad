/*
 * Shows one photo or video at a time from a paged collection, lets the user swipe to its
 * neighbours, and offers per-item actions in a bottom bar and an options menu. Two image slots,
 * each with a progress bar and a play indicator, are used in turn: currentIndex picks the slot,
 * while position picks the item in the paging mechanism, or in the story list for
 * GALLERY_FLASHBACKS. onCreate reads the query and intent extras, and initViews then builds the
 * views and requests the pages around position. onDataSetChanged re-finds the opened item as pages
 * arrive and draws it through setImageHelper, which uses a cached file, a remembered path or a
 * fresh load. Menu actions run as BundleTask objects kept in currentTask and report back through
 * canExecute, and the visit time saved in onStop lets onResume close the screen after a long
 * absence.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.collection.ArrayMap;

import accessibility.MenuItemDescriber;
import app.actions2.DeleteFileDialog;
import app.actions2.DeleteFileDialogFactory;
import app.actions2.FavoriteFileAction;
import app.actions2.FavoriteFileActionFactory;
import app.actions2.RefreshAction;
import app.actions2.PlaylistAlbumUpdaterFactory;
import app.actions2.ListDialogFactory;
import app.actions2.SelveTroFileAction;
import app.actions2.DialogPresenterFactory;
import app.actions2.ScreenshotsFileAction;
import app.actions2.DescriptionItemLoaderFactory;
import auth2.AuthSession;
import cache.CacheManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;
import host.ActivityHost;
import listing.DataSetListener;
import app.content.TagInfoDialog;
import app.content.DetailsDialogFactory;
import sync.download.batch.DownloadController;
import app.drawable.DrawableBitmapConverter;
import app.playlist2.DescriptionSelectionListener;
import app.gallery.DescriptionIntents;
import app.gallery.ThumbnailLoadTargetFactory;
import app.gallery.WarningThumbnailTargetFactory;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl;
import app.thumbnails.DescriptionFilesVisitor;
import app.thumbnails.ThumbnailTaskFactory;
import javax.inject.Provider;
import app.move2.MoveFilesController;
import app.move.MoveFileHandler;
import app.share.ui.ItemOpener;
import app.share.ui.ThumbnailPresenterFactory;
import pager.ItemPager;
import app.flashback2.PagingMechanismFactory;
import app.flashback2.ItemListFactory;
import app.print.gallery.SelveTroHelper;
import app.print.gallery.DeepLinkHandler;
import app.di.factory2.PrintServiceUtil;
import app.di3.PuzzleEnabledCheck;
import app.di3.PuzzleHost;
import app.stories.StoriesComponent;
import slideshow.SlideshowHelper;
import app.dialogs2.StoryPlaybackController;
import app.service2.StoriesFeatureFlag;
import app.download.task.BundleTask;
import gallery.section.SectionListener;
import thumbnails.validation.LocalCacheValidator;
import thumbnails.validation.LocalCacheValidatorFactory;
import request.RequestBuilder;
import viewer.ViewerConfig;
import app.dialog2.LocalContentWarningDialog;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MediaDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PermissionController;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.adapters.AbstractListPagingMechanism;
import com.bridato.syncdrive.android.ui.application.GalleryRunnable;
import com.bridato.syncdrive.android.ui.cast.CastManager;
import com.bridato.syncdrive.android.ui.gui.widget.CustomViewFlipper;
import com.bridato.syncdrive.android.ui.gui.widget.ZoomableImageView;
import com.bridato.syncdrive.android.ui.printshop.PrintShopParams;
import com.bridato.syncdrive.android.ui.util.AlbumIntentFactory;
import com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.bridato.syncdrive.android.ui.util.ImageEditLauncher;
import com.minonia.android.di.UiInjector;
import com.minonia.android.features.obtazo.ObtaZoActionHandler;
import com.minonia.android.features.obtazo.ui.RemoveItemListener;
import com.minonia.android.obtazo.sdk.SelectionSource;
import com.minonia.android.features.localcontent.LocalContentManager;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.features.stories.model.StoryItemDescription;
import com.minonia.android.screenshots.api.util.LorneTroState;
import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomSimpleMenuView;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * This is basically a carousel view to view an image or a movie.
 */
public class GalleryViewActivity<T extends AbstractDescriptionItem>
        extends BaseMediaActivity
        implements ActivityHost, DataSetListener<T>,
                   CustomViewFlipper.FlipCallback, LocalCacheValidator.ValidationListener,
                   BottomSimpleMenuView.OnItemSelectedListener {

    /**
     * Public constant set to 0 by the static initializer further down rather than inline.
     */
    public static final int DEFAULT_POSITION;

    StoriesFeatureFlag storiesHelper;

    SlideshowHelper slideshowHelper;

    ImageEditLauncher imageEditLauncher;

    StoryPlaybackController addToStoryHelper;

    /**
     * Supplies the thumbnail source that initViews puts in place of thumbnailSource when the query
     * targets the private repository; get() is called only in that case.
     */
    Provider<PrivateFolderThumbnailLoader> privateFolderThumbnailLoaderProvider;

    PrivateFolderActions privateFolderManager;

    DrawableBitmapConverter drawableConverter;

    DeepLinkHandler printShopListenerRegistry;

    DialogPresenterFactory screenshotsActionFactory;

    ListDialogFactory selveTroActionFactory;

    SelveTroHelper selveTroHelper;

    ObtaZoActionHandler obtaZoHelper;

    RemoveItemListener obtaZoUiHelper;

    PuzzleHost puzzleHelper;

    /**
     * Index of the shown item in the paging mechanism, or in the story list for
     * GALLERY_FLASHBACKS. It is restored from saved state, rewritten by readIntentExtras for every
     * swiped item, moved by exactly one per swipe, and kept between 0 and the last item.
     */
    protected int position;

    PuzzleEnabledCheck puzzleFeature;

    /**
     * Item resolved at the end of initViews. getCurrentDescriptionItem falls back to it when its
     * lookup fails while position still equals the launch intent's position extra, and analytics
     * and the screenshot menu check also read it.
     */
    protected DescriptionItem currentItem;

    MenuItemDescriber menuTitleHelper;

    /**
     * Taken from itemPagerProvider in initViews.
     */
    protected ItemPager<DescriptionItem> itemPager;

    javax.inject.Provider<ItemPager<DescriptionItem>> itemPagerProvider;

    LocalContentWarningDialog localContentWarningDialog;

    /** GestureDetector for all the supported gestures. */
    protected GestureDetector gestureDetector;

    /**
     * Told about every task passed to containsTask, about completed delete dialogs in canExecute,
     * and about the item that leaves through the private-action result in onActivityResult.
     */
    SectionListener taskTracker;

    /** The pagingMechanism for the pagination in the viewActivity */
    protected AbstractListPagingMechanism<T> pagingMechanism;

    LocalContentManager localContentManager;

    /**
     * Created lazily in setContentToFlipperView on first need; onDestroy clears its context and
     * drops it.
     */
    protected PermissionController permissionController;

    /**
     * Item-type string of the query, copied from QueryDto.getTypeOfItem. Most of the branching on
     * menus, pickers, analytics page names and the story paths compares it with fixed strings such
     * as GALLERY_FLASHBACKS or ALL.
     */
    protected String adapterType;

    /**
     * True when the activity was recreated from saved state. setContentToFlipperView reads it
     * once, to keep the restored local path instead of the item's own, and then clears it.
     */
    private boolean hasSavedState;

    /**
     * Any non-null value makes sendMediaOpenAnalytics report the home screen as the page, whatever
     * adapterType is.
     */
    protected String parentView;

    /**
     * Last local file drawn as a full image; onSaveInstanceState stores it and initViews restores
     * it into localPath.
     */
    private String lastLocalPath;

    /** Local file path of the shown item, when it has one. */
    protected String localPath;

    /** Id path of the shown item. */
    protected String idPathFile;

    /** Id path the screen was opened for; the loaded pages are searched for it. */
    protected String selectedPath;

    /** Content token of the shown item, null once its image was requested. */
    protected String contentToken;

    /** UID of the shown item. */
    protected String itemUid;

    /** Whether the shown item is still pending (permission detail). */
    protected boolean pending;

    /** Set by a completed task that asked for the progress dialog to be dismissed later. */
    boolean delayedDismissDialog;

    PagingMechanismFactory pagingMechanismFactory;

    /**
     * readIntentExtras passes the old value as the default, so an intent without content_type
     * keeps the previous value; getContentType returns it.
     */
    String contentTypeExtra;

    AlbumIntentFactoryProvider chooserHelper;

    /**
     * Item type string from the intent; onCreateOptionsMenu, onPrepareOptionsMenu and
     * updateMenuItemsState compare it with MOVIE or PICTURE.
     */
    String itemType;

    DownloadController downloadHelper;

    /**
     * Query read from the intent in onCreate. It decides private-repo and ObtaZo mode and whether
     * initViews builds a paging mechanism at all.
     */
    QueryDto queryDto;

    PlaylistAlbumUpdaterFactory albumUpdaterFactory;

    /**
     * Favorite flag of the shown item. It is reset from the item on each swipe and data change and
     * flipped by canExecute when a FavoriteFileAction completes, so the menu toggles according to
     * the last completed action.
     */
    boolean isFavorite;

    DescriptionItemLoaderFactory transcodeActionFactory;

    /**
     * Holds the two image slots; showNext and showPrevious animate between them after the incoming
     * slot has been filled.
     */
    private CustomViewFlipper viewFlipper;

    DetailsDialogFactory infoFactory;

    /**
     * Slot, 0 or 1, of the three view arrays that holds the shown item. It flips on every swipe,
     * so the outgoing image stays in the other slot while the animation runs.
     */
    int currentIndex;

    ContextMenuManager menuHelper;

    /**
     * Placeholder photo built on demand by setDefaultThumbnailToFlipperView, dropped by
     * clearCurrentImage and recycled by onDestroy.
     */
    private Bitmap placeholderBitmap;

    DeleteFileDialogFactory deleteFileDialogFactory;

    ViewerConfig viewerConfig;

    /**
     * Read from is_public_share; when true, onPrepareOptionsMenu hides the menu helper's excluded
     * items.
     */
    private boolean isPublicShare;

    FavoriteFileActionFactory favoriteActionFactory;

    /**
     * Number of pending data set changes that still have to be applied to the shown item.
     */
    private int dataSetChangedCount;

    FileContentMapper fileContentMapper;

    ThumbnailPresenterFactory itemOpenerFactory;

    /**
     * True between onPause and onResume; onConfigurationChanged leaves the options menu open while
     * it is set.
     */
    private boolean isPaused;

    ThumbnailTaskFactory imageLoaderFactory;

    LocalCacheValidatorFactory localCacheValidatorFactory;

    /**
     * Options-menu favorite entry captured in onPrepareOptionsMenu so canExecute can retitle it;
     * it stays null until a menu has been prepared, and canExecute checks for that.
     */
    MenuItem favoriteMenuItem;

    CacheManager cacheManager;

    /**
     * Set once a favorite change has completed, after which onBackPressed returns result code 11
     * instead of 1.
     */
    boolean isFavoriteRefreshRequired;

    DvtFileCacheManagerImpl imageCache;

    WindowManager windowManager;

    ItemOpener itemOpener;

    ItemListFactory storyPagingFactory;

    /**
     * Created in initViews; it draws full images and previews into the zoomable views and is
     * handed to the item opener when an item is opened.
     */
    protected DescriptionFilesVisitor imageLoader;

    DescriptionSelectionListener storyManager;

    /**
     * Item count from the intent. It bounds swipes while the paging mechanism still reports zero
     * items, and replaces the paged count when there is no paging mechanism.
     */
    private int totalCount;

    StoriesComponent mediaRepository;

    BottomSimpleMenuView bottomMenuView;

    PrintServiceUtil printShopHelper;

    DescriptionIntents descriptionIntents;

    /**
     * Set to true by the print-folder menu entry and by a print-folder album result, and to false
     * by the remove-from-print entry; handleSelveTro, the SelveTro action and the SelveTro helper
     * all receive it.
     */
    private boolean isSelveTroMode;

    CastManager castManager;

    /**
     * True when repo_name equals local, ignoring case; setImageHelper recomputes it for every
     * item. While true, onCreateOptionsMenu inflates nothing and the bottom-bar actions are
     * disabled.
     */
    boolean isLocalRepo;

    LocalThumbnailSource thumbnailSource;

    WarningThumbnailTargetFactory warningThumbnailTargetFactory;

    ThumbnailLoadTargetFactory thumbnailLoadTargetFactory;

    AuthSession authSession;

    DataConverter syncUtils;

    RequestBuilder vaultSettings;

    MoveFilesController moveHelper;

    /**
     * One progress bar per flipper slot, indexed by currentIndex and filled in initViews.
     */
    final ProgressBar[] progressBars = new ProgressBar[2];

    /**
     * Its length, 2, is the modulus used to flip currentIndex between the slots.
     */
    final ZoomableImageView[] zoomableImageViews = new ZoomableImageView[2];

    /** Play buttons shown over movie items. */
    private final ImageView[] playIndicators = new ImageView[2];

    /**
     * Maps an item UID to a known local file path and URI. Entries are added when a file is found
     * in the image cache or comes with the intent, removed by setContentToFlipperView when
     * cacheManager no longer knows the file, and all cleared in onDestroy.
     */
    public Hashtable<String, Path> pathCache = new Hashtable<>();

    /**
     * While false, onFling ignores every gesture, so items can't be changed by swiping.
     */
    protected boolean isSwipeEnabled = true;

    /**
     * Posted to the UI thread by setImageHelper when there is no item to draw.
     */
    private final GalleryRunnable defaultThumbnailAction = new GalleryRunnable(this, 1);

    /**
     * Bound to the looper of the thread that constructs the activity; sendUpdateAfterDelay posts
     * the favorite menu updates through it.
     */
    private final Handler handler = new Handler();

    /**
     * Cleared by onResume when the screen stayed in the background past the timeout; analytics for
     * the screen start only while it is true.
     */
    boolean isSessionActive = true;

    /**
     * True only while a PictureDescriptionItem is shown; otherwise FlipperTouchListener doesn't
     * forward touches to the zoomable view.
     */
    private boolean isZoomTouchEnabled = true;

    /**
     * Product chosen from the floating print panel; launchPrintShop passes it as the tag, and it
     * stays null unless trackPrintShopEntry set it.
     */
    private String printShopProduct = null;

    /**
     * Whether or not the adapter allows user paging.
     */
    boolean isPagingActive = true;

    /**
     * Registered with the deep-link registry in onPrintShopClick, so that print-panel events come
     * back to this activity.
     */
    private final GalleryDeepLinkListener featureListener = new GalleryDeepLinkListener(this);

    static {
        DEFAULT_POSITION = 0;
    }

    /**
     * Static entry point for a product chosen in the floating print panel. It stores the product
     * so launchPrintShop can tag the request, logs the attributes and tags an analytics event with
     * the product name and a fixed Count of 0, then starts the print shop for the current item.
     */
    public static void trackPrintShopEntry(GalleryViewActivity activity, String product, String productName) {
        activity.printShopProduct = product;
        final ArrayMap<String, String> attributes = new ArrayMap<>();
        attributes.put("Product", productName);
        attributes.put("Count", "0");
        activity.log.d("GalleryViewActivity", "Tagging print shop entry: %s", attributes.toString());
        activity.analytics.tagEvent(R.string.event_floating_panel_print_shop_entry, attributes);
        activity.launchPrintShop();
    }

    /**
     * Handles a tap on a play indicator. While a cast session is connected, a local item only
     * shows the local-content warning, and any other item gets the current slot's indicator and
     * progress bar attached before its playback is toggled. Without casting, the item is validated
     * for opening and a play event is tagged, with Source Local when it has a local path and
     * Server otherwise.
     */
    public static void onPlayClick(GalleryViewActivity activity) {
        final DescriptionItem item = activity.getCurrentDescriptionItem();
        if (item != null) {
            if (activity.castManager.isCastConnected()) {
                if (activity.localContentManager.isLocalItem(item)) {
                    activity.localContentWarningDialog.show(activity);
                } else {
                    final CastManager castManager = activity.castManager;
                    final int currentIndex = activity.currentIndex;
                    // The current slot's views are attached so that the cast state shows on the
                    // visible item, not on the other slot.
                    castManager.attachViews(activity.playIndicators[currentIndex], activity.progressBars[currentIndex]);
                    activity.castManager.toggleItem(activity.getMediaDetails());
                }
            } else {
                // The validator reports back through onValidationPassed or onValidationFailed, and
                // both of them open the item.
                activity.localCacheValidatorFactory.create(activity, R.id.context_open, activity.thumbnailSource)
                        .validate(item);
                final ArrayMap<String, String> attributes = new ArrayMap<>();
                attributes.put("Media Type", "Video");
                if (TextUtils.isEmpty(item.getLocalFilePath())) {
                    attributes.put("Source", "Server");
                } else {
                    attributes.put("Source", "Local");
                }
                activity.analytics.tagEvent(R.string.event_media_play, attributes);
            }
        } else {
            activity.log.w("GalleryViewActivity", "onPlayClick() : description item for position not available");
        }
    }

    /**
     * Called just before a swipe changes the item. It empties the slot that is not currentIndex,
     * which becomes the incoming slot once showNextImage or showPreviousImage flips the index, so
     * the new item never briefly shows a stale picture.
     */
    private void clearCurrentImage() {
        // The placeholder reference is dropped here, since a view may still show it, and
        // re-created on demand in setDefaultThumbnailToFlipperView.
        if (this.placeholderBitmap != null) {
            this.placeholderBitmap = null;
        }

        // Example: with currentIndex 0 the cleared slot is 1, and the next swipe computes (0 + 1)
        // % 2 = 1, so the item loads into the slot just emptied.
        final int nextIndex = 1 != this.currentIndex ? 1 : 0;
        final ZoomableImageView nextImageView = this.zoomableImageViews[nextIndex];
        // runOnUiThread keeps the view change on the UI thread even when the method is reached
        // from another thread.
        runOnUiThread(new ZoomableImageUpdater(nextImageView, null));
    }

    /**
     * Loads a local file into the given view at screen size; a null URI skips the load entirely.
     * The load target is always built from the current slot's progress bar and view, so callers
     * pass the current slot's view.
     */
    private void loadFullImage(final String filePath, final Uri uri, final ZoomableImageView zoomableImageView) {
        if (uri == null) {
            return;
        }

        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // In landscape the two metrics are swapped. Example: 2400 by 1080 landscape metrics are
        // passed as width 1080 and height 2400, the same values a portrait screen gives.
        final boolean landscape =
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        final int screenWidth = displayMetrics.widthPixels;
        final int screenHeight = displayMetrics.heightPixels;

        final int width;
        final int height;
        if (landscape) {
            width = screenHeight;
            height = screenWidth;
        } else {
            width = screenWidth;
            height = screenHeight;
        }

        this.imageLoader.showImage(this, filePath, uri, width, height, zoomableImageView,
                this.thumbnailLoadTargetFactory.create(this.progressBars[this.currentIndex],
                        this.zoomableImageViews[this.currentIndex]));
    }

    /**
     * Shows the placeholder photo and a visible progress bar in the current slot.
     * setContentToFlipperView uses it for items that are not permitted or still need transcoding,
     * and refreshCurrentImage calls it from outside.
     */
    private void setDefaultThumbnailToFlipperView() {
        this.log.w("GalleryViewActivity", "setDefaultThumbnailToFlipperView.called");
        final ZoomableImageView currentImageView = this.zoomableImageViews[this.currentIndex];
        // The bitmap may have been dropped by clearCurrentImage or recycled by onDestroy, so it is
        // rebuilt whenever it is missing or recycled.
        if (this.placeholderBitmap == null || this.placeholderBitmap.isRecycled()) {
            this.placeholderBitmap = this.drawableConverter.toBitmap(this, R.drawable.asset_placeholder_photo);
        }

        runOnUiThread(new ZoomableImageUpdater(currentImageView, this.placeholderBitmap));

        this.progressBars[this.currentIndex].setVisibility(View.VISIBLE);
    }

    /**
     * Reports every task to the task tracker before the base class handles it, and answers true
     * whatever the base class returns.
     */
    @Override
    public final boolean containsTask(final BundleTask task) {
        this.taskTracker.onSourceChanged(task);
        super.containsTask(task);
        return true;
    }

    /**
     * Opens an album picker for the shown item after storing it in the intent under add_to_item,
     * where onActivityResult finds it if the current item can't be resolved later. A favorite in
     * the print-folder, screenshots, scan-path or family-share view gets the plain albums picker,
     * and other favorites get the favorite-albums picker with true and false. A non-favorite gets
     * that picker with false, and onlyAlbums is true for those same four views.
     */
    final void addToAlbum(final String dialogTitle) {
        final DescriptionItem item = getMediaDetails();
        if (item != null) {
            getIntent().putExtra("add_to_item", item);
            if (item.isFavorite()
                    && ("GALLERY_PRINT_FOLDER".equals(this.adapterType)
                            || "PICTURE_SCREENSHOTS_ALBUM".equals(this.adapterType)
                            || "GALLERY_SCAN_PATH_ALBUMS".equals(this.adapterType)
                            || "GALLERY_FAMILY_SHARE".equals(this.adapterType))) {
                PickerGridActivity.startAlbumsPicker(this.mIntentFactory, this, dialogTitle);
            } else {
                if (item.isFavorite()
                        && !"GALLERY_PRINT_FOLDER".equals(this.adapterType)
                        && !"PICTURE_SCREENSHOTS_ALBUM".equals(this.adapterType)
                        && !"GALLERY_SCAN_PATH_ALBUMS".equals(this.adapterType)
                        && !"GALLERY_FAMILY_SHARE".equals(this.adapterType)) {
                    PickerGridActivity.startFavoriteAlbumsPicker(
                            this.mIntentFactory, this, dialogTitle, true, false);
                } else {
                    final boolean onlyAlbums =
                            "GALLERY_PRINT_FOLDER".equals(this.adapterType)
                                    || "PICTURE_SCREENSHOTS_ALBUM".equals(this.adapterType)
                                    || "GALLERY_FAMILY_SHARE".equals(this.adapterType)
                                    || "GALLERY_SCAN_PATH_ALBUMS".equals(this.adapterType);

                    PickerGridActivity.startFavoriteAlbumsPicker(
                            this.mIntentFactory, this, dialogTitle, false, onlyAlbums);
                }
            }
        }
    }

    /**
     * Builds a delete bundle for the current item, with the content type derived from its MIME
     * type and the total count, and runs a DeleteFileDialog as the current task. canExecute passes
     * the dialog to the task tracker when it completes. The result is set to OK whenever media
     * details exist, even when the second lookup returns null.
     */
    final void handleDeletePictureMenuItem() {
        if (getMediaDetails() != null) {
            final DescriptionItem desc = getCurrentDescriptionItem();
            if (desc != null) {
                final Bundle deleteItemBundle = this.descriptionBundleBuilderProvider.get().createItemBundle(desc,
                        mimeTypeToContentType(desc.getMimeType()),
                        this.totalCount,
                        true);
                final DeleteFileDialog deleteFileDialog = this.deleteFileDialogFactory.create(this);
                // Kept in currentTask so that onConfigurationChanged can check whether this dialog
                // is still showing.
                this.currentTask = deleteFileDialog;
                deleteFileDialog.accept(deleteItemBundle, this);
            } else {
                this.log.d("GalleryViewActivity", "handleDeletePictureMenuItem, desc is null");
            }
            setResult(RESULT_OK, getIntent());
        }
    }

    /**
     * True only for a non-empty path that cacheManager finds among its cached files for the
     * current itemType; the URI may be null, as initViews passes it.
     */
    public final boolean hasCachedPath(final String expectedPath, final Uri expectedUri) {
        if (TextUtils.isEmpty(expectedPath)) {
            return false;
        }
        return this.cacheManager.findCachedFile(expectedPath, expectedUri, this.itemType) != null;
    }

    /**
     * Resolves the shown item from the paging mechanism at position while paging is active, and
     * from the intent's container otherwise. When that lookup yields null and position still
     * equals the launch intent's position extra, currentItem is returned instead.
     */
    protected DescriptionItem getCurrentDescriptionItem() {
        final DescriptionItem item;
        if (this.pagingMechanism != null && this.isPagingActive) {
            item = toDescriptionItem(this.pagingMechanism.getItem(this.position));
        } else {
            item = getItemFromIntent();
        }
        // Example: opened at position 4 before its page has loaded, the paging lookup returns null
        // and currentItem is used; after swiping to 5 a null result stays null.
        if (item == null && this.position == getIntent().getIntExtra("position", -1)) {
            return this.currentItem;
        }
        return item;
    }

    /**
     * For GALLERY_FLASHBACKS the argument is ignored: the item comes from the story manager's list
     * at position, or is null when position lies outside that list. Otherwise a DescriptionItem is
     * returned as it is, and a StoryItemDescription is mapped by its media id through the media
     * repository and tagged with adapterType. Anything else, null included, gives null.
     */
    protected final DescriptionItem toDescriptionItem(final T abstractDescriptionItem) {
        DescriptionItem descriptionItem = null;
        if ("GALLERY_FLASHBACKS".equals(this.adapterType)) {
            final List<StoryItemDescription> storyItems = this.storyManager.getStoryItems();
            if (storyItems != null && this.position >= 0 && this.position < storyItems.size()) {
                final StoryItemDescription storyItem = storyItems.get(this.position);
                descriptionItem = this.storyManager.getDescriptionItem(storyItem.getMediaId());
            }
            return descriptionItem;
        }
        if (abstractDescriptionItem instanceof DescriptionItem) {
            return (DescriptionItem) abstractDescriptionItem;
        }
        if (abstractDescriptionItem instanceof StoryItemDescription) {
            final StoryItemDescription storyItem = (StoryItemDescription) abstractDescriptionItem;
            final String mediaId = storyItem.getMediaId();
            if (mediaId != null) {
                final DescriptionItem mappedItem = this.mediaRepository.fetchItemMapper().mapToDescriptionItem(mediaId);
                if (mappedItem != null) {
                    mappedItem.setAdapterType(this.adapterType);
                    descriptionItem = mappedItem;
                }
            }
        }
        return descriptionItem;
    }

    /**
     * Returns the first MediaDescriptionItem in the intent's description_container. It returns
     * null when the extra is missing, isn't a DescriptionContainer, or holds no media item.
     * getExtras() is used without a check, so the intent must carry extras.
     */
    protected final DescriptionItem getItemFromIntent() {
        final Intent intent = getIntent();
        if (intent.getExtras().containsKey("description_container")
                && intent.getExtras().getSerializable("description_container") instanceof DescriptionContainer) {
            final DescriptionContainer descriptionContainer =
                    (DescriptionContainer) intent.getExtras().getSerializable("description_container");
            for (int index = 0; index < descriptionContainer.getResultList().size(); ++index) {
                // Each entry is cast to DescriptionItem before the type test, so the result list
                // is expected to hold only description items.
                final DescriptionItem item = (DescriptionItem) descriptionContainer.getResultList().get(index);
                if (item instanceof MediaDescriptionItem) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Resolves the current item and, for a media item, copies its title, id path, pending flag,
     * content token and local path into the activity's fields. Callers use it both as a lookup and
     * to refresh that state. Non-media items and null return null and leave the fields unchanged.
     */
    protected final MediaDescriptionItem getMediaDetails() {
        final DescriptionItem descriptionItem = getCurrentDescriptionItem();

        if (descriptionItem instanceof MediaDescriptionItem) {
            final MediaDescriptionItem mediaDescriptionItem = (MediaDescriptionItem) descriptionItem;

            this.title = mediaDescriptionItem.getFileName();
            mediaDescriptionItem.getFileSize();
            this.idPathFile = mediaDescriptionItem.getIdPathFile();
            this.pending = mediaDescriptionItem.getPending();
            mediaDescriptionItem.getMimeType();
            this.contentToken = mediaDescriptionItem.getContentToken();
            this.localPath = mediaDescriptionItem.getLocalFilePath();
            mediaDescriptionItem.getUri();

            // An item without its own local path falls back to a path remembered in pathCache
            // under its UID.
            if (this.localPath == null && this.idPathFile != null) {
                final Path existingPath = this.pathCache.get(mediaDescriptionItem.getItemUid());
                if (existingPath != null) {
                    this.localPath = existingPath.getPath();
                    existingPath.getUri();
                }
            }
            return mediaDescriptionItem;
        }
        this.log.d("GalleryViewActivity", "getMediaDetails(): returning null");
        return null;
    }

    /**
     * Maps a MIME type to the content-type names used in bundles and file names. Examples:
     * image/jpeg gives PICTURE, video/mp4 gives MOVIE, application/pdf gives an empty string, and
     * null does too.
     */
    final String mimeTypeToContentType(final String mimeType) {
        String contentType = null;
        if (!TextUtils.isEmpty(mimeType)) {
            if (mimeType.startsWith("image/")) {
                contentType = "PICTURE";
            } else if (mimeType.startsWith("video/")) {
                contentType = "MOVIE";
            }
        }
        return contentType == null ? "" : contentType;
    }

    /**
     * Source name used in analytics attributes: a movie that belongs to a story gives Story
     * Detail, any other movie gives Video Detail, any other item gives Photo Detail, and null
     * gives Unknown.
     */
    final String getAnalyticsSourceName(final DescriptionItem descriptionItem) {
        if (descriptionItem != null) {
            if (descriptionItem instanceof MovieDescriptionItem) {
                if (descriptionItem.getStoryIdentifier() != null) {
                    return "Story Detail";
                }
                return "Video Detail";
            }
            return "Photo Detail";
        }
        return "Unknown";
    }

    /**
     * Called when the paging mechanism delivers a page. A page counts only while
     * dataSetChangedCount is positive and only when it isn't from the RAM cache and is final, or
     * arrives in offline mode, and each counted page uses up one. It then requests the
     * neighbouring page and re-finds the opened item by selectedPath when a content token is
     * known, or takes the item at position. Finally it redraws that item and refreshes the
     * favorite state.
     */
    @Override
    public final void onDataSetChanged(final DescriptionContainer container, final boolean isUpdate) {
        // Any delivered page turns paging on, including in the story views that initViews started
        // with paging off.
        this.isPagingActive = true;
        // A finished task that asked for a delayed dismiss has its dialog cleared once data has
        // arrived.
        if (this.delayedDismissDialog) {
            this.dialogFactory.clearDelayedDialog(true);
            this.delayedDismissDialog = false;
        }
        // Example: initViews made two page requests, so the count is 2; a RAM-cache page is
        // skipped, and each of the next two final pages uses up one count unless the item is found
        // first and the count resets.
        if (this.dataSetChangedCount > 0 && !container.isFromRamCache()
                && (container.isFinalContainer() || this.mOfflineModeManager.isAppInOfflineMode())) {
            this.dataSetChangedCount--;
            this.log.d("GalleryViewActivity", "dataSetChanged.called, mContentToken: %s", this.contentToken);
            if (!this.pagingMechanism.isItemLoadingMode()) {
                final AbstractListPagingMechanism.PositionType positionType =
                        this.pagingMechanism.getPositionType(this.position);
                // At the left edge of a page the previous page is loaded backwards; in every other
                // position the next page is loaded forwards.
                if (AbstractListPagingMechanism.PositionType.LEFT_EDGE == positionType) {
                    this.pagingMechanism.setLoadingBackward(true);
                    this.pagingMechanism.refreshFromItem(this.pagingMechanism.getPageStartFor(this.position - 1));
                } else {
                    this.pagingMechanism.setLoadingBackward(false);
                    this.pagingMechanism.refreshFromItem(this.pagingMechanism.getPageStartFor(this.position + 1));
                }
            }
            if (this.contentToken != null) {
                DescriptionItem foundItem = null;
                // Linear scan over every loaded item, comparing id paths with the one the screen
                // was opened for. Example: the item was opened at index 7, but the refreshed list
                // holds it at 9, so position becomes 9 and the same item stays on screen.
                for (int index = 0; index < this.pagingMechanism.getTotalItems(); index++) {
                    final DescriptionItem candidate = toDescriptionItem(this.pagingMechanism.getItemAt(index));
                    if (candidate instanceof MediaDescriptionItem
                            && TextUtils.equals(candidate.getIdPathFile(), this.selectedPath)) {
                        this.log.d("GalleryViewActivity", "{oP, cP} : {%d, %d}", this.position, index);
                        this.position = index;
                        foundItem = candidate;
                        break;
                    }
                }
                if (foundItem != null) {
                    setImageHelper(foundItem, false);
                    // Resetting to 0 stops later pages from re-applying the item once it has been
                    // found.
                    this.dataSetChangedCount = 0;
                } else {
                    this.log.w("GalleryViewActivity", "can't find item for mContentToken: %s, mDataSetChangedCount: %d",
                            this.contentToken, Integer.valueOf(this.dataSetChangedCount));
                }
            } else {
                final DescriptionItem item = toDescriptionItem(this.pagingMechanism.getItemAt(this.position));
                if (item instanceof MediaDescriptionItem) {
                    setImageHelper(item, false);
                } else {
                    this.log.d("GalleryViewActivity", "item in position: %d is null", this.position);
                }
            }
            final DescriptionItem item = getCurrentDescriptionItem();
            if (item != null) {
                this.isFavorite = item.isFavorite();
                // The favorite menu refresh is posted 300 ms later, after the current item has
                // settled.
                sendUpdateAfterDelay(300);
            }
            updateFavoriteMenuIcon();
        }
    }

    /**
     * Perform the action of handling a favorite file.
     *
     * @param favorite <CODE>true</CODE> if a favorite should be made on the file, <CODE>false</CODE> if the favorite
     *                 should be removed.
     */
    public final void handleFavoriteMenuItem(final boolean favorite) {
        final DescriptionItem item = getCurrentDescriptionItem();
        if (item != null) {
            final ArrayList<DescriptionItem> itemsToSelect = new ArrayList<>();
            itemsToSelect.add(item);
            // The action runs as currentTask, and isFavorite is flipped only when canExecute sees
            // the FavoriteFileAction complete.
            this.currentTask = this.favoriteActionFactory.createWithName(this,
                    itemsToSelect,
                    favorite,
                    this.authSession,
                    this.syncUtils,
                    this.vaultSettings,
                    this.mApiConfigManager,
                    getAnalyticsSourceName(item));
            this.currentTask.accept(this.descriptionBundleBuilderProvider.get().createDismissBundle(true), this);
        } else {
            this.log.d("GalleryViewActivity", "handleFavoritePictureMenuItem, desc is null");
        }
    }

    /**
     * Builds the viewer after onCreate has read the query and the extras. It picks the thumbnail
     * source, creates the opener and loader, resets the visit time, restores the saved position
     * and path, and wires the flipper slots and the bottom bar. It then either starts paging
     * around position or shows the single item, and finally sets the title, action bar and menu
     * state. Each page request made here adds one to dataSetChangedCount, which onDataSetChanged
     * then uses up.
     */
    @SuppressWarnings("unchecked")
    protected final void initViews(final Bundle savedInstanceState) {
        if (isPrivateRepo()) {
            this.thumbnailSource = this.privateFolderThumbnailLoaderProvider.get();
        }
        this.itemOpener = this.itemOpenerFactory.create(this, this.thumbnailSource);
        this.imageLoader = this.imageLoaderFactory.create(this, -1, this, this.descriptionIntents, this.thumbnailSource);
        // Writing -1 marks the visit time as unset, so onResume doesn't take this start for a
        // return from the background.
        this.preferenceStore.putLong("detail_screen_last_visited_time", -1L);

        this.windowManager.getDefaultDisplay().getMetrics(new DisplayMetrics());
        boolean isOfflineImageAvailable = true;
        this.hasSavedState = savedInstanceState != null;
        this.gestureDetector = new GestureDetector(getApplicationContext(), new GestureListener(), new Handler(), true);

        // Captured before the saved path overwrites the field, so the offline check below tests
        // the path that came with the intent.
        final String localStringPath = this.localPath;
        if (this.hasSavedState && savedInstanceState != null) {
            this.localPath = savedInstanceState.getString("saved_local_path");
        }
        if (this.hasSavedState && savedInstanceState != null) {
            this.position = savedInstanceState.getInt("saved_state_position");
        }

        this.viewFlipper = findViewById(R.id.view_flipper);
        this.viewFlipper.setFlipCallback(this);
        this.viewFlipper.setTouchEventListener(new FlipperTouchListener());

        this.progressBars[0] = findViewById(R.id.flipper_progress_0);
        this.progressBars[1] = findViewById(R.id.flipper_progress_1);

        this.zoomableImageViews[0] = findViewById(R.id.flipper_image_view_0);
        this.zoomableImageViews[1] = findViewById(R.id.flipper_image_view_1);

        this.playIndicators[0] = findViewById(R.id.play_indicator_0);
        this.playIndicators[1] = findViewById(R.id.play_indicator_1);

        // One click handler serves the play indicators of both slots.
        final ViewClickHandler clickHandler = new ViewClickHandler(this, 0);

        this.playIndicators[0].setOnClickListener(clickHandler);
        this.playIndicators[1].setOnClickListener(clickHandler);

        this.bottomMenuView = findViewById(R.id.bottom_navigation_bar);

        if (this.puzzleFeature.isEnabled()) {
            this.bottomMenuView.inflateMenu(R.menu.gallery_view_activity_bottom_navigation_bar_puzzle);
        } else {
            this.bottomMenuView.inflateMenu(R.menu.gallery_view_activity_bottom_navigation_bar);
        }

        // The bottom bar is hidden but keeps its space in the layout for private-repo and ObtaZo
        // views, and for private videos elsewhere.
        if (isPrivateRepo() || isObtaZo()) {
            this.bottomMenuView.setVisibility(View.INVISIBLE);
        } else {
            final DescriptionItem currentDescriptionItem = getCurrentDescriptionItem();
            if (currentDescriptionItem instanceof MovieDescriptionItem
                    && currentDescriptionItem.isPrivateItem()) {
                this.bottomMenuView.setVisibility(View.INVISIBLE);
            }
        }

        // Marks the UI as ready; setUpViews ignores authentication results until this is set.
        this.mUIInitialised = true;

        this.itemPager = this.itemPagerProvider.get();
        DescriptionItem desc;

        // Paging is used only for list queries outside the ALL view and outside ObtaZo; everything
        // else takes the single-item branch at the end.
        if (this.queryDto instanceof ListQueryDto
                && !"ALL".equals(this.adapterType)
                && !isObtaZo()) {
            final ListQueryDto listQuery = (ListQueryDto) this.queryDto;

            if (!"TYPE_STORY_WITH_SPECIFIC_SCENES".equals(this.adapterType)
                    && !"TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK".equals(this.adapterType)) {
                // Sync is switched off on the list query before the standard paging mechanism is
                // created with this activity as its listener.
                listQuery.setSyncAllowed(false);
                this.pagingMechanism = (AbstractListPagingMechanism<T>) (AbstractListPagingMechanism)
                        this.pagingMechanismFactory.createPagingMechanism(this,
                                (DataSetListener<DescriptionItem>) (DataSetListener) this, listQuery, false, false);
            } else {
                // Story-scene and specific-flashback views get a copy of the query filtered by the
                // group key, keeping the original start item and page size. They start with
                // isPagingActive false, which blocks flipper touches until the first page arrives.
                final ListQueryDto storyListQuery = new ListQueryDto(this.queryDto);
                storyListQuery.setFilterUid(this.groupDescriptionItemKey);
                storyListQuery.setStartItem(listQuery.getStartItem());
                storyListQuery.setPageSize(listQuery.getPageSize());
                this.isPagingActive = false;

                this.pagingMechanism = (AbstractListPagingMechanism<T>) (AbstractListPagingMechanism)
                        this.storyPagingFactory.create(this, this, storyListQuery);
            }

            // Requests the page that contains position and, at a page edge, the neighbouring page
            // as well, counting one expected data-set change per request. Example: on a left edge
            // at position 0 there is no previous page, so only one request is counted.
            this.pagingMechanism.refreshFromItem(this.pagingMechanism.getPageStartFor(this.position));
            this.dataSetChangedCount++;
            final AbstractListPagingMechanism.PositionType positionType =
                    this.pagingMechanism.getPositionType(this.position);
            if (AbstractListPagingMechanism.PositionType.LEFT_EDGE == positionType) {
                if (this.position > 0) {
                    this.pagingMechanism.refreshFromItem(this.pagingMechanism.getPageStartFor(this.position - 1));
                    this.dataSetChangedCount++;
                }
            } else if (AbstractListPagingMechanism.PositionType.RIGHT_EDGE == positionType) {
                this.pagingMechanism.refreshFromItem(this.pagingMechanism.getPageStartFor(this.position + 1));
                this.dataSetChangedCount++;
            }

            desc = getItemFromIntent();

            // An offline image counts as available when the intent's path is known to cacheManager
            // or, failing that, exists on disk; an empty path means it isn't available.
            if (TextUtils.isEmpty(localStringPath)) {
                isOfflineImageAvailable = false;
            } else if (!hasCachedPath(localStringPath, null)) {
                isOfflineImageAvailable = new File(localStringPath).exists();
            }

            if (isOfflineImageAvailable) {
                if (desc != null) {
                    // Remembering the path under the item's UID lets getMediaDetails and
                    // setContentToFlipperView find it later without the intent.
                    this.pathCache.put(desc.getItemUid(), new Path(localStringPath, desc.getUri()));
                }
                setImageHelper(desc, false);
            } else if (!"GALLERY_FLASHBACKS".equals(this.adapterType)
                    && !"TYPE_STORY_WITH_SPECIFIC_SCENES".equals(this.adapterType)
                    && !"TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK".equals(this.adapterType)) {
                // With no offline image outside the story and flashback views, only a movie is
                // drawn now, with its play indicator; a picture waits for its page to reach
                // onDataSetChanged.
                if (desc instanceof MovieDescriptionItem) {
                    this.playIndicators[this.currentIndex].setVisibility(View.VISIBLE);
                    this.playIndicators[this.currentIndex].setImageResource(R.drawable.asset_thumbnail_play_video);
                    setImageHelper(desc, false);
                }
            } else {
                // Story and flashback views draw the intent's item straight away, even without an
                // offline image.
                setImageHelper(desc, false);
            }
        } else {
            // This is where we end up in a non-paging scenario
            desc = getCurrentDescriptionItem();
            if (desc != null) {
                setImageHelper(desc, false);
            } else {
                this.log.d("GalleryViewActivity", "queryDto: %s, item is null", this.queryDto);
            }
        }

        // Makes sure the action-bar title carries an extension matching the item's content type
        // before setupActionBar shows it.
        if (desc != null && desc.getContentType() != null) {
            this.title = this.mApiConfigManager.ensureFileExtension(this.title,
                    mimeTypeToContentType(desc.getContentType().getType()));
        }

        final Intent intent = getIntent();
        // The content token and the pending flag are read from the intent again, replacing
        // whatever the drawing code above set.
        this.contentToken = intent.getExtras().getString("content_token");
        this.pending = intent.getExtras().getBoolean("permission_detail");

        this.setupActionBar();

        // These four bottom-bar entries get content descriptions applied through menuTitleHelper.
        final MenuItem editPhotoMenuItem =
                ((MenuBuilder) this.bottomMenuView.getMenu()).findItem(R.id.context_edit_photo);
        final MenuItem playPuzzleMenuItem =
                ((MenuBuilder) this.bottomMenuView.getMenu()).findItem(R.id.context_play_puzzle);
        final MenuItem shareMenuItem =
                ((MenuBuilder) this.bottomMenuView.getMenu()).findItem(R.id.context_share);
        final MenuItem printMenuItem =
                ((MenuBuilder) this.bottomMenuView.getMenu()).findItem(R.id.print_shop);

        this.menuTitleHelper.applyContentDescription(editPhotoMenuItem);
        this.menuTitleHelper.applyContentDescription(playPuzzleMenuItem);
        this.menuTitleHelper.applyContentDescription(shareMenuItem);
        this.menuTitleHelper.applyContentDescription(printMenuItem);

        this.bottomMenuView.setOnItemSelectedListener(this);

        // Sets the bottom-bar actions for the intent's item type and repo before the first user
        // input.
        this.updateMenuItemsState(this.itemType, this.isLocalRepo);

        // Kept as the fallback used by getCurrentDescriptionItem and read by analytics and the
        // screenshot menu check.
        this.currentItem = desc;
        // Registration here is matched by unregister in onDestroy.
        if (this.castManager != null) {
            this.castManager.register();
        }
    }

    /**
     * Items whose size divided by 1024, with integer division, reaches the streaming limit are
     * opened as a file through the base helper; smaller ones go to the item opener. Example: a
     * size of 3145728 gives 3072, so with a limit of 2048 the item is opened as a file.
     */
    @Override
    public final void onValidationFailed(final int resultCode, final DescriptionItem description,
            final Object additionalData) {
        if (description != null) {
            if (description.getSize() / 1024L >= this.mApiConfigManager.getStreamingLimitKb()) {
                this.mBaseActivityUtils.openFileItem(description);
            } else {
                this.itemOpener.openItem(getCurrentDescriptionItem(), this.imageLoader);
            }
        }
    }

    /**
     * Must run before anything calls isPrivateRepo or isObtaZo, since both read queryDto.
     * adapterType keeps its old value when the extra is missing.
     */
    protected final void loadQueryDtoFromIntent() {
        final QueryDto dto = (QueryDto) getIntent().getExtras().getSerializable("query_dto_key");
        this.queryDto = dto;
        if (dto != null) {
            this.adapterType = dto.getTypeOfItem();
        }
    }

    /**
     * Copies the item-specific extras into fields. It runs for the launch intent and again for
     * each swiped item's rebuilt intent, so every swipe overwrites the position, paths, token,
     * favorite flag, item type and repo kind. idPathFile and selectedPath both start from the path
     * extra, but getMediaDetails later replaces only idPathFile.
     */
    protected void readIntentExtras(final Intent intent) {
        this.contentTypeExtra = intent.getExtras().getString("content_type", this.contentTypeExtra);
        this.parentView = intent.getExtras().getString("parentView");
        this.localPath = intent.getExtras().getString("localPath");
        this.idPathFile = intent.getExtras().getString("path");
        this.selectedPath = intent.getExtras().getString("path");
        this.position = intent.getExtras().getInt("position");
        this.totalCount = intent.getExtras().getInt("total count");
        this.title = intent.getExtras().getString("title");
        intent.getExtras().getLong("original_size", 0L);
        this.contentToken = intent.getExtras().getString("content_token");
        this.itemUid = intent.getExtras().getString("itemUid");
        this.isPublicShare = intent.getExtras().getBoolean("is_public_share");
        this.isFavorite = intent.getExtras().getBoolean("is_favorite");
        this.totalCount = intent.getExtras().getInt("total count", 0);
        this.itemType = intent.getExtras().getString("item_type");
        final String repoName = intent.getExtras().getString("repo_name");
        // Compares ignoring case, so Local and LOCAL count too, and a missing repo_name gives
        // false.
        this.isLocalRepo = kotlin.text.StringsKt.equals("local", repoName, true);
    }

    /**
     * Tags the edit with the given source and a Target of N/A; a null item is only logged.
     */
    protected final void launchImageEditor(final DescriptionItem item, final String source) {
        if (item != null) {
            final ArrayMap<String, String> eventProperties = new ArrayMap<>();
            eventProperties.put("Target", "N/A");
            eventProperties.put("Source", source);
            imageEditLauncher.editItem(this, item, eventProperties);
        } else {
            this.log.e("GalleryViewActivity", "skip launchImageEditor as description item is null");
        }
    }

    /**
     * Starts the print shop with the current item, a list query for adapterType, and
     * printShopProduct as the tag.
     */
    protected final void launchPrintShop() {
        final ArrayList<DescriptionItem> descriptionItems = new ArrayList<>();
        descriptionItems.add(getCurrentDescriptionItem());
        final PrintShopParams.Builder printParamsBuilder = new PrintShopParams.Builder();
        printParamsBuilder.setActivity(this);
        printParamsBuilder.setListQuery(new ListQueryDto(this.adapterType));
        printParamsBuilder.setItems(descriptionItems);
        printParamsBuilder.setSubtitle("Photo Video Detail");
        printParamsBuilder.setTag(this.printShopProduct);
        this.printShopHelper.startPrintShop(printParamsBuilder.build());
    }

    /**
     * Picks where the item's image comes from. A local-repo item uses its own local path, an item
     * without a content token uses its URI path, and any other item uses the thumbnail source's
     * path for its checksum. A non-empty path is drawn as a full image; otherwise a preview is
     * requested.
     */
    protected final void loadItemImage(final DescriptionItem item) {
        final Path localPath;
        if (this.isLocalRepo) {
            localPath = new Path(item.getLocalFilePath(), item.getUri());
        } else if (item.getContentToken() == null) {
            // The URI's path serves both as the file path and, parsed again, as the URI.
            localPath = new Path(item.getUri().getPath(), Uri.parse(item.getUri().getPath()));
        } else {
            // Server items are looked up in the thumbnail source by checksum, with a prefix that
            // keeps video entries apart from image entries.
            final String prefix = item instanceof MovieDescriptionItem
                    ? "value_index_prefix:video:"
                    : "value_index_prefix:image:";
            localPath = this.thumbnailSource.getPath2(prefix, item.getChecksum(), false);
        }

        if (this.progressBars != null && this.progressBars[this.currentIndex] != null) {
            this.progressBars[this.currentIndex].setVisibility(View.VISIBLE);
        }

        final ZoomableImageView zoomableImageView = this.zoomableImageViews[this.currentIndex];
        // The view is asked to fit before the new image arrives.
        zoomableImageView.requestFit();

        if (!TextUtils.isEmpty(localPath.getPath())) {
            loadFullImage(localPath.getPath(), localPath.getUri(), zoomableImageView);
            return;
        }

        final Point screenSize = new Point();
        androidx.compose.foundation.text.q_2.g(getApplicationContext(), screenSize);

        // The preview is requested at the point's x by y, with a target built from the current
        // slot's progress bar and view.
        this.imageLoader.showPhotoPreview(this,
                item,
                screenSize.x,
                screenSize.y,
                zoomableImageView,
                this.warningThumbnailTargetFactory.create(this.progressBars[this.currentIndex],
                        zoomableImageView));
    }

    /**
     * With the floating print panel enabled, the panel is attached to the tapped view and
     * featureListener is registered for its events; otherwise the print shop opens at once.
     */
    final void onPrintShopClick(final View hostView) {
        if (this.featureManagerProvider.get().isPrintOptionsFloatingPanelEnabled()) {
            this.printShopHelper.onHostViewCreated(this, hostView);
            this.printShopListenerRegistry.setListener(this.featureListener);
        } else {
            launchPrintShop();
        }
    }

    /**
     * Handles bottom-bar selections on the current item; each handled id returns true and any
     * other id returns false.
     */
    @Override
    public final boolean onMenuItemSelected(final MenuItem menuItem) {
        if (R.id.context_edit_photo == menuItem.getItemId()) {
            final DescriptionItem item = getCurrentDescriptionItem();
            launchImageEditor(item, getAnalyticsSourceName(item));
            return true;
        }
        if (menuItem.getItemId() == R.id.context_add_to) {
            addToAlbum(getString(R.string.context_add_to_album));
            return true;
        }
        if (menuItem.getItemId() == R.id.context_play_puzzle) {
            // Request code 26 brings the puzzle's result back to onActivityResult, which passes it
            // to puzzleHelper.
            this.puzzleHelper.launch(getCurrentDescriptionItem(), this, "Photo detail", 26);
            return true;
        }
        if (menuItem.getItemId() == R.id.context_favorite) {
            // Toggles according to the current flag; the flag itself flips only when the task
            // completes, in canExecute.
            if (this.isFavorite) {
                if (getMediaDetails() != null) {
                    handleFavoriteMenuItem(false);
                    setResult(RESULT_OK, getIntent());
                }
            } else if (getMediaDetails() != null) {
                handleFavoriteMenuItem(true);
                setResult(RESULT_OK, getIntent());
            }
            return true;
        }
        if (menuItem.getItemId() == R.id.context_share) {
            this.copyrightWarningDialog.showCopyrightWarning(this, new GalleryMovieListener(this));
            return true;
        }
        if (menuItem.getItemId() == R.id.print_shop) {
            launchPrintShop();
            return true;
        }
        if (menuItem.getItemId() == R.id.context_delete) {
            handleDeletePictureMenuItem();
            return true;
        }
        if (menuItem.getItemId() == R.id.context_download) {
            downloadToDevice();
            return true;
        }
        return false;
    }

    /**
     * An empty list does nothing. Otherwise the mode change is tracked and a SelveTro action runs
     * on the items as the current task; when it completes, canExecute launches the SelveTro
     * screen.
     */
    final void startBatchOperation(final List<DescriptionItem> selectedDescriptionList) {
        if (selectedDescriptionList.size() > 0) {
            this.selveTroHelper.trackSelveTroChange(this.isSelveTroMode, 1);
            final BundleTask task = this.currentTask = this.selveTroActionFactory.create(this,
                    selectedDescriptionList,
                    this.isSelveTroMode,
                    this.authSession,
                    this.syncUtils,
                    this.vaultSettings,
                    this.apiConfigManager);
            task.accept(new Bundle(), this);
        }
    }

    /**
     * In SelveTro mode the single current item is first filtered to supported items, and only a
     * non-empty result starts the batch; outside that mode the batch starts at once.
     */
    final void handleSelveTro() {
        final ArrayList<DescriptionItem> itemsToAdd = new ArrayList<>();
        itemsToAdd.add(getCurrentDescriptionItem());
        if (this.isSelveTroMode) {
            this.selveTroHelper.filterSupportedItems(this, itemsToAdd, this.dialogFactory,
                    new androidx.compose.animation.core.e_2() {
                        @Override
                        public final void onSuccess(final Object result) {
                            final List list = (List) result;
                            if (!list.isEmpty()) {
                                GalleryViewActivity.this.startBatchOperation(list);
                            }
                        }
                    });
        } else {
            startBatchOperation(itemsToAdd);
        }
    }

    /**
     * Tags a download event and starts the download of the current media item. It returns true
     * without doing anything when there is no media item, and false once a download has started;
     * the callers here don't use the value.
     */
    final boolean downloadToDevice() {
        final MediaDescriptionItem item = getMediaDetails();
        if (item == null) {
            return true;
        }

        this.log.d("GalleryViewActivity", "handleDownloadToDeviceMenuItem() %s", this.adapterType);
        final ArrayMap<String, String> eventProperties = new ArrayMap<>();

        final String sourceTitle;
        if (item instanceof MovieDescriptionItem) {
            if (item.getStoryIdentifier() != null) {
                sourceTitle = "Story Detail";
            } else {
                sourceTitle = "Video Detail";
            }
            eventProperties.put("Media Type", "Video");
        } else {
            eventProperties.put("Media Type", "Photo");
            sourceTitle = "Photo Detail";
        }

        eventProperties.put("Source", sourceTitle);
        eventProperties.put("Target", "N/A");
        eventProperties.put("Count", "1");
        this.analytics.tagEvent(R.string.event_media_download, eventProperties);

        this.downloadHelper.downloadItem(item);

        return false;
    }

    /**
     * Draws the item at position into the current slot. It checks open permission, falling back to
     * the placeholder for items that are not permitted or not transcoded. It then looks for a
     * usable local file in the item, the saved state and pathCache, checking each against
     * cacheManager. A surviving file is drawn as a full image; otherwise the item's image is
     * loaded through loadItemImage.
     */
    final void setContentToFlipperView() {
        this.log.d("GalleryViewActivity", "setContentToFlipperView.called");
        final View progressBarView = this.progressBars[this.currentIndex];
        final ZoomableImageView zoomableImageView = this.zoomableImageViews[this.currentIndex];
        final ImageView playIndicator = this.playIndicators[this.currentIndex];

        // The indicator is reset for the new item: clickable and hidden, and shown again below
        // only for a movie.
        if (playIndicator != null) {
            playIndicator.setClickable(true);
            playIndicator.setVisibility(View.GONE);
        }

        DescriptionItem desc = null;

        if (this.pagingMechanism != null) {
            desc = toDescriptionItem(this.pagingMechanism.getItem(this.position));

            if (desc != null) {
                final PermissionController.PermissionType permissionType;
                // Movies at or above the streaming limit skip the permission check and count as
                // permitted; every other item asks the lazily created controller.
                if (desc instanceof MovieDescriptionItem
                        && desc.getSize() / 1024L >= this.mApiConfigManager.getStreamingLimitKb()) {
                    permissionType = PermissionController.PermissionType.PERMITTED;
                } else {
                    if (this.permissionController == null) {
                        this.permissionController = new PermissionController(this, this.log);
                    }
                    permissionType = this.permissionController.getOpenItemPermissions(desc);
                }
                boolean useDefaultThumbnail = false;
                if (PermissionController.PermissionType.NOT_PERMITTED != permissionType) {
                    // While transcoding, as when permission is missing, the current slot shows the
                    // placeholder instead of the item.
                    if (PermissionController.PermissionType.NOT_TRANSCODED == permissionType) {
                        // transcode the item before it can be shown
                        this.transcodeActionFactory.create(this, desc, R.id.context_open)
                                .accept(this.descriptionBundleBuilderProvider.get().createDetailsBundle(desc,
                                        desc instanceof FolderDescriptionItem, desc.getFileType()), this);
                        useDefaultThumbnail = true;
                    }
                } else {
                    useDefaultThumbnail = true;
                }
                if (useDefaultThumbnail) {
                    setDefaultThumbnailToFlipperView();
                    return;
                }
            }
        }
        // When paging has nothing at position and position is still the launch position, the
        // intent's item is drawn.
        if (desc == null && this.position == getIntent().getIntExtra("position", -1)) {
            desc = getItemFromIntent();
        }
        if (desc instanceof MovieDescriptionItem && playIndicator != null) {
            playIndicator.setVisibility(View.VISIBLE);
            playIndicator.setImageResource(R.drawable.asset_thumbnail_play_video);
        }

        String itemUid = this.itemUid;
        String localFullImageFilePath = this.localPath;
        final boolean isMediaItem = desc instanceof MediaDescriptionItem;
        Uri uri = null;

        if (isMediaItem) {
            itemUid = desc.getItemUid();
            this.itemUid = itemUid;
            this.contentToken = desc.getContentToken();
            // Right after a restore the saved local path is kept instead of the item's own;
            // hasSavedState is cleared just below, so this happens only once.
            if (!this.hasSavedState) {
                localFullImageFilePath = desc.getLocalFilePath();
            }
            uri = desc.getUri();
        }
        this.hasSavedState = false;

        this.log.d("GalleryViewActivity", "localFullImageFilePath: %s", localFullImageFilePath);
        // A path that cacheManager doesn't know is removed from the item and from this call, so a
        // cache file that has been evicted is never drawn.
        if (localFullImageFilePath != null && !hasCachedPath(localFullImageFilePath, uri)) {
            if (desc != null) {
                desc.setLocalFilePath(null);
            }
            localFullImageFilePath = null;
        }
        boolean cachedPathRemoved = false;
        // Next, pathCache is tried; a stale entry is removed there and marks cachedPathRemoved.
        if (itemUid != null && localFullImageFilePath == null && this.pathCache.containsKey(itemUid)) {
            final Path cachedPath = this.pathCache.get(itemUid);
            if (cachedPath != null) {
                localFullImageFilePath = cachedPath.getPath();
                uri = cachedPath.getUri();
                if (!hasCachedPath(localFullImageFilePath, uri)) {
                    this.pathCache.remove(itemUid);
                    cachedPathRemoved = true;
                    localFullImageFilePath = null;
                }
            }
        }
        // A checked local file is drawn as a full image and remembered in lastLocalPath for
        // onSaveInstanceState.
        if (localFullImageFilePath != null) {
            this.lastLocalPath = localFullImageFilePath;
            loadFullImage(localFullImageFilePath, uri, zoomableImageView);
            zoomableImageView.setVisibility(View.VISIBLE);
            return;
        }
        if (!cachedPathRemoved && isMediaItem) {
            loadItemImage(desc);
        }

        // Without a local file the current slot's progress bar is shown while the image loads; a
        // non-media item is only logged.
        progressBarView.setVisibility(View.VISIBLE);
        if (isMediaItem) {
            loadItemImage(desc);
        } else {
            this.log.w("GalleryViewActivity", "descriptionItem is null");
        }
    }

    @Override
    public final void notifyAppOnline() {
        super.notifyAppOnline();
        postAppOnlineInUiThread();
    }

    /**
     * Draws an item and brings the menus and the cast session in line with it. The image comes
     * from the file cache, then from a path remembered in pathCache, and otherwise from
     * loadItemImage. isScrolling is true for swipes and suppresses the local-content cast warning.
     * A null item instead queues the default thumbnail and sets up the next data-set change to
     * draw the item.
     */
    protected final void setImageHelper(final DescriptionItem item, final boolean isScrolling) {
        this.log.d("GalleryViewActivity", "setImageHelper.called");
        // Zoom touches are enabled only for pictures; a null item disables them too.
        this.isZoomTouchEnabled = item instanceof PictureDescriptionItem;
        if (item != null) {

            // Get extension from file.
            final String mimeType = item.getContentType() != null ? item.getContentType().getType() : null;
            // The cache key is the hash of the item's UID, a dot and the extension taken from the
            // file name; with no extension, tmp is used instead, giving the hash followed by .tmp.
            final String extension = Path.retrieveExtension(this.mApiConfigManager.ensureFileExtension(
                    item.getFileName(), mimeTypeToContentType(mimeType)));
            final String cacheExtension = TextUtils.isEmpty(extension) ? "tmp" : extension;
            final FileCacheInfo cached =
                    this.imageCache.get(this.fileContentMapper.getHash(item.getItemUid()) + "." + cacheExtension);

            final Path path = this.pathCache.get(item.getItemUid());

            // Local-repo status is recomputed for each item, and it changes both the menu state
            // below and onCreateOptionsMenu.
            this.isLocalRepo = this.localContentManager.isLocalItem(item);

            // Found in the file cache: the cache file becomes the item's local path and is
            // remembered in pathCache before the slot is drawn.
            if (cached != null) {
                this.log.d("GalleryViewActivity", "setImageHelper, found in cacheManager, native path: %s",
                        cached.getCacheFileName());

                item.setLocalFilePath(cached.getCacheFileName());
                this.pathCache.put(item.getItemUid(), new Path(cached.getCacheFileName(), cached.getFileUri()));
                this.localPath = item.getLocalFilePath();
                item.getUri();
                setContentToFlipperView();
            } else if (path != null && path.getUri() != null && !TextUtils.isEmpty(path.getUri().getPath())) {
                this.log.d("GalleryViewActivity", "setImageHelper, found in mLocalImageCache, native path: %s",
                        path.getPath());
                this.localPath = path.getPath();
                item.setLocalFilePath(this.localPath);
                item.setUri(path.getUri());
                setContentToFlipperView();
            } else {
                // Otherwise the play indicator is set for the item type and the image is loaded
                // from its source.
                final ImageView playIndicatorView = this.playIndicators[this.currentIndex];
                if (playIndicatorView != null) {
                    if (item instanceof MovieDescriptionItem) {
                        playIndicatorView.setVisibility(View.VISIBLE);
                        playIndicatorView.setImageResource(R.drawable.asset_thumbnail_play_video);
                    } else {
                        playIndicatorView.setVisibility(View.GONE);
                    }
                }
                loadItemImage(item);
            }

            updateMenuItemsState(item.getFileType(), this.isLocalRepo);

            // The cast session follows the shown item. A local item only shows a warning, and only
            // when it wasn't reached by a swipe and a cast session is connected. A remote movie is
            // toggled and any other remote item is played.
            final MediaDescriptionItem mediaItem = this.getMediaDetails();
            if (this.localContentManager.isLocalItem(mediaItem)) {
                if (!isScrolling && this.castManager.isCastConnected()) {
                    this.localContentWarningDialog.show(this);
                }
            } else if (mediaItem instanceof MovieDescriptionItem) {
                this.castManager.toggleItem(mediaItem);
            } else {
                this.castManager.playItem(mediaItem);
            }
        } else {
            // With no item, one data-set change is marked as still expected so that
            // onDataSetChanged can draw the item when its page arrives, the item's identity is
            // cleared, and the default thumbnail is posted.
            this.log.d("GalleryViewActivity", "setImageHelper, item is null, mPosition: %d", this.position);
            this.dataSetChangedCount = 1;
            this.contentToken = null;
            this.itemUid = null;
            runOnUiThread(this.defaultThumbnailAction);
        }
    }

    /**
     * Routes results by request code; -1 is Activity.RESULT_OK. Codes 5 and 25 with RESULT_OK
     * carry an album choice: a print-folder choice enters SelveTro mode, a favorites choice marks
     * the item as favorite, and any other choice opens the named album with the item. Codes this
     * method doesn't handle go to the base class.
     */
    @Override
    protected final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (26 == requestCode && resultCode == -1) {
            this.puzzleHelper.onPuzzleResponse(data);
        } else if (4 == requestCode && -1 == resultCode) {
            this.chooserHelper.create(this).handleAlbumCreated(data, "image", this);
        } else if (5 != requestCode && 25 != requestCode) {
            if (15 == requestCode) {
                // The editor helper always gets a non-null intent, even when the editor returned
                // no data.
                final Intent resultIntent = data == null ? new Intent() : data;
                this.imageEditLauncher.handleActivityResult(this, requestCode, resultCode, resultIntent);
            } else if (12 == requestCode) {
                this.slideshowHelper.onActivityResult(resultCode, data);
                // The slideshow is stopped on any result; result code 8 also closes it and records
                // in preferences that a slideshow album was created when the result says it was
                // modified.
                this.slideshowController.stopSlideshow();
                if (8 == resultCode) {
                    this.slideshowController.closeSlideshow();
                    if (data.getBooleanExtra("isSlideshowModified", false)) {
                        this.preferenceStore.putBoolean("isSlideShowAlbumCreated", true);
                    }
                }
            } else if (0 == requestCode && 1 == resultCode) {
                this.moveHelper.onActivityResult(data, this, this);
            } else if (21 == requestCode) {
                // A cancelled or failed private action leaves the screen open; otherwise the item
                // is reported to the task tracker, refreshLocationsGallery is set on the intent,
                // and the screen finishes.
                if (data != null && (data.getBooleanExtra("isPrivateActionCancel", false)
                        || data.getBooleanExtra("isPrivateActionError", false))) {
                    return;
                }

                final Intent intentBack = getIntent();
                final DescriptionItem item = getCurrentDescriptionItem();
                if (item != null) {
                    final ArrayList<DescriptionItem> descriptionItems = new ArrayList<>();
                    descriptionItems.add(item);
                    this.taskTracker.onItemsLoaded(descriptionItems);
                }
                intentBack.putExtra("refreshLocationsGallery", true);
                finish();
            } else if (8888 == requestCode && -1 == resultCode) {
                final DescriptionItem descriptionItem = getCurrentDescriptionItem();
                if (descriptionItem == null) {
                    return;
                }
                final ArrayList<DescriptionItem> selectedList = new ArrayList<>();
                selectedList.add(descriptionItem);
                final ArrayList<String> pathList = new ArrayList<>();
                pathList.add(descriptionItem.getSingleDescriptionItemRepoPath());
                this.obtaZoHelper.shareItems(this, selectedList, pathList, false, SelectionSource.ACTION_BAR);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else if (-1 == resultCode) {
            final boolean isSelveTroAlbum = data.getBooleanExtra("print_folder_type", false);
            final boolean isFavoritesAlbum = data.getBooleanExtra("favourites_folder_type", false);

            if (isSelveTroAlbum) {
                this.isSelveTroMode = true;
                handleSelveTro();
            } else if (isFavoritesAlbum) {
                if (getMediaDetails() != null) {
                    handleFavoriteMenuItem(true);
                    setResult(RESULT_OK, getIntent());
                }
            } else {
                // Falls back to the item addToAlbum stored in the intent when the current one
                // can't be resolved.
                DescriptionItem item = getMediaDetails();
                if (item == null) {
                    this.log.d("GalleryViewActivity", "### onActivityResult: Description item taken from intent");
                    item = (DescriptionItem) getIntent().getSerializableExtra("add_to_item");
                }

                if (item != null) {
                    final String albumItemType = data.getStringExtra("item_type");
                    GroupDescriptionItem groupDescriptionItem;
                    // The chosen album's item type decides the group type: image, video or
                    // image-video; any other value leaves the group null, and nothing is opened.
                    switch (albumItemType) {
                        case "image":
                            groupDescriptionItem = new PictureAlbumsDescriptionItem();
                            break;
                        case "video":
                            groupDescriptionItem = new VideoCollectionsDescriptionItem();
                            break;
                        case "image-video":
                            groupDescriptionItem = new GalleryAlbumsDescriptionItem();
                            break;
                        default:
                            groupDescriptionItem = null;
                            break;
                    }

                    if (groupDescriptionItem != null) {
                        if (data.hasExtra("repos_path")) {
                            groupDescriptionItem.setReposPath(data.getStringArrayListExtra("repos_path"));
                        }
                        groupDescriptionItem.setCollectionName(data.getStringExtra("collection_name"));
                        if (data.hasExtra("group_number")) {
                            groupDescriptionItem.setGroupUID(data.getStringExtra("group_number"));
                        }
                    }

                    if (groupDescriptionItem != null) {
                        final AlbumIntentFactory albumsIntentFactory = this.chooserHelper.create(this);
                        // The item count comes from the paging mechanism when there is one, and
                        // from the intent otherwise.
                        albumsIntentFactory.openGroupItem(this.adapterType,
                                item,
                                groupDescriptionItem,
                                this.pagingMechanism != null ? this.pagingMechanism.getTotalItems() : this.totalCount,
                                this);
                    }
                } else {
                    this.log.d("GalleryViewActivity", "### onActivityResult: No description item");
                }
            }
        }
    }

    /**
     * Reports result 11 after a completed favorite change and 1 otherwise; the result is set
     * before super.onBackPressed finishes the activity.
     */
    @Override
    public final void onBackPressed() {
        this.log.e("GalleryViewActivity", "onBackPressed isFavoriteRefreshRequired = %b",
                Boolean.valueOf(this.isFavoriteRefreshRequired));
        if (this.isFavoriteRefreshRequired) {
            setResult(11);
        } else {
            setResult(1);
        }
        super.onBackPressed();
    }

    /**
     * Handles rotation and other configuration changes. It clears the off-screen slot, lets the
     * cast manager toggle suppression, redraws the current item for the new size and rebuilds the
     * options menu.
     */
    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        superOnConfigurationChanged(newConfig);

        clearCurrentImage();

        this.windowManager.getDefaultDisplay().getMetrics(new DisplayMetrics());

        this.castManager.toggleSuppression();
        setImageHelper(getCurrentDescriptionItem(), false);

        supportInvalidateOptionsMenu();

        final BundleTask task = this.currentTask;
        final boolean isDeleteDialogShowing =
                task instanceof DeleteFileDialog ? ((DeleteFileDialog) task).isShowing() : false;

        // The options menu is closed only when the window lacks focus, the screen isn't paused and
        // no delete dialog is showing.
        if (!hasWindowFocus() && !this.isPaused && !isDeleteDialogShowing) {
            closeOptionsMenu();
        }
    }

    /**
     * Order matters here: the query is loaded before isPrivateRepo decides on the secure window
     * flag, and the extras are read before initViews uses position and the local path. An exit
     * flag from the base class stops setup right after super.onCreate.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.log.d("GalleryViewActivity", "onCreate()");

        if (getExited()) {
            return;
        }

        this.loadQueryDtoFromIntent();
        if (isPrivateRepo()) {
            this.setSecureWindowFlag();
        }

        setContentView(R.layout.gallery_view_activity);
        readIntentExtras(getIntent());

        initViews(savedInstanceState);
    }

    /**
     * Inflates nothing for local-repo items. Private views, and private videos elsewhere, get a
     * private-folder menu chosen by feature flag; other views get the gallery menu with or without
     * the puzzle. Unavailable items are then removed, shared-folder entries updated and the print
     * action view wired, and the print-folder, ObtaZo and add-to entries are hidden where they
     * don't apply.
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        if (this.isLocalRepo) {
            return true;
        }

        final MenuInflater menuInflater = getSupportMenuInflater();

        boolean showPrivateMenu = true;
        if (!isPrivateRepo()) {
            final DescriptionItem item = getCurrentDescriptionItem();
            showPrivateMenu = item instanceof MovieDescriptionItem && item.isPrivateItem();
        }

        if (showPrivateMenu) {
            if (this.featureManagerProvider.get().isFeatureEnabled("newPrivateFolderEnabled")) {
                menuInflater.inflate(R.menu.private_folder_ux_refresh_item_detail_view_menu, menu);
            } else {
                menuInflater.inflate(R.menu.private_folder_item_detail_view_menu, menu);
            }
        } else if (this.puzzleFeature.isEnabled()) {
            menuInflater.inflate(R.menu.gallery_options_menu_puzzle, menu);
        } else {
            menuInflater.inflate(R.menu.gallery_options_menu, menu);
        }

        // Updating generic menu items
        this.menuHelper.removeUnavailableItems(menu);
        final DescriptionItem currentDescriptionItem = getCurrentDescriptionItem();

        final String lcid = currentDescriptionItem != null ? currentDescriptionItem.getUserDetails().getLcid() : "";

        this.menuHelper.updateSharedFolder(menu, isObtaZo(), lcid);
        final MenuItem printItem = menu.findItem(R.id.print_shop);
        if (null != printItem) {
            final View view = printItem.getActionView();
            if (null != view) {
                // The floating panel is attached now only while a print session is active;
                // otherwise a tap attaches it through onPrintShopClick.
                if (this.featureManagerProvider.get().isPrintOptionsFloatingPanelEnabled() && this.printShopHelper.isSessionActive()) {
                    this.printShopHelper.onHostViewCreated(this, view);
                }
                view.setOnClickListener(this::onPrintShopClick);
            }
        }

        // Only show the print folder item on specific items and hide it for special albums
        if (!this.featureManagerProvider.get().isSelveTroEnabled()
                || this.itemType.equals("MOVIE")
                || "GALLERY".equals(this.adapterType)
                || "GALLERY_FAVORITES".equals(this.adapterType)
                || "GALLERY_PRINT_FOLDER".equals(this.adapterType)
                || "PICTURE_SCREENSHOTS_ALBUM".equals(this.adapterType)
                || "GALLERY_SCAN_PATH_ALBUMS".equals(this.adapterType)
                || "GALLERY_WITH_SPECIFIC_ALBUM".equals(this.adapterType)
                || "GALLERY_FAMILY_SHARE".equals(this.adapterType)
                || "TYPE_STORY_WITH_SPECIFIC_SCENES".equals(this.adapterType)
                || "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(this.adapterType)
                || "GALLERY_FLASHBACKS".equals(this.adapterType)
                || "PICTURE".equals(this.adapterType)
                || "GALLERY_MAP".equals(this.adapterType)) {
            // The print-folder entry stays visible only with the feature on, an item type other
            // than MOVIE, and a view outside the listed album, gallery, story, map and picture
            // types.
            this.menuHelper.setItemVisible(menu, R.id.context_print_folder, false, false);
        }

        if (isObtaZo()) {
            this.menuHelper.hideItems(menu,
                    R.id.print_shop,
                    R.id.connect_tv,
                    R.id.context_print_folder,
                    R.id.delete,
                    R.id.context_info,
                    R.id.context_add_to_story,
                    R.id.context_make_private);
        }

        // The add-to entry is hidden whenever the puzzle feature is off.
        if (!this.puzzleFeature.isEnabled()) {
            this.menuHelper.setItemVisible(menu, R.id.context_add_to, false, false);
        }
        return true;
    }

    /**
     * Unregisters the cast manager before checking the exit flag, so this happens even when setup
     * stopped early. It then clears delayed dialogs, remembered paths, the permission controller,
     * the placeholder bitmap and the paging mechanism, and detaches the cast views and the puzzle
     * helper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (this.castManager != null) {
            this.castManager.unregister();
        }

        if (getExited()) {
            return;
        }

        this.dialogFactory.clearDelayedDialog(false);

        this.pathCache.clear();

        if (this.permissionController != null) {
            this.permissionController.clearContext();
            this.permissionController = null;
        }

        if (this.placeholderBitmap != null) {
            // Recycling frees the bitmap's pixels; setDefaultThumbnailToFlipperView builds a new
            // one if it is asked for again.
            this.placeholderBitmap.recycle();
            this.placeholderBitmap = null;
        }

        if (this.pagingMechanism != null) {
            this.pagingMechanism.onLoadingFinished();
        }
        this.pagingMechanism = null;

        this.castManager.detachViews();
        this.puzzleHelper.onPuzzleClosed();
        this.puzzleHelper = null;
    }

    /**
     * The menu key brings back hidden bars, and while a movie is being cast, any key the cast
     * manager handles is consumed here.
     */
    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (KeyEvent.KEYCODE_MENU == keyCode && !isActionBarShowingNow()) {
            toggleActionBar();
        }
        if (this.castManager.isCastConnected() && this.castManager.isMovieItem()
                && this.castManager.handleKeyCode(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles overflow-menu actions on the current item. Both download ids reach downloadToDevice
     * at the end, and unknown ids go to the base class.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.context_share) {
            // The overflow's Share shares as the bottom bar's does.
            return onMenuItemSelected(menuItem);
        }
        if (menuItem.getItemId() == R.id.context_info) {
            final MediaDescriptionItem item = getMediaDetails();
            if (item != null) {
                final Bundle bundle = this.descriptionBundleBuilderProvider.get().createDetailsBundle(item, false, item.getFileType());
                final TagInfoDialog detailsDialog = this.infoFactory.createDetailsDialog(this);
                this.currentTask = detailsDialog;
                detailsDialog.accept(bundle, this);
            }
            return true;
        }
        if (menuItem.getItemId() == R.id.delete) {
            handleDeletePictureMenuItem();
            return true;
        }
        if (menuItem.getItemId() == R.id.private_folder_items_delete) {
            final DescriptionItem item = getCurrentDescriptionItem();
            if (item == null) {
                this.log.d("GalleryViewActivity", "performMoveBackFromPrivate, getCurrentDescriptionItem is null!");
            } else {
                final ArrayList<DescriptionItem> itemsToRemove = new ArrayList<>();
                itemsToRemove.add(item);
                this.privateFolderManager.showDeleteDialog(itemsToRemove, this);
            }
            return true;
        }
        // Removes the item from the album being viewed. The group item is reloaded from its key,
        // the item is marked as deleted and sent in a description container to a RefreshAction run
        // as the current task, and the result is set to OK.
        if (menuItem.getItemId() == R.id.context_remove) {
            if (getMediaDetails() != null) {
                final DescriptionItem item = getCurrentDescriptionItem();
                if (item != null) {
                    final String gallerySourceUid = this.groupDescriptionItemKey;
                    if (gallerySourceUid != null) {
                        this.groupDescriptionItem = this.mGroupDescriptionItemManager.getGroupItem(gallerySourceUid);
                    }
                    final int totalItems = this.totalCount;

                    item.setDeleted(true);

                    final Bundle args = this.descriptionBundleBuilderProvider.get().createGroupUpdateBundle(this.adapterType,
                            item,
                            this.groupDescriptionItem,
                            position,
                            totalItems,
                            true);

                    final ArrayList<DescriptionItem> resultList = new ArrayList<>();
                    resultList.add(item);

                    final DescriptionContainer container = new DescriptionContainer();
                    container.setResultList(resultList);
                    args.putSerializable("description_container", container);
                    final RefreshAction task = this.albumUpdaterFactory.create(this, this.groupDescriptionItem, true);
                    this.currentTask = task;
                    task.accept(args, this);
                }

                setResult(RESULT_OK, getIntent());
            }
            return true;
        }

        if (menuItem.getItemId() == R.id.context_remove_from_print) {
            this.isSelveTroMode = false;
            handleSelveTro();
            return true;
        }

        if (menuItem.getItemId() == R.id.context_copy_share_link) {
            this.copyrightWarningDialog.showCopyrightWarning(this, new GalleryPictureListener(this));
            return true;
        }

        // Unlike launchPrintShop, this path sets no tag on the print request.
        if (menuItem.getItemId() == R.id.print_shop) {
            final ArrayList<DescriptionItem> descriptionItems = new ArrayList<>();
            descriptionItems.add(getCurrentDescriptionItem());
            final PrintShopParams.Builder printParamsBuilder = new PrintShopParams.Builder();
            printParamsBuilder.setActivity(this);
            printParamsBuilder.setListQuery(new ListQueryDto(this.adapterType));
            printParamsBuilder.setItems(descriptionItems);
            printParamsBuilder.setSubtitle("Photo Video Detail");
            this.printShopHelper.startPrintShop(printParamsBuilder.build());
            return true;
        }

        if (menuItem.getItemId() == R.id.context_add_to_story) {
            final ArrayList<DescriptionItem> descriptionItems = new ArrayList<>();
            descriptionItems.add(getCurrentDescriptionItem());
            this.addToStoryHelper.handleDescriptionItems(descriptionItems, this, null, null, this);
            return true;
        }

        if (menuItem.getItemId() == R.id.context_move) {
            final DescriptionItem item = getCurrentDescriptionItem();
            if (item == null) {
                this.log.d("GalleryViewActivity", "performMove, getCurrentDescriptionItem is null!");
                return true;
            }
            final String repositoryName = item.getRepoName();

            final ArrayList<DescriptionItem> itemsToMove = new ArrayList<>();
            itemsToMove.add(item);
            moveHelper.startFolderSelection(repositoryName, repositoryName, this, itemsToMove);
            return true;
        }

        if (menuItem.getItemId() == R.id.context_make_private) {
            if (getCurrentDescriptionItem() == null) {
                this.log.d("GalleryViewActivity", "performMakePrivate, getCurrentDescriptionItem is null!");
            } else {
                final ArrayList<DescriptionItem> itemsToMakePrivate = new ArrayList<>();
                itemsToMakePrivate.add(getCurrentDescriptionItem());
                this.privateFolderManager.showCopyDialog(itemsToMakePrivate, this);
            }
            return true;
        }

        if (menuItem.getItemId() == R.id.context_mark_not_screenshot) {
            if (getCurrentDescriptionItem() == null) {
                this.log.d("GalleryViewActivity", "performMakePrivate, getCurrentDescriptionItem is null!");
            } else {
                final ArrayList<DescriptionItem> itemsToSelect = new ArrayList<>();
                itemsToSelect.add(getCurrentDescriptionItem());
                // The NOT_SCREENSHOT ordinal is passed as the new state; when the action
                // completes, canExecute stamps the screenshots change time and finishes the
                // screen.
                this.screenshotsActionFactory.create(this, LorneTroState.NOT_SCREENSHOT.ordinal(), itemsToSelect)
                        .accept(new Bundle(), this);
            }
            return true;
        }

        // Both download ids skip this block and fall through to downloadToDevice at the end.
        if (menuItem.getItemId() != R.id.context_download
                && menuItem.getItemId() != R.id.context_download_private_item) {
            if (menuItem.getItemId() == R.id.move_back) {
                final DescriptionItem item = getCurrentDescriptionItem();
                if (item == null) {
                    this.log.d("GalleryViewActivity", "performMoveBackFromPrivate, getCurrentDescriptionItem is null!");
                } else {
                    final ArrayList<DescriptionItem> itemsToReturn = new ArrayList<>();
                    itemsToReturn.add(item);
                    this.privateFolderManager.showMoveDialog(itemsToReturn, this);
                }
                return true;
            }

            if (menuItem.getItemId() == R.id.context_print_folder) {
                this.isSelveTroMode = true;
                handleSelveTro();
                return true;
            }

            if (R.id.context_shared_folder == menuItem.getItemId()) {
                final DescriptionItem descriptionItem = getCurrentDescriptionItem();
                if (descriptionItem != null) {
                    final ArrayList<DescriptionItem> itemsToShare = new ArrayList<>();
                    itemsToShare.add(descriptionItem);
                    final ArrayList<String> repoPaths = new ArrayList<>();
                    repoPaths.add(descriptionItem.getSingleDescriptionItemRepoPath());
                    this.obtaZoHelper.addToObtaZo(this, itemsToShare, repoPaths);
                }
                return true;
            }

            if (R.id.context_delete_from_shared_folder == menuItem.getItemId()) {
                final DescriptionItem item = getCurrentDescriptionItem();
                this.obtaZoUiHelper.removeItemFromObtaZo(this, item);
                return true;
            }

            if (R.id.context_copy_to_cloud == menuItem.getItemId()) {
                final DescriptionItem descriptionItem = getCurrentDescriptionItem();
                if (descriptionItem != null) {
                    final ArrayList<DescriptionItem> itemsToCopy = new ArrayList<>();
                    itemsToCopy.add(descriptionItem);
                    final ArrayList<String> repoPaths = new ArrayList<>();
                    repoPaths.add(descriptionItem.getSingleDescriptionItemRepoPath());
                    this.obtaZoHelper.moveItems(this, itemsToCopy, repoPaths);
                }
                return true;
            }

            if (R.id.context_play_puzzle == menuItem.getItemId()) {
                this.puzzleHelper.launch(getCurrentDescriptionItem(), this, "Photo detail", 26);
                return true;
            }

            if (menuItem.getItemId() == R.id.context_add_to) {
                addToAlbum(getString(R.string.context_add_to_album));
                return true;
            }

            if (menuItem.getItemId() == R.id.context_edit_photo) {
                final DescriptionItem item = getCurrentDescriptionItem();
                launchImageEditor(item, getAnalyticsSourceName(item));
                return true;
            }

            return super.onOptionsItemSelected(menuItem);
        }
        downloadToDevice();
        return true;
    }

    @Override
    protected final void onPause() {
        super.onPause();
        analyticsSessionStop();

        this.isPaused = true;
    }

    /**
     * Adjusts menu entries for the current view and item before each display. Album views show
     * remove, the print folder swaps its print entries, and saved stories and flashbacks hide
     * delete. Sharing, print, story and move entries follow feature flags, the item type and
     * public-share mode, and the screenshot attribute chooses between add-to-story and
     * mark-not-screenshot.
     */
    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        if ("PICTURES_WITH_SPECIFIC_ALBUM".equals(this.adapterType)
                || "GALLERY_WITH_SPECIFIC_ALBUM".equals(this.adapterType)) {
            final MenuItem removeItem = menu.findItem(R.id.context_remove);
            if (removeItem != null) {
                removeItem.setVisible(true);
            }
        }

        if ("GALLERY_PRINT_FOLDER".equals(this.adapterType)) {
            final MenuItem removeFromPrintItem = menu.findItem(R.id.context_remove_from_print);
            if (removeFromPrintItem != null) {
                removeFromPrintItem.setVisible(true);
            }
            final MenuItem selveTroItem = menu.findItem(R.id.context_print_folder);
            if (selveTroItem != null) {
                selveTroItem.setVisible(false);
            }
        }

        if ("TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(this.adapterType)) {
            final MenuItem deleteMenuItem = menu.findItem(R.id.delete);
            if (deleteMenuItem != null) {
                deleteMenuItem.setVisible(false);
            }
        }

        this.favoriteMenuItem = menu.findItem(R.id.context_favorite);
        // The favorite icon refresh is posted without delay, so it runs after this menu pass.
        sendUpdateAfterDelay(0);
        this.menuHelper.updateShare(menu);
        this.menuHelper.updateCopyShareLink(menu);
        if ("PICTURE_SELECTED".equals(this.adapterType) || "GALLERY_SELECTED".equals(this.adapterType)) {
            this.menuHelper.hideItems(menu, R.id.context_share, R.id.context_copy_share_link);
        }
        if (this.featureManagerProvider.get().isShareSheetEnabled()) {
            this.menuHelper.setItemVisible(menu, R.id.context_copy_share_link, false, false);
        }

        if (this.isPublicShare) {
            this.menuHelper.hideExcludedItems(menu);
        }

        if (this.itemType.equalsIgnoreCase("MOVIE")) {
            this.menuHelper.setItemVisible(menu, R.id.print_shop, false, false);
        }

        if (!this.featureManagerProvider.get().isPrintServiceEnabled()) {
            this.menuHelper.setItemVisible(menu, R.id.print_shop, false, false);
        }

        if ("GALLERY_FLASHBACKS".equals(this.adapterType)) {
            this.menuHelper.setItemVisible(menu, R.id.delete, false, false);
        }

        final DescriptionItem currentDescriptionItem = getCurrentDescriptionItem();
        if (this.featureManagerProvider.get().isStoriesEnabled()) {
            if (currentDescriptionItem != null) {
                this.storiesHelper.onStoriesOptionShown();
                if (currentDescriptionItem instanceof MovieDescriptionItem) {
                    this.menuHelper.setItemVisible(menu, R.id.context_add_to_story, false, false);
                }
            }
        } else {
            this.menuHelper.setItemVisible(menu, R.id.context_add_to_story, false, false);
        }

        if ("ALL".equals(this.adapterType) && currentDescriptionItem != null) {
            this.menuHelper.updateMoveItem(menu, this.queryDto, currentDescriptionItem.getRepoName());
        }

        final DescriptionItem storedItem = this.currentItem;
        if (storedItem != null) {
            final int screenshot = LorneTroState.SCREENSHOT.ordinal();
            final Map<String, String> systemAttributes = storedItem.getSystemAttributes();
            String attributeValue = null;
            if (systemAttributes != null && this.apiConfigManager != null) {
                attributeValue = systemAttributes.get(this.apiConfigManager.getScreenshotAttributeKey());
            }
            final int screenshotAlbumState;
            if (attributeValue != null) {
                // The attribute is parsed as an integer and compared with the SCREENSHOT ordinal;
                // a missing attribute counts as UNKNOWN, which hides mark-not-screenshot.
                screenshotAlbumState = Integer.parseInt(attributeValue);
            } else {
                screenshotAlbumState = LorneTroState.UNKNOWN.ordinal();
            }
            if (screenshot == screenshotAlbumState) {
                this.menuHelper.setItemVisible(menu, R.id.context_add_to_story, false, false);
            } else {
                this.menuHelper.setItemVisible(menu, R.id.context_mark_not_screenshot, false, false);
            }
        } else {
            this.menuHelper.setItemVisible(menu, R.id.context_mark_not_screenshot, false, false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Closes the screen and opens the main activity when the time since the last stored visit
     * reaches the configured timeout; otherwise it stores now as the visit time. Analytics for the
     * screen start only for an active session.
     */
    @Override
    public final void onResume() {
        final long lastVisitedTime = this.preferenceStore.getLong("detail_screen_last_visited_time", -1L);
        final long now = System.currentTimeMillis();
        final long inBackgroundTime = this.mApiConfigManager.getDetailScreenTimeout();
        // Example: with a timeout of 300000 ms, stopping at t and resuming at t + 360000 ends the
        // session; a stored -1, written by initViews, never does.
        if (-1L < lastVisitedTime && now - lastVisitedTime >= inBackgroundTime) {
            this.isSessionActive = false;
            final Intent intent = new Intent(this.intentActivityManager.getActionMain());
            this.intentActivityManager.launch(intent);
            finish();
        } else {
            this.isSessionActive = true;
            this.preferenceStore.putLong("detail_screen_last_visited_time", now);
        }

        super.onResume();

        this.isPaused = false;

        if (this.isSessionActive) {
            analyticsSessionStart();
            this.analytics.tagScreen(R.string.screen_gallery_detail);
            sendMediaOpenAnalytics();
        }
    }

    /**
     * Saves the position and the last local file drawn; initViews reads both back when the
     * activity is recreated.
     */
    @Override
    protected final void onSaveInstanceState(final Bundle outState) {
        outState.putInt("saved_state_position", this.position);
        outState.putString("saved_local_path", this.lastLocalPath);
        super.onSaveInstanceState(outState);
    }

    /**
     * Stamps the visit time that onResume compares with the timeout.
     */
    @Override
    protected final void onStop() {
        this.preferenceStore.putLong("detail_screen_last_visited_time", System.currentTimeMillis());
        super.onStop();
    }

    /**
     * Draws the item as a swipe, so no cast warning is shown, refreshes the fields and menus from
     * a rebuilt intent, then slides left to the other slot.
     */
    protected final void showNextItem(final DescriptionItem item) {
        setImageHelper(item, true);

        updateIntentForItem(item);

        this.viewFlipper.setInAnimation(getApplicationContext(), R.anim.slide_left);
        this.viewFlipper.setOutAnimation(getApplicationContext(), R.anim.slide_left_out);
        this.viewFlipper.showNext();

        sendMediaOpenAnalytics();
    }

    /**
     * Completion callback for tasks started here. It records the task's delayed-dismiss request,
     * then reacts by task type: album additions are tagged, favorites flip the menu state,
     * screenshot changes and moves finish the screen, SelveTro actions open their screen, and
     * delete dialogs are reported. Some branches return true directly; the others defer to the
     * base class.
     */
    @Override
    public final boolean canExecute(final BundleTask task) {
        if (task.getBundle() != null) {
            // A task without a bundle leaves the previous value in place.
            this.delayedDismissDialog = task.getBundle().getBoolean("delayed_dismiss_dialog");
        }

        // A refresh action that isn't in remove mode counts as an item added to an album: the
        // event is tagged, the album change time stamped, and true returned without consulting the
        // base class.
        if (task instanceof RefreshAction && !((RefreshAction) task).isRemoveMode()) {
            final MediaDescriptionItem item = getMediaDetails();
            if (item != null) {
                final ArrayMap<String, String> attributes = new ArrayMap<>();
                attributes.put("Source", getAnalyticsSourceName(item));
                attributes.put("Target", "N/A");
                this.analytics.tagEvent(R.string.event_album_item_added, attributes);
            }
            this.preferenceStore.putLong("data_change_type_album_timestamp", System.currentTimeMillis());
            return true;
        }

        // A completed favorite requests a sync, stamps the change time, reloads the current page,
        // flips isFavorite and retitles the menu; isFavoriteRefreshRequired makes onBackPressed
        // report the change.
        if (task instanceof FavoriteFileAction) {
            this.mVaultSyncManager.requestSync(null);
            this.preferenceStore.putLong("data_change_type_favorite_timestamp", System.currentTimeMillis());
            if (this.pagingMechanism != null) {
                this.pagingMechanism.refreshFromItem(this.pagingMechanism.getPageStartFor(this.position));
            }

            if (this.delayedDismissDialog) {
                this.dialogFactory.clearDelayedDialog(true);
                this.delayedDismissDialog = false;
            }

            this.isFavorite = !this.isFavorite;
            if (this.favoriteMenuItem != null) {
                if (this.isFavorite) {
                    this.favoriteMenuItem.setTitle(R.string.unfavorite);
                } else {
                    this.favoriteMenuItem.setTitle(R.string.favorite);
                }
            }
            updateFavoriteMenuIcon();
            supportInvalidateOptionsMenu();
            this.isFavoriteRefreshRequired = true;
        } else if (task instanceof ScreenshotsFileAction) {
            this.preferenceStore.putLong("data_change_type_screenshots_timestamp", System.currentTimeMillis());
            finish();
        } else {
            // A completed move sends the delete message for the group key and finishes; a
            // completed SelveTro action opens the SelveTro screen in the current mode.
            if (task instanceof MoveFileHandler) {
                this.moveHelper.sendDeleteMessage(this.groupDescriptionItemKey);
                finish();
                return true;
            }
            if (task instanceof SelveTroFileAction) {
                this.selveTroHelper.launchSelveTro(this, this.isSelveTroMode);
                return true;
            }
            if (task instanceof DeleteFileDialog) {
                this.taskTracker.onSourceRemoved(task);
            }
        }
        return super.canExecute(task);
    }

    /**
     * Draws the item as a swipe, refreshes the fields and menus from a rebuilt intent, then slides
     * right to the other slot.
     */
    final void showPreviousItem(final DescriptionItem item) {
        setImageHelper(item, true);

        updateIntentForItem(item);

        this.viewFlipper.setInAnimation(getApplicationContext(), R.anim.slide_right);
        this.viewFlipper.setOutAnimation(getApplicationContext(), R.anim.slide_right_out);
        this.viewFlipper.showPrevious();

        sendMediaOpenAnalytics();
    }

    /**
     * Brings the bottom bar in line with the item type and locality: the favorite icon, the
     * general enable state, and the edit, puzzle and print entries. Types other than MOVIE and
     * PICTURE leave the puzzle and print entries as they were.
     */
    final void updateMenuItemsState(final String type, final boolean isLocalContent) {
        updateFavoriteMenuIcon();
        // Top level menu items that are disabled for local content
        boolean isItemEnabled = !isLocalContent;
        // Ids missing from the inflated bar are skipped by the null check below.
        final int[] ids = new int[] {R.id.context_play_puzzle, R.id.context_edit_photo, R.id.context_share,
                R.id.context_add_to, R.id.context_favorite};
        for (int index = 0; index < ids.length; index++) {
            final MenuItem item = ((MenuBuilder) this.bottomMenuView.getMenu()).findItem(ids[index]);
            if (item != null) {
                item.setEnabled(isItemEnabled);
            }
        }

        // EDIT PHOTO MENU ITEM
        final MenuItem actionItem =
                ((MenuBuilder) this.bottomMenuView.getMenu()).findItem(R.id.context_edit_photo);
        if (actionItem != null) {
            // Edit is enabled only for non-movie types with all-files editing on, content that
            // isn't local, and an editor not disabled in config; every other case shows the
            // disabled icon.
            if (!type.equalsIgnoreCase("MOVIE") && this.featureManagerProvider.get().isAllFilesEditPhotoEnabled()) {
                if (isLocalContent) {
                    actionItem.setIcon(R.drawable.asset_toolbar_edit_disabled);
                    actionItem.setEnabled(false);
                } else if (((MenuBuilder) this.bottomMenuView.getMenu()).findItem(R.id.context_edit_photo) != null) {
                    if (this.mApiConfigManager.isImageEditorDisabled()) {
                        actionItem.setIcon(R.drawable.asset_toolbar_edit_disabled);
                        actionItem.setEnabled(false);
                    } else {
                        actionItem.setIcon(R.drawable.asset_toolbar_edit_enabled);
                        actionItem.setEnabled(true);
                    }
                }
            } else {
                actionItem.setIcon(R.drawable.asset_toolbar_edit_disabled);
                actionItem.setEnabled(false);
            }
        }

        // PUZZLE MENU ITEM
        Menu updateMenu = this.bottomMenuView.getMenu();
        // Without the puzzle feature the entry is removed outright. With it, a picture gets the
        // entry added at order 1 if it is missing and enabled unless local, and a movie gets it
        // disabled.
        if (!this.puzzleFeature.isEnabled()) {
            ((MenuBuilder) updateMenu).removeItem(R.id.context_play_puzzle);
        } else {
            if (((MenuBuilder) updateMenu).findItem(R.id.context_play_puzzle) == null
                    && type.equalsIgnoreCase("PICTURE")) {
                final MenuItem playItem = ((MenuBuilder) updateMenu)
                        .add(Menu.NONE, R.id.context_play_puzzle, 1, R.string.context_play_puzzle);
                playItem.setEnabled(!isLocalContent);
            } else if (type.equalsIgnoreCase("PICTURE")) {
                isItemEnabled = !isLocalContent;
                final MenuItem playItem = ((MenuBuilder) updateMenu).findItem(R.id.context_play_puzzle);
                if (playItem != null) {
                    playItem.setEnabled(isItemEnabled);
                }
            } else if (type.equalsIgnoreCase("MOVIE")) {
                final MenuItem playItem = ((MenuBuilder) updateMenu).findItem(R.id.context_play_puzzle);
                if (playItem != null) {
                    playItem.setEnabled(false);
                }
            }
        }

        // PRINT SHOP MENU ITEM
        updateMenu = this.bottomMenuView.getMenu();
        // Print is disabled for movies and enabled for pictures.
        this.menuHelper.removeUnavailableItems(updateMenu);
        if (((MenuBuilder) updateMenu).findItem(R.id.print_shop) != null) {
            if (type.equalsIgnoreCase("MOVIE")) {
                final MenuItem printItem = ((MenuBuilder) updateMenu).findItem(R.id.print_shop);
                if (printItem != null) {
                    printItem.setEnabled(false);
                }
            } else if (type.equalsIgnoreCase("PICTURE")) {
                final MenuItem printItem = ((MenuBuilder) updateMenu).findItem(R.id.print_shop);
                if (printItem != null) {
                    printItem.setEnabled(true);
                }
            }
        }
    }

    /**
     * The icon and its content description name the action a tap would take, unfavorite while
     * isFavorite is true and favorite otherwise.
     */
    protected final void updateFavoriteMenuIcon() {
        final MenuItem favoriteItem =
                ((MenuBuilder) this.bottomMenuView.getMenu()).findItem(R.id.context_favorite);
        if (this.isFavorite) {
            favoriteItem.setIcon(R.drawable.asset_toolbar_favorite_enabled);
            this.menuTitleHelper.setContentDescription(favoriteItem, getString(R.string.unfavorite));
        } else {
            favoriteItem.setIcon(R.drawable.asset_toolbar_unfavorite_enabled);
            this.menuTitleHelper.setContentDescription(favoriteItem, getString(R.string.favorite));
        }
    }

    /**
     * Once the UI is ready and authentication has fully passed, the current item is redrawn. If
     * there is none, nothing has been loaded and the page start lies beyond 1, the page is
     * requested again; otherwise the pending load is awaited.
     */
    @Override
    protected final void setUpViews(final Constants.AuthResponseStage authResponseStage, final boolean authFail) {
        if (this.mUIInitialised && Constants.AuthResponseStage.ALL_PASS == authResponseStage) {
            final DescriptionItem item = getCurrentDescriptionItem();
            if (item != null) {
                setImageHelper(item, false);
            } else {
                if (this.pagingMechanism != null) {
                    final int pagePos = this.pagingMechanism.getPageStartFor(this.position);
                    if (this.pagingMechanism.getTotalItems() == 0 && pagePos > 1) {
                        this.log.d("GalleryViewActivity", "try to refresh, nothing loaded before");
                        this.pagingMechanism.refreshFromItem(pagePos);
                    } else {
                        this.log.d("GalleryViewActivity", "wait for loading meta-data");
                    }
                } else {
                    this.log.w("GalleryViewActivity", "pagingMechanism is not set, do nothing");
                }
            }
        }
    }

    /**
     * Enables the up button and then styles the bar according to a resource flag.
     */
    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // With the flag set, the title is drawn in a custom text view and the up indicator
            // becomes a clear icon; without it, the bar gets a custom background, no elevation and
            // no title.
            if (getResources().getBoolean(R.bool.action_bar_title_underline_display)) {
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
                actionBar.setCustomView(R.layout.action_bar_custom_textview);

                final FontTextView titleView = actionBar.getCustomView().findViewById(R.id.actionbar_text_view);
                titleView.setText(this.title);
                actionBar.setHomeAsUpIndicator(R.drawable.asset_action_clear);
            } else {
                actionBar.setBackgroundDrawable(getDrawable(R.drawable.asset_action_bar_back_ground));
                actionBar.setElevation(0.0F);
                actionBar.setSubtitle(null);
                actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
            }
        }
    }

    /**
     * Shows both the action bar, re-applying its setup, and the bottom bar if it is hidden.
     */
    protected final void toggleActionBar() {
        if (hasActionBar()) {
            getSupportActionBar().show();
            setupActionBar();
        }
        if (!this.bottomMenuView.isMenuShown()) {
            this.bottomMenuView.show();
        }
    }

    /**
     * Advances to the next item, in the story list for flashbacks or the paging mechanism
     * otherwise. At the end of the list it does nothing. Otherwise it preloads or refreshes the
     * next page when needed, flips the slot, refreshes the favorite state and draws the item.
     */
    protected void showNextImage() {
        final DescriptionItem item;
        if ("GALLERY_FLASHBACKS".equals(this.adapterType)) {
            final List<StoryItemDescription> storyList = this.storyManager.getStoryItems();
            if (storyList == null) {
                return;
            }
            // Position is advanced first and rolled back when it passes the last story, so a swipe
            // past the end changes nothing.
            this.position++;
            final int storyListSize = storyList.size();
            if (this.position > storyListSize - 1) {
                this.position--;
                return;
            }
            // Flips to the other slot: (0 + 1) % 2 = 1 and (1 + 1) % 2 = 0.
            this.currentIndex = Math.abs((this.currentIndex + 1) % this.zoomableImageViews.length);
            final StoryItemDescription currentStoryItem = storyList.get(this.position);
            item = this.storyManager.getDescriptionItem(currentStoryItem.getMediaId());
        } else {
            if (this.pagingMechanism == null) {
                return;
            }
            this.position++;
            int size = this.pagingMechanism.getTotalItems();
            // While no items are loaded, the intent's total count bounds the swipe.
            size = size == 0 ? this.totalCount : size;

            if (this.pagingMechanism != null && this.position > size - 1) {
                this.position--;
                return;
            }

            this.pagingMechanism.setLoadingBackward(false);

            // In item-loading mode the next item is fetched ahead when it lies past a right page
            // edge and isn't loaded yet. Otherwise, reaching the last slot of a page, for example
            // position 19 with a page size of 20, refreshes from the start of the page holding
            // position 18.
            if (this.pagingMechanism.isItemLoadingMode()) {
                if (this.position < this.pagingMechanism.getTotalItems() - 1
                        && AbstractListPagingMechanism.PositionType.RIGHT_EDGE
                                == this.pagingMechanism.getPositionType(this.position)
                        && this.pagingMechanism.getItemAt(this.position + 1) == null) {
                    this.log.d("GalleryViewActivity", "pre-loading next: mPosition: %d", this.position);
                    this.pagingMechanism.getItem(this.position + 1);
                }
            } else if (this.position % this.pagingMechanism.getPageSize() == this.pagingMechanism.getPageSize() - 1) {
                this.pagingMechanism.refreshFromItem(this.pagingMechanism.getPageStart(this.position - 1));
            }
            this.currentIndex = Math.abs((this.currentIndex + 1) % this.zoomableImageViews.length);
            item = getCurrentDescriptionItem();
        }

        if (item != null) {
            this.isFavorite = item.isFavorite();
            sendUpdateAfterDelay(300);
        }
        // A null item still goes to showNextItem, where setImageHelper posts the default
        // thumbnail.
        showNextItem(item);
    }

    /**
     * Mirrors showNextImage going backwards; at position 0 it does nothing.
     */
    protected void showPreviousImage() {
        if ("GALLERY_FLASHBACKS".equals(this.adapterType)) {
            final List<StoryItemDescription> storyList = this.storyManager.getStoryItems();

            if (this.position > 0) {
                this.position--;

                final StoryItemDescription currentStoryItem = storyList.get(this.position);
                // Java's % keeps the sign, so (0 - 1) % 2 is -1 and Math.abs turns it into 1,
                // while (1 - 1) % 2 gives 0.
                this.currentIndex = Math.abs((this.currentIndex - 1) % this.zoomableImageViews.length);

                final DescriptionItem item = this.storyManager.getDescriptionItem(currentStoryItem.getMediaId());
                if (item != null) {
                    this.isFavorite = item.isFavorite();
                    sendUpdateAfterDelay(300);
                }
                showPreviousItem(item);
            }
        } else {
            if (this.pagingMechanism == null) {
                return;
            }
            this.position--;
            if (this.position < 0) {
                this.position++;
                return;
            }

            this.pagingMechanism.setLoadingBackward(true);

            if (this.pagingMechanism.isItemLoadingMode()) {
                if (this.position > 0
                        && AbstractListPagingMechanism.PositionType.LEFT_EDGE
                                == this.pagingMechanism.getPositionType(this.position)
                        && this.pagingMechanism.getItemAt(this.position - 1) == null) {
                    this.log.d("GalleryViewActivity", "pre-loading previous: mPosition: %d", this.position);
                    this.pagingMechanism.getItem(this.position - 1);
                }
            }
            // The same sign rule applies here: slot 0 becomes slot 1 and slot 1 becomes slot 0.
            this.currentIndex = Math.abs((this.currentIndex - 1) % this.zoomableImageViews.length);

            final DescriptionItem item = getCurrentDescriptionItem();
            if (item != null) {
                this.isFavorite = item.isFavorite();
                sendUpdateAfterDelay(300);
            }
            showPreviousItem(item);
        }
    }

    /**
     * Tags a media-open event only when both the media type and a page name are known. A non-null
     * parentView reports the home screen; otherwise adapterType is mapped to a screen name, and
     * unlisted types send nothing.
     */
    final void sendMediaOpenAnalytics() {
        String mediaType = "Video";
        String source = null;

        // Get the media type
        if (this.pagingMechanism != null && this.isPagingActive
                && this.pagingMechanism.getItem(this.position) != null) {
            // The media type comes from the paging item when one is available and from currentItem
            // otherwise; with neither, no event is sent.
            if (!(toDescriptionItem(this.pagingMechanism.getItem(this.position)) instanceof MovieDescriptionItem)) {
                mediaType = "Photo";
            }
        } else if (this.currentItem == null) {
            mediaType = null;
        } else if (!(this.currentItem instanceof MovieDescriptionItem)) {
            mediaType = "Photo";
        }

        // Get page name
        if (this.parentView != null) {
            source = getString(R.string.screen_home);
        } else if (this.adapterType != null) {
            switch (this.adapterType) {
                case "GALLERY_FLASHBACKS":
                    source = getString(R.string.screen_photos_and_videos_flashbacks);
                    break;
                case "GALLERY_FAVORITES":
                    source = getString(R.string.screen_photos_and_videos_favorites);
                    break;
                case "ALL":
                    source = getString(R.string.screen_all_files);
                    break;
                case "GALLERY":
                    source = getString(R.string.screen_photos_and_videos_all);
                    break;
                case "GALLERY_WITH_SPECIFIC_ALBUM":
                    source = getString(R.string.screen_photos_and_videos_albums);
                    break;
                case "TYPE_STORY_WITH_SPECIFIC_SCENES":
                    source = getString(R.string.screen_photos_and_videos_stories);
                    break;
                default:
                    break;
            }
        }

        // Check that we have the info we need
        if (mediaType != null && source != null) {
            final ArrayMap<String, String> attributes = new ArrayMap<>();
            attributes.put("Media Type", mediaType);
            attributes.put("Page", source);

            boolean isLocal = false;

            if (this.pagingMechanism != null && this.pagingMechanism.getItem(this.position) != null) {
                final DescriptionItem item = toDescriptionItem(this.pagingMechanism.getItem(this.position));
                isLocal = this.localContentManager.isLocalItem(item);
            } else if (this.currentItem != null) {
                isLocal = this.localContentManager.isLocalItem(this.currentItem);
            }
            // Local Content is added only for local items.
            if (isLocal) {
                attributes.put("Local Content", "Yes");
            }

            this.analytics.tagEvent(R.string.event_media_open, attributes);
        }
    }

    /**
     * Builds a fresh picture or movie intent for the item, adds the current position, and reads
     * its extras into the fields before refreshing the action bar and the menu. Other item types
     * and null change nothing.
     */
    protected void updateIntentForItem(final DescriptionItem item) {
        if (item instanceof PictureDescriptionItem) {
            final Intent intent = this.descriptionIntents.pictureIntent(this,
                    this,
                    (PictureDescriptionItem) item,
                    item.getLocalFilePath(),
                    this.totalCount,
                    null,
                    null);
            intent.putExtra("position", this.position);
            readIntentExtras(intent);
            setupActionBar();
            supportInvalidateOptionsMenu();
        } else if (item instanceof MovieDescriptionItem) {
            final Intent intent = this.descriptionIntents.movieIntent(this,
                    this,
                    (MovieDescriptionItem) item,
                    this.totalCount,
                    null,
                    null);
            intent.putExtra("position", this.position);
            readIntentExtras(intent);
            setupActionBar();
            supportInvalidateOptionsMenu();
        }
    }

    /**
     * Static hook that shows the placeholder in the current slot of the given activity.
     */
    public static void refreshCurrentImage(GalleryViewActivity activity) {
        activity.setDefaultThumbnailToFlipperView();
    }

    /**
     * Open and download updates pass silently; any other id is logged as unsupported.
     */
    protected final void onContextActionUpdate(final int contextItemId) {
        if (contextItemId != R.id.context_open && contextItemId != R.id.context_download) {
            this.log.w("GalleryViewActivity", "unsupported update action, contextItemId: %d",
                    Integer.valueOf(contextItemId));
        }
    }

    protected final void onEmptyRefresh() {
    }

    public final void onRefreshRequired() {
    }

    public final void onDataContentChanged(final boolean isCancelled) {
        this.log.d("GalleryViewActivity", "### onDataContentChanged");
    }

    public final boolean isDetailScreen() {
        return true;
    }

    /**
     * False only at the first item, position 0.
     */
    public final boolean isNotFirstItem() {
        return this.position != 0;
    }

    /**
     * True while the shown item is the last one of the collection (the flipper's right edge).
     */
    @Override
    public final boolean isLastPage() {
        // True at or past the last item. Example: with 10 items, position 9 gives true; with no
        // items the count is 0, so any position from -1 upward counts as last.
        final int count = this.pagingMechanism != null ? this.pagingMechanism.getTotalItems() : this.totalCount;
        return this.position >= count - 1;
    }

    @Override
    public final String getItemType() {
        // Always null; the item type is kept in the itemType field instead.
        return null;
    }

    public final void onLoadStarted() {
    }

    protected final boolean isActionBarShowingNow() {
        return hasActionBar() && getSupportActionBar().isShowing();
    }

    /**
     * False until loadQueryDtoFromIntent has set queryDto.
     */
    final boolean isPrivateRepo() {
        final QueryDto dto = this.queryDto;
        return dto != null && dto.isForPrivateRepo();
    }

    @Override
    public final String[] getRepoPaths(final int index) {
        return null;
    }

    /**
     * Like isPrivateRepo, it depends on queryDto already being loaded.
     */
    final boolean isObtaZo() {
        final QueryDto dto = this.queryDto;
        return dto != null && dto.isForObtaZo();
    }

    @Override
    public final QueryDto getQueryDto() {
        return null;
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final String getContentType() {
        return this.contentTypeExtra;
    }

    /**
     * Hands this activity to the application's injectGalleryView; the application context must
     * implement UiInjector, or the cast fails.
     */
    @Override
    protected void inject() {
        ((UiInjector) getApplicationContext()).injectGalleryView(this);
    }

    public final void onLoadCancelled() {
    }

    @Override
    protected final void refreshViews(final boolean restart) {
    }

    /**
     * False without a paging mechanism, unlike isLastPage, which falls back to totalCount.
     */
    public boolean hasNextItem() {
        return this.pagingMechanism != null && this.position < this.pagingMechanism.getTotalItems() - 1;
    }

    @Override
    public final void onError(final Exception exception) {
    }

    /**
     * Opens the current item with the image loader once validation passes.
     */
    @Override
    public final void onValidationPassed(final int resultCode, final DescriptionItem description,
            final Object additionalData) {
        this.itemOpener.openItem(getCurrentDescriptionItem(), this.imageLoader);
    }

    /**
     * Runs only the base onCreate, skipping this class's setup.
     */
    final void callSuperOnCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each call posts its own FavoriteMenuUpdater, run after the given delay in milliseconds.
     */
    protected final void sendUpdateAfterDelay(final int delay) {
        this.handler.postDelayed(new FavoriteMenuUpdater(this), delay);
    }

    /** Switches between items on horizontal swipes and toggles the bars on single taps. */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Minimum horizontal fling speed, in the pixels per second that GestureDetector reports.
         */
        private static final float SWIPE_THRESHOLD = 200.0f;

        /**
         * Largest vertical travel, in pixels, for a fling to count as horizontal.
         */
        private static final float SWIPE_MAX_OFF_PATH = 250.0f;

        @Override
        public final boolean onFling(final MotionEvent event1, final MotionEvent event2, final float velocityX,
                final float velocityY) {
            GalleryViewActivity.this.log.d("GalleryViewActivity",
                    "SwipeGestureDetector.onFling(%s, %s, %f, %f)",
                    event1,
                    event2,
                    velocityX,
                    velocityY);

            final GalleryViewActivity<T> activity = GalleryViewActivity.this;
            if (activity.isSwipeEnabled && event1 != null && event2 != null) {
                // Only a view at scale 1.0 lets a fling change items, so panning a zoomed image
                // doesn't swipe.
                if (1.0F != activity.zoomableImageViews[activity.currentIndex].getScale()) {
                    return false;
                }
                if (SWIPE_MAX_OFF_PATH >= Math.abs(event1.getY() - event2.getY())) {
                    // Example: a fling from x 600 to x 400 moves 200 px to the left, more than
                    // 120; at 800 px/s it shows the next item, and the same movement to the right
                    // shows the previous one.
                    if (120.0F < event1.getX() - event2.getX() && SWIPE_THRESHOLD < Math.abs(velocityX)) {
                        GalleryViewActivity.this.clearCurrentImage();
                        GalleryViewActivity.this.showNextImage();
                        return true;
                    }
                    if (120.0F < event2.getX() - event1.getX() && SWIPE_THRESHOLD < Math.abs(velocityX)) {
                        GalleryViewActivity.this.clearCurrentImage();
                        GalleryViewActivity.this.showPreviousImage();
                        return true;
                    }
                }
                return super.onFling(event1, event2, velocityX, velocityY);
            }
            return false;
        }

        @Override
        public final boolean onSingleTapConfirmed(final MotionEvent event) {
            // Both bars hide together while the action bar shows and come back together otherwise;
            // any exception is only logged.
            try {
                if (GalleryViewActivity.this.isActionBarShowingNow()) {
                    final GalleryViewActivity<T> activity = GalleryViewActivity.this;
                    if (activity.isActionBarShowingNow()) {
                        activity.getSupportActionBar().hide();
                    }
                    if (activity.bottomMenuView.isMenuShown()) {
                        activity.bottomMenuView.hide();
                    }
                } else {
                    GalleryViewActivity.this.toggleActionBar();
                }
            } catch (final Exception e) {
                GalleryViewActivity.this.log.d("GalleryViewActivity", "Error: onSingleTapConfirmed() %s ", e);
            }
            // Returns onSingleTapUp's result, which the SimpleOnGestureListener base returns as
            // false.
            return onSingleTapUp(event);
        }
    }

    /**
     * Routes the flipper's touches. None are handled while a paging mechanism exists with paging
     * off; otherwise the flipper and the gesture detector see each event, and touches the detector
     * doesn't claim go to the zoomable view for pictures.
     */
    private final class FlipperTouchListener implements CustomViewFlipper.TouchEventListener {

        @Override
        public final boolean onTouchEvent2(final MotionEvent event) {
            final GalleryViewActivity<T> activity = GalleryViewActivity.this;
            if (activity.pagingMechanism != null && !activity.isPagingActive) {
                return false;
            }
            activity.viewFlipper.handleTouch(event);

            // Edge flags are saved before the detector sees the event and restored after it, so
            // the zoomable view gets them as they arrived.
            final int edgeFlags = event.getEdgeFlags();
            final boolean isGestureAccepted = GalleryViewActivity.this.gestureDetector.onTouchEvent(event);
            event.setEdgeFlags(edgeFlags);

            if (GalleryViewActivity.this.isZoomTouchEnabled && !isGestureAccepted) {
                final GalleryViewActivity<T> touchedActivity = GalleryViewActivity.this;
                touchedActivity.zoomableImageViews[touchedActivity.currentIndex].handleTouch(event);
            }
            // Once paging is allowed, every event is claimed here.
            return true;
        }
    }
}
