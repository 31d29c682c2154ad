package ly.img.android.lannovo.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

/**
 * Loads bitmaps that the editor cannot work without; when loading fails, a transparent 1x1 bitmap
 * stands in, so drawing code never gets null.
 */
public final class BitmapFallback {

    private static final String TAG = "BitmapFallback";

    private BitmapFallback() {
    }

    /**
     * @return a new transparent 1x1 bitmap.
     */
    private static Bitmap createFallback() {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    /**
     * Decodes a drawable resource, or returns the fallback if it is missing or not decodable.
     */
    public static Bitmap loadResourceBitmap(Resources resources, int resId) {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
            if (bitmap != null) {
                return bitmap;
            }
            Log.w(TAG, "resource " + resId + " could not be decoded");
        } catch (Resources.NotFoundException e) {
            Log.w(TAG, "resource " + resId + " not found", e);
        }
        return createFallback();
    }
}
