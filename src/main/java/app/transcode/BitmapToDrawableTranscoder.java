package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.cachekey.Options;

import com.bumptech.glide.load.engine.u_2;
import com.bumptech.glide.load.resource.bitmap.q_2;

/**
 * Wraps the bitmap as a drawable without encoding it; the input goes to q_2.b unchanged.
 */
public final class BitmapToDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {

    private final Resources resources;

    public BitmapToDrawableTranscoder(Resources resources) {
        this.resources = resources;
    }

    @Override
    public final u_2<BitmapDrawable> transcode(u_2<Bitmap> resource, Options options) {
        return q_2.b(resources, resource);
    }
}
