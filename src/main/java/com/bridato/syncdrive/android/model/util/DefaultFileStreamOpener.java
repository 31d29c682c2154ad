package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Opens the file directly. The caller owns the returned stream and must close it.
 */
public final class DefaultFileStreamOpener implements FileStreamOpener {
    /**
     * {@inheritDoc}
     * Will create a new {@link FileInputStream} using the provided {@link File}
     */
    @Override
    public FileInputStream openFileInputStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }
}
