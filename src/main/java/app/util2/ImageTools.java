package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.minonia.android.util.Logger;

import java.io.ByteArrayOutputStream;

/**
 * Tells image formats apart by their leading bytes and re-encodes images as JPEG.
 */
public final class ImageTools {
    private static final String TAG = "ImageTools";

    /** Not an image: none of the known signatures matches. */
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_JPEG = 0;
    public static final int TYPE_PNG = 1;
    public static final int TYPE_GIF = 2;
    public static final int TYPE_BMP = 3;
    public static final int TYPE_WEBP = 4;

    /** Quality of the JPEG written by resizeToJpeg. */
    private static final int JPEG_QUALITY = 90;

    private ImageTools() {
    }

    /**
     * Returns TYPE_JPEG (0) for a JPEG, TYPE_UNKNOWN (-1) when the bytes are not an image of a
     * known format (or are null or too short), and another positive type for PNG, GIF, BMP or WebP.
     */
    public static int detectImageType(byte[] data) {
        if (data == null || data.length < 4) {
            return TYPE_UNKNOWN;
        }
        if (matches(data, 0, 0xFF, 0xD8, 0xFF)) {
            return TYPE_JPEG;
        }
        if (matches(data, 0, 0x89, 'P', 'N', 'G')) {
            return TYPE_PNG;
        }
        if (matches(data, 0, 'G', 'I', 'F', '8')) {
            return TYPE_GIF;
        }
        if (matches(data, 0, 'B', 'M')) {
            return TYPE_BMP;
        }
        if (data.length >= 12 && matches(data, 0, 'R', 'I', 'F', 'F') && matches(data, 8, 'W', 'E', 'B', 'P')) {
            return TYPE_WEBP;
        }
        return TYPE_UNKNOWN;
    }

    /**
     * Decodes the image and encodes it again as a JPEG. Returns null when the bytes cannot be
     * decoded or encoded.
     */
    public static byte[] resizeToJpeg(Logger logger, byte[] image) {
        if (image == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        if (bitmap == null) {
            logger.w(TAG, "resizeToJpeg: image of %d bytes could not be decoded", image.length);
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                logger.w(TAG, "resizeToJpeg: JPEG encoding failed");
                return null;
            }
            return out.toByteArray();
        } finally {
            bitmap.recycle();
        }
    }

    private static boolean matches(byte[] data, int offset, int... signature) {
        if (data.length < offset + signature.length) {
            return false;
        }
        for (int i = 0; i < signature.length; i++) {
            if ((data[offset + i] & 0xFF) != signature[i]) {
                return false;
            }
        }
        return true;
    }
}
