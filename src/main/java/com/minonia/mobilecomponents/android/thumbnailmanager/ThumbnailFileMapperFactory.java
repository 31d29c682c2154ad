/*
 * Dagger factory that builds a new ThumbnailRequestBuilder on each get(), resolving the stored
 * FileContentMapper provider only at that moment.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import com.minonia.syncdrive.android.image.util.FileContentMapper;

public final class ThumbnailFileMapperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<FileContentMapper> mapperProvider;

    public ThumbnailFileMapperFactory(javax.inject.Provider<FileContentMapper> mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    @Override
    public final Object get() {
        return new ThumbnailRequestBuilder(
                mapperProvider.get()
        );
    }
}
