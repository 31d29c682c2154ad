package com.example.ffimagepicker;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Reapplies the cell's padding when the load callbacks fire, so the padding matches the selection
 * state.
 */
final class CellLoadListener implements od.a_2 {
    final ImageGridActivity.GridAdapter.CellHolder holder;
    CellLoadListener(ImageGridActivity.GridAdapter.CellHolder holder) {
        this.holder = holder;
    }
    @Override
    public void b() {
    }
    @Override
    public void c(FailReason failReason) {
    }
    @Override
    public void a(Bitmap loadedImage) {
        holder.animatePadding(false);
    }
    @Override
    public void d() {
        holder.animatePadding(false);
    }
}
