package com.minonia.print.service.fuji.imagepicker;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.minonia.pcloud.android.syncdrive.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Calls onLoadMore when scrolling gets near the end, and keeps the sticky date header title in
 * sync.
 */
@SuppressWarnings({"unused", "java:S106"})
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

  private int visibleThreshold = 5;
  private int currentPage = 0;
  private int previousTotalItemCount = 0;
  // Starts true, so the first rise in item count counts as the first load finishing rather than
  // starting a load.
  private boolean loading = true;
  GridLayoutManager gridLayoutManager;


  public LoadMoreScrollListener(GridLayoutManager layoutManager) {
    this.gridLayoutManager = layoutManager;
    // Scales the base of 5 by the layout manager's span count. For example, 5 × 4 = 20.
    this.visibleThreshold = visibleThreshold * gridLayoutManager.getSpanCount();
  }

  public int getVisibleThreshold() {
    return visibleThreshold;
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    int lastVisibleItemPosition = 0;
    int totalItemCount = gridLayoutManager.getItemCount();
    Object lmgr = gridLayoutManager;

    // Determine last visible item
    if (lmgr instanceof StaggeredGridLayoutManager) {
      int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) lmgr).findLastVisibleItemPositions(null);
      // get maximum element within the list
      lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
    } else if (lmgr instanceof LinearLayoutManager) {

      // GridLayoutManager extends LinearLayoutManager, so a grid manager takes this branch.
      LinearLayoutManager llm = (LinearLayoutManager) lmgr;
      lastVisibleItemPosition = llm.findLastVisibleItemPosition();
    } else if (lmgr instanceof GridLayoutManager) {

      GridLayoutManager glm = (GridLayoutManager) lmgr;
      lastVisibleItemPosition = glm.findLastVisibleItemPosition();
    }

    int firstVisibleItemPosition = 0;
    // Determine first visible item
    if (lmgr instanceof StaggeredGridLayoutManager) {
      int[] firstVisibleItemPositions = ((StaggeredGridLayoutManager) lmgr).findFirstVisibleItemPositions(null);
      // get minimum element within the list
      firstVisibleItemPosition = getFirstVisibleItem(firstVisibleItemPositions);
    } else if (lmgr instanceof LinearLayoutManager) {

      LinearLayoutManager llm = (LinearLayoutManager) lmgr;
      firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
    } else if (lmgr instanceof GridLayoutManager) {

      GridLayoutManager glm = (GridLayoutManager) lmgr;
      firstVisibleItemPosition = glm.findFirstVisibleItemPosition();
    }

    // If the total item count has dropped below the previous one, assume the
    // list is invalidated and should be reset back to initial state
    if (totalItemCount < previousTotalItemCount) {
      this.currentPage = 0;
      this.previousTotalItemCount = totalItemCount;
      if (totalItemCount == 0) {
        // With an empty list, the next nonzero count is treated as a finished load.
        this.loading = true;
      }
    }
    // If it’s still loading, we check to see if the dataset count has
    // changed, if so we conclude it has finished loading and update the
    // total item count.
    if (loading && (totalItemCount > previousTotalItemCount)) {
      loading = false;
      previousTotalItemCount = totalItemCount;
    }

    // If it isn’t currently loading, we check to see if we have breached
    // the visibleThreshold and need to reload more data.
    // If we do need to reload some more data, we execute onLoadMore to fetch the data.
    // threshold should reflect how many total columns there are too
    if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
      currentPage++;
      onLoadMore(currentPage, totalItemCount);
      loading = true;
    }

    // update current sticky header section title
    if (recyclerView.getAdapter().getItemCount() == 0) {
      return;
    }
    // Walks back from the first visible row to the nearest header row (type 1), stopping at
    // position 0.
    while (recyclerView.getAdapter().getItemViewType(firstVisibleItemPosition) != 1) {
      if (firstVisibleItemPosition <= 0) {
        break;
      }
      firstVisibleItemPosition--;
    }
    if (firstVisibleItemPosition < 0) {
      firstVisibleItemPosition = 0;
    }
    // If no header is above the visible rows, the current title is left unchanged.
    if (firstVisibleItemPosition == 0 && !( (PickerAdapter) recyclerView.getAdapter()).isHeader(0)) {
      return;
    }
    long dateInMilliseconds = ((PickerAdapter) recyclerView.getAdapter()).getDate2(firstVisibleItemPosition);
    final String sectionTitle;
    // This date value is shown as the unknown label instead of being formatted. The adapter's
    // header binding uses the same rule.
    if (dateInMilliseconds == -65000000000000L) {
      sectionTitle = recyclerView.getContext().getString(R.string.unknown);
    } else {
      Date currentDate = new Date(dateInMilliseconds);
      sectionTitle = "  " + new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(currentDate);
    }
    ((PickerAdapter) recyclerView.getAdapter()).setHeaderText(sectionTitle);
  }

  // Defines the process for actually loading more data based on page
  public abstract void onLoadMore(int page, int totalItemsCount);

  // Method for getting the last item position of the staggered grid layout
  private int getLastVisibleItem(int[] lastVisibleItemPositions) {
    // An empty array gives 0.
    int maxSize = 0;
    for (int i = 0; i < lastVisibleItemPositions.length; i++) {
      if (i == 0) {
        maxSize = lastVisibleItemPositions[i];  // get first item
      } else if (lastVisibleItemPositions[i] > maxSize) {
        maxSize = lastVisibleItemPositions[i];
      }
    }
    return maxSize;
  }

  // Method for getting the first item position of the staggered grid layout
  private int getFirstVisibleItem(int[] firstVisibleItemPositions) {
    // An empty array gives 0.
    int minSize = 0;
    for (int i = 0; i < firstVisibleItemPositions.length; i++) {
      if (i == 0) {
        minSize = firstVisibleItemPositions[i];  // get first item
      } else if (firstVisibleItemPositions[i] < minSize) {
        minSize = firstVisibleItemPositions[i];
      }
    }
    return minSize;
  }
}
