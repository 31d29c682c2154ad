/*
 * Drives paged loading of description lists. createQuery copies the current query and narrows it
 * to a start and end item, loadQuery sends it by item type to one of the data sources, and the
 * nested QueryCallback gets the result, merges it into the mechanism and hands it to a
 * ContainerLoadRunnable on the UI thread. Cached page containers are bounded per mechanism by
 * MAX_SIZE and across all live mechanisms through the static activeMechanisms list and
 * sharedContainerTotal. prepareContainer evicts one container chosen by getContainerToRemove, and
 * releaseContainers recounts and trims the others. onLoadingFinished tears everything down;
 * afterwards cancelLoading does nothing and getLoader returns null.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.PathListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SongGroupsQueryDto;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.util.CoroutinesUtils;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import app.callback7.AbstractListGuiCallback;
import quaroza.QuaroZaSessionStore;
import javax.inject.Provider;
import endpoints.DeleteFileProvider;
import datasource.SecondaryDataSource;
import app.dialog2.LargeFileWarningIntentFactory;
import features.DescriptionListQuery;
import app.flashback2.PagingCallback;
import app.flashback2.RamDescriptionContainerHandler;
import host.ActivityHost;
import listing.DataSetListener;
import offlinemode.auth.OfflineModeManager;
import app.slideshow.PageSizeResolver;
import app.toast.ToastHelper;
import app.query.VaultSyncManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@AutoFactory(allowSubclasses = true)
public final class DynamicListsPagingMechanism extends AbstractListPagingMechanism<DescriptionItem> implements ItemCounter {

    /**
     * Per-mechanism cap on stacked containers: prepareContainer evicts once containerStack holds
     * more than this. It is also the base of neighbourSpan, where 10 * 0.25 = 2.5 rounds to 3.
     */
    private static final int MAX_SIZE = 10;
    /**
     * Every live mechanism shares this registry and the total below. Entries are added in the
     * constructor and removed in onLoadingFinished.
     */
    private static ArrayList<ItemCounter> activeMechanisms = new ArrayList<>();
    /**
     * Written only in releaseContainers, as the sum of getItemCount over every registered
     * mechanism, including the caller. The constructor compares it against totalPageCapacity to
     * choose between a full recount and a simple sum.
     */
    private static int sharedContainerTotal;
    /**
     * Combined budget, fixed at 20 by the constructor, for this mechanism's containers plus
     * freeContainerCount, enforced in prepareContainer.
     */
    private final int totalPageCapacity;
    /**
     * Count of containers held by the other mechanisms. The constructor sums their getItemCount,
     * and releaseContainers sets it to sharedContainerTotal minus this mechanism's own count.
     */
    private int freeContainerCount;
    /**
     * getContainerToRemove switches on this to pick the eviction rule; it starts as
     * REMOVE_OLDEST_BUT_NOT_NEIGHBOURS.
     */
    private CacheMaintenanceAlgorithm cacheAlgorithm = CacheMaintenanceAlgorithm.REMOVE_OLDEST_BUT_NOT_NEIGHBOURS;
    // Pages within this distance of a new container are treated as neighbours and kept
    private int neighbourSpan = Math.round(((float) MAX_SIZE) * 0.25f);
    private boolean prefetchAllowed = true;
    /**
     * The QueryCallback built in the constructor. loadQuery passes it to every data source call as
     * the result sink, and onLoadingFinished sets it to null.
     */
    private AbstractListGuiCallback<DescriptionContainer<DescriptionItem>> pager;
    /**
     * Its clearAll is called from releaseContainers whenever other mechanisms had containers
     * removed.
     */
    private final RamDescriptionContainerHandler cacheReleaser;
    private final PageSizeResolver sizeCalculator;
    private final Provider<DeleteFileProvider> pagingProvider;
    private final Provider<Object> secondaryProvider;
    private final Provider<DescriptionListQuery> storyProvider;
    private LocalMediaManager localMediaManager;
    /**
     * Set by enterOfflineMode, which QueryCallback.onError calls on every error. Nothing in this
     * class sets it back to false.
     */
    private boolean offlineMode;
    private final CoroutinesUtils coroutinesUtils;

    /**
     * DEFAULT evicts the first entry of containerStack. REMOVE_FARTHEST evicts whichever end of
     * containers lies farther from the new container's start item.
     * REMOVE_OLDEST_BUT_NOT_NEIGHBOURS evicts the container whose last access time differs most
     * from the new one's, skipping pages within neighbourSpan.
     */
    public enum CacheMaintenanceAlgorithm {
        DEFAULT,
        REMOVE_FARTHEST,
        REMOVE_OLDEST_BUT_NOT_NEIGHBOURS
    }

    /**
     * The order of steps matters here: the view is attached before the shared-cache check, the
     * mechanism registers itself before its page size and data sources are resolved, and the
     * callback is built last because it captures refreshThrottle, view and progressDialog as they
     * stand at that moment.
     */
    public DynamicListsPagingMechanism(@Provided Logger logger, @Provided Provider<DeleteFileProvider> paging,
                                @Provided Provider<Object> secondary, @Provided Provider<DescriptionListQuery> storyProvider,
                                @Provided OfflineModeManager offlineModeManager, @Provided PageSizeResolver sizeCalculator,
                                @Provided DialogFactory dialogFactory, @Provided ToastHelper toastHelper,
                                @Provided LargeFileWarningIntentFactory largeFileWarningIntentFactory,
                                @Provided ActivityHelper activityHelper, @Provided RamDescriptionContainerHandler cacheReleaser,
                                @Provided VaultSyncManager sharedPreferencesHelper, @Provided AppLabelReplacer appLabelReplacer,
                                @Provided QuaroZaSessionStore quaroZaSessionStore,
                                @Provided LocalMediaManager localMediaManager, @Provided CoroutinesUtils coroutinesUtils,
                                ActivityHost view, DataSetListener<DescriptionItem> adapter, ListQueryDto queryDto, boolean showProgress, boolean showProgressOnEmpty) {
        super(logger, offlineModeManager, toastHelper, largeFileWarningIntentFactory, activityHelper, dialogFactory, showProgress, showProgressOnEmpty, appLabelReplacer, quaroZaSessionStore);
        this.pagingProvider = paging;
        this.secondaryProvider = secondary;
        this.storyProvider = storyProvider;
        this.sizeCalculator = sizeCalculator;
        this.cacheReleaser = cacheReleaser;
        // Must be assigned before the capacity comparison just below, which reads it.
        this.totalPageCapacity = 20;
        // Attached before releaseContainers runs, because that method does nothing unless the view
        // is non-null and active.
        attachView(view);
        // Once the shared total has reached capacity, the other mechanisms are trimmed and
        // recounted. Otherwise the other mechanisms' current counts are simply summed: two others
        // holding 4 and 7 containers give freeContainerCount 11.
        if (sharedContainerTotal >= this.totalPageCapacity) {
            releaseContainers();
        } else {
            this.freeContainerCount = 0;
            for (ItemCounter item : activeMechanisms) {
                if (item != this) {
                    this.freeContainerCount += item.getItemCount();
                }
            }
        }
        // Removing before adding keeps at most one entry per mechanism and puts this one at the
        // end of the shared list.
        activeMechanisms.remove(this);
        activeMechanisms.add(this);
        this.adapter = adapter;
        this.query = queryDto;
        this.localMediaManager = localMediaManager;
        this.coroutinesUtils = coroutinesUtils;
        // getContainerToRemove divides by pageSize under REMOVE_OLDEST_BUT_NOT_NEIGHBOURS, so that
        // rule needs a non-zero value here.
        this.pageSize = this.sizeCalculator.resolvePageSize(this.query);
        if (this.pageSize > 0) {
            this.logger.d("DynamicListsPagingMechanism", "mMaxSize: %d, mTP: %d, mPP: %d", Integer.valueOf(MAX_SIZE), Integer.valueOf(this.totalPageCapacity), Integer.valueOf(MAX_SIZE));
        }
        // Recomputes the same value as the field initializer, 3 for MAX_SIZE 10.
        this.neighbourSpan = Math.round(((float) MAX_SIZE) * 0.25f);
        // Each provider is asked once. loadQuery later casts primaryAdapter to DeleteFileProvider
        // and secondaryAdapter to SecondaryDataSource, and onLoadingFinished calls onDestroy on
        // the primary one.
        this.primaryAdapter = this.pagingProvider.get();
        this.secondaryAdapter = (SecondaryDataSource) this.secondaryProvider.get();
        this.progressHelper = this.storyProvider.get();
        // The view is passed as the callback's finishListener. It and the activity are the
        // references onLoadingFinished later clears on the callback.
        this.pager = new QueryCallback(adapter, getActivity(), queryDto, this, activityHelper, dialogFactory, offlineModeManager, this.refreshThrottle, this.view, this.progressDialog, this.logger, sharedPreferencesHelper);
        if (getActivity() != null) {
            AbstractListGuiCallback<DescriptionContainer<DescriptionItem>> callback = this.pager;
            getActivity().getApplicationContext();
            Objects.requireNonNull(callback);
        }
    }

    /**
     * Works only while the view is active. For every other registered mechanism it calls
     * getColumnCount, which trims that mechanism to one container and returns how many were
     * removed, then adds up all item counts after trimming. For example, with this one holding 5,
     * A holding 6 and B holding 3, A drops 5 and B drops 2, giving otherItems 7,
     * sharedContainerTotal 7 and freeContainerCount 2. A trim can stop early when the other
     * mechanism has no current container.
     */
    private void releaseContainers() {
        if (this.view != null && this.view.isActive()) {
            int totalItems = 0;
            int otherItems = 0;
            for (ItemCounter item : activeMechanisms) {
                int count;
                if (item != this) {
                    count = item.getColumnCount();
                } else {
                    count = 0;
                }
                otherItems += count;
                totalItems += item.getItemCount();
            }
            sharedContainerTotal = totalItems;
            this.freeContainerCount = sharedContainerTotal - getItemCount();
            // The RAM cache is cleared only when some other mechanism actually gave up containers.
            if (otherItems > 0) {
                this.cacheReleaser.clearAll();
            }
            this.logger.d("DynamicListsPagingMechanism", "free containers, {tP: %d, oP: %d, fC: %d}", Integer.valueOf(sharedContainerTotal), Integer.valueOf(this.freeContainerCount), Integer.valueOf(otherItems));
        }
    }

    /**
     * Returns null for a null new container, which is also what ends the trimming loop in
     * getColumnCount.
     */
    private DescriptionContainer<DescriptionItem> getContainerToRemove(DescriptionContainer<DescriptionItem> newContainer) {
        DescriptionContainer<DescriptionItem> selected = null;
        if (newContainer == null) {
            return null;
        }
        switch (this.cacheAlgorithm) {
            case REMOVE_FARTHEST:
                // The first and last entries of containers are read as the lowest and highest
                // start items. With starts 0 and 200 the midpoint is 100: a new start of 40 evicts
                // the last container, while 150 evicts the first.
                int containerCount = this.containers.size();
                int minStart = this.containers.get(0).getStartItem();
                int maxStart = this.containers.get(containerCount - 1).getStartItem();
                int middle = (minStart + maxStart) / 2;
                int newStart = newContainer.getStartItem();
                boolean removeRemote = newStart <= middle;
                if (removeRemote) {
                    selected = this.containers.get(containerCount - 1);
                } else {
                    selected = this.containers.get(0);
                }
                this.logger.d("DynamicListsPagingMechanism", "getContainerToRemove: algo=farthest; min=%d, max=%d, mid=%d, newStartItem=%d, removeLast=%b", Integer.valueOf(minStart), Integer.valueOf(maxStart), Integer.valueOf(middle), Integer.valueOf(newStart), Boolean.valueOf(removeRemote));
                break;
            case REMOVE_OLDEST_BUT_NOT_NEIGHBOURS:
                // Page number of the new container: start item 150 with pageSize 50 gives page 3.
                int newNo = newContainer.getStartItem() / this.pageSize;
                long interval = 0;
                long timeStamp = newContainer.getLastAccessTimeStamp();
                for (DescriptionContainer<DescriptionItem> container : this.containers) {
                    // A container more than neighbourSpan pages away scores the absolute gap
                    // between its access time and the new container's; closer ones score 0. For a
                    // new page 10, a container on page 2 accessed 5000 ms earlier scores 5000, and
                    // one on page 8 scores 0.
                    long tmpInterval = Math.abs(((long) newNo) - (((long) container.getStartItem()) / ((long) this.pageSize))) > ((long) this.neighbourSpan) ? Math.abs(container.getLastAccessTimeStamp() - timeStamp) : 0;
                    // Because the test is >= and interval starts at 0, ties go to the later
                    // container in iteration order. A neighbour scoring 0 is chosen when nothing
                    // farther scores higher, and containers starting at item 0 or 1 are never
                    // chosen.
                    if (tmpInterval >= interval && 1 < container.getStartItem()) {
                        interval = tmpInterval;
                        selected = container;
                    }
                }
                // Both branches only log and differ in wording depending on whether the new
                // container is the current page. The selection is returned either way.
                if (selected != null) {
                    if (newNo == this.currentPage) {
                        this.logger.d("DynamicListsPagingMechanism", "prefect failed, to replace container, toAdd {pNo: %d}, toRemove {pNo: %d}, current {pNo: %d}, interval: %dms", Integer.valueOf(newNo), Integer.valueOf(selected.getStartItem() / this.pageSize), Integer.valueOf(this.currentPage), Long.valueOf(timeStamp - selected.getLastAccessTimeStamp()));
                        break;
                    }
                    this.logger.d("DynamicListsPagingMechanism", "to replace container, toAdd {pNo: %d}, toRemove {pNo: %d}, current {pNo: %d}, interval: %dms", Integer.valueOf(newNo), Integer.valueOf(selected.getStartItem() / this.pageSize), Integer.valueOf(this.currentPage), Long.valueOf(timeStamp - selected.getLastAccessTimeStamp()));
                    break;
                }
                break;
            default:
                // Evicts the bottom of containerStack, not of containers.
                selected = this.containerStack.get(0);
                break;
        }
        return selected;
    }

    @Override
    public final void onLoadingFinished() {
        clearSelection();
        activeMechanisms.remove(this);
        this.logger.d("DynamicListsPagingMechanism", "remaining pagingMechanism: %d", Integer.valueOf(activeMechanisms.size()));
        this.pager.cancel();
        this.containerStack.clear();
        if (this.currentContainer != null) {
            this.currentContainer = null;
        }
        ((DeleteFileProvider) this.primaryAdapter).onDestroy();
        this.dialogFactory.dismissOnUiThread(getActivity(), this.progressDialog);
        this.view = null;
        this.adapter = null;
        this.progressDialog = null;
        if (this.pager instanceof QueryCallback) {
            ((QueryCallback) this.pager).finishListener = null;
            ((QueryCallback) this.pager).activity = null;
            this.pager = null;
        }
    }

    @Override
    protected final ListQueryDto createQuery(int firstVisibleItem, int visibleItemCount) {
        this.logger.d("DynamicListsPagingMechanism", "prepareQuery(firstVisibleItem = %d, visibleItemCount = %d)", Integer.valueOf(firstVisibleItem), Integer.valueOf(visibleItemCount));
        ListQueryDto mQuery;
        if (this.query instanceof PathListQueryDto) {
            mQuery = new PathListQueryDto((PathListQueryDto) this.query);
        } else if (this.query instanceof SearchQueryDto) {
            mQuery = new SearchQueryDto((SearchQueryDto) this.query);
        } else if (this.query instanceof SongGroupsQueryDto) {
            mQuery = new SongGroupsQueryDto((SongGroupsQueryDto) this.query);
        } else if (this.query.isForObtaZo()) {
            mQuery = new ListQueryDto(this.query);
            mQuery.setSorting(this.query.getSorting());
            mQuery.setFilterQuery(this.query.getFilterQuery());
        } else if ("GALLERY_MAP".equals(this.query.getTypeOfItem())) {
            mQuery = new ListQueryDto(this.query);
            mQuery.setFilterQuery(this.query.getFilterQuery());
            mQuery.setFilterApplied(this.query.isFilterApplied());
        } else {
            mQuery = new ListQueryDto(this.query);
        }
        mQuery.setStartItem(firstVisibleItem);
        int endItem = firstVisibleItem + visibleItemCount;
        if (!(this.totalItems == 0 || endItem <= this.totalItems)) {
            endItem = this.totalItems;
        }
        // These flags are copied after the branches above, so every variant carries them whatever
        // its copy constructor does.
        mQuery.setSavedStoriesFilter(this.query.isSavedStoriesFilter());
        mQuery.setVideosFilter(this.query.isVideosFilter());
        mQuery.setEndItem(endItem);
        mQuery.setSelectedDateRangeSelection(this.query.getSelectedDateRange());
        mQuery.setDateRange(this.query.getDateRange());
        mQuery.setForPrivateRepo(this.query.isForPrivateRepo());
        mQuery.setForObtaZo(this.query.isForObtaZo());
        mQuery.setSmartAlbumIdentifier(this.query.getSmartAlbumIdentifier());
        mQuery.setScanPathAlbumSource(this.query.getScanPathAlbumSource());
        mQuery.setLocalMediaIncluded(this.query.isLocalMediaIncluded());
        return mQuery;
    }

    @Override
    protected final boolean isContentChanged(DescriptionContainer<DescriptionItem> oldContainer, DescriptionContainer<DescriptionItem> newContainer) {
        if (newContainer == null || newContainer.getResultList() == null) {
            return false;
        }
        if (oldContainer.getResultList() != null) {
            List<DescriptionItem> oldResults = oldContainer.getResultList();
            List<DescriptionItem> newResults = newContainer.getResultList();
            if (oldResults.size() != newResults.size()) {
                return true;
            }
            for (int i = 0; i < oldResults.size(); i++) {
                DescriptionItem oldItem = oldResults.get(i);
                if (oldItem.getChecksum() == null || !oldItem.getChecksum().equals(newResults.get(i).getChecksum())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int getColumnCount() {
        int totalRemoved = 0;
        while (1 < this.containerStack.size()) {
            DescriptionContainer<DescriptionItem> toBeRemoved = getContainerToRemove(this.currentContainer);
            if (toBeRemoved == null) {
                break;
            }
            removeContainer(toBeRemoved);
            totalRemoved++;
        }
        return totalRemoved;
    }

    @Override
    protected final void loadQuery(ListQueryDto query) {
        this.logger.d("DynamicListsPagingMechanism", "callDataFillMethod query.getTypeOfItem(): %s", query.getTypeOfItem());
        if ("MOVIE".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listMyMovies(query, this.pager);
        } else if ("VIDEO_FAVORITES".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listMyMovieFavorites(query, this.pager);
        } else if ("SONG".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listMySongs(query, this.pager);
        } else if ("SONG_FAVORITES".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listMySongFavorites(query, this.pager);
        } else if ("PICTURE".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listMyPictures(query, this.pager);
        } else if ("PICTURE_FAVORITES".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listMyPictureFavorites(query, this.pager);
        } else if ("GALLERY".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listMyGallery(query, this.pager);
        } else if ("GALLERY_FAVORITES".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listMyGalleryFavorites(query, this.pager);
        } else if ("GALLERY_PRINT_FOLDER".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listMyGallerySelveTro(query, this.pager);
        } else if ("PICTURE_SCREENSHOTS_ALBUM".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listMyGalleryScreenshots(query, this.pager);
        } else if ("GALLERY_SCAN_PATH_ALBUMS".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listMyGalleryScanPathAlbums(query, this.pager);
        } else if ("GALLERY_FAMILY_SHARE".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listMyGallery(query, this.pager);
        } else if ("DOCUMENT".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listQueryResults(query, this.pager);
        } else if ("DOCUMENT_FAVORITES".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listQueryRecords(query, this.pager);
        } else if ("RECENT".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listQueryEntries(query, this.pager);
        } else if ("ALL".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listQueryEntries(query, this.pager);
        } else if ("ALBUMS".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listAllAlbums(query, this.pager);
        } else if ("ARTISTS".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listAllArtists(query, this.pager);
        } else if ("GENRES".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listAllGenres(query, this.pager);
        } else if ("PLAYLISTS".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listAllPlaylists(query, this.pager);
        } else if ("COLLECTIONS".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listAllCollections(query, this.pager);
        } else if ("PICTURE_ALBUMS".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listAllPictureAlbums(query, this.pager);
        } else if ("GALLERY_ALBUMS".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listGalleryAlbums(query, this.pager);
        } else if ("SONG_WITH_SPECIFIC_ALBUM".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listSongsFromAlbum(query, this.pager);
        } else if ("SONG_WITH_SPECIFIC_ARTIST".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listSongsFromArtist(query, this.pager);
        } else if ("SONG_WITH_SPECIFIC_GENRE".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listSongsFromGenre(query, this.pager);
        } else if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(query.getTypeOfItem()) || "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listQueryGroup(query, this.pager);
        } else if ("MOVIES_WITH_SPECIFIC_COLLECTION".equals(query.getTypeOfItem()) || "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listQueryItems(query, this.pager);
        } else if ("PICTURES_WITH_SPECIFIC_ALBUM".equals(query.getTypeOfItem()) || "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listQueryPage(query, this.pager);
        } else if ("GALLERY_WITH_SPECIFIC_ALBUM".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listQueryDirect(query, this.pager);
        } else if ("ALBUM_WITH_SPECIFIC_ARTIST".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).loadAlbumsOfArtist(query, this.pager);
        } else if ("LAST_UPLOAD".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).loadLastUploads(query, this.pager);
        } else if ("LAST_DOWNLOAD".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).loadLastDownloads(query, this.pager);
        } else if ("REPOSITORY".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).fetchDescriptions(query, this.pager);
        } else if ("PLAY_NOW_ITEM".equals(query.getTypeOfItem())) {
            ((SecondaryDataSource) this.secondaryAdapter).loadPlayNowItems(query, this.pager);
        } else if ("PICTURE_SELECTED".equals(query.getTypeOfItem()) || "PICTURE_ALBUMS_SELECTED".equals(query.getTypeOfItem()) || "GALLERY_SELECTED".equals(query.getTypeOfItem()) || "GALLERY_ALBUMS_SELECTED".equals(query.getTypeOfItem()) || "VIDEO_SELECTED".equals(query.getTypeOfItem()) || "VIDEO_PLAYLIST_SELECTED".equals(query.getTypeOfItem()) || "SONG_SELECTED".equals(query.getTypeOfItem()) || "SONG_PLAYLIST_SELECTED".equals(query.getTypeOfItem()) || "DOCUMENT_SELECTED".equals(query.getTypeOfItem())) {
            ((DeleteFileProvider) this.primaryAdapter).listUnpaged(query, this.pager);
        } else if ("TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(query.getTypeOfItem())) {
            // progressHelper holds the DescriptionListQuery obtained from storyProvider in the
            // constructor.
            this.progressHelper.queryDescriptions(query, this.pager);
        } else if ("GALLERY_MAP".equals(query.getTypeOfItem())) {
            ((SecondaryDataSource) this.secondaryAdapter).loadGalleryMap(query, this.pager);
        }
    }

    /**
     * Called from QueryCallback.onSuccess after the result count is updated. When
     * hasPendingResults reports true, a PagingCallback for this mechanism is launched on the IO
     * dispatcher through coroutinesUtils.
     */
    protected final void refreshPendingItemsIfNeeded() {
        this.logger.d("DynamicListsPagingMechanism", "refreshPendingItemsIfNeeded()");
        if (hasPendingResults()) {
            this.logger.d("DynamicListsPagingMechanism", "refreshPendingItemsIfNeeded detect less count than previous, calling refreshPendingMediaCounts() to align counts");
            this.coroutinesUtils.launchWithIO(new PagingCallback(this));
        }
    }

    @Override
    public final void reset() {
        this.pager.cancel();
        this.dialogFactory.dismissOnUiThread(getActivity(), this.progressDialog);
    }

    @Override
    protected final void cancelLoading() {
        // Does nothing once adapter or view has been cleared in onLoadingFinished. The adapter receives
        // onLoadError with a null exception.
        if (!(this.adapter == null || this.view == null)) {
            this.adapter.onLoadError(null);
            this.pager.cancel();
            this.dialogFactory.dismissOnUiThread(getActivity(), this.progressDialog);
            this.view.onLoadFinished();
        }
    }

    @Override
    protected final void prepareContainer(DescriptionContainer<DescriptionItem> newContainer) {
        // Evicts when the stack exceeds MAX_SIZE or when its size plus the other mechanisms'
        // containers exceeds 20. For example, 8 own containers plus freeContainerCount 13 gives
        // 21, so one container is removed and the shared totals are recounted, which may also trim
        // other mechanisms.
        if (this.containerStack.size() > MAX_SIZE || this.containerStack.size() + this.freeContainerCount > this.totalPageCapacity) {
            DescriptionContainer<DescriptionItem> toBeRemoved = getContainerToRemove(newContainer);
            if (toBeRemoved != null) {
                removeContainer(toBeRemoved);
            }
            releaseContainers();
        }
    }

    /**
     * Refreshes pending media counts on the given mechanism's LocalMediaManager, so the mechanism
     * must be non-null.
     */
    public static void releaseLocalMedia(DynamicListsPagingMechanism mechanism) {
       mechanism.localMediaManager.refreshPendingMediaCounts();
    }

    @Override
    public final boolean hasMorePages() {
        return true;
    }

    @Override
    protected final boolean canLoadPage(int pageNo) {
        return pageNo <= this.totalItems;
    }

    @Override
    public final int getItemCount() {
        return this.containerStack.size();
    }

    public final boolean isOfflineMode() {
        return this.offlineMode;
    }

    final void enterOfflineMode() {
        this.offlineMode = true;
    }

    final boolean isPrefetchAllowed() {
        return this.prefetchAllowed;
    }

    @Override
    public final AbstractListGuiCallback<DescriptionContainer<DescriptionItem>> getLoader() {
        return this.pager;
    }

    /**
     * Result sink for every data-source call made by loadQuery. It holds the listener, host,
     * dialog and throttle captured at construction and reports back to the owning mechanism.
     */
    static final class QueryCallback<T extends AbstractDescriptionItem> extends AbstractListGuiCallback {
        final DataSetListener<T> resultListener;
        private Activity activity;
        final ListQueryDto query;
        final ActivityHelper uiHelper;
        private final DialogFactory dialogFactory;
        private final OfflineModeManager offlineModeManager;
        private final AbstractListPagingMechanism.RefreshThrottle refreshThrottle;
        private ActivityHost finishListener;
        private final Dialog progressDialog;
        final Logger logger2;
        private final VaultSyncManager preferences;
        final DynamicListsPagingMechanism mechanism;

        public QueryCallback(DataSetListener<T> host, Activity activity, ListQueryDto queryDto, DynamicListsPagingMechanism mechanism,
                             ActivityHelper helper, DialogFactory dialogFactory, OfflineModeManager offlineModeManager,
                             AbstractListPagingMechanism.RefreshThrottle refreshThrottle, ActivityHost finish,
                             Dialog progressDialog, Logger logger, VaultSyncManager sharedPreferencesHelper) {
            super(logger);
            this.resultListener = host;
            this.activity = activity;
            this.query = queryDto;
            this.mechanism = new WeakReference<>(mechanism).get();
            this.uiHelper = helper;
            this.dialogFactory = dialogFactory;
            this.offlineModeManager = offlineModeManager;
            this.refreshThrottle = refreshThrottle;
            this.finishListener = finish;
            this.progressDialog = progressDialog;
            this.logger2 = logger;
            this.preferences = sharedPreferencesHelper;
        }

        @Override
        public final void onError(Exception exception) {
            this.logger2.e("DynamicListsPagingMechanism", "onError query type: %s", exception, this.query.getTypeOfItem());
            boolean isSilent = this.query.isQuietQuery();
            this.mechanism.enterOfflineMode();
            boolean canceled = isCancelled();
            this.refreshThrottle.stop();
            if (this.resultListener != null) {
                DataSetListener<T> listener = this.resultListener;
                listener.onLoadError(exception);
            }
            if (this.finishListener != null) {
                ActivityHost finishListenerInteractor = this.finishListener;
                finishListenerInteractor.onLoadFinished();
            }
            if (this.mechanism.showProgress) {
                this.dialogFactory.dismissOnUiThread(this.mechanism.getActivity(), this.progressDialog);
            }
            if (exception != null) {
                String errorMessage2 = exception.getMessage();
                if (!TextUtils.isEmpty(errorMessage2)) {
                    this.logger2.d("DynamicListsPagingMechanism", "onError(), msg: %s", errorMessage2);
                }
            }
            if ((exception instanceof ModelException) && "err_cannot_login".equals(((ModelException) exception).getCode())) {
                return;
            }
            if (AbstractListPagingMechanism.isShareNotFound(exception)) {
                return;
            }
            if (canceled) {
                return;
            }
            if (isSilent) {
                this.logger2.d("DynamicListsPagingMechanism", "onError, entered offline mode, silent it");
            } else {
                this.mechanism.triggerWarningActivity(exception);
            }
        }

        @Override
        public final void cancel() {
            this.logger2.d("DynamicListsPagingMechanism", " cancel.called might be max tasks are running at a time. query type: %s", this.query.getTypeOfItem());
            super.cancel();
            if (this.mechanism.showProgress) {
                this.dialogFactory.dismissOnUiThread(this.mechanism.getActivity(), this.progressDialog);
            }
        }

        @Override
        public final void onSuccess(Object result) {
            DescriptionContainer container = (DescriptionContainer) result;
            this.refreshThrottle.stop();
            this.logger2.d("DynamicListsPagingMechanism", "onSuccess consumeOnSuccessCallback query type: %s", this.query.getTypeOfItem());
            if (this.activity != null && this.resultListener != null && this.mechanism != null) {
                if (this.mechanism.showProgress && (((container == null || container.getTotalCount() != 0 || !this.preferences.isSyncInProgress()) && container != null) || this.offlineModeManager.isAppInOfflineMode())) {
                    this.dialogFactory.dismissOnUiThread(this.mechanism.getActivity(), this.mechanism.progressDialog);
                }
                if (container == null) {
                    this.logger2.d("DynamicListsPagingMechanism", "response is null, return");
                    return;
                }
                // The merge result tells the UI runnable whether the content changed. The total
                // and the pending-items check are updated first, so the runnable sees current
                // counts.
                boolean contentChanged = this.mechanism.addOrMergeContainer(container);
                this.mechanism.setResultCount(container.getTotalCount());
                this.mechanism.refreshPendingItemsIfNeeded();
                this.activity.runOnUiThread(new ContainerLoadRunnable(this, container, contentChanged));
            }
        }
    }
}
