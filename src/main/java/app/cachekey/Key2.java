/*
 * Contract for cache keys: equality, hashing, and feeding bytes into a disk-cache digest.
 */
package app.cachekey;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key2 {
    Charset CHARSET = Charset.forName("UTF-8");

    @Override boolean equals(Object obj);

    void updateDiskCacheKey(MessageDigest messageDigest);

    @Override int hashCode();
}
