package cache;

import android.net.Uri;
import android.text.TextUtils;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl;

import java.io.File;

/**
 * Finds downloaded files in the application's file cache by the local path they were stored
 * under. The file cache keeps its entries under the file's name, with the full local path as
 * the entry's cache file name.
 */
public class CacheManager {

    private final DvtFileCacheManagerImpl fileCache;

    public CacheManager(final DvtFileCacheManagerImpl fileCache) {
        this.fileCache = fileCache;
    }

    /**
     * The cache entry of the file stored at the given local path, or null when the cache holds no
     * entry for that path or the file is gone from storage. The URI and the item type take no part
     * in the lookup; the path alone identifies the entry.
     */
    public FileCacheInfo findCachedFile(final String path, final Uri uri, final String itemType) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        final File file = new File(path);
        final FileCacheInfo entry = this.fileCache.get(file.getName());
        if (entry != null && TextUtils.equals(entry.getCacheFileName(), path) && file.exists()) {
            return entry;
        }
        return null;
    }
}
