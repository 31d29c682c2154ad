/*
 * Maps options to chosen values and acts as a cache key: equality, hash and disk-cache digest all
 * derive from the stored entries. get falls back to an option's default only when that option has
 * no entry.
 */
package app.cachekey;

import java.security.MessageDigest;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key2 {
    private final CachedHashCodeArrayMap<Option2<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return this.values.equals(other.values);
        }
        return false;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest md) {
        // Each entry feeds its option's key bytes and its stored value into the digest, in the
        // map's index order.
        for (int i = 0; i < this.values.size(); ++i) {
            Option2 key = (Option2)this.values.keyAt(i);
            key.updateDiskCacheKey(this.values.valueAt(i), md);
        }
    }

    /**
     * containsKey decides the result, not the stored value: an option set explicitly to null
     * returns null rather than its default.
     */
    public final <T> T get(Option2<T> option) {
        //noinspection unchecked
        return this.values.containsKey(option) ?
                (T)this.values.getOrDefault(option, null) :
                option.getValue();
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("Options{").append("values=").append(this.values).append('}').
                toString();
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    /**
     * Entries from other replace any entry held here for an equal option key.
     */
    public final void putAll(Options other) {
        this.values.putAll((androidx.collection.SimpleArrayMap<Option2<?>, Object>) other.values);
    }

    /**
     * Returns this so that calls can be chained.
     */
    public final <T> Options set(Option2<T> option,T t){
        this.values.put(option,t);
        return this;
    }
}
