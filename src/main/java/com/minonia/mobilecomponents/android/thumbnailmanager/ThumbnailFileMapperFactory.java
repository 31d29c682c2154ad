package com.minonia.mobilecomponents.android.thumbnailmanager;

import com.minonia.syncdrive.android.image.util.FileContentMapper;

/**
 * Each get() returns a new ThumbnailRequestBuilder built around a freshly provided
 * FileContentMapper.
 */
public final class ThumbnailFileMapperFactory implements n50.d_2 {
    private final q50.a_2<FileContentMapper> mapperProvider;

    public ThumbnailFileMapperFactory(q50.a_2<FileContentMapper> mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    @Override
    public final Object get() {
        return new ThumbnailRequestBuilder(
                mapperProvider.get()
        );
    }
}
