package com.minonia.mobilecomponents.android.common.ux.folderitem;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader;

/**
 * Holds the two providers and passes them unchanged to a new CloudFolderItemModelFactory on every
 * get call, so each call returns a distinct instance.
 */
public final class CloudFolderItemModelFactory_Factory implements n50.d_2 {
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<ThumbnailLoader> thumbnailManagerProvider;

    public CloudFolderItemModelFactory_Factory(q50.a_2<Logger> loggerProvider, q50.a_2<ThumbnailLoader> thumbnailManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.thumbnailManagerProvider = thumbnailManagerProvider;
    }

    @Override
    public final Object get() {
        return new CloudFolderItemModelFactory(this.loggerProvider, this.thumbnailManagerProvider);
    }
}
