package com.minonia.syncdrive.android.image.util;

import com.minonia.android.util.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This can be used to map an url to its corresponding hashcode - and cache the computation for
 * later uses. If the computation is asked for the same url more than once, the computation result
 * is cached and the former result is returned. It caches up to 1200 entries.
 *
 */
public final class FileContentMapper {

    /**
     * Shared scratch buffer. It is only used from synchronized methods, so calls cannot mix their
     * output.
     */
    private StringBuilder hexBuilder = new StringBuilder();
    /**
     * Insertion-ordered, so once a put makes the size 1201 the oldest inserted entry is dropped,
     * however often it was read.
     */
    private LinkedHashMap<String, String> cache = new LinkedHashMap<String, String>() {
        private static final long serialVersionUID = 1501794689411046599L;

        @Override
        protected boolean removeEldestEntry(final Map.Entry<String, String> eldest) {
            return 1200 < size();
        }
    };

    protected MessageDigest digest;
    private final Logger logger;

    /**
     * Creates an object to generate the hashcode of an String/Url. It hashes with MD5, or falls
     * back to String.hashCode() if MD5 is not available. The cache starts empty and can be
     * emptied with {@link #clear()}.
     */
    public FileContentMapper(final Logger logger) {
        this.logger = logger;
        // If MD5 is missing, digest stays null and every hash uses the String.hashCode fallback.
        try {
            this.digest = MessageDigest.getInstance("MD5");
        } catch (final NoSuchAlgorithmException e) {
            logger.e("FileContentMapper", "ERROR to create instance" , e);
        }
    }

    private String toHex(final byte[] bytes) {
        hexBuilder.setLength(0);

        for (final byte b : bytes) {
            // Masks the sign so each byte is 0..255, then pads to two digits. Byte 0x0A gives
            // "0a", and a 16-byte MD5 digest gives 32 characters.
            final String tmp = Integer.toHexString(b & 0xFF);
            if (1 == tmp.length()) {
                hexBuilder.append('0');
            }
            hexBuilder.append(tmp);
        }

        final String res = hexBuilder.toString();
        hexBuilder.setLength(0);
        return res;
    }

    /**
     * Clears the generator's cache.
     */
    public synchronized void clear() {
        hexBuilder.setLength(0);
        hexBuilder.trimToSize();
        cache.clear();
    }

    /**
     * Returns and stores the hash code for a requested String. If it was computed before, the old
     * value is returned, so the hashing is only one time expensive.
     *
     * @param s
     *            to hash
     * @return the hashcode
     */
    public synchronized String getHash(final String s) {
        // s must not be null.
        final String old = cache.get(s);
        if (null != old) {
            return old;
        }

        if (null != digest) {
            // The digest is shared, so it is reset before each use.
            digest.reset();
            digest.update(s.getBytes());
            final String res = toHex(digest.digest());
            cache.put(s, res);
            return res;
        }

        // Fallback results are decimal and may be negative, e.g. "-1234".
        final String res = String.valueOf(s.hashCode());
        cache.put(s, res);
        return res;
    }

    /**
     * Returns the hash code for a requested String. The result is not cached, it is recomputed
     * every time!
     *
     * @param s
     *            to hash
     * @return the hashcode
     */
    public synchronized String computeHash(final String s) {
        if (null != digest) {
            digest.reset();
            digest.update(s.getBytes());
            final String res = toHex(digest.digest());
            return res;
        }

        final String res = String.valueOf(s.hashCode());
        return res;
    }

}
