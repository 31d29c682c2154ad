package com.minonia.syncdrive.android.image.util;

import android.graphics.Bitmap;

/**
 * Receives the result of an image load: the bitmap, or the exception that stopped the load.
 */
public interface ImageLoadCallback {

    /**
     * Called once when the load ends.
     *
     * @param bitmap the loaded image, null when the load failed
     * @param e      why the load failed, null on success
     */
    void onImageLoaded(Bitmap bitmap, Exception e);
}
