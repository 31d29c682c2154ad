/*
 * Draws a source bitmap into a new bitmap of the target size. It turns the image by the angle an
 * EXIF orientation value names, scales it to cover the target and centers it, then returns a copy.
 * Each thread reuses its own canvas through a ThreadLocal. The canvas's bitmap is detached in a
 * finally block, so the canvas holds no bitmap between calls.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;

@SuppressLint("ExifInterface")
public final class BitmapRotator {

    /**
     * One Canvas per thread, created on first use and then reused, so concurrent callers never
     * draw on the same canvas.
     */
    private final ThreadLocal<Canvas> canvasCache = new ThreadLocal<>();

    public final Bitmap rotateBitmap(final Bitmap bitmap,
            final int targetWidth,
            final int targetHeight,
            final int orientation,
            final Bitmap.Config targetConfig) {
        // Any orientation other than the three rotation values leaves rotate at 0, including the
        // flip and transpose values, so those images are drawn without any flip.
        int rotate = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
        }

        final Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, targetConfig);
        Canvas canvas = canvasCache.get();
        if (canvas == null) {
            canvas = new Canvas();
            canvasCache.set(canvas);
        }
        canvas.setBitmap(targetBitmap);

        try {
            // scale the source to cover the target, rotate it around its center and center it in the target
            final float scale =
                    Math.max(targetWidth, targetHeight) / (float) Math.min(
                            bitmap.getWidth(),
                            bitmap.getHeight());
            // Order matters: move the source center to the origin, scale, rotate about that
            // center, then move it to the target center. Example: a 400x300 source into a 100x50
            // target gives scale 100/300 ≈ 0.333, so the source becomes about 133x100 and covers
            // the target, with the overflow clipped.
            final Matrix transformation = new Matrix();
            transformation.preTranslate(-bitmap.getWidth() / 2.0f, -bitmap.getHeight() / 2.0f);
            transformation.postScale(scale, scale);
            transformation.postRotate(rotate);
            transformation.postTranslate(targetWidth / 2.0f, targetHeight / 2.0f);
            canvas.drawBitmap(bitmap, transformation, null);

            // Returns an immutable copy in targetConfig; the finally block still runs after this
            // return.
            return targetBitmap.copy(targetConfig, false);
        } finally {
            // Runs on success and on exception, so the cached canvas does not keep a reference to
            // this call's target bitmap.
            canvas.setBitmap(null);
        }
    }

}
