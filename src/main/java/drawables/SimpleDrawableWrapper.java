/*
 * Concrete wrapper for any Drawable, with a factory that accepts null, a recycle that does
 * nothing, and a size estimate for Glide's cache accounting.
 */
package drawables;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

final class SimpleDrawableWrapper extends DrawableWrapper<Drawable> {
    private SimpleDrawableWrapper(Drawable drawable) {
        super(drawable);
    }

    static Resource<Drawable> wrap(Drawable drawable) {
        if (drawable != null) {
            return new SimpleDrawableWrapper(drawable);
        }
        return null;
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final Class<Drawable> getResourceClass() {
        return (Class<Drawable>) this.drawable.getClass();
    }

    @Override
    public final int getSize() {
        // Assumes 4 bytes per pixel of intrinsic size, so 10x20 gives 800. A zero dimension, or a
        // single negative one, is clamped to the minimum of 1.
        return Math.max(1, this.drawable.getIntrinsicHeight() * (this.drawable.getIntrinsicWidth() * 4));
    }
}
