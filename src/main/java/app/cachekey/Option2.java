/*
 * Describes one named option with a default value and a routine that folds its key and a chosen
 * value into a disk-cache digest. Identity is the key string alone: equals and hashCode ignore the
 * default and the updater, so Options stores one entry per key. The key's UTF-8 bytes are computed
 * on first use and then reused.
 */
package app.cachekey;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option2<T> {

    /**
     * Ignores all its arguments, so an option built with it adds nothing to the disk-cache digest.
     */
    private static final Updater2<Object> EMPTY_UPDATER =
            new Updater2<Object>() {
                @Override
                public final void update(
                        byte[] keyBytes,
                        Object value,
                        MessageDigest messageDigest) { }
            };
    private final String key;
    private final Updater2<T> updater;
    private final T value;
    /**
     * Declared volatile so that a byte array stored by one thread is seen by others. Two threads
     * may both encode the key, each storing equal bytes.
     */
    private volatile byte[] keyBytes;

    private Option2(String key, T defaultValue, Updater2<T> updater) {
        // TextUtils.isEmpty rejects both a null key and an empty one.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = defaultValue;
        this.updater = updater;
    }

    /**
     * The value hashed is the argument t, not this option's default.
     */
    public final void updateDiskCacheKey(T t, MessageDigest messageDigest) {
        Updater2<T> tUpdater2 = this.updater;
        if (this.keyBytes == null) {
            this.keyBytes = key.getBytes(Key2.CHARSET);
        }
        tUpdater2.update(this.keyBytes, t, messageDigest);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option2) {
            Option2 other = (Option2) o;
            return this.key.equals(other.key);
        }
        return false;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("Option{key='")
                .append(this.key)
                .append('\'')
                .append('}')
                .toString();
    }

    public static <T> Option2<T> of(String key, T value, Updater2<T> tUpdater2) {
        return new Option2<>(key, value, tUpdater2);
    }

    /**
     * Each call makes a new instance with a null default. All these instances are equal to one
     * another because they share the key.
     */
    public static Option2 compressionFormat() {
        return new Option2(
                "com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionFormat",
                null, EMPTY_UPDATER);
    }

    public static <T> Option2<T> ofDefaultUpdater(String key, T value) {
        // The shared updater is cast unchecked; the cast holds because that updater never reads
        // its value argument.
        return new Option2<>(key, value, (Updater2<T>) EMPTY_UPDATER);
    }

    public final T getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }


    public interface Updater2<T> {

        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
