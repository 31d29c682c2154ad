/*
 * Dispatches a drawable resource to a byte transcoder by its runtime class. Bitmap drawables go to
 * the bitmap transcoder, GIF drawables go to the GIF transcoder, and any other drawable yields
 * null, so callers must check the result.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.cachekey.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifDrawableTranscoder;
    private final BitmapPool bitmapPool;

    public DrawableToBytesTranscoder(BitmapPool bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
                                     ResourceTranscoder<GifDrawable, byte[]> gifDrawableTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifDrawableTranscoder = gifDrawableTranscoder;
    }

    @Override
    public final Resource<byte[]> transcode(Resource<Drawable> resource, Options options) {
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap is rewrapped as a pooled BitmapResource so the bitmap transcoder gets the
            // Resource<Bitmap> it requires; the outer drawable resource is not passed on.
            return bitmapTranscoder.transcode(com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(),
                    bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            // The cast through Resource<?> is unchecked. It holds because the instanceof test
            // above has seen a GifDrawable.
            return gifDrawableTranscoder.transcode((Resource<GifDrawable>) (Resource<?>) resource, options);
        } else {
            // Unsupported drawable type
            return null;
        }
    }
}
