/*
 * Supplies CloudFolderItemModelFactory instances to the Dagger graph, keeping the two providers it
 * receives and handing them on unchanged.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader;

public final class CloudFolderItemModelFactory_Factory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ThumbnailLoader> thumbnailManagerProvider;

    public CloudFolderItemModelFactory_Factory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<ThumbnailLoader> thumbnailManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.thumbnailManagerProvider = thumbnailManagerProvider;
    }

    @Override
    public final Object get() {
        return new CloudFolderItemModelFactory(this.loggerProvider, this.thumbnailManagerProvider);
    }
}
