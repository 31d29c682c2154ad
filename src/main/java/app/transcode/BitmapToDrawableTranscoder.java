/*
 * Turns a decoded bitmap resource into a drawable resource tied to the Resources given at
 * construction. The single field never changes, so one instance can serve many calls.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.cachekey.Options;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

/**
 * Wraps the bitmap as a drawable without encoding it; the input goes to LazyBitmapDrawableResource.obtain unchanged.
 */
public final class BitmapToDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {

    private final Resources resources;

    public BitmapToDrawableTranscoder(Resources resources) {
        this.resources = resources;
    }

    @Override
    public final Resource<BitmapDrawable> transcode(Resource<Bitmap> resource, Options options) {
        // Options is ignored; the result depends only on the stored resources and the input.
        return LazyBitmapDrawableResource.obtain(resources, resource);
    }
}
