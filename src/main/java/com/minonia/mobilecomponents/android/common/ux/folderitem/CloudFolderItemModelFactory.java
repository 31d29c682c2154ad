/*
 * Builds CloudFolderItemModel instances for cloud items, passing in a Logger and a ThumbnailLoader
 * taken from injected providers. The providers are null-checked once at construction, but each
 * create call fetches the logger and loader anew from them, so every model gets whatever each
 * provider supplies at that moment.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader;

import app.cloud.items.CloudItem;

public final class CloudFolderItemModelFactory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ThumbnailLoader> thumbnailManagerProvider;

    public CloudFolderItemModelFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<ThumbnailLoader> thumbnailManagerProvider) {
        CloudFolderItemModelFactory.requireNonNull(loggerProvider, 1);
        this.loggerProvider = loggerProvider;
        CloudFolderItemModelFactory.requireNonNull(thumbnailManagerProvider, 2);
        this.thumbnailManagerProvider = thumbnailManagerProvider;
    }

    /**
     * Null checks report index 1 for the logger, 2 for the thumbnail loader and 3 for the item, so
     * an exception naming index 2 means the loader provider returned null, not that the item was
     * missing.
     */
    public final CloudFolderItemModel create(CloudItem cloudItem) {
        CloudFolderItemModel.Companion companion = CloudFolderItemModel.Companion;
        Logger logger = this.loggerProvider.get();
        CloudFolderItemModelFactory.requireNonNull(logger, 1);
        Logger checkedLogger = logger;
        ThumbnailLoader thumbnailLoader = this.thumbnailManagerProvider.get();
        CloudFolderItemModelFactory.requireNonNull(thumbnailLoader, 2);
        CloudFolderItemModelFactory.requireNonNull(cloudItem, 3);
        return new CloudFolderItemModel(checkedLogger, thumbnailLoader, cloudItem);
    }

    // Fails with the factory argument index when a required value is missing.
    private static <T> T requireNonNull(T value, int argumentIndex) {
        if (value != null) {
            return value;
        }
        throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
}
