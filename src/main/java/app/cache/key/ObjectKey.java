package app.cache.key;

import app.cachekey.Key2;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements Key2 {
    private final Object key;

    /**
     * Null is rejected up front because equals, hashCode and the digest all dereference key.
     */
    public ObjectKey(Object obj) {
        Objects.requireNonNull(obj, "Argument must not be null");
        this.key = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.key.equals(((ObjectKey) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = android.support.v4.media.b_2.a("ObjectKey{object=");
        builder.append(this.key);
        builder.append('}');
        return builder.toString();
    }

    /**
     * The disk key comes from toString, so the wrapped object's string form must stay stable for
     * cached entries to be found again.
     */
    @Override // app.cachekey.Key2
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(this.key.toString().getBytes(CHARSET));
    }
}
