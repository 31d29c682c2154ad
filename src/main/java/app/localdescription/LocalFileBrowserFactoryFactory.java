/*
 * A Dagger factory whose get builds a new LocalFileBrowserFactory from the same six providers it
 * was given. The providers are handed over unresolved, so no Logger, ContentResolver or other
 * dependency is fetched here; that waits until the factory's create is called. A null provider
 * makes the LocalFileBrowserFactory constructor throw NullPointerException.
 */
package app.localdescription;

import android.content.ContentResolver;

import app.localscan.MediaCursorMapper;
import app.media.query.MediaStoreHelper;

import assetquery.StoragePathProvider;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalFileBrowserFactoryFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<StoragePathProvider> storagePathProvider;
    private final Provider<ContentResolver> contentResolverProvider;
    private final Provider<StorageHandler> storageHandlerProvider;
    private final Provider<MediaCursorMapper> mediaItemMapperProvider;
    private final Provider<MediaStoreHelper> storageVolumeNamesProvider;

    /**
     * No null checks happen here; the providers are stored exactly as given.
     */
    public LocalFileBrowserFactoryFactory(Provider<Logger> provider, Provider<StoragePathProvider> provider2, Provider<ContentResolver> provider3, Provider<StorageHandler> provider4, Provider<MediaCursorMapper> provider5, Provider<MediaStoreHelper> provider6) {
        this.loggerProvider = provider;
        this.storagePathProvider = provider2;
        this.contentResolverProvider = provider3;
        this.storageHandlerProvider = provider4;
        this.mediaItemMapperProvider = provider5;
        this.storageVolumeNamesProvider = provider6;
    }

    @Override
    public final Object get() {
        Provider<Logger> provider = this.loggerProvider;
        Provider<StoragePathProvider> provider2 = this.storagePathProvider;
        Provider<ContentResolver> provider3 = this.contentResolverProvider;
        Provider<StorageHandler> provider4 = this.storageHandlerProvider;
        Provider<MediaCursorMapper> provider5 = this.mediaItemMapperProvider;
        Provider<MediaStoreHelper> provider6 = this.storageVolumeNamesProvider;
        // The order must match the LocalFileBrowserFactory constructor, whose null checks report
        // positions 1 to 6 in this same order.
        return new LocalFileBrowserFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }
}
