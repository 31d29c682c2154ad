package app.cache.key;

import app.cachekey.Key2;

import java.security.MessageDigest;

public final class EmptySignature implements Key2 {
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() {
    }

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    /**
     * Adds no bytes, so a digest that includes this signature matches one that leaves it out.
     */
    @Override // app.cachekey.Key2
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
