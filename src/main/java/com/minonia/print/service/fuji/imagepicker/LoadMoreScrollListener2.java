/*
 * Connects the paging scroll listener to the picker fragment: whenever the base class decides more
 * items are needed, the fragment's loadThumbnails receives the current item count, while the page
 * number is only logged.
 */
package com.minonia.print.service.fuji.imagepicker;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

@SuppressWarnings({"unused"})
final class LoadMoreScrollListener2 extends LoadMoreScrollListener {
    LoadMoreScrollListener2(ImagePickerFragment owner2, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.owner = owner2;
    }

    @Override
    public final void onLoadMore(final int page, final int totalItemsCount) {
        Log.d("ImagePicker", String.format("onLoadMore(page= %d, totalItemsLoadedCount = %d)", page, totalItemsCount));
        this.owner.loadThumbnails(totalItemsCount);
    }

    final ImagePickerFragment owner;
}
