/*
 * Keeps an LRU cache of FileCacheInfo entries keyed by file name and weighted by file size in
 * bytes, and deletes a preview file from disk when its entry leaves the cache. initialize() moves
 * the state from NEW to INITIALIZING and runs buildPreviewCache, which either clears the caches
 * when the stored preview version is below 4 or loads each regular file in the preview folder. It
 * then marks the cache INITIALIZED and wakes any waiting threads. insert2 and removeEntry block in
 * awaitInitialized until then, so initialize must be called first or callers wait until
 * interrupted. initState is read and changed only while holding initLock.
 */
package com.minonia.mobilecomponents.android.dvtransfer.manager;

import android.text.TextUtils;

import androidx.collection.LruCache;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mockable.java.lang.ThreadUtils;

import app.providers.FileFactory;
import clock.TextComparator;
import brabefen.DvtUserApi;

import java.io.File;

public final class DvtFileCacheManagerImpl extends LruCache<String, FileCacheInfo> implements FileCache {

    private static final String TAG = "FileCacheManagerImpl";

    /**
     * NEW until initialize runs, INITIALIZING while the folder is scanned, INITIALIZED once
     * waiters may proceed.
     */
    private enum InitState { NEW, INITIALIZING, INITIALIZED }

    /**
     * Guards initState and is the monitor used for wait and notifyAll.
     */
    private final Object initLock = new Object();
    private final Logger logger;
    private final FileFactory fileUtils;
    private final SyncPreferenceStore appSettings;
    private final TextComparator cacheNameProvider;
    private final ThreadUtils threadUtils;
    private final String previewFolder;
    private final DataStorage cacheConfig;

    private InitState initState = InitState.NEW;

    public DvtFileCacheManagerImpl(Logger logger,
            FileFactory fileUtils,
            DvtUserApi dvtUserApi,
            SyncPreferenceStore appSettings,
            TextComparator cacheNameProvider,
            ThreadUtils threadUtils,
            DataStorage cacheConfig) {
        // The limit uses the same units as sizeOf, bytes, and is read once here from the available
        // space, then capped to fit in an int.
        super((int) Math.min(dvtUserApi.getAvailableSpace(), Integer.MAX_VALUE));

        this.logger = logger;
        this.fileUtils = fileUtils;
        this.appSettings = appSettings;
        this.cacheNameProvider = cacheNameProvider;
        this.threadUtils = threadUtils;
        // Computed once; entryRemoved compares each entry's folder name against this path to
        // decide whether a file may be deleted.
        this.previewFolder = cacheConfig.generatePath3("", "_PREVIEW", false);
        this.cacheConfig = cacheConfig;
    }

    /**
     * Waits in a loop so a wakeup before INITIALIZED goes back to waiting. On interrupt it
     * restores the thread's interrupt flag and returns, so the caller continues whatever the state
     * is.
     */
    private void awaitInitialized() {
        try {
            synchronized (initLock) {
                while (InitState.INITIALIZED != initState) {
                    initLock.wait();
                }
            }
        } catch (InterruptedException ie) {
            threadUtils.currentThread().interrupt();
        }
    }

    /**
     * Runs from initialize with initLock already held; Java monitors are reentrant, so the nested
     * synchronized block does not deadlock.
     */
    private void buildPreviewCache() {
        synchronized (initLock) {
            // Cleanup all previews if they are invalid.
            int curVersion = Integer.valueOf(appSettings.getStringPreference(
                    "preview_image_version", "0"));
            if (4 > curVersion) {
                // No entries are loaded on this path, so the cache starts empty.
                cacheConfig.clearCaches(false);
                appSettings.saveString(
                        "preview_image_version",
                        String.valueOf(4));
                logger.d(TAG, "buildPreviewCache, data is no longer valid, clear, "
                        + "current: %d, valid: %d",
                        curVersion, 4);
            } else {
                try {
                    File previewCache = new File(previewFolder);
                    // A missing folder, or a path that is not a directory, leaves the cache empty
                    // but still completes initialization.
                    if (previewCache.exists() && previewCache.isDirectory()) {
                        File[] files = previewCache.listFiles();
                        logger.d(TAG, "buildPreviewCache, files.size: %d", files.length);
                        for (File f : files) {
                            if (f.isFile()) {
                                FileCacheInfo info = new FileCacheInfo();
                                info.setFileName(f.getName());
                                info.setCacheFileName(cacheNameProvider, f.getAbsolutePath());
                                info.setFileSize(f.length());
                                // Each put may push the total size over the limit and evict older
                                // entries, which goes through entryRemoved.
                                put(info.getFileName(), info);
                            } else {
                                logger.d(TAG, "folder: %s", f);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while scanning is only logged; initialization still completes
                    // below.
                    logger.e(TAG, "buildPreviewCache, exc: %s", e, e.getMessage());
                }
            }

            // Set after both branches so waiters are released whether the caches were cleared or
            // loaded.
            initState = InitState.INITIALIZED;
            initLock.notifyAll();
        }
    }

    /**
     * Blocks until initialization is done. A put under an existing file name replaces that entry
     * and calls entryRemoved with the old and new values.
     */
    @Override
    public final void insert2(FileCacheInfo info) {
        logger.d(TAG, "+insert(%s)", info);
        awaitInitialized();
        put(info.getFileName(), info);
        logger.d(TAG, "-insert(%s)", info);
    }

    @Override
    public final FileCacheInfo removeEntry(FileCacheInfo info) {
        logger.d(TAG, "+remove(%s)", info);
        awaitInitialized();
        FileCacheInfo removed = remove(info.getFileName());
        logger.d(TAG, "-remove(%s), removed=%s", info, removed);
        return info;
    }

    @Override
    protected final int sizeOf(String key, FileCacheInfo value) {
        return (int)value.getFileSize();
    }

    @Override
    protected final void entryRemoved(boolean evicted,
            String key, FileCacheInfo oldValue, FileCacheInfo newValue) {
        logger.d(TAG, "+entryRemoved(%s)", oldValue);
        if (TextUtils.equals(oldValue.getFolderName(), previewFolder)) {
            if ((null == newValue)
                    || ((oldValue != newValue) && !((null != newValue)
                    && TextUtils.equals(oldValue.getCacheFileName(),
                            newValue.getCacheFileName())
                            && (oldValue.getFileSize() == newValue.getFileSize())))) {
                // delete physical file only if the entry has been changed or is not replaced!!!
                new File(oldValue.getCacheFileName()).delete();
                logger.d(TAG, "entryRemoved(%s) file delete", oldValue);
            }
        }
        logger.d(TAG, "-entryRemoved(%s)", oldValue);
    }

    /**
     * Only the first call made while NEW scans the folder, on the calling thread; later calls do
     * nothing.
     */
    public final void initialize() {
        synchronized (initLock) {
            if (InitState.NEW == initState) {
                initState = InitState.INITIALIZING;
                buildPreviewCache();
            }
        }
    }

}
