/*
 * Base Glide Resource that holds a non-null Drawable. initialize prepares the backing bitmap of
 * bitmap and GIF drawables for drawing, and get returns a fresh copy on each call when the
 * drawable can be cloned through its constant state.
 */
package drawables;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.Objects;

public abstract class DrawableWrapper<T extends Drawable> implements Resource, Initializable {
    protected final T drawable;

    public DrawableWrapper(T t) {
        Objects.requireNonNull(t, "Argument must not be null");
        this.drawable = t;
    }

    @Override
    public void initialize() {
        T t = this.drawable;
        if (t instanceof BitmapDrawable) {
            ((BitmapDrawable) t).getBitmap().prepareToDraw();
        } else if (t instanceof GifDrawable) {
            ((GifDrawable) t).getFirstFrame().prepareToDraw();
        }
    }

    @Override
    public final Object get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        // A drawable without a constant state is returned as the same shared instance, so its
        // state is not separate between callers.
        return constantState == null ? this.drawable : constantState.newDrawable();
    }
}
