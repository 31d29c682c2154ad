package com.minonia.mobilecomponents.android.dvtransfer.util;

import app.files2.MediaFileAccess;

/**
 * Each get() wraps the provided MediaFileAccess in a new MediaStoreFileChecker.
 */
public final class StorageSourceFactory implements n50.d_2
{
    private final q50.a_2<MediaFileAccess> dependencyProvider;

    public StorageSourceFactory(final q50.a_2<MediaFileAccess> dependencyProvider)
    {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get()
    {
        return new MediaStoreFileChecker(dependencyProvider.get());
    }
}
