package ly.img.android.lannovo.backend.decoder;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import ly.img.android.AppContext;

/**
 * Decodes an image of one file format ({@link ImageFileFormat}) from a resource or a URI into
 * a bitmap.
 */
public abstract class Decoder {

    protected final Resources resources;
    protected final int resourceId;
    protected final Uri uri;

    protected Decoder(Resources resources, int resourceId) {
        this.resources = resources;
        this.resourceId = resourceId;
        this.uri = null;
    }

    protected Decoder(Resources resources, Uri uri) {
        this.resources = resources;
        this.resourceId = 0;
        this.uri = uri;
    }

    /**
     * Decodes the image so that it fits into width by height (0 or less: no limit).
     *
     * @param inside true: the result lies inside the box; false: the box only limits the
     *               subsampling.
     * @return the bitmap, or null when the image cannot be decoded.
     */
    public abstract Bitmap decode(int width, int height, boolean inside);

    /**
     * Opens the image's bytes.
     */
    protected InputStream openStream() throws IOException {
        if (uri != null) {
            return getInputStream(uri);
        }
        return resources.openRawResource(resourceId);
    }

    /**
     * Opens the bytes behind a file, content or resource URI.
     */
    public static InputStream getInputStream(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("No URI");
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return new FileInputStream(uri.getPath());
        }
        InputStream stream = AppContext.getContext().getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new IOException("Can't open " + uri);
        }
        return stream;
    }

    /**
     * The android.resource URI of a resource.
     */
    public static Uri resourceToUri(Resources resources, int resourceId) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(resources.getResourcePackageName(resourceId))
                .appendPath(resources.getResourceTypeName(resourceId))
                .appendPath(resources.getResourceEntryName(resourceId))
                .build();
    }

    /**
     * Scales the bitmap down to fit into width by height, keeping its aspect.
     */
    protected static Bitmap fitInside(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0
                || (bitmap.getWidth() <= width && bitmap.getHeight() <= height)) {
            return bitmap;
        }
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
