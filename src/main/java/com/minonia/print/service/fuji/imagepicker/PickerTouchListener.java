/*
 * Turns single taps on grid items into selection toggles and keeps the tapped tab and the other
 * tab in step. The gesture detector recognizes a completed tap, the tapped tab's adapter toggles
 * the token, the selectedTokens sets are updated, and the matching row in the other tab, if there
 * is one, is toggled too.
 */
package com.minonia.print.service.fuji.imagepicker;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.print.service.fuji.CloudImagePickerActivity;

final class PickerTouchListener implements RecyclerView.OnItemTouchListener {
  private GestureDetector gestureDetector;
  private ItemClickCallback tapCallback;

  public PickerTouchListener(Context context, ItemClickCallback clickCallback) {
    this.tapCallback = clickCallback;
    // SingleTapListener makes onTouchEvent return true on the up event of a single tap.
    gestureDetector = new GestureDetector(context, new SingleTapListener());
  }

  @Override
  public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    View tappedView = recyclerView.findChildViewUnder(event.getX(), event.getY());
    int index = 0;
    if (tappedView == null || tapCallback == null) return false;
    if (gestureDetector.onTouchEvent(event)) {
      int position = recyclerView.getChildAdapterPosition(tappedView);
      // The callback must be a PickerActionListener, whose owner is the fragment of the tapped
      // list.
      ImagePickerFragment fragment = ((PickerActionListener) tapCallback).owner;
      // Headers, items tagged -1 and taps made while loadingInProgress is set are consumed but
      // change nothing.
      if (!fragment.adapter.isHeader(position)
          && ((Integer) tappedView.findViewById(R.id.image_item).getTag()).intValue() != -1
          && !fragment.loadingInProgress) {
        int otherTab;
        if (fragment.tabNumber == 0) {
          otherTab = 1;
        } else {
          otherTab = 0;
        }
        String token = fragment.adapter.getContentToken2(position);
        ImagePickerFragment.syncCounts(fragment);
        fragment.adapter.toggleSelection(fragment.recyclerView, token, fragment.tabNumber);
        boolean selected = fragment.adapter.isSelected(token);
        ImagePickerFragment otherFragment =
            ((CloudImagePickerActivity) fragment.getActivity()).getPickerFragment(otherTab);
        if (selected) {
          // With a maximum of one, a new selection drops the earlier tokens from both tabs.
          if (ImagePicker.options.getMaxSelectionCount() == 1) {
            fragment.selectedTokens.clear();
            otherFragment.selectedTokens.clear();
          }
          fragment.selectedTokens.add(token);
        } else {
          fragment.selectedTokens.remove(token);
        }
        // Mirror the toggle in the other tab if it shows the same item.
        while (index < otherFragment.cursor.getCount()) {
          otherFragment.cursor.moveToPosition(index);
          // Uses the static tokenColumn, so the other tab's cursor is read with the indices from
          // the last finished loader.
          if (!token.equals(otherFragment.cursor.getString(ImagePickerFragment.tokenColumn))) {
            index++;
            continue;
          }
          otherFragment.adapter.toggleSelection(otherFragment.recyclerView, token, otherTab);
          if (!otherFragment.adapter.isSelected(token)) {
            otherFragment.selectedTokens.remove(token);
          }
          break;
        }
        fragment.updateSelectionCount(fragment.adapter.getSelectedCount());
        // Returning true intercepts the gesture, so the rest of its events go to the empty
        // onTouchEvent below instead of the list.
        return true;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onTouchEvent(RecyclerView rv, MotionEvent e) {

  }

  @Override
  public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

  }

  public interface ItemClickCallback {

  }
}
