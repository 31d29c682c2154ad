/*
 * Binds paged media and file descriptions into RecyclerView rows and grid cells. Rows are chosen
 * by the query's item type, and an optional header block can come from a child data fragment. The
 * constructor or attach picks a thumbnail presenter, registers for upload-status callbacks and
 * starts the paging mechanism. onBindViewHolder then maps each adapter position, less headerCount,
 * to a paged item, a favorites header item or a typed placeholder. It draws that item through the
 * presenter and adds a first-letter index label. headerCount is shared state: setDataFragment and
 * the child-adapter observer write it, and binding, upload refreshes and view creation read it.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cloud.items.CloudItem;
import app.flashback2.PagingMechanismFactory;
import app.flashback2.RamDescriptionContainerHandler;
import app.holder.MediaViewHolder;
import app.thumbnails.AbstractDescriptionBinder;
import app.thumbnails.DescriptionBinder;
import app.thumbnails.DescriptionItemBinder;
import app.thumbnails.ObtaZoDescriptionBinder;
import apiconfig.DeviceMemoryInfo;
import apiconfig.FeatureChecker;
import accessibility.AccessibilityAnnouncer;
import host.ActivityHost;
import app.fonts.FontUtil;
import javax.inject.Provider;
import thumbnails.validation.ThumbnailItemBinder;
import ui.visibility.TextVisibilityUpdater;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.gui.widget.DecoratedRecyclingImageView;
import com.bridato.syncdrive.android.ui.gui.widget.SquareGridLayoutManager;
import com.bridato.syncdrive.android.ui.gui.widget.mosaic.MosaicLayoutManager;
import com.bridato.syncdrive.android.ui.util.ResourceHelper;
import com.minonia.android.features.localcontent.upload.UploadStatusStorage;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.syncdrive.android.image.util.LowMemoryChecker;

import java.util.ArrayList;
import java.util.List;

@AutoFactory(allowSubclasses = true)
public final class DescriptionItemAdapter extends AbstractDescriptionItemAdapter
        implements MosaicLayoutManager.LayoutListener, com.minonia.android.features.localcontent.upload.UploadStatusObserver {
    /**
     * Static, so every instance shares one placeholder and each construction replaces it;
     * onBindViewHolder compares items against it by identity.
     */
    private static DescriptionItem placeholderItem;
    public static final int defaultOffset = 0;
    private final RamDescriptionContainerHandler containerHandler;
    /**
     * Items shown as unavailable; null or empty means nothing is disabled, which isEmptyList
     * reports and isItemEnabled and the alpha dimming in onBindViewHolder rely on.
     */
    private List<DescriptionItem> disabledItems;
    private final FontUtil typefaceLoader;
    private final TextVisibilityUpdater textVisibilityUpdater;
    private final UploadStatusStorage uploadStatusStorage;

    /**
     * Given to every typed placeholder before it is drawn, so placeholders carry a share
     * permission with no detail.
     */
    private static final ContentPermission sharePermission = new ContentPermission(ContentPermission.Permission.SHARE,
            ContentPermission.Detail.NONE);

    /**
     * The binder that draws items into holders; setupPresenter picks it, and it stays null until a
     * RecyclerView is known.
     */
    ThumbnailItemBinder presenter;
    AccessibilityAnnouncer accessibilityAnnouncer;
    private final Provider<ThumbnailItemBinder> presenterProvider;
    private final Provider<DescriptionItemBinder> favoritesPresenterProvider;
    /**
     * True only when the query type is ALL; passed to the three-argument acceptVisitor calls.
     */
    private boolean showAllItems;
    private final ObtaZoDescriptionBinder obtaZoPresenter;
    /**
     * Holds the same query passed to the superclass; setupPresenter reads its private-repo flag
     * from here.
     */
    private final ListQueryDto query2;

    /*
     * Detect data changes in children data fragment
     */
    @SuppressLint("NotifyDataSetChanged")
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

        // Keeps headerCount equal to the child adapter's size, then redraws everything so
        // positions shift by the new offset. Only whole-set change notifications reach this;
        // item-range notifications use the library's empty defaults.
        @Override
        public void onChanged() {
            if (dataFragment != null) {
                headerCount = dataFragment.descriptionItemAdapter.getItemCount();
                notifyDataSetChanged();
            }
        }
    };
    /**
     * The same provider given to the superclass, used here for feature flags that control the
     * Japanese-index behaviour.
     */
    private Provider<FeatureChecker> settingsProvider2;

    /**
     * Order matters here: the superclass sets query and recyclerView first, then the presenter is
     * built only if a RecyclerView exists, and attach covers the other case. The paging mechanism
     * is created last and refreshed at once, so loading begins during construction.
     */
    public DescriptionItemAdapter(@Provided Context context, @Provided Logger logger,
                                  @Provided Provider settingsProvider,
                                  @Provided DeviceMemoryInfo deviceMemoryInfo,
                                  @Provided PagingMechanismFactory pagingMechanismFactory,
                                  @Provided RamDescriptionContainerHandler containerHandler,
                                  @Provided Provider presenterProvider,
                                  @Provided Provider favoritesPresenterProvider,
                                  @Provided ResourceHelper resourceHelper, @Provided ActivityHelper activityHelper,
                                  @Provided TextVisibilityUpdater textVisibilityUpdater,
                                  @Provided FontUtil typefaceLoader,
                                  @Provided AccessibilityAnnouncer accessibilityAnnouncer,
                                  @Provided ObtaZoDescriptionBinder obtaZoPresenter,
                                  @Provided LowMemoryChecker lowMemoryChecker,
                                  @Provided UploadStatusStorage uploadStatusStorage,
                                  ActivityHost fragmentCallbacks,
                                  RecyclerView recyclerView,
                                  ListQueryDto query,
                                  boolean selectionEnabled,
                                  int mediaContentsCount) {
        super(context, logger, settingsProvider, activityHelper, resourceHelper, fragmentCallbacks, query, recyclerView,
              mediaContentsCount, lowMemoryChecker);
        this.presenterProvider = presenterProvider;
        this.favoritesPresenterProvider = favoritesPresenterProvider;
        this.textVisibilityUpdater = textVisibilityUpdater;
        this.typefaceLoader = typefaceLoader;
        this.containerHandler = containerHandler;
        this.accessibilityAnnouncer = accessibilityAnnouncer;
        this.obtaZoPresenter = obtaZoPresenter;
        this.query2 = query;
        this.uploadStatusStorage = uploadStatusStorage;
        this.settingsProvider2 = settingsProvider;

        if (this.recyclerView != null && this.recyclerView.getLayoutManager() != null
                && this.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            deviceMemoryInfo.isThumbnailSwapEnabled();
        }

        // Uses the superclass copy of the query, which the super call has just set.
        if ("ALL".equals(this.query.getTypeOfItem())) {
            showAllItems = true;
        }

        // Replaces the shared placeholder for all instances of this adapter.
        placeholderItem = new DescriptionItem();

        if (this.recyclerView != null) {
            setupPresenter();
        }
        // The trailing true is passed to the factory unchanged; this adapter is given as the
        // paging mechanism's data listener target.
        pagingMechanism = pagingMechanismFactory.createPagingMechanism(
                fragmentCallbacks, this, query, selectionEnabled, true);
        pagingMechanism.refresh();
    }

    /**
     * List layouts get a fresh presenter from the provider, with track numbers only for
     * single-album song queries. Grid layouts use the ObtaZo binder for ObtaZo queries and a
     * favorites binder otherwise. Each call also registers this adapter again with the upload
     * status storage, and attach calls it a second time.
     */
    private void setupPresenter() {
        if (!useGridLayout) {
            presenter = presenterProvider.get();
            ((DescriptionBinder) presenter)
                    .setShowTrackNumbers("SONG_WITH_SPECIFIC_ALBUM".equals(query.getTypeOfItem()));
        } else {
            if (query.isForObtaZo()) {
                presenter = obtaZoPresenter;
            } else {
                presenter = favoritesPresenterProvider.get();
            }
        }
        // Only AbstractDescriptionBinder presenters hide the favorite control for private-repo
        // queries and get reset; other presenters are left as built.
        if (presenter instanceof AbstractDescriptionBinder) {
            ((AbstractDescriptionBinder) presenter).setHideFavorite(query2.isForPrivateRepo());
            presenter.reset();
        }
        // After this, onUploadStatusChanged can be called for any uploaded item.
        uploadStatusStorage.registerUploadStatusObserver(this);
    }


    /**
     * Decides song layouts: such queries get a letter separator view, and a hidden letter stays
     * INVISIBLE rather than GONE, so rows keep their indent.
     */
    private boolean isSongType() {
        return "ARTISTS".equals(query.getTypeOfItem())
                || "ALBUMS".equals(query.getTypeOfItem())
                || "SONG".equals(query.getTypeOfItem())
                || "SONG_FAVORITES".equals(query.getTypeOfItem())
                || "SONG_SELECTED".equals(query.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_GENRE".equals(query.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_PLAYLIST".equals(query.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(query.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_ARTIST".equals(query.getTypeOfItem());
    }

    /**
     * Matches the three document query types; ALL is not included, so ALL lists keep their divider
     * visibility but do not force the info container visible.
     */
    private boolean isDocumentType(String type) {
        return "DOCUMENT".equals(type) || "DOCUMENT_SELECTED".equals(type)
                || "DOCUMENT_FAVORITES".equals(type);
    }


    /**
     * Checks five Unicode blocks: katakana, hiragana, half/full-width forms, unified ideographs
     * and CJK punctuation. Hangul is not among them, so Korean letters are indexed like Latin
     * ones.
     */
    private boolean isCjkCharacter(char fileName) {
        return Character.UnicodeBlock.of(fileName) == Character.UnicodeBlock.KATAKANA ||
                Character.UnicodeBlock.of(fileName) == Character.UnicodeBlock.HIRAGANA ||
                Character.UnicodeBlock.of(fileName) == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ||
                Character.UnicodeBlock.of(fileName) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                Character.UnicodeBlock.of(fileName) == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION;
    }

    /**
     * Unregistering an observer that was never registered makes RecyclerView throw
     * IllegalStateException, so that case is logged and swallowed.
     */
    private void unregisterDataObserver(DataViewFragment fragment) {
        if (fragment.descriptionItemAdapter != null) {
            try {
                fragment.descriptionItemAdapter.unregisterAdapterDataObserver(dataObserver);
            } catch (IllegalStateException e) {
                logger.e("k", "Data observer was not registered", e);
            }
        }
    }

    @Override
    public List<String> getHeaderTitles() {
        List<String> titles = null;
        if (pagingMechanism instanceof DynamicListsPagingMechanism) {
            titles = new ArrayList<>();
            for (DescriptionItem item
                    : ((DynamicListsPagingMechanism) pagingMechanism).getSelectedItems()) {
                titles.add(item.getSingleDescriptionItemRepoPath());
            }
        }
        return titles;
    }

    @Override
    public boolean isFooterShown() {
        if (pagingMechanism instanceof DynamicListsPagingMechanism) {
            return ((DynamicListsPagingMechanism) pagingMechanism).isOfflineMode();
        }
        return true;
    }

    @Override
    public void clearAdapter() {
        super.clearAdapter();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void reloadData() {
        SquareGridLayoutManager gridLayoutManager = (SquareGridLayoutManager) recyclerView.getLayoutManager();
        if (presenter instanceof AbstractDescriptionBinder) {
            int visibleItemsOnScreen = gridLayoutManager.getVisibleRowCount() * gridLayoutManager.getSpanCount();
            if (visibleItemsOnScreen > 0) {
                logger.d("k", "visibleItemsOnScreen: %d", visibleItemsOnScreen);
            } else {
                logger.d("k", "visibleItemsOnScreen is zero, ignore");
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onDataSetChanged(DescriptionContainer container, boolean isSortChange) {
        super.onDataSetChanged(container, isSortChange);
        if (container.isFirstContainer()) {
            // first load has finished
            if (!isSortChange) {
                notifyDataSetChanged();
            }
        } else if (!isSortChange) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void setDataFragment(DataViewFragment dataFragment) {
        logger.d("k", "setFavoritesFavFragment :%s ", query.getTypeOfItem());
        DataViewFragment prev = this.dataFragment;
        this.dataFragment = dataFragment;
        if (dataFragment != null && ("DOCUMENT".equals(query.getTypeOfItem())
                || "PLAYLISTS".equals(query.getTypeOfItem()))) {
            // Inside this branch the type is DOCUMENT or PLAYLISTS, so this test selects
            // PLAYLISTS.
            if (!query.getTypeOfItem().equals("DOCUMENT")) {
                if (this.dataFragment.descriptionItemAdapter.getItemCount() > 0) {
                    headerCount = 1;
                } else {
                    headerCount = 0;
                }
            } else {
                headerCount = this.dataFragment.descriptionItemAdapter.getItemCount();
                // The observer is moved only when the fragment really changes, which avoids
                // registering the same observer twice on one child adapter.
                if (prev != dataFragment) {
                    if (prev != null) {
                        unregisterDataObserver(prev);
                    }
                    dataFragment.descriptionItemAdapter.registerAdapterDataObserver(dataObserver);
                }
            }
        } else if (!"GALLERY_ALBUMS".equals(query.getTypeOfItem())) {
            headerCount = defaultOffset;
        }
        // Clearing the fragment detaches the observer from the previous child so it no longer
        // rewrites headerCount.
        if (this.dataFragment == null && prev != null) {
            unregisterDataObserver(prev);
        }
    }

    @Override
    public void onLayoutManagerChanged(MosaicLayoutManager layoutManager) {
        if (presenter instanceof AbstractDescriptionBinder) {
            int visibleItemsOnScreen = layoutManager.getLastPosition() - layoutManager.getFirstPosition();
            if (visibleItemsOnScreen > 0) {
                logger.d("k", "visibleItemsOnScreen: %d", visibleItemsOnScreen);
            } else {
                logger.d("k", "visibleItemsOnScreen is zero, ignore");
            }
        }
    }

    @Override
    public void setDataSetEnabled(boolean enabled) {
        selectionEnabled = enabled;
        if (presenter != null) {
            presenter.reset();
        }
    }

    @Override
    public long getItemId(int position) {
        int id;
        // Positions inside the header block all return the header id.
        if (hasHeader && position < headerCount) {
            id = R.id.item_type_header;
        } else {
            DescriptionItem item = (DescriptionItem) getItem(position);
            if (item != null) {
                if ("DOCUMENT".equals(item.getFileType())) {
                    id = R.id.item_type_document;
                } else if ("PICTURE".equals(item.getFileType())) {
                    id = R.id.item_type_picture;
                } else if ("GALLERY".equals(item.getFileType())) {
                    id = R.id.item_type_gallery;
                } else if ("MOVIE".equals(item.getFileType())) {
                    id = R.id.item_type_movie;
                } else if ("SONG".equals(item.getFileType())) {
                    id = R.id.item_type_music;
                } else if ("FOLDER".equals(item.getFileType())) {
                    id = R.id.item_type_folder;
                } else {
                    id = R.id.item_type_unknown;
                }
            } else {
                id = R.id.item_type_unknown;
            }
        }
        return id;
    }


    @Override
    public void onUploadStatusChanged(CloudItem cloudItem, UploadStatusStorage.UploadStatus status) {
        AbstractListPagingMechanism<DescriptionItem> pm = pagingMechanism;
        DescriptionItem item = null;
        int position = -1;


        for (DescriptionContainer<DescriptionItem> container : pm.containers) {
            if (container.isNull()) {
                continue;
            }

            int folderItemPosition = container.getFolderItemPosition(cloudItem);
            // Zero or negative answers mean the item is not in that container; a positive answer
            // is one past the index, for example 3 gives list position 2.
            if (folderItemPosition > 0) {
                position = folderItemPosition - 1;
                break;
            }
        }
        if (position != -1) {
            item = pm.getItem(position);
            if (item != null && status == UploadStatusStorage.UploadStatus.UPLOAD_STATUS_COMPLETED) {
                item.updateFrom(cloudItem);
            }
            // Shifts past the header rows, for example paged position 2 with headerCount 1 redraws
            // adapter row 3.
            notifyItemChanged(position + headerCount);
        }
    }

    /**
     * Null items and an empty disabled list always count as enabled. Otherwise any item with a
     * non-empty file type other than FOLDER is disabled, and folders or typeless items are
     * disabled only when they are in the disabled list.
     */
    public boolean isItemEnabled(DescriptionItem item) {
        if (item == null || isEmptyList()) {
            return true;
        }
        logger.d("k", "isItemEnabled, file  %s file type %s", !disabledItems.contains(item), item.getFileType());
        if (!TextUtils.isEmpty(item.getFileType()) && !item.getFileType().equals("FOLDER")) {
            return false;
        }
        return !disabledItems.contains(item);
    }

    @Override
    public void attach(ActivityHost callbacks, RecyclerView view) {
        super.attach(callbacks, view);
        setupPresenter();
    }

    @Override
    public boolean clearItems() {

        boolean fullyCleared = super.clearItems();
        // Deselection runs on a new background thread, so this returns the superclass result
        // without waiting and the deselect may finish after the call.
        new Thread(new Runnable(){

            @Override
            public void run() {
                containerHandler.deselectAll();
            }
        }).start();
        return fullyCleared;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        // View type 0 holders get only a click accessibility delegate; no item is bound.
        if (getItemViewType(position) == 0) {
            viewHolder.getView();
            accessibilityAnnouncer.installClickActionDelegate(viewHolder.getView());
            return;
        }
        DescriptionItem item;
        boolean selected = false;
        String firstLetter = "";
        // The first row is a synthetic favorites entry when a child fragment exists, headers are
        // counted and the type is not DOCUMENT.
        boolean hasFavHeader = (dataFragment != null && position == 0
                && !query.getTypeOfItem().equals("DOCUMENT")
                && headerCount > 0);
        if (hasFavHeader) {
            // PLAYLISTS builds a new favorites playlist item whose element count is the child
            // adapter's size. GALLERY_ALBUMS instead relabels and mutates the child's first item
            // in place. Any other type gets null and so the placeholder.
            if ("PLAYLISTS".equals(query.getTypeOfItem())) {
                SongGroupsDescriptionItem favoritesItem = new SongGroupsDescriptionItem(query.getTypeOfItem());
                favoritesItem.setCollectionName(context.getString(R.string.favorites_title));
                favoritesItem.setFavItemType(true);
                favoritesItem.setNumberOfElements(dataFragment.descriptionItemAdapter.getItemCount());
                favoritesItem.setPublicShare(false);
                item = favoritesItem;
            } else if ("GALLERY_ALBUMS".equals(query.getTypeOfItem())) {
                item = dataFragment.descriptionItemAdapter.getItem(0);
                if (item != null) {
                    item.setTitle(context.getString(R.string.favorites_title));
                    item.setFavItem(true);
                    item.setNumberOfElements(dataFragment.descriptionItemAdapter.getItemCount());
                }
            } else {
                item = null;
            }

        } else if (query.getTypeOfItem().equals("DOCUMENT") && position < headerCount) {
            item = dataFragment.descriptionItemAdapter.getItem(position);
            if (dataFragment.descriptionItemAdapter.getItemCount() <= 0) {
                headerCount = 0;
            }
            if (position == 0) {
                if (item != null) {

                    item.setFavItem(true);

                }
            }
            if (item instanceof DocumentDescriptionItem) {
                ((DocumentDescriptionItem) item).setSectionIndex("");
            }
        } else {
            // Positions after the header map into the paged list, for example position 5 with
            // headerCount 2 reads paged item 3.
            item = (DescriptionItem) pagingMechanism.getItem(position - headerCount);
        }


        // A row counts as selected when its position is in the selection set or the paging
        // mechanism reports the item selected; with selection disabled it is always false.
        if (selectionEnabled) {
            selected = pagingMechanism.selectionPositions.contains(position);
            if (!selected && item != null) {
                selected = pagingMechanism.updateSelectedState(item);
            }
        }
        logger.d("k", "visitItem, showSelection = %b, position = %d, has descItem = %b, selected = %b",
                selectionEnabled, viewHolder.getItemPosition(), item != null, selected);
        if (item != null && "DOCUMENT".equalsIgnoreCase(query.getTypeOfItem())) {
            if (viewHolder.getInfoContainer() != null) {
                // The document info container shows only when the query sorts by name.
                boolean isSearchVisible = ((query.getSorting() != null) && "name"
                        .equalsIgnoreCase(query.getSorting().getField()));
                if (isSearchVisible) {
                    viewHolder.getInfoContainer().setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getInfoContainer().setVisibility(View.GONE);
                }

            }

            // Document items are marked selected by whether they are in this adapter's item list,
            // overwriting any earlier state.
            if (getItems().contains(item)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
        DescriptionItem placeholder = null;

        // An item not loaded yet draws the shared placeholder, and sessionAllSet is cleared so
        // loading is not taken as finished.
        if (item == null) {
            item = placeholderItem;
            sessionAllSet = false;
        }

        // ObtaZo queries draw the item directly and then draw it again as the placeholder, with
        // selection and share permission applied.
        if (query.isForObtaZo()) {
            item.acceptVisitor(presenter, viewHolder, showAllItems);
            placeholder = item;
        } else {
            String type = query.getTypeOfItem();

            // A typed placeholder is used whenever the resolved item is not of the class the query
            // type expects, which includes the shared plain placeholder. For example, a plain item
            // in a PICTURE query draws a fresh PictureDescriptionItem instead.
            boolean isPictureType = !(item instanceof PictureDescriptionItem)
                    && !(item instanceof MovieDescriptionItem) && (type.equals("PICTURE")
                    || type.equals("PICTURES_WITH_SPECIFIC_ALBUM")
                    || type.equals("PICTURE_WITH_SPECIFIC_ALBUM_SELECTED")
                    || type.equals("PICTURE_SELECTED")
                    || type.equals("GALLERY")
                    || type.equals("GALLERY_WITH_SPECIFIC_ALBUM"));

            boolean isMovieType = !(item instanceof MovieDescriptionItem) && (type.equals("MOVIE")
                    || type.equals("MOVIES_WITH_SPECIFIC_COLLECTION")
                    || type.equals("VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED")
                    || type.equals("VIDEO_SELECTED"));

            if (isPictureType) {
                placeholder = new PictureDescriptionItem();
            } else if (isMovieType) {
                placeholder = new MovieDescriptionItem();
            } else if (!(item instanceof PictureAlbumsDescriptionItem)
                    && "PICTURE_ALBUMS".equals(type)) {
                placeholder = new PictureAlbumsDescriptionItem();
            } else if (!(item instanceof GalleryAlbumsDescriptionItem)
                    && "GALLERY_ALBUMS".equals(type)
                    && (dataFragment == null || position != 0)) {
                // The first row of a gallery album list with a child fragment is the favorites
                // entry, so it is not replaced.
                placeholder = new GalleryAlbumsDescriptionItem();
            } else if (!(item instanceof VideoCollectionsDescriptionItem) && ("COLLECTIONS"
                    .equals(type))) {
                placeholder = new VideoCollectionsDescriptionItem();
            } else {
                // Only when some items are disabled, non-folder rows are dimmed to half opacity
                // and folders stay fully opaque.
                if (viewHolder.itemView != null && !isEmptyList()) {
                    View mItemWrapper = viewHolder.itemView.findViewById(R.id.item_wrapper);
                    if (mItemWrapper != null) {
                        if (!(item instanceof FolderDescriptionItem)) {
                            mItemWrapper.setAlpha(0.5f);
                        } else {
                            mItemWrapper.setAlpha(1.0f);
                        }
                    }
                }
                item.acceptVisitor(presenter, viewHolder, showAllItems);
            }
        }
        // Placeholders get the computed selection and share permission, then are drawn with the
        // two-argument visitor, which has no show-all flag.
        if (placeholder != null) {
            placeholder.setSelected(selected);
            placeholder.setContentPermission(sharePermission);
            placeholder.acceptVisitor(presenter, viewHolder);
        }

        // Runs after drawing, so it sees the views the presenter has just filled.
        textVisibilityUpdater.updateVisibility(viewHolder);
        String fileName;
        boolean set = false;
        // Only holders with a letter view, which are song-type list rows, get the index letter.
        if (viewHolder.getSubInfoText() != null) {
            fileName = item.getDisplayedTitle();
            if (fileName != null) {
                fileName = fileName.trim();
            }
            // The shared placeholder and blank titles never show a letter. Position 0 shows its
            // letter whenever the title is non-empty.
            if (item != placeholderItem && !TextUtils.isEmpty(fileName)) {
                set = true;
                firstLetter = fileName.substring(0, 1);
                // A letter is shown only when it differs, ignoring case, from the previous paged
                // item's first letter. For example, "apple" followed by "Avocado" hides the A,
                // while "Banana" shows B. A missing or blank previous title hides it.
                if (position != 0) {
                    DescriptionItem item1 = (DescriptionItem) pagingMechanism.getItemAt(position - headerCount - 1);
                    if (item1 != null && !TextUtils.isEmpty(item1.getDisplayedTitle())
                            && !item1.getDisplayedTitle().trim().isEmpty()) {
                        String prevLetter = item1.getDisplayedTitle().trim().substring(0, 1);
                        // With this flag on, any CJK first letter is treated as one group: it
                        // shows only when the previous letter was not CJK.
                        if (settingsProvider2.get().isFeatureEnabled("disableIndexingForJapanese")) {
                            if (isCjkCharacter(firstLetter.charAt(0))) {
                                set = !isCjkCharacter(prevLetter.charAt(0));
                            } else {
                                set = !firstLetter.equalsIgnoreCase(prevLetter);
                            }
                        } else {
                            set = !firstLetter.equalsIgnoreCase(prevLetter);
                        }
                    } else {
                        set = false;
                    }
                }
            }
            // With the flag on, CJK groups are labelled "#"; every other letter is shown in upper
            // case.
            if (set && !TextUtils.isEmpty(firstLetter)) {

                if (settingsProvider2.get().isFeatureEnabled("disableIndexingForJapanese")) {
                    if (isCjkCharacter(firstLetter.charAt(0))) {
                        viewHolder.getSubInfoText().setText("#");
                    } else {
                        viewHolder.getSubInfoText().setText(firstLetter.toUpperCase());
                    }
                } else {
                    viewHolder.getSubInfoText().setText(firstLetter.toUpperCase());
                }
                viewHolder.getSubInfoText().setVisibility(View.VISIBLE);
            } else {
                if (isSongType()) {
                    viewHolder.getSubInfoText().setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.getSubInfoText().setVisibility(View.GONE);
                }
            }
        }
        // In list mode while clicks are ignored, rows show the selection indicator and act as
        // checkables for accessibility; otherwise they are long-clickable with a click action.
        if (!useGridLayout && ignoreClicks) {
            viewHolder.getSelectionIndicator().setVisibility(View.VISIBLE);
            viewHolder.getView();
            accessibilityAnnouncer.installCheckableDelegate(viewHolder.getView(), selected);
        } else {
            viewHolder.getView();
            viewHolder.getView().setLongClickable(true);
            accessibilityAnnouncer.installClickActionDelegate(viewHolder.getView());
        }
        // Records the bound position.
        viewHolder.setItemPosition(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MediaViewHolder viewHolder;
        if (hasHeader && viewType < headerCount) {
            viewHolder = new MediaViewHolder(headerView);
        } else {
            String type = query.getTypeOfItem();
            // Grid cells: album-like types use the decorated description layout with two
            // typefaces; the rest use the plain decorated layout.
            if (useGridLayout) {
                boolean isForAlbum = !query.isForObtaZo() && ("PICTURE_ALBUMS".equals(type)
                        || "PICTURE_ALBUMS_SELECTED".equals(type)
                        || "GALLERY_ALBUMS".equals(type)
                        || "GALLERY_ALBUMS_SELECTED".equals(type)
                        || "COLLECTIONS".equals(type)
                        || "VIDEO_PLAYLIST_SELECTED".equals(type)
                        || "ARTISTS".equals(type)
                        || "ALBUMS".equals(type)
                        || "GENRES".equals(type)
                        || "PLAYLISTS".equals(type)
                        || "SONG_PLAYLIST_SELECTED".equals(type)
                        || "DOCUMENT".equals(type)
                        || "DOCUMENT_FAVORITES".equals(type)
                        || "ALL".equals(type)
                        || "REPOSITORY".equals(type)
                        || "GALLERY".equals(type)
                        || "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(type)
                        || "MOVIE".equals(type)
                        || "GALLERY_FAVORITES".equals(type)
                        || "PICTURE_SCREENSHOTS_ALBUM".equals(type)
                        || "GALLERY_SCAN_PATH_ALBUMS".equals(type)
                        || "GALLERY_FAMILY_SHARE".equals(type)
                        || "GALLERY_WITH_SPECIFIC_ALBUM".equals(type));
                if (isForAlbum) {
                    View view = inflater.inflate(R.layout.decorated_grid_item_desc,
                            parent, false);
                    DecoratedRecyclingImageView gridImage = (DecoratedRecyclingImageView) view;

                    gridImage.setPrimaryTypeface(typefaceLoader.getTypeface("Roboto-Medium.ttf"));
                    gridImage.setSecondaryTypeface(typefaceLoader.getTypeface("RobotoRegular.ttf"));
                    viewHolder = new MediaViewHolder(view);
                } else {
                    viewHolder = new MediaViewHolder(inflater.inflate(R.layout.decorated_grid_item,
                            parent, false));
                }

                // Inside a GridActivity, the holder's thumbnail and progress bar are the
                // activity's hero image and progress bar, not views in the cell.
                if (fragmentCallbacks instanceof DataViewFragment &&
                        ((DataViewFragment) fragmentCallbacks).getActivity() instanceof GridActivity) {
                    viewHolder
                            .setThumbnailImage(((GridActivity) ((DataViewFragment) fragmentCallbacks).getActivity())
                                    .getHeroImageView());
                    viewHolder
                            .setProgressBar(((GridActivity) ((DataViewFragment) fragmentCallbacks).getActivity())
                                    .getHeroProgressBar());
                }

                // Every grid image slot points at the same icon view, and size text is dropped.
                // Label and caption are also the icon for album layouts, and null otherwise.
                ImageView icon = (ImageView) viewHolder.itemView.findViewById(com.evdavio.smartshow.R.id.icon);
                viewHolder.setBackgroundImage(icon);
                viewHolder.setBadgeImage(icon);
                viewHolder.setSynchronizeIcon(icon);
                viewHolder.setStatusBadge(icon);
                viewHolder.setSizeText(null);
                viewHolder.setSelectionIndicator(icon);
                viewHolder.setOverlayIcon(icon);
                if (isForAlbum) {
                    viewHolder.setLabelView(icon);
                    viewHolder.setCaptionView(icon);
                } else {
                    viewHolder.setLabelView(null);
                    viewHolder.setCaptionView(null);
                }
                // Clicks are taken on the icon, not on the whole item view.
                icon.setOnClickListener(new ItemClickListener(this));
            } else {
                // List rows: PICTURE and MOVIE use the basic list row, the document types and ALL
                // use the document row with section views, and all other types use the frameless
                // row.
                boolean isDocument = false;
                if ("PICTURE".equals(type) || "MOVIE".equals(type)) {
                    viewHolder = new MediaViewHolder(inflater.inflate(R.layout.list_item, parent, false));
                } else {

                    isDocument = "DOCUMENT".equals(type)
                            || "DOCUMENT_SELECTED".equals(type)
                            || "DOCUMENT_FAVORITES".equals(type)
                            || "ALL".equals(type);
                    if (isDocument) {
                        viewHolder = new MediaViewHolder(inflater.inflate(R.layout.files_list_item_document,
                                parent, false));
                        viewHolder
                                .setDurationText((TextView) viewHolder.itemView.findViewById(R.id.section_title));
                        viewHolder
                                .setPlayIcon((ImageView) viewHolder.itemView.findViewById(R.id.sectionFavoriteIcon));
                        viewHolder.setInfoContainer(
                                (LinearLayout) viewHolder.itemView.findViewById(R.id.sectionLayout));
                        View divider = viewHolder.itemView.findViewById(R.id.divider);
                        // The document layout is also used for ALL; there the divider is hidden
                        // because ALL is not a document type.
                        if (divider != null && !isDocumentType(type)) {
                            divider.setVisibility(View.GONE);
                        }

                    } else {
                        viewHolder = new MediaViewHolder(inflater.inflate(R.layout.no_frames_list_item,
                                parent, false));
                    }
                }
                // Only song types get a letter view, which is what onBindViewHolder tests before
                // drawing the index letter.
                if (isSongType()) {
                    viewHolder.setSubInfoText((TextView) viewHolder.itemView.findViewById(R.id.separator));
                }

                // Document types need the info container, which only the document layout provides.
                if (isDocumentType(type)) {
                    viewHolder.getInfoContainer().setVisibility(View.VISIBLE);
                }

                viewHolder.setCaptionView(viewHolder.itemView.findViewById(com.evdavio.smartshow.R.id.title));
                viewHolder.setSubtitleText((TextView) viewHolder.itemView.findViewById(R.id.date));
                if (viewHolder.getSubtitleText() != null && ("DOCUMENT".equals(query.getTypeOfItem())
                        || "DOCUMENT_FAVORITES".equals(query.getTypeOfItem())
                        || "DOCUMENT_SELECTED".equals(query.getTypeOfItem()))) {
                    viewHolder.getSubtitleText().setVisibility(View.VISIBLE);
                }
                viewHolder.setDateText((TextView) viewHolder.itemView.findViewById(R.id.size));
                viewHolder.setSizeText((TextView) viewHolder.itemView.findViewById(R.id.description));
                viewHolder.setLabelView(viewHolder.itemView.findViewById(R.id.length));
                viewHolder.setBackgroundImage((ImageView) viewHolder.itemView.findViewById(com.evdavio.smartshow.R.id.icon));
                viewHolder.setStatusBadge(viewHolder.itemView.findViewById(R.id.favorite_icon));
                viewHolder.setMenuButton(viewHolder.itemView.findViewById(R.id.new_label));

                // The icon is resized to the list icon size when swipe is supported and to the
                // list width and height otherwise, then given fixed left and right margins.
                ViewGroup.MarginLayoutParams layoutParams;
                if (supportsSwipe) {
                    layoutParams = (ViewGroup.MarginLayoutParams) settingsProvider.createCenteredLayoutParams(
                            viewHolder.getBackgroundImage().getLayoutParams(), displayUtil
                                    .getDimensionPixels(R.dimen.list_view_icon_size), displayUtil.getDimensionPixels(R.dimen.list_view_icon_size));
                } else {
                    layoutParams = (ViewGroup.MarginLayoutParams) settingsProvider.createCenteredLayoutParams(
                            viewHolder.getBackgroundImage().getLayoutParams(), displayUtil
                                    .getDimensionPixels(R.dimen.list_width), displayUtil.getDimensionPixels(R.dimen.list_height));
                }

                layoutParams
                        .setMargins(displayUtil.getDimensionPixels(R.dimen.list_margin_x_short), 0,
                                displayUtil.getDimensionPixels(R.dimen.list_margin_short), 0);

                viewHolder.getBackgroundImage().setLayoutParams(layoutParams);
                viewHolder.setSelectionIndicator(viewHolder.itemView.findViewById(R.id.selection));
            }
        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        if (viewHolder.getBackgroundImage() != null) {
            logger.d("k", "descriptionItem is instance of FolderItem");
            if (viewHolder.getThumbnailModel() != null) {
                logger.d("k", "onViewRecycled called for thumbnail loader");
                viewHolder.getThumbnailModel().cancel(viewHolder.getLayoutMode());
            }
        }
        super.onViewRecycled(viewHolder);
        if (useGridLayout) {
            viewHolder.setCaptionText(null);
            viewHolder.setLabelText(null);
            viewHolder.setCaptionActive(false);
            if (viewHolder.getBackgroundImage() != null) {
                viewHolder.getBackgroundImage().setTag(null);
            }
        } else {
            if (viewHolder.getBackgroundImage() != null) {
                viewHolder.getBackgroundImage().setTag(null);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onError(Exception e) {
        // Only a ModelException with the clear-thumbnails code triggers a refresh, posted to the
        // UI thread; every other error is dropped, as is any error with no fragment callbacks.
        if (fragmentCallbacks != null) {
            if (e instanceof ModelException
                    && "err_need_clear_thumbnails".equals(((ModelException) e).getCode())) {
                fragmentCallbacks.getActivity()
                        .runOnUiThread(new AdapterRefreshRunnable(DescriptionItemAdapter.this));
            }
        }
    }

    @Override
    public String[] getRepoPaths(final int position) {
        return null;
    }

    /**
     * True when no disabled list was set or it is empty; isItemEnabled and the dimming step both
     * treat that as nothing disabled.
     */
    public boolean isEmptyList() {
        return disabledItems == null || disabledItems.isEmpty();
    }

    /**
     * Stores the caller's list by reference, so later changes to that list affect isItemEnabled
     * and dimming.
     */
    public void setDisabledItems(final List<DescriptionItem> disabledItems) {
        this.disabledItems = disabledItems;
    }
}
