package app.graphics;

import android.graphics.Bitmap;

/**
 * Supplies a bitmap.
 */
public interface BitmapSource {
    /**
     * The interface sets no rule on whether a null result is allowed or whether the same bitmap is
     * reused between calls.
     */
    Bitmap getBitmap();
}
