/*
 * Glide decoder that takes an already-decoded Drawable and wraps it as a Resource as-is; the
 * requested width, height and options are ignored.
 */
package drawables;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public final class DrawableDecoder implements ResourceDecoder<Object, Drawable> {
    @Override
    public final Resource<Drawable> decode(Object obj, int width, int height, Options options) {
        // A null drawable gives a null Resource, because wrap returns null for it.
        return SimpleDrawableWrapper.wrap((Drawable) obj);
    }

    @Override
    public final boolean handles(Object obj, Options options) {
        Drawable drawable = (Drawable) obj;
        return true;
    }
}
