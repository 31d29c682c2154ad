/*
 * Answers whether the hash of a FolderItem's uri string appears in any of five hash sets, checked
 * from level 0 upward.
 */
package app.localscan;

import android.net.Uri;
import android.text.TextUtils;

import app.folderitems.FolderItem;

import java.lang.reflect.Array;
import java.util.HashSet;

/**
 * Looks up item uris by their hash code across a fixed number of levels.
 */
public final class UriSetCache {

    /**
     * Five buckets for levels 0 to 4, made through reflection because Java cannot create a generic
     * array directly.
     */
    private final HashSet<Integer>[] buckets =  (HashSet<Integer>[]) Array.newInstance(new HashSet(0).getClass(), 5);

    public UriSetCache() {
        for (int i = 0; i < buckets.length; i++) {
            buckets[i] = new HashSet();
        }
    }

    /**
     * Checks this level's set under its lock, then recurses to the next level while still holding
     * it, so locks are taken in ascending order. A level above 4 returns false, and a hash held
     * only in bucket 2 is found after checking 0, 1 and 2.
     */
    protected final boolean containsAtLevel(int hashCode, int level) {
        if (buckets.length - 1 < level) {
            return false;
        } else {
            boolean isExisting = false;
            synchronized(buckets[level]) {
                if (buckets[level].contains(hashCode)) {
                    isExisting = true;
                } else {
                    isExisting = containsAtLevel(hashCode, level+1);
                }
            }
            return isExisting;
        }
    }

    public final boolean isItemCached(FolderItem item) {
        boolean isCachedItem;
        // A null or empty uri counts as not cached. Only the string's hashCode is compared, so
        // different uris with equal hashes match.
        String uriHash = item.getUri() != null && !TextUtils.isEmpty(item.getUri().toString()) ?
                item.getUri().toString() : null;
        isCachedItem = uriHash != null && containsAtLevel(uriHash.hashCode(), 0);
        return isCachedItem;
    }
}
