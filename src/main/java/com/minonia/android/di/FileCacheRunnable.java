package com.minonia.android.di;

import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl;

/**
 * Runs the file cache's initial scan off the caller's thread.
 */
final class FileCacheRunnable implements Runnable {
    private final DvtFileCacheManagerImpl fileCacheManager;

    FileCacheRunnable(DvtFileCacheManagerImpl fileCacheManager) {
        this.fileCacheManager = fileCacheManager;
    }

    @Override
    public void run() {
        fileCacheManager.initialize();
    }
}
