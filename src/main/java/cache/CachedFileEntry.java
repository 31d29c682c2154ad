package cache;

import clock.TextComparator;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;

/**
 * The cache record of one downloaded file: its validators (ETag, Last-Modified), its local path
 * and the number of bytes held locally.
 */
public class CachedFileEntry extends FileCacheInfo {

    public CachedFileEntry() {
    }

    public String getETag() {
        return getEtag();
    }

    public void setETag(String eTag) {
        setEtag(eTag);
    }

    /**
     * The number of bytes of the file held in the cache.
     */
    public long getCachedSize() {
        return getFileSize();
    }

    public void setTotalBytes(long totalBytes) {
        setFileSize(totalBytes);
    }

    /**
     * Stores the local path of the cached file; its folder is derived from it.
     */
    public void setLocalPath(TextComparator rules, String localPath) {
        setCacheFileName(rules, localPath);
    }
}
