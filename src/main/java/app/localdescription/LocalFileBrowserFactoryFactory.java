package app.localdescription;

import android.content.ContentResolver;

import app.localscan.MediaCursorMapper;
import app.media.query.MediaStoreHelper;

import assetquery.StoragePathProvider;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import n50.d_2;

import q50.a_2;

/**
 * Passes the providers themselves rather than their values, so each create() on the returned
 * factory reads fresh instances.
 */
public final class LocalFileBrowserFactoryFactory implements d_2 {
    private final a_2<Logger> loggerProvider;
    private final a_2<StoragePathProvider> storagePathProvider;
    private final a_2<ContentResolver> contentResolverProvider;
    private final a_2<StorageHandler> storageHandlerProvider;
    private final a_2<MediaCursorMapper> mediaItemMapperProvider;
    private final a_2<MediaStoreHelper> storageVolumeNamesProvider;

    public LocalFileBrowserFactoryFactory(a_2<Logger> provider, a_2<StoragePathProvider> provider2, a_2<ContentResolver> provider3, a_2<StorageHandler> provider4, a_2<MediaCursorMapper> provider5, a_2<MediaStoreHelper> provider6) {
        this.loggerProvider = provider;
        this.storagePathProvider = provider2;
        this.contentResolverProvider = provider3;
        this.storageHandlerProvider = provider4;
        this.mediaItemMapperProvider = provider5;
        this.storageVolumeNamesProvider = provider6;
    }

    @Override
    public final Object get() {
        a_2<Logger> provider = this.loggerProvider;
        a_2<StoragePathProvider> provider2 = this.storagePathProvider;
        a_2<ContentResolver> provider3 = this.contentResolverProvider;
        a_2<StorageHandler> provider4 = this.storageHandlerProvider;
        a_2<MediaCursorMapper> provider5 = this.mediaItemMapperProvider;
        a_2<MediaStoreHelper> provider6 = this.storageVolumeNamesProvider;
        // A null provider fails here with an index-tagged NullPointerException from the
        // LocalFileBrowserFactory constructor.
        return new LocalFileBrowserFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }
}
