/*
 * Cache key that also turns one resource into another, given a target width and height.
 */
package app.cachekey;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key2 {
     Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
