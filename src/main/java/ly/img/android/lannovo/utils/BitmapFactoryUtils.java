package ly.img.android.lannovo.utils;

import android.graphics.Bitmap;

/**
 * Shared bitmaps of the editor.
 */
public final class BitmapFactoryUtils {

    /**
     * A transparent 1x1 bitmap: what a texture or canvas shows when there is nothing to draw.
     */
    public static final Bitmap NOTHING_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    private BitmapFactoryUtils() {
    }
}
