package com.minonia.mobilecomponents.android.dvtransfer.manager;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;

/**
 * The cache of transferred files, keyed by file name.
 */
public interface FileCache {

    /**
     * Adds the entry, replacing any entry with the same file name.
     */
    void insert2(FileCacheInfo info);

    /**
     * Removes the entry with the same file name as the given one and returns the given entry.
     */
    FileCacheInfo removeEntry(FileCacheInfo info);
}
