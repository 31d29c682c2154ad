package app.cachekey;

import android.content.Context;

import com.bumptech.glide.load.engine.u_2;

/**
 * A transformation is a cache key, so equals, hashCode and the digest must reflect its settings.
 */
public interface Transformation<T> extends Key2 {
     u_2<T> transform(Context context, u_2<T> resource, int outWidth, int outHeight);
}
