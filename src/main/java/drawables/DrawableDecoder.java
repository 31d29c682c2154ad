package drawables;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

import app.cachekey.e_2;
import app.cachekey.f_2;

public final class DrawableDecoder implements f_2 {
    @Override
    public final Resource a(Object obj, int width, int height, e_2 options) {
        // A null object gives a null resource.
        return SimpleDrawableWrapper.wrap((Drawable) obj);
    }

    @Override
    public final boolean b(Object obj, e_2 options) {
        Drawable drawable = (Drawable) obj;
        // Every source is accepted, whatever the options.
        return true;
    }
}
