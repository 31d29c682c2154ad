package app.bitmap;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Type of the bitmap decoders PictureHelper works with. PictureHelper casts a decoder to
 * BufferedBitmapDecoder before decoding; the local thumbnail creator decodes through decode.
 */
public interface BitmapDecoder {

    /**
     * Decodes the image at uri, subsampled so that it is not much larger than width by height.
     * Returns null when the image cannot be read.
     */
    Bitmap decode(ContentResolver contentResolver, Uri uri, int width, int height);
}
