/*
 * Dagger factory that creates a new MediaStoreFileChecker on each get(), built from the current
 * MediaFileAccess supplied by its Provider.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import app.files2.MediaFileAccess;

public final class StorageSourceFactory implements dagger.internal.Factory
{
    private final javax.inject.Provider<MediaFileAccess> dependencyProvider;

    public StorageSourceFactory(final javax.inject.Provider<MediaFileAccess> dependencyProvider)
    {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get()
    {
        return new MediaStoreFileChecker(dependencyProvider.get());
    }
}
