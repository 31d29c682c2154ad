package ly.img.android.lannovo.utils;

import android.graphics.Bitmap;

/**
 * Creates the editor's working bitmaps. Sizes are kept at least 1x1, since a zero-sized bitmap
 * cannot be created.
 */
public final class BitmapPool {

    private static final BitmapPool INSTANCE = new BitmapPool();

    private BitmapPool() {
    }

    public static BitmapPool get() {
        return INSTANCE;
    }

    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), config);
    }
}
