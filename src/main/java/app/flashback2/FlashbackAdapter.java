package app.flashback2;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment;
import com.bridato.syncdrive.android.ui.gui.widget.SquareGridLayoutManager;
import com.bridato.syncdrive.android.ui.printshop.PrintShopParams;
import com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog;
import com.bridato.syncdrive.android.ui.util.GroupPickerHelper;
import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.features.stories.model.StoryItemDescription;
import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.android.util.Logger;
import com.minonia.syncdrive.android.image.util.LowMemoryChecker;
import app.dialog3.DeferredRunnable;
import app.stories.StoryItemMapper;
import app.flashback3.DescriptionList;
import app.di.factory2.PrintServiceUtil;
import app.image.ImageLoader;
import apiconfig.SncConfigManager;
import apiconfig.FeatureChecker;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Flashbacks to the RecyclerView
 */

@AutoFactory(
        allowSubclasses = true
)

public final class FlashbackAdapter extends RecyclerView.Adapter<FlashbackAdapter.FlashbackViewHolder>
        implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Holds the StoryAdapter created by the most recent onBindViewHolder call; each bind replaces
     * it, and refreshSwimLane uses whichever one is stored.
     */
    protected StoryAdapter<StoryItemDescription> swimLaneAdapter;

    private static final String TAG = FlashbackAdapter.class.getSimpleName();

    List<StoryDescriptionItem> storyItems;

    public static final int DEFAULT_POSITION = 0;

    /**
     * When false the adapter reports zero rows. It is set at construction from the low-memory
     * check and changed afterwards only by enable and disable.
     */
    private boolean enabled;

    /**
     * Row index of the last tapped menu button, read by getMediaItemsForSelected; it must index
     * storyItems whenever no multi-selection exists.
     */
    private int selectedPosition = 0;

    FragmentActivity activity;

    private final FlashbacksFragment<?> dataFragment;

    private final WindowManager windowManager;

    private final StoryItemMapper descriptionItemProvider;

    private final DescriptionList selectionManager;

    private final PrintServiceUtil printShopNavigator;

    private final GroupPickerHelper albumHelper;

    protected CopyrightWarningDialog actionHandler;

    private final Logger logger;

    private final StoryAdapterFactory swimLaneAdapterFactory;

    private final SncConfigManager configProvider;

    private final ImageLoader imageManager;

    /**
     * Divisors of the screen width that give a nested grid's cell size: columns for phones in
     * portrait, tabletColumns for tablets and for landscape.
     */
    final int columns;

    final int tabletColumns;

    /**
     * Set when Add to album is chosen for a tapped row while no multi-selection is active; nothing
     * in this class resets it.
     */
    public boolean albumAdded = false;

    private final Provider<FeatureChecker> featureConfigProvider;

    private boolean contextSelveTroSet = false;

    public FlashbackAdapter(
            @Provided WindowManager windowManager,
            @Provided DescriptionList selectionManager,
            @Provided SncConfigManager configProvider,
            @Provided PrintServiceUtil printShopNavigator,
            @Provided GroupPickerHelper albumHelper,
            @Provided CopyrightWarningDialog actionHandler,
            @Provided Logger logger,
            @Provided ImageLoader imageManager,
            @Provided LowMemoryChecker imageUtil,
            @Provided Provider<FeatureChecker> featureConfigProvider,
            @Provided StoryAdapterFactory swimLaneAdapterFactory,
            FlashbacksFragment<?> dataFragment,
            FragmentActivity activity,
            List<StoryDescriptionItem> storyItems,
            StoryItemMapper descriptionItemProvider) {

        // The adapter starts enabled. The device memory state decides only when the low-memory
        // check feature is on, so a low-memory device then starts with zero rows until enable is
        // called.
        this.enabled = true;
        if (featureConfigProvider.get().isFeatureEnabled("photosAndVideosLowMemoryCheck")) {
            boolean isDisabled = imageUtil.isLowMemory(activity);
            this.enabled = !isDisabled;
        }
        this.activity = activity;
        this.dataFragment = dataFragment;
        this.storyItems = storyItems;
        this.windowManager = windowManager;
        this.descriptionItemProvider = descriptionItemProvider;
        this.selectionManager = selectionManager;
        this.configProvider = configProvider;
        this.printShopNavigator = printShopNavigator;
        this.albumHelper = albumHelper;
        this.actionHandler = actionHandler;
        this.logger = logger;
        this.imageManager = imageManager;
        this.featureConfigProvider = featureConfigProvider;
        this.swimLaneAdapterFactory = swimLaneAdapterFactory;

        // Both counts are one more than their resource value, so a resource of 3 gives 4 columns,
        // and a 1080-pixel-wide screen then gets 270-pixel cells.
        columns = activity.getResources().getInteger(R.integer.flashback_swimlane_columns_ux) + 1;
        tabletColumns = activity.getResources().getInteger(R.integer.flashback_swimlane_columns_tablet_ux) + 1;
    }

    /**
     * Returns the items a menu action applies to: a copy of the DescriptionList selection when one
     * exists, otherwise the mapped media of the row at selectedPosition. Copying keeps later
     * changes to the selection out of the returned list.
     */
    private List<DescriptionItem> loadSelectedItems() {

        List<DescriptionItem> selectionList;

        if (selectionManager.hasNoDescriptionItems()) {
            selectionList = getMediaItemsForSelected();
        } else {
            List<DescriptionItem> selectedItems = selectionManager.getDescriptionItems();
            selectionList = new ArrayList<>(selectedItems);
        }
        return selectionList;
    }

    @Override
    public int getItemCount() {
        // With zero rows while disabled or while no list is set, RecyclerView never asks to bind a
        // row in those states.
        return enabled && storyItems != null ? storyItems.size() : 0;
    }

    @Override
    public long getItemId(final int index) {
        // The id is the position itself, so a row's id changes whenever rows are inserted or
        // removed before it.
        return index;
    }

    /**
     * Re-enable the view if it was disabled before.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void enable() {
        // Notifies only on an actual state change, so repeated calls cause no extra full rebinds.
        if (!enabled) {
            enabled = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Disable the view if it's not done before.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void disable() {
        // Once disabled, getItemCount returns zero, so the full notify removes every row from
        // view.
        if (enabled) {
            enabled = false;
            notifyDataSetChanged();
        }
    }

    @Override
    public FlashbackViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View flashbackView = inflater.inflate(R.layout.flash_backs_cardview, null);
            return new FlashbackViewHolder(flashbackView);

    }

    @Override
    public void onBindViewHolder(final FlashbackViewHolder viewHolder, int position) {
            logger.debug(TAG, "onBindViewHolder. position: %d", position);
            // The adapter itself is the click listener for every row's button. The position is
            // stored as a tag under the button's id so that onClick can recover which row was
            // tapped.
            viewHolder.menuButton.setOnClickListener(this);
            viewHolder.menuButton.setTag(R.id.flashback_year_context_menu, Integer.valueOf(position));
            StoryDescriptionItem item = storyItems.get(position);
            viewHolder.title.setText(item.getStoryTitle());
            // The button becomes invisible, not gone, while the fragment is selecting, and onClick
            // ignores taps on a button that is not visible, so the menu cannot open in that state.
            viewHolder.menuButton.setVisibility(dataFragment.isSelecting() ? View.INVISIBLE : View.VISIBLE);
            // A new StoryAdapter is built on every bind, including rebinds of recycled rows, and
            // it also becomes the field that refreshSwimLane uses.
            swimLaneAdapter = swimLaneAdapterFactory.createStoryAdapter(dataFragment, item.getStoryItemDescriptionList(), descriptionItemProvider);
            int swimLaneSpacing = (int) activity.getResources().getDimension(R.dimen.flashback_swim_lane_images_spacing);
            //set swimlane
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            int SCREEN_WIDTH = metrics.widthPixels;
            // The cell size is the screen width divided by a column count, wrapped as an
            // UNSPECIFIED MeasureSpec for SquareGridLayoutManager.
            int mobileColumnSpec = View.MeasureSpec.makeMeasureSpec(SCREEN_WIDTH / columns, View.MeasureSpec.UNSPECIFIED);
            int orientationSpec = Configuration.ORIENTATION_LANDSCAPE == activity.getResources().getConfiguration().orientation ? View.MeasureSpec.makeMeasureSpec(SCREEN_WIDTH / tabletColumns, View.MeasureSpec.UNSPECIFIED) : mobileColumnSpec;
            // Tablets always use tabletColumns; phones use tabletColumns in landscape and columns
            // in portrait. Example: a portrait phone 1080 pixels wide with columns 4 gets 270; in
            // landscape at 1920 pixels with tabletColumns 6 it gets 320.
            int columnSpec = configProvider.isTablet() ? View.MeasureSpec.makeMeasureSpec(SCREEN_WIDTH / tabletColumns, View.MeasureSpec.UNSPECIFIED) : orientationSpec;
            viewHolder.recyclerView.setLayoutManager(new SquareGridLayoutManager(activity, columnSpec, swimLaneSpacing, true));
            viewHolder.recyclerView.setAdapter(swimLaneAdapter);
            swimLaneAdapter.notifyDataSetChanged();
    }

    /**
     * Maps each media id of the row at selectedPosition through StoryItemMapper and drops ids that
     * map to null, so the result can be shorter than the id list or empty. It fails if
     * selectedPosition lies outside storyItems.
     */
    public List<DescriptionItem> getMediaItemsForSelected() {
        List<String> ids = storyItems.get(selectedPosition).getStoryMediaIdList();
        ArrayList<DescriptionItem> items = new ArrayList<>();
        for (String id : ids) {
            DescriptionItem scratch = descriptionItemProvider.mapToDescriptionItem(id);
            if (scratch != null) {
                items.add(scratch);
            }
        }
        return items;
    }

    @Override
    public void onViewRecycled(FlashbackViewHolder holder) {
            logger.debug(TAG, "Cleaning item: imageManager.clear");
            // Image cleanup is skipped once the activity is destroyed or finishing, while
            // super.onViewRecycled still runs in every case.
            if(!activity.isDestroyed() && !activity.isFinishing()) {
                imageManager.recycleView(activity, holder.itemView);
            }
        super.onViewRecycled(holder);
   }

    @Override
    public void onClick(View v) {

            if (v.getVisibility() == View.VISIBLE) {

                // Reads back the position tag set in onBindViewHolder; this becomes the row that
                // menu actions use when DescriptionList has no selection.
                selectedPosition = (int) v.getTag(R.id.flashback_year_context_menu);

                PopupMenu menu = new PopupMenu(v.getContext(), v);
                menu.inflate(R.menu.flashback_year_overflow_menu_file);
                List<DescriptionItem> descriptionItems = loadSelectedItems();
                // With no items, neither favorite entry is touched, so both keep the visibility
                // given in the menu resource.
                if (!descriptionItems.isEmpty()) {
                    // The items count as favorite only if every non-null item is a favorite; null
                    // entries are ignored. With A a favorite and B not, the menu shows Add to
                    // favorites and hides Remove.
                    boolean isFavorite = true;
                    for (final DescriptionItem descriptionItem : descriptionItems) {
                        if (descriptionItem != null && !descriptionItem.isFavorite()) {
                            isFavorite = false;
                        }
                    }
                    if (!isFavorite) {
                        MenuItem addFav = menu.getMenu().findItem(R.id.add_to_favorites);
                        if (addFav != null) {
                            addFav.setVisible(true);
                        }
                        MenuItem removeFav = menu.getMenu().findItem(R.id.remove_from_favorites);
                        if (removeFav != null) {
                            removeFav.setVisible(false);
                        }
                    } else {
                        MenuItem removeFav = menu.getMenu().findItem(R.id.remove_from_favorites);
                        if (removeFav != null) {
                            removeFav.setVisible(true);
                        }
                        MenuItem addFav = menu.getMenu().findItem(R.id.add_to_favorites);
                        if (addFav != null) {
                            addFav.setVisible(false);
                        }
                    }
                }
                // Create story, prints and gifts, and the print folder entry are each hidden when
                // their feature is off.
                MenuItem createstory = menu.getMenu().findItem(R.id.create_story);
                if (createstory != null && !featureConfigProvider.get().isStoriesEnabled()) {
                    createstory.setVisible(false);
                }
                MenuItem printsAndGifts = menu.getMenu().findItem(R.id.prints_and_gifts);
                if (printsAndGifts != null && !featureConfigProvider.get().isPrintServiceEnabled()) {
                    printsAndGifts.setVisible(false);
                }
                MenuItem contextSelveTro = menu.getMenu().findItem(R.id.context_print_folder);
                if (contextSelveTro != null && !featureConfigProvider.get().isSelveTroEnabled()) {
                    contextSelveTro.setVisible(false);
                }
                MenuItem copyShareLink = menu.getMenu().findItem(R.id.copy_share_link);
                // Unlike the entries above, copy share link is hidden when its flag is on, that
                // is, when the share sheet feature is enabled.
                if (copyShareLink != null && featureConfigProvider.get().isShareSheetEnabled()) {
                    copyShareLink.setVisible(false);
                }
                menu.setOnMenuItemClickListener(this);
                menu.show();
            }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Recomputed here rather than reused from onClick, so it reflects the selection at the
        // moment the entry is chosen. With nothing to act on, the click is reported as unhandled.
        List<DescriptionItem> selectedItems = loadSelectedItems();
        boolean handled = true;
        if (selectedItems.isEmpty()) {
            return false;
        }
        final int id = item.getItemId();
        if (id == R.id.create_story) {
            dataFragment.performSelectedAction(selectedItems);
            dataFragment.clearActionMode();
        } else if (id == R.id.prints_and_gifts) {
            PrintShopParams.Builder shopParams = new PrintShopParams.Builder();
            shopParams.setActivity(activity);
            shopParams.setFragment(dataFragment);
            shopParams.setListQuery(new ListQueryDto("GALLERY_FLASHBACKS"));
            shopParams.setItems(selectedItems);
            shopParams.setSubtitle("Flashbacks");
            printShopNavigator.startPrintShop(shopParams.build());
        } else if (id == R.id.share) {
            FlashbackShareRunnable shareAction = new FlashbackShareRunnable(this, selectedItems, 0);
            actionHandler.showCopyrightWarning(activity, shareAction);
        } else if (id == R.id.copy_share_link) {
            FlashbackCopyLinkRunnable copyLinkAction = new FlashbackCopyLinkRunnable(this, selectedItems, 0);
            actionHandler.showCopyrightWarning(activity, copyLinkAction);
        } else if (id == R.id.add_to_album) {
            // albumAdded is raised only when acting on a tapped row, not on a multi-selection.
            // Only the first selected item and the menu title go to the picker.
            if (selectionManager.hasNoDescriptionItems()) {
                albumAdded = true;
            }
            albumHelper.startPicker(new ListQueryDto("GALLERY_FLASHBACKS"), selectedItems.get(0), item.getTitle().toString(), dataFragment);
        } else if (id == R.id.add_to_favorites) {
            dataFragment.performFavorite(true, selectedItems);
        } else if (id == R.id.remove_from_favorites) {
            dataFragment.performFavorite(false, selectedItems);
        } else if (id == R.id.download) {
            dataFragment.performDownload(selectedItems);
        } else if (id == R.id.context_print_folder) {
            // The flag is read by isContextSelveTroSet and stays set until
            // clearContextSelveTroSet is called.
            contextSelveTroSet = true;
            dataFragment.performAddToSelveTro(true);
        } else {
            handled = false;
        }
        return handled;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setStoryItems(List<StoryDescriptionItem> storyItems) {
        this.storyItems = storyItems;
        notifyDataSetChanged();
    }

    public static void shareItems(FlashbackAdapter flashbackAdapter, List description1) {
        flashbackAdapter.dataFragment.updateItemsAndRefresh(description1);
    }

    public static void copyLinks(FlashbackAdapter flashbackAdapter, List description) {
        flashbackAdapter.dataFragment.ensureSelectionValid(description);
    }

    final class FlashbackViewHolder extends RecyclerView.ViewHolder {

        protected RecyclerView recyclerView;
        protected TextView title;
        protected final ImageView menuButton;

        FlashbackViewHolder(final View view) {
            super(view);
            title = view.findViewById(R.id.falshback_title);
            recyclerView = view.findViewById(R.id.flash_back_recycleview);
            menuButton = view.findViewById(R.id.flashback_year_context_menu);

            View parentView = (View)menuButton.getParent();
            // Posting puts the DeferredRunnable on the parent's message queue, so it runs later
            // instead of while the view holder is being created.
            final Runnable task = new DeferredRunnable(menuButton, parentView, 1);
            parentView.post(task);
        }
    }

    public List<StoryDescriptionItem> getStoryItems() {
        return storyItems;
    }

    public void refreshSwimLane(DescriptionItem item) {
        // Needs at least one bound row, since binding creates the StoryAdapter used here, and it
        // reaches only the most recently created one.
        swimLaneAdapter.openDescriptionItem(item, null);
    }

    public boolean isContextSelveTroSet(){
        return contextSelveTroSet;
    }
    public void clearContextSelveTroSet(){
        contextSelveTroSet = false;
    }
}
