/*
 * Decodes a platform-readable image stream in two passes. The first pass reads only its bounds.
 * The second decodes it with a power-of-two sample size that keeps the result at least as large as
 * the requested size, then optionally fits it inside that size. openStream is called once per
 * pass, so the source must be openable twice. An IOException or RuntimeException in either pass
 * returns null.
 */
package ly.img.android.lannovo.backend.decoder.system;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import ly.img.android.lannovo.backend.decoder.Decoder;

/**
 * Decodes the formats the platform reads itself (JPEG, PNG, WebP, BMP, HEIC), subsampled to the
 * requested size.
 */
public class NativeSupportedDecoder extends Decoder {

    public NativeSupportedDecoder(Resources resources, int resourceId) {
        super(resources, resourceId);
    }

    public NativeSupportedDecoder(Resources resources, Uri uri) {
        super(resources, uri);
    }

    @Override
    public Bitmap decode(int width, int height, boolean inside) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream stream = openStream()) {
            BitmapFactory.decodeStream(stream, null, bounds);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        // The sample size is doubled while the halved size still covers the request. For a
        // 4000x3000 source at 900x700, 2 and then 4 pass (1000x750), but 8 gives 500 < 900, so
        // sample stays 4. A non-positive request or unknown bounds keeps it at 1.
        int sample = 1;
        if (width > 0 && height > 0 && bounds.outWidth > 0 && bounds.outHeight > 0) {
            while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream stream = openStream()) {
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return inside ? fitInside(bitmap, width, height) : bitmap;
    }
}
