/*
 * Image-load callback for one grid cell: when a thumbnail load completes or is cancelled, it sets
 * the cell's padding for its selected state without animation. Load start and failure change
 * nothing.
 */
package com.example.ffimagepicker;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class CellLoadListener implements ImageLoadingListener {
    /**
     * Cell whose padding is reset; it comes from the bindView call that built this listener.
     */
    final ImageGridActivity.GridAdapter.CellHolder holder;
    CellLoadListener(ImageGridActivity.GridAdapter.CellHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        holder.animatePadding(false);
    }
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        holder.animatePadding(false);
    }
}
