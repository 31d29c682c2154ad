/*
 * Adapter observer that, on each data change, switches the grid fragment between its empty view
 * and its content, then updates the menu or the grid activity.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import androidx.recyclerview.widget.RecyclerView;

final class FragmentDataObserver extends RecyclerView.AdapterDataObserver {
    final StoriesGridFragment fragment;

    @Override
    public final void onChanged() {
        // A null adapter counts as non-empty, so the else branch runs only when an adapter exists
        // with zero items, and its getEmptyTitle call never sees null.
        if (fragment.descriptionItemAdapter == null || fragment.descriptionItemAdapter.getItemCount() != 0) {
            fragment.removeEmptyView();

            if (fragment.descriptionItemAdapter != null && !fragment.descriptionItemAdapter.isDataSetEnabled()) {
                fragment.requestOptionsMenuInvalidate();
            }
        } else {
            fragment.showEmptyView3(fragment.descriptionItemAdapter.getEmptyTitle());
            fragment.updateGridActivityIfNeeded();
        }
    }

    FragmentDataObserver(StoriesGridFragment fragmentStories) {
        super();
        fragment = fragmentStories;
    }
}
