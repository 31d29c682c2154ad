/*
 * When run, hands a bitmap to a zoomable image view, and skips the call if the view is null.
 * fitWithin is always false, because the only constructor fixes it.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.graphics.Bitmap;

import com.bridato.syncdrive.android.ui.gui.widget.AbstractZoomableImageView;
import com.bridato.syncdrive.android.ui.gui.widget.ZoomableImageView;

public final class ZoomableImageUpdater implements Runnable {
    public final ZoomableImageView view;
    public final Bitmap bitmap;
    public final boolean fitWithin;

    public ZoomableImageUpdater(ZoomableImageView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
        this.fitWithin = false;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AbstractZoomableImageView abstractZoomableImageView = this.view;
        int position = GalleryViewActivity.DEFAULT_POSITION;
        if (abstractZoomableImageView != null) {
            // The bitmap is passed with fitWithin, which is false, and a fixed true as the third
            // argument.
            abstractZoomableImageView.setBitmap(bitmap, fitWithin, true);
        }
    }
}
