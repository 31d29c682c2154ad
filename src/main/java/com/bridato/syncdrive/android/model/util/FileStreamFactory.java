/*
 * Opens files as TrackedRandomAccessFile objects and hands each one the ObserverRegistry given at
 * construction, so every opened file shares that registry.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileNotFoundException;

public final class FileStreamFactory implements TrackedRandomAccessFileFactory {
    private final ObserverRegistry handler;
    public FileStreamFactory(ObserverRegistry handler) {
        this.handler = handler;
    }

    /**
     * A FileNotFoundException from the TrackedRandomAccessFile constructor reaches the caller
     * unchanged.
     */
    @Override
    public TrackedRandomAccessFile open(File pathname) throws FileNotFoundException {
        TrackedRandomAccessFile accessFile = new TrackedRandomAccessFile(handler, pathname);
        return accessFile;
    }
}
