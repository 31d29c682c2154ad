/*
 * Dagger factory that creates a new DataStorage on each get(). It fetches every constructor
 * argument from its Provider at that moment.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.content.Context;

import app.feature.PMarker;
import app.providers.FileFactory;
import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;
import brabefen.DvtUserApi;

public final class DataStorageFactory implements dagger.internal.Factory
{
    /**
     * One Provider per DataStorage constructor parameter, kept in the same order as the
     * constructor.
     */
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ClockProvider> utilProvider;
    private final javax.inject.Provider<PMarker> storageInfoProvider;
    private final javax.inject.Provider<FileFactory> fileSystemProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<DvtUserApi> appInfoProvider;
    private final javax.inject.Provider<StorageHandler> storageHandlerProvider;

    public DataStorageFactory(
            final javax.inject.Provider<Logger> loggerProvider1,
            final javax.inject.Provider<ClockProvider> utilProvider1,
            final javax.inject.Provider<PMarker> storageInfoProvider1,
            final javax.inject.Provider<FileFactory> fileSystemProvider1,
            final javax.inject.Provider<Context> contextProvider1,
            final javax.inject.Provider<DvtUserApi> appInfoProvider1,
            final javax.inject.Provider<StorageHandler> storageHandlerProvider1)
    {
        loggerProvider = loggerProvider1;
        utilProvider = utilProvider1;
        storageInfoProvider = storageInfoProvider1;
        fileSystemProvider = fileSystemProvider1;
        contextProvider = contextProvider1;
        appInfoProvider = appInfoProvider1;
        storageHandlerProvider = storageHandlerProvider1;
    }

    @Override
    public final Object get()
    {
        // Nothing is cached, so each call yields a separate DataStorage with its own storage
        // flags. utilProvider supplies the ClockProvider that DataStorage uses as its
        // pathResolver.
        return new DataStorage(
                loggerProvider.get(),
                utilProvider.get(),
                storageInfoProvider.get(),
                fileSystemProvider.get(),
                contextProvider.get(),
                appInfoProvider.get(),
                storageHandlerProvider.get());
    }
}
