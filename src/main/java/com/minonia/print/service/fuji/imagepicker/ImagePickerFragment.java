/*
 * Shows one tab of a cloud photo picker as a grid, backed by a cursor loader over a content URI
 * and filled into an adapter one page at a time. onCreateView sets up the shared image loader, the
 * grid, the touch and scroll listeners and starts loader 17. onLoadFinished stores the cursor,
 * records column indices in static fields that both tab instances share, and loads the first page
 * through loadThumbnails, which can read a page from any offset. Selection lives in the adapter
 * and in selectedTokens, which PickerTouchListener keeps in step across the two tabs with help
 * from syncCounts.
 */
package com.minonia.print.service.fuji.imagepicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache3.DefaultDiskCache;
import app.cloud2.CloudServiceClient;
import app.cloud2.MediaItem;

import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.print.service.fuji.CloudImagePickerActivity;
import com.minonia.print.service.fuji.models.ThumbnailContent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import loaders.ThumbnailExecutor;

public class ImagePickerFragment extends Fragment
    implements LoaderManager.LoaderCallbacks<Cursor> {
  /**
   * Either 0 or 1, taken from the tabNumber argument; it picks the query URI, the layout and which
   * view onCreateView returns.
   */
  int tabNumber;
  PickerOptions options;
  Cursor cursor;
  RecyclerView recyclerView;
  PickerAdapter adapter;
  /**
   * Tokens toggled on in this tab; PickerTouchListener adds and removes entries, and in
   * single-selection mode it clears the sets of both tabs.
   */
  HashSet<String> selectedTokens;
  private RecyclerView.OnItemTouchListener itemTouchListener;
  private ScrollStateListener scrollListener;
  private LoadMoreScrollListener spanLookup;
  private LinkedHashMap<String, ThumbnailContent> contentMap;
  private HashSet<String> selectionSet;
  private ThumbnailExecutor taskQueue;
  private LinearLayout albumLayout;
  private ActionBar actionBar;
  private MediaItem columns = ImagePicker.listener;
  private CloudServiceClient selectionHelper = ImagePicker.loader;
  /**
   * Static, so both tab instances share the indices written by whichever loader finished last; the
   * touch listener also reads the other tab's cursor with tokenColumn.
   */
  static int tokenColumn;
  /**
   * Set by getSelectedThumbnails; while it is true, loadThumbnails posts no page and taps are
   * ignored. Only onCreateView and onDestroy reset it.
   */
  boolean loadingInProgress;
  public int sortType = R.id.radioDateTaken;
  /**
   * Starts as the timeline date descending, the same order setSortType computes for the default
   * sort, so a default sort argument causes no reload.
   */
  private String sortOrder = columns != null
      ? ImagePicker.listener.getTimelineDate() + " desc" : null;
  private static String selectionQuery;
  private ArrayList<String> preselectedTokens;
  /**
   * Supplies the three ? placeholders of selectionQuery.
   */
  private static final String[] imageExtensions;
  /**
   * Maximum rows per loadThumbnails page, taken from the load-more listener in onCreateView.
   */
  private static int visibleThreshold;
  private static int titleColumn;
  private static int heightColumn;
  private static int widthColumn;
  private static int rotationColumn;
  private static int dateUploadedColumn;
  private static int dateTakenColumn;
  private String tabTitle;

  static {
    // Touches the picker options, if set, when the class is loaded; the result is not used.
    if (ImagePicker.options != null) {
      ImagePicker.options.getMaxSelectionCount();
    }
    imageExtensions = new String[] {"jpeg", "jpg", "png"};
  }

  public ImagePickerFragment() {
    super();
  }

  /**
   * Copies the timeline tab's selected count into both adapters so that both show one total; the
   * activity must be a CloudImagePickerActivity with both picker fragments already built.
   */
  static void syncCounts(ImagePickerFragment selectedFragment) {
    CloudImagePickerActivity activity = ((CloudImagePickerActivity) selectedFragment.getActivity());
    ImagePickerFragment timelineFragment = activity.getPickerFragment(0);
    ImagePickerFragment printAlbumFragment = activity.getPickerFragment(1);
    timelineFragment.adapter.selectedCount =
        printAlbumFragment.adapter.selectedCount = timelineFragment.adapter.getSelectedCount();
  }

  /**
   * Walks every cursor row, not one page, and returns the selected rows in cursor order, keyed by
   * token; with no selection the map is empty. It leaves loadingInProgress true, which stops
   * further page posts and taps.
   */
  public final LinkedHashMap<String, ThumbnailContent> getSelectedThumbnails() {
    loadingInProgress = true;
    contentMap = new LinkedHashMap<>();
    selectionSet = adapter.getSelectedTokens();
    String currentToken;
    if (adapter.getSelectedCount() > 0) {
      for (int i = 0; i < cursor.getCount(); i++) {
        cursor.moveToPosition(i);
        currentToken = cursor.getString(tokenColumn);
        if (selectionSet.contains(currentToken)) {
          String title = cursor.getString(titleColumn);
          int width = cursor.getInt(widthColumn);
          int height = cursor.getInt(heightColumn);
          int rotation = cursor.getInt(rotationColumn);
          ThumbnailContent content =
              new ThumbnailContent(currentToken, title, width, height, rotation);
          contentMap.put(currentToken, content);
        }
      }
    }
    return contentMap;
  }

  /**
   * Reads rows from offset until the cursor ends or visibleThreshold rows are read, and the
   * do-while reads at least one row when the offset is valid. With offset 0, a threshold of 30 and
   * 100 rows, rows 0 to 29 form the page. An offset past the end gives an empty map, and nothing
   * is posted.
   */
  public final void loadThumbnails(int offset) {
    contentMap = new LinkedHashMap<>();
    if (cursor.moveToPosition(offset)) {
      ThumbnailContent content;
      int loadCount = 0;
      do {
        String token = cursor.getString(tokenColumn);
        // A duplicate is only logged; the put below replaces the earlier entry, so the page holds
        // one item fewer.
        if (contentMap.containsKey(token)) {
          Log.e("ImagePicker", String.format("Duplicate content token found: %s", token));
        }
        String title = cursor.getString(titleColumn);
        int width = cursor.getInt(widthColumn);
        int height = cursor.getInt(heightColumn);
        int rotation = cursor.getInt(rotationColumn);
        // Stays Long.MIN_VALUE when the order is neither timeline date nor upload date, as with
        // the date-added sort.
        long creationDate = Long.MIN_VALUE;
        if (sortOrder.equals(ImagePicker.listener.getTimelineDate() + " desc")) {
          creationDate = cursor.getLong(dateTakenColumn);
        } else if (sortOrder.equals(ImagePicker.listener.getVersionCreated() + " desc")) {
          creationDate = cursor.getLong(dateUploadedColumn);
        }
        if (width <= 0 || height <= 0) {
          Log.e("ImagePicker",
              String.format("Invalid image width/height found. W: %d, H: %d", width, height));
        }

        content = new ThumbnailContent(token, title, width, height, rotation, creationDate);
        // Items already in the picker's preselected order are marked inactive.
        if (preselectedTokens.contains(token)) {
          content.setActive(false);
        }
        contentMap.put(token, content);
        loadCount++;
      } while (cursor.moveToNext() && loadCount < visibleThreshold);
    }
    // The task uses a copy of the values taken now, so later changes to the contentMap field do
    // not affect it.
    if (!contentMap.isEmpty() && !loadingInProgress) {
      final ArrayList<ThumbnailContent> pageItems = new ArrayList<>(contentMap.values());
      Runnable addContentTask =
          () -> adapter.addItems(pageItems, tabNumber);
      // Posting through the decor view's handler runs addItems on the UI thread.
      getActivity().getWindow().getDecorView().getHandler().post(addContentTask);
    }
  }

  /**
   * Scrolling up and back down by one pixel gives the attached scroll listeners scroll callbacks
   * while the list normally ends where it started.
   */
  public final void nudgeScroll() {
    recyclerView.scrollBy(0, -1);
    recyclerView.scrollBy(0, 1);
  }

  /**
   * Instantiate and return a new Loader for the given ID.
   *
   * @param id The ID whose loader is to be created.
   * @param args Any arguments supplied by the caller.
   * @return Return a new Loader instance that is ready to start loading.
   */
  @Override
  @NonNull
  public final Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
    // Only id 17 is known; a tab number other than 0 or 1 also falls through to default and
    // throws.
    switch (id) {
      case 17: {
        // Keeps rows whose lowercased extension matches one of the imageExtensions values and
        // whose width and height are both positive.
        selectionQuery = "( ( lower("
            + columns.getExtension() + ") =? " + " OR lower("
            + columns.getExtension() + ") =? " + " OR lower("
            + columns.getExtension() + ") =? " + ") AND "
            + columns.getWidth() + " > 0 AND "
            + columns.getHeight() + " > 0)";
        // Tab 0 queries the URI from getId and tab 1 the one from getFolder, both with the current
        // sortOrder.
        if (tabNumber == 0) {
          return new androidx.loader.content.CursorLoader(getContext(), Uri.parse(columns.getId()),
              null, selectionQuery, imageExtensions, sortOrder);
        } else if (tabNumber == 1) {
          return new androidx.loader.content.CursorLoader(getContext(), Uri.parse(columns.getFolder()),
              null, selectionQuery, imageExtensions, sortOrder);
        }
      }
      default:
        throw new UnsupportedOperationException("Unknown loader id: " + id);
    }
  }

  @Nullable
  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Without picker options the fragment removes itself and shows no view; recyclerView then
    // stays null, so onDestroy skips its cleanup.
    if (ImagePicker.options == null) {
      AppCompatActivity activity =
          (AppCompatActivity) getActivity();
      if (activity != null) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.remove(this);
        transaction.commit();
      }
      return null;
    }

    Bundle fragmentArgs = getArguments();
    tabNumber = fragmentArgs.getInt("tabNumber");
    options = ImagePicker.options;

    // The adapter receives this copy of the picker's selected ids, so toggles here leave
    // ImagePicker.selectedIds unchanged.
    HashSet<String> selectedCopy = new HashSet<>(ImagePicker.selectedIds);
    selectionSet = selectedCopy;
    // Refers to the same list as ImagePicker.selectedOrder; the adapter gets its own HashSet copy
    // below.
    preselectedTokens = ImagePicker.selectedOrder;

    selectedTokens = new HashSet<>();
    if (tabNumber == 0) {
      recyclerView =
          (RecyclerView) inflater.inflate(R.layout.fragment_pick_images, container, false);
      TabLayout tabs = ((CloudImagePickerActivity) getActivity())
          .findViewById(R.id.tablayout);
      tabTitle = (String) tabs.getTabAt(0).getText();
    } else if (tabNumber == 1) {
      albumLayout = (LinearLayout) inflater.inflate(R.layout.fragment_print_album, container, false);
      recyclerView =
          albumLayout.findViewById(R.id.print_folder_pictures_view);
      albumLayout.findViewById(R.id.no_photos_view).setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      tabTitle = getString(R.string.print_album_tab);
    }

    actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

    loadingInProgress = false;

    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
    BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    this.taskQueue = new ThumbnailExecutor(taskQueue);

    Context context = getContext();

    // The image loader is a process-wide singleton; it is torn down first so that init below
    // applies the configuration built here.
    if (ImageLoader.getInstance().isInited()) {
      ImageLoader.getInstance().destroy();
    }

    File workingDir = androidx.compose.foundation.lazy.layout.d_2.d(getContext(), "cloud-thumbnail-cache");
    DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder()
        .showImageOnLoading(ImagePicker.options.getImageLoadingPlaceHolderResId())
        .showImageOnFail(ImagePicker.options.getImageOnFailResId())
        .resetViewBeforeLoading()
        .cacheInMemory()
        .considerExifParams(true)
        .cacheOnDisk(true)
        .displayer(new androidx.compose.animation.core.e_2());
    DisplayImageOptions displayOptions = optionsBuilder.build();

    // Tasks run in FIFO order, and the disk cache keeps its files in workingDir.
    ImageLoaderConfiguration.Builder imageLoaderBuilder = new ImageLoaderConfiguration.Builder(context)
        .v()
        .defaultDisplayImageOptions(displayOptions)
        .u()
        .r(new DefaultDiskCache(workingDir))
        .tasksProcessingOrder(QueueProcessingType.FIFO)
        .s();

    ImageLoaderConfiguration loaderConfiguration = imageLoaderBuilder.build();
    ImageLoader.getInstance()
        .init(loaderConfiguration);

    recyclerView.D0();
    int noOfColumns = options.getSpanCount();
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), noOfColumns);
    PickerSpanSizeLookup spanSizeLookup =
        new PickerSpanSizeLookup(this);
    layoutManager.setSpanSizeLookup(spanSizeLookup);
    recyclerView.setLayoutManager(layoutManager);

    itemTouchListener = new PickerTouchListener(getContext(),
        new PickerActionListener(this));
    recyclerView.addOnItemTouchListener(itemTouchListener);

    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    int screenWidth = getResources().getDisplayMetrics().widthPixels;
    int thumbnailPadding =
        getResources().getDimensionPixelSize(R.dimen.item_offset) * 2;
    // Example: a width of 1080, 3 columns and an item_offset of 4 give 360 minus 8, so 352 pixels,
    // matching the margins that GridSpacingDecoration adds on both sides.
    int picWidth = (screenWidth / options.getSpanCount()) - thumbnailPadding;
    // The cell width converted to scaled pixels; with 352 pixels and a scaledDensity of 2.75 this
    // is 128.
    int caption = (int) (picWidth / displayMetrics.scaledDensity);
    TextView textView = ((CloudImagePickerActivity) getActivity()).getInfoTextView();
    ViewGroup.LayoutParams params = textView.getLayoutParams();
    // The info text is sized from the cell width; 352 / 2.5 truncates to 140 pixels.
    params.height = (int) (picWidth / 2.5);
    textView.setLayoutParams(params);

    adapter = new PickerAdapter(getContext(), picWidth, caption,
        this.selectionSet, this.taskQueue, this.selectionHelper,
        new HashSet<>(this.preselectedTokens), textView);

    // Image loading and thumbnail tasks pause while the user drags and resume when the list is
    // idle.
    scrollListener = new ScrollStateListener(ImageLoader.getInstance(), this.taskQueue);
    recyclerView.addOnScrollListener(scrollListener);

    spanLookup = new LoadMoreScrollListener2(this, layoutManager);
    // visibleThreshold is static, so the page size is whatever the most recently created tab's
    // listener reports.
    visibleThreshold = this.spanLookup.getVisibleThreshold();
    recyclerView.addOnScrollListener(spanLookup);

    RecyclerView.ItemDecoration spacingDecoration = new GridSpacingDecoration(getContext());
    // Index -1 appends the decoration after any that already exist.
    recyclerView.addItemDecoration(spacingDecoration, -1);

    recyclerView.setAdapter(adapter);

    updateSelectionCount(adapter.getSelectedCount());

    // The cursor arrives later through onLoadFinished; the adapter count is then set from the ids
    // copied from ImagePicker.selectedIds.
    getLoaderManager().initLoader(17, null, this);
    adapter.selectedCount = ImagePickerFragment.this.selectionSet.size();

    // -1 when the argument is absent; setSortType maps -1 to the timeline date, the same as the
    // initial order, so only a different sort restarts the loader.
    setSortType(fragmentArgs.getInt("EXTRA_IMAGE_PICKER_SORT_TYPE", -1));

    if (tabNumber == 0) {
      return recyclerView;
    } else
      return albumLayout;
  }

  @Override
  public final void onDestroy() {
    // recyclerView is null only when onCreateView returned early, and then there is nothing to
    // release.
    if (recyclerView != null) {
      recyclerView.removeOnItemTouchListener(itemTouchListener);
      recyclerView.removeOnScrollListener(spanLookup);
      recyclerView.removeOnScrollListener(scrollListener);
      if (cursor != null) {
        // The cursor is closed here; onLoaderReset only logs.
        cursor.close();
      }
      ImageLoader.getInstance()
          .clearMemoryCache();

      adapter.release();
      adapter = null;
      columns = null;
      selectionHelper = null;
      loadingInProgress = false;
    }

    super.onDestroy();
  }

  @Override
  public final void onLoadFinished(@NonNull Loader<Cursor> loader,
      Cursor cursor) {
    // Runs after initLoader or restartLoader delivers a cursor.
    if (loader.getId() == 17) {
      this.cursor = cursor;
      // An empty print album hides the grid and shows the no-photos view instead.
      if (tabNumber == 1 && cursor.getCount() == 0) {
        recyclerView.setVisibility(View.GONE);
        LinearLayout noPhotosLayout = albumLayout.findViewById(R.id.no_photos_view);
        noPhotosLayout.setVisibility(View.VISIBLE);
      }
      // getColumnIndex returns -1 for a column missing from the cursor.
      tokenColumn = cursor.getColumnIndex(columns.getContentToken());
      titleColumn = cursor.getColumnIndex(columns.getChecksum());
      widthColumn = cursor.getColumnIndex(columns.getWidth());
      heightColumn = cursor.getColumnIndex(columns.getHeight());
      rotationColumn = cursor.getColumnIndex(columns.getOrientation());
      dateUploadedColumn = cursor.getColumnIndex(columns.getVersionCreated());
      dateTakenColumn = cursor.getColumnIndex(columns.getTimelineDate());

      // The first page always starts at offset 0, including after a restart for a new sort.
      loadThumbnails(0);
    } else {
      throw new UnsupportedOperationException("Unknown loader id: " + loader.getId());
    }
  }

  @Override
  public final void onLoaderReset(@NonNull Loader<Cursor> loader) {
    if (loader.getId() == 17) {
      Log.e("ImagePicker", "Cloud thumbnail cursor was reset");
    } else {
      throw new UnsupportedOperationException("Unknown loader id: " + loader.getId());
    }
  }

  public final void updateSelectionCount(int selectedCount) {
    // Locale.US keeps the digits ASCII whatever the device locale.
    if (this.options.shouldShowImageSelectionCount()) {
      String selectionCount = String.format(Locale.US, "Selected %d photos", selectedCount);
      actionBar.setTitle(selectionCount);
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  public final void setSortType(int newSortType) {
    // Returns early for the current sort id; otherwise the id is stored even when the resulting
    // order ends up unchanged.
    if (newSortType == sortType) return;
    sortType = newSortType;

    MediaItem currentColumns = ImagePicker.listener;
    String orderBy;
    if (currentColumns == null) {
      // Without columns the order stays the same, so the check below returns without reloading.
      orderBy = sortOrder;
    } else {
      // Date added uses a qualified kind.selveTroDate column. Date uploaded uses
      // versionCreated. Anything else, including -1, uses the timeline date.
      orderBy = sortType == R.id.radioDateAdded ?
          currentColumns.getKind() + "." + currentColumns.getSelveTroDate() :
          sortType == R.id.radioDateUploaded ?
          currentColumns.getVersionCreated() : currentColumns.getTimelineDate();
      orderBy = orderBy + " desc";
    }
    // An unchanged order returns before the adapter is touched; for example, date taken and -1
    // both give the timeline date.
    if (orderBy.equals(sortOrder)) return;
    sortOrder = orderBy;

    // The adapter is cleared before the restart so that old pages don't mix with the new cursor,
    // whose first page onLoadFinished loads from offset 0.
    adapter.clearItems();
    getLoaderManager().restartLoader(17, null, this);
    adapter.notifyDataSetChanged();
  }

  /**
   * Returns the live set, not a copy; PickerTouchListener changes it.
   */
  public final HashSet<String> getSelectedTokens() {
    return selectedTokens;
  }

  public final String getTabTitle() {
    return tabTitle;
  }

  public final void refreshList() {
    recyclerView.P0();
  }
}
