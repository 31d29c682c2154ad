package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.content.Context;

import app.feature.PMarker;
import app.providers.FileFactory;
import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;
import brabefen.DvtUserApi;

/**
 * Each get() fetches every dependency from its provider and builds a new DataStorage. No instance
 * is cached here, so any shared lock or storage state lives only in the instance a caller keeps.
 */
public final class DataStorageFactory implements n50.d_2
{
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<ClockProvider> utilProvider;
    private final q50.a_2<PMarker> storageInfoProvider;
    private final q50.a_2<FileFactory> fileSystemProvider;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<DvtUserApi> appInfoProvider;
    private final q50.a_2<StorageHandler> storageHandlerProvider;

    public DataStorageFactory(
            final q50.a_2<Logger> loggerProvider1,
            final q50.a_2<ClockProvider> utilProvider1,
            final q50.a_2<PMarker> storageInfoProvider1,
            final q50.a_2<FileFactory> fileSystemProvider1,
            final q50.a_2<Context> contextProvider1,
            final q50.a_2<DvtUserApi> appInfoProvider1,
            final q50.a_2<StorageHandler> storageHandlerProvider1)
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
        // The arguments follow the DataStorage constructor order: logger, path resolver, storage
        // info, file system, context, app info, storage handler.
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
