/*
 * Binds a story or flashback gallery, or the scenes of a single story, to a RecyclerView, with
 * optional header rows ahead of the data. Items come from a paging mechanism that ItemListFactory
 * creates in the constructor, and loading starts right away. The mechanism reports back through
 * onDataSetChanged and onError, and both notify an optional OnLoadingListener. The query's item
 * type picks the view holder built in onCreateViewHolder and the binding path in onBindViewHolder.
 * Recycled holders have their thumbnail loads cancelled and their views cleared.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apiconfig.DeviceMemoryInfo;
import app.flashback2.ItemListFactory;
import host.ActivityHost;
import app.holder.MediaViewHolder;
import app.holder.StoryViewHolder;
import app.stories2.StoryItemListener;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesGridFragment;
import com.bridato.syncdrive.android.ui.gui.widget.SquareGridLayoutManager;
import com.bridato.syncdrive.android.ui.util.ResourceHelper;
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem;
import com.minonia.android.features.stories.model.NullCursorDescriptionItem;
import com.minonia.android.features.stories.model.StoryItemDescription;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader;
import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.syncdrive.android.image.util.LowMemoryChecker;

import java.util.List;

@AutoFactory(allowSubclasses = true)
public final class StoriesGridAdapter extends
        AbstractDescriptionItemAdapter<AbstractCursorDescriptionItem, RecyclerView.ViewHolder> {

    private static final String LOG_TAG = "f";

    /**
     * Shared placeholder bound in place of any position the paging mechanism has no item for yet.
     */
    private static final NullCursorDescriptionItem EMPTY_ITEM = new NullCursorDescriptionItem();

    /**
     * Optional; it stays null until setOnLoadingListener is called, and each notification checks
     * for null.
     */
    private OnLoadingListener loadingListener;

    /**
     * Null when the injected provider is null; gallery and single-story items accept this visitor
     * when bound.
     */
    private final StoryItemListener storyVisitor;

    private final ThumbnailLoader thumbnailManager;

    /**
     * Notified when loading of the data set has finished.
     */
    public interface OnLoadingListener {
        void onLoadingFinished();

        /** The refresh footer under the stories was clicked. */
        void onStoriesRefreshFooterClicked();
    }

    @SuppressWarnings({"java:S107", "java:S3740"})
    public StoriesGridAdapter(@Provided Context context,
                              @Provided Logger logger,
                              @Provided javax.inject.Provider settingsProvider,
                              @Provided ActivityHelper activityHelper,
                              @Provided DeviceMemoryInfo deviceMemoryInfo,
                              @Provided ItemListFactory itemListFactory,
                              @Provided javax.inject.Provider storyVisitorProvider,
                              @Provided ResourceHelper resourceHelper,
                              @Provided ThumbnailLoader thumbnailLoader,
                              @Provided LowMemoryChecker lowMemoryChecker,
                              ActivityHost host,
                              RecyclerView recyclerView,
                              ListQueryDto query,
                              int headerCount) {
        // Super constructor
        super(context, logger, settingsProvider, activityHelper, resourceHelper,
                host, query, recyclerView, headerCount, lowMemoryChecker);
        storyVisitor = (storyVisitorProvider != null) ? (StoryItemListener) storyVisitorProvider.get() : null;
        supportsSwipe = activityHelper.supportsSwipe();
        thumbnailManager = thumbnailLoader;
        // A null layout manager matches none of these checks, so construction does not need one
        // yet.
        RecyclerView.LayoutManager lm = this.recyclerView.getLayoutManager();
        if (lm instanceof SquareGridLayoutManager) {
            deviceMemoryInfo.isThumbnailSwapEnabled();
        } else if (!(lm instanceof GridLayoutManager)) {
            boolean isLinear = lm instanceof LinearLayoutManager;
        }

        // The paging mechanism receives this adapter and is refreshed at once, so loading starts
        // during construction.
        pagingMechanism = itemListFactory.create(host, this, query);

        // Start loading the data
        pagingMechanism.refresh();
    }

    @Override
    public List<String> getHeaderTitles() {
        // Adds the media ids of StoryItemDescription items, in getItems order, to the list
        // returned by that call; other item kinds are skipped.
        final List<String> list = com.google.android.gms.cast.a_2.b(logger, LOG_TAG, "getSelectedItemsRepoPaths", new Object[0]);
        for (final AbstractCursorDescriptionItem item : getItems())
            if (item instanceof StoryItemDescription)
                list.add(((StoryItemDescription) item).getMediaId());
        return list;
    }

    @Override
    public void reloadData() {
        logger.d(LOG_TAG, "onItemFirstMeasure");
        // Assumes a SquareGridLayoutManager; any other layout manager makes this cast throw
        // ClassCastException.
        SquareGridLayoutManager layoutManager =
                (SquareGridLayoutManager) recyclerView.getLayoutManager();
        final int visibleRowCount = layoutManager.getVisibleRowCount();
        // For example, 4 visible rows with a span count of 3 give 12 items; zero rows or spans
        // give zero, and only the ignore message is logged.
        final int visibleItemsOnScreen = visibleRowCount * layoutManager.getSpanCount();

        if (visibleItemsOnScreen > 0) {
            logger.d(LOG_TAG, "visibleItemsOnScreen: %d", visibleItemsOnScreen);
        } else {
            logger.d(LOG_TAG, "visibleItemsOnScreen is zero, ignore");
        }
    }

    /**
     * Data set changed event.
     *
     * @param container {@link DescriptionContainer}.
     * @param reset passed on to the base adapter.
     */
    @Override
    public void onDataSetChanged(DescriptionContainer container, boolean reset) {
        logger.d(LOG_TAG, "dataSetChanged");
        // The base adapter is updated first, so the listener already sees the new data when told
        // that loading finished.
        super.onDataSetChanged(container, reset);
        if (loadingListener != null) {
            loadingListener.onLoadingFinished();
        }
    }

    @Override
    public String[] getRepoPaths(int position) {
        logger.d(LOG_TAG, "getLinks, position: %d", position);
        return pagingMechanism.getItemTokens(position);
    }

    @Override
    public long getItemId(int position) {
        logger.d(LOG_TAG, "getItemId, position: %d", position);
        // All header positions share one id and all data positions share another, so ids do not
        // tell individual items apart.
        if (hasHeader && position < headerCount) {
            return R.id.item_type_header;
        }
        return R.id.item_type_unknown;
    }

    public void setOnLoadingListener(OnLoadingListener loadingListener) {
        logger.d(LOG_TAG, "setOnLoadingListener");
        this.loadingListener = loadingListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        logger.d(LOG_TAG, "onBindViewHolder, position: %d", position);

        String type = query.getTypeOfItem();

        // Single-story and header rows bind through MediaViewHolder, so the StoryViewHolder cast
        // is skipped and holder stays null.
        final StoryViewHolder holder =
            viewHolder instanceof StoryViewHolder ? (StoryViewHolder) viewHolder : null;

        // Adapter positions include the header rows, so they are shifted to data indices: with
        // headerCount 1, position 3 reads item 2.
        AbstractCursorDescriptionItem descriptionItem = pagingMechanism.getItem(position - headerCount);

        // A position with no item yet binds the placeholder and clears sessionAllSet.
        if (descriptionItem == null) {
            descriptionItem = EMPTY_ITEM;
            sessionAllSet = false;
        }

        if (type.equals("GALLERY_STORIES") ||
                type.equals("GALLERY_FLASHBACKS")) {
            // For the two gallery types, holder is null when the view holder is not a
            // StoryViewHolder, and that null is passed on to the visitor.
            descriptionItem.acceptVisitor(storyVisitor, holder);
        } else if (type.equals("TYPE_STORY_WITH_SPECIFIC_SCENES")) {
            // This cast relies on onCreateViewHolder building MediaViewHolders for the
            // single-story type.
            descriptionItem.acceptVisitor(storyVisitor, (MediaViewHolder) viewHolder);
        }

        if (holder != null && ("GALLERY_STORIES".equals(type) ||
                "GALLERY_FLASHBACKS".equals(type))) {

            final StoryViewHolder vh = (StoryViewHolder) viewHolder;

            if (vh.getMainLayout() != null && recyclerView != null) {

                ViewGroup.LayoutParams params = vh.getMainLayout().getLayoutParams();
                // Gallery rows get a fixed height from the story_image_height dimension, cut to
                // whole pixels by the int cast.
                params.height =
                    (int) context.getResources().getDimension(R.dimen.story_image_height);
                vh.getMainLayout().setLayoutParams(params);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        RecyclerView.ViewHolder holder;
        logger.d(LOG_TAG, "onCreateViewHolder, position: %d", viewType);
        // Here viewType is compared with headerCount as if it were a position; only a type-0 value
        // below headerCount yields a header holder built from headerView.
        if (getItemViewType(viewType) == 0 && viewType < headerCount) {
            holder = createViewHolder(headerView);
        } else {
            String type = query.getTypeOfItem();
            if ("GALLERY_STORIES".equals(type) || "GALLERY_FLASHBACKS".equals(type)) {
                holder = createViewHolderForStories(group, viewType, type);
            } else if ("TYPE_STORY_WITH_SPECIFIC_SCENES".equals(type)) {
                holder = createViewHolderForSingleStory(group, viewType);
            } else {
                // This adapter cannot show any other query type, so it fails fast.
                throw new IllegalStateException("unsupported item type");
            }
        }
        return holder;
    }

    private RecyclerView.ViewHolder createViewHolderForSingleStory(ViewGroup group, int viewType) {
        logger.d(LOG_TAG, "createViewHolderForSingleStory");

        View itemView = inflater.inflate(R.layout.decorated_grid_item, group, false);

        RecyclerView.ViewHolder holder = createViewHolder(itemView);

        final MediaViewHolder singleStoryViewHolder = (MediaViewHolder) holder;
        // One ImageView serves as background, badge, play icon, checkmark and selection indicator,
        // and the overlay is left unset.
        ImageView view = holder.itemView.findViewById(com.evdavio.smartshow.R.id.icon);
        singleStoryViewHolder.setBackgroundImage(view);

        singleStoryViewHolder.setBadgeImage(view);
        singleStoryViewHolder.setPlayIcon(view);
        singleStoryViewHolder.setCheckmarkView(view);
        singleStoryViewHolder.setOverlayIcon(null);
        singleStoryViewHolder.setSelectionIndicator(view);
        // The thumbnail and progress bar are the host activity's hero views, so fragmentCallbacks
        // must be a StoriesGridFragment inside a GridActivity, or these casts throw.
        singleStoryViewHolder.setThumbnailImage(
                ((GridActivity)((StoriesGridFragment)fragmentCallbacks).getActivity()).getHeroImageView());
        singleStoryViewHolder.setProgressBar(
                ((GridActivity)((StoriesGridFragment)fragmentCallbacks).getActivity()).getHeroProgressBar());

        return holder;
    }

    private StoryViewHolder createStoryViewHolder(ViewGroup group,
                                                  int viewType,
                                                  String type) {
        int layoutId = R.layout.stories_layout;
        // Flashback galleries use their own layout; any other type uses the stories layout.
        if ("GALLERY_FLASHBACKS".equals(query.getTypeOfItem())) {
            layoutId = R.layout.flashback_layout;
        }

        // With a null parent, the XML root's layout parameters are not applied at inflation.
        View itemView = inflater.inflate(layoutId, null);
        logger.d(LOG_TAG, "createStoryViewHolder");
        return new StoryViewHolder(itemView);
    }

    private RecyclerView.ViewHolder createViewHolderForStories(ViewGroup group,
                                                               int viewType,
                                                               String type) {
        RecyclerView.ViewHolder holder;
        logger.d(LOG_TAG, "createViewHolderForStories");
        holder = createStoryViewHolder(group, viewType, type);
        return holder;
    }

    /**
     * Every holder built here, header included, is a MediaViewHolder.
     */
    private RecyclerView.ViewHolder createViewHolder(View itemView) {
        logger.d(LOG_TAG, "createViewHolder");
        return new MediaViewHolder(itemView);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        logger.d(LOG_TAG, "onViewRecycled");
        // Pending thumbnail loads are cancelled before the holder is reused: a story holder with a
        // hero image cancels with 0, and a media holder with a background image cancels with its
        // layout mode.
        if (holder instanceof StoryViewHolder) {
            final StoryViewHolder param = (StoryViewHolder) holder;
            if (param.getHeroImage() != null) {
                logger.d(LOG_TAG, "StoryViewHolder descriptionItem is instance of FolderItem");
                thumbnailManager.cancelThumbnail(0);
            }
        } else if (holder instanceof MediaViewHolder) {
            final MediaViewHolder storyHolder = (MediaViewHolder) holder;
            if (storyHolder.getBackgroundImage() != null) {
                logger.d(LOG_TAG, "ViewHolder descriptionItem is instance of FolderItem");
                thumbnailManager.cancelThumbnail(storyHolder.getLayoutMode());
            }
        }

        super.onViewRecycled(holder);

        // Runs after the base recycling, so the holder goes back to the pool with no listener,
        // model, tag or image left from its old item.
        adjustItemView(holder);
    }

    @SuppressWarnings("WeakerAccess")
    protected void adjustItemView(final RecyclerView.ViewHolder recycledHolder) {
        logger.d(LOG_TAG, "adjustItemView");

        if (recycledHolder instanceof MediaViewHolder) {
            MediaViewHolder holder = (MediaViewHolder) recycledHolder;
            holder.setActionListener(null);
            holder.setThumbnailModel(null);
            if (holder.getBackgroundImage() != null) {
                // Clearing both leaves a reused view with no image until it is bound again.
                holder.getBackgroundImage().setTag(null);
                holder.getBackgroundImage().setImageDrawable(null);
            }
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onError(Exception ex) {
        logger.e(LOG_TAG, "dataSetNotProvided", ex);

        // The listener is told loading finished on errors as well, so its waiting state ends
        // either way.
        if (loadingListener != null) {
            loadingListener.onLoadingFinished();
        }

        // Only the err_need_clear_thumbnails code, which QueryResponseRunnable sets for an empty
        // first page, leads to DataSetNotProvidedRunnable. That runnable is posted to the UI
        // thread and skipped when fragmentCallbacks is null.
        if (ex instanceof ModelException &&
                "err_need_clear_thumbnails".equals(((ModelException) ex).getCode())) {
            if (fragmentCallbacks != null) {
                fragmentCallbacks.getActivity().runOnUiThread(new DataSetNotProvidedRunnable(this));
            }
        }
    }

    @Override
    public boolean isFooterShown() {
        // This adapter never shows a footer.
        return false;
    }
}
