package com.evdavio.smartshow.servlet;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import disklrucache.DiskLruCache2;

/**
 * Singleton wrapper for {@link DiskLruCache2}; handles all disk IO
 * aspects of Smartshow caching, including error handling - if anything fails,
 * caching will be disabled quietly. Caching is static and shared
 * among all Smartshow instances.
 */ 
public class SharalikeDiskLruCache {

    private static final String TAG     = "SharalikeDiskLruCache";
    private static final long MAX_CACHE_SIZE_BYTES = 512 * 1024 * 1024;  // 512 MB
    private static SharalikeDiskLruCache instance;
    private DiskLruCache2 cache;

    /**
     * If opening the cache fails, the IOException is logged and cache stays null. Every accessor
     * then reports a miss or returns null instead of throwing.
     */
    private SharalikeDiskLruCache(Context context)  {
        try {
            init(context);
        } catch (IOException e) {
            Log.w(TAG, "Cache could not be initialized; Smartshow will operate without caching enhancements", e);
        }
    }

    /**
     * The first call's context creates the shared instance; contexts passed on later calls are
     * ignored. Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized SharalikeDiskLruCache getInstance(Context context)    {
        if (instance == null) {
            instance = new SharalikeDiskLruCache(context);
        }
        return instance;
    }


    /**
     * Convert URL to MD5 hash to form cached file name
     *
     * @param url any string value, such as URL
     * @return MD5 hex string address of local cache file
     * */
    private static String getMD5HashString(String url) {

        try {
            StringBuilder hashString = new StringBuilder();
            MessageDigest instance = MessageDigest.getInstance("MD5");
            // Hashing the UTF-8 bytes gives the same key for the same URL on every device.
            byte[] md5Bytes = instance.digest(url.getBytes(StandardCharsets.UTF_8));

            for (byte md5Byte : md5Bytes) {
                int intValue = md5Byte & 0xFF;
                if (intValue < 0x10) {
                    hashString.append("0");
                    hashString.append(String.format("%X", intValue));
                } else {
                    hashString.append(String.format("%02X", intValue));
                }
            }
            return hashString.toString().toLowerCase();

        } catch (Exception e) {
            // if we can't do MD5, just use String hash of url
            return String.valueOf(url.hashCode());
        }
    }

    private void init(Context context) throws IOException {
        File location = new File(context.getExternalCacheDir(), "_cacheDir");
        location.mkdirs();
        
        // use the external directory "_cacheDir" as a local snapshot cache
        cache = DiskLruCache2.open(location);
    }


    /**
     * Calculate the key based on URL - the URL is hashed using MD5 algorithm;
     * the hash value will always be a simple Latin String.
     * 
     * @param url any URL string
     * @return hex string of the MD5 hash of the URL string
     */
    public String calculateKey(final String url) {
        // A null url makes both hashing paths throw, so this returns null instead of a key.
        try {
            return getMD5HashString(url);
        }   catch (Exception e) {
            Log.w(TAG, "Could not calculate cache key, url will not be cached: " + url, e);
            return null;
        }
    }

    /**
     * Check if a snapshot exists for the given URL
     *
     * @param url any URL that may be a cache key for a snapshot
     * @return true if a snapshot was found
     */
    public boolean exists(String url) {

        // cache is null when initialisation failed; this is treated as a miss.
        if (cache == null)  return false;

        boolean found = false;
        try {

            String key = calculateKey(url);
            DiskLruCache2.Snapshot snapshot = cache.get(key);
            // The snapshot is closed at once because only its presence matters here.
            if (snapshot != null)   {
                snapshot.close();
                found = true;
            }

        }   catch (IOException e)  {
            Log.e(TAG, "Could not access cache snapshot", e);
        }
        return found;
    }

    /**
     * Unlike exists(), an IOException from the lookup reaches the caller.
     */
    public String getCacheFilePath(String url) throws IOException {
        if (cache == null)  return null;
        String key = calculateKey(url);
        DiskLruCache2.Snapshot snapshot = cache.get(key);
        if (snapshot != null) {
            snapshot.close();
            // The returned path names the "<key>.0" file in the cache directory. The snapshot is
            // already closed, so the caller gets only a path.
            return new File(cache.getDirectory().getAbsolutePath(), key + ".0").getAbsolutePath();
        }
        else
            return null;
    }

    /**
     * retrieve cache editor instance
     *
     * @param key cache key
     * @return editor for the key from cache
     * @throws IOException if the editor cannot be obtained
     */
    protected DiskLruCache2.Editor getEditor(String key) throws IOException  {
        // Returns null when caching is disabled, so callers must check for null before editing.
        if (cache == null)  return null;
        return cache.edit(key);
    }


    /**
     * retrieve cache snapshot
     *
     * @param key cache key
     * @return snapshot based on key from cache
     * @throws IOException if the snapshot cannot be accessed
     */
    public DiskLruCache2.Snapshot getSnapshot(String key) throws IOException    {
        // Returns null both when caching is disabled and, as with exists(), on a miss.
        if (cache == null)  return null;
        return cache.get(key);
    }
}
