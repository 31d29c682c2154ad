package com.bridato.syncdrive.android.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.selection.RecyclerSelectionHelper;

/**
 * Forwards a click only while the adapter does not ignore clicks. Nothing happens if dataCallback or its
 * item click listener is null.
 */
final class ItemClickListener implements View.OnClickListener {

    final DescriptionItemAdapter adapter;

    ItemClickListener(final DescriptionItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View v) {
        if (!adapter.ignoreClicks) {
            com.minonia.android.util.Logger logger = adapter.logger;
            int defaultOffset = DescriptionItemAdapter.defaultOffset;
            logger.d("k", "onCreateViewHolder, onclick");
            RecyclerSelectionHelper selectionHelper = adapter.dataCallback;
            if (selectionHelper != null && selectionHelper.getItemClickListener() != null) {
                RecyclerSelectionHelper.OnItemClickListener listener = adapter.dataCallback.getItemClickListener();
                RecyclerView recyclerView = adapter.recyclerView;
                // The clicked view may be a child of the row (the cell's icon); the row is the list's child.
                View row = recyclerView.findContainingItemView(v);
                listener.onItemClick(recyclerView, row, recyclerView.getChildAdapterPosition(row), adapter.recyclerView.getChildItemId(row));
            }
        }
    }
}
