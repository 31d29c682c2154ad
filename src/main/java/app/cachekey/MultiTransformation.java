/*
 * Chains transformations so that each one receives the previous one's output. The whole ordered
 * list acts as a single cache key for equality, hashing and the disk digest. An intermediate
 * resource is recycled as soon as the next step has replaced it.
 */
package app.cachekey;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public final class MultiTransformation<T> implements Transformation<T> {

    private final List transformations;

    @SafeVarargs
    public MultiTransformation(Transformation<T>... transformations) {
        // An empty chain is rejected, so transform always runs at least one step.
        if (transformations.length == 0) {
            throw new IllegalArgumentException(
                    "MultiTransformation must contain at least one Transformation");
        }
        // The list is a fixed-size view over the argument array, so later writes to an array the
        // caller kept show through here.
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public final Resource<T> transform(Context context, Resource<T> resource,
                                                  int outWidth, int outHeight) {
        Resource<T> previous = resource;

        for (Object o : this.transformations) {
            Transformation<T> current = (Transformation<T>) o;
            Resource<T> transformed = current.transform(context, previous, outWidth, outHeight);
            // An intermediate result is recycled once it is superseded. The caller's input is
            // never recycled, and neither is a result that a step returned unchanged. Example with
            // input R: step one gives A and R is kept; step two gives B, so A is recycled and B is
            // returned.
            if (previous != null && !previous.equals(resource)
                    && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }

        return previous;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation<T> other = (MultiTransformation<T>) o;
            // List equality is order-sensitive, so the chains [a, b] and [b, a] are different
            // keys.
            return this.transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Keys are fed in chain order, so the order of the steps affects the digest.
        for (Object o : this.transformations) {
            Transformation<T> key = (Transformation<T>) o;
            key.updateDiskCacheKey(messageDigest);
        }
    }

    @Override
    public final int hashCode() {
        return this.transformations.hashCode();
    }
}
