package com.minonia.syncdrive.android.image.util;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates new instances of {@link FileContentMapper}.
 *
 */
public final class FileContentMapperProvider implements Factory {

    private final Provider<Logger> loggerSupplier;

    /**
     * FileContentMapperProvider constructor injection implementation.
     * @param loggerSupplier {@link Logger} supplier
     */
    public FileContentMapperProvider(final Provider<Logger> loggerSupplier) {
        this.loggerSupplier = loggerSupplier;
    }

    /**
     * Each call returns a new mapper with its own empty cache, using a logger fetched from the
     * supplier at that moment.
     */
    @Override
    public final Object get() {
        return new FileContentMapper(loggerSupplier.get());

    }
}
