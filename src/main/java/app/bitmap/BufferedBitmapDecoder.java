/*
 * Decodes bitmaps from content Uris, files or raw streams through 16 KB buffered wrappers borrowed
 * from one static pool. decodeUri and decodeFile open the input and pass it to decodeStream.
 * decodeStream acquires a wrapper, decodes, hands the input to a helper in a finally block, and
 * returns the wrapper to the pool. decode calls decodeUri twice, first for bounds and then for
 * pixels, so the Uri is opened twice.
 */
package app.bitmap;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.minonia.android.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class BufferedBitmapDecoder implements BitmapDecoder {
    /**
     * Static, so every decoder shares at most 20 idle wrappers, and the pool's acquire and release
     * are synchronized on the pool object.
     */
    private static final ObjectPool<ReusableBufferedStream> decoderPool = new ObjectPool<>();
    private final Logger logger;

    public BufferedBitmapDecoder(Logger logger) {
        this.logger = logger;
        // Each new decoder replaces the shared pool's logger, so the pool logs through the most
        // recently constructed decoder's logger.
        decoderPool.setLogger(logger);
    }

    // Takes a pooled buffered stream and points it at the given input, or creates a new one.
    static ReusableBufferedStream acquireStream(InputStream input) {
        ObjectPool<ReusableBufferedStream> pool = decoderPool;
        synchronized (pool) {
            ReusableBufferedStream buf = pool.acquire();
            if (buf == null) {
                buf = new ReusableBufferedStream(input);
            } else {
                buf.setInput(input);
                // Zeroing count and pos drops bytes buffered from the previous input, so they are
                // not read as the start of the new one.
                buf.resetState();
            }
            return buf;
        }
    }

    public final Bitmap decodeUri(ContentResolver cr, Uri uri, BitmapFactory.Options options) {
        if (uri != null) {
            try {
                return decodeStream(cr.openInputStream(uri), options);
            } catch (FileNotFoundException e) {
                logger.d("BufferedBitmapDecoder", "decodeBitmap, not found, uri :%s", uri);
                return null;
            }
        }
        return null;
    }

    /**
     * Reads the bounds first, then decodes with the largest power-of-two sample size that keeps
     * both sides at least width by height. For example, 4000x3000 for 320x320 decodes at 1/8,
     * giving 500x375.
     */
    @Override
    public final Bitmap decode(ContentResolver cr, Uri uri, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeUri(cr, uri, options);
        // A failed bounds pass, such as a null Uri or an unreadable image, leaves non-positive
        // sizes and returns null without opening the Uri a second time.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // A zero or negative target skips the loop and decodes at full size.
        while (width > 0 && height > 0
                && options.outWidth / (sampleSize * 2) >= width
                && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return decodeUri(cr, uri, options);
    }

    public final Bitmap decodeStream(InputStream is, BitmapFactory.Options options) {
        Bitmap source = null;
        ReusableBufferedStream reused_stream = null;
        try {
            try {
                reused_stream = acquireStream(is);
                source = BitmapFactory.decodeStream(reused_stream, null, options);
            } catch (OutOfMemoryError e) {
                logger.e("BufferedBitmapDecoder", "OOM: %s", e, new Object[0]);
            }
        } finally {
            androidx.compose.animation.core.g_2.o(is);
        }
        decoderPool.release(reused_stream);
        return source;
    }

    public final Bitmap decodeFile(String path, BitmapFactory.Options options) {
        File f = new File(path);
        // A missing file is only warned about. A file that exists but cannot be opened is logged
        // as an error. Both cases return null.
        if (f.exists()) {
            try {
                return decodeStream(new FileInputStream(f), options);
            } catch (FileNotFoundException e) {
                logger.e("BufferedBitmapDecoder", "decodeBitmap, not found, file: %s", path);
                return null;
            }
        }
        logger.w("BufferedBitmapDecoder", "can't find file: %s", path);
        return null;
    }
}
