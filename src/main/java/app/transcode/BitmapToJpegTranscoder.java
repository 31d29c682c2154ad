/*
 * Encodes a bitmap resource as JPEG into an in-memory byte array resource. The quality is 100, the
 * top of the 0 to 100 scale, and options play no part.
 */
package app.transcode;

import android.graphics.Bitmap;

import app.cachekey.Options;
import app.glide.buffer.ByteArrayResource;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

public final class BitmapToJpegTranscoder implements ResourceTranscoder<Bitmap, byte[]> {

    private final Bitmap.CompressFormat compressFormat;
    private final int quality;

    public BitmapToJpegTranscoder() {
        this.compressFormat = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override
    public final Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        resource.get().compress(compressFormat, quality, os);
        // Runs only after compress has written every byte, because the bitmap is released here and
        // must not be read again.
        resource.recycle();
        return new ByteArrayResource(os.toByteArray());
    }
}
