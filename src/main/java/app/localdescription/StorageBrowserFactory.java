/*
 * A Dagger factory that, on each get call, resolves seven providers (Context, UriSetCache,
 * MediaQueryHelper, Logger, StorageHandler, MediaStoreHelper and MediaCursorMapper) and builds a
 * new LocalDescriptionFactoryImpl from them. The result is returned as Object, so callers receive
 * it through the Factory interface rather than as a typed value. Each provider is called once per
 * get, in the order shown, and nothing is kept between calls.
 */
package app.localdescription;

import android.content.Context;

import app.localscan.MediaCursorMapper;
import app.localscan.UriSetCache;
import app.media.query.MediaQueryHelper;
import app.media.query.MediaStoreHelper;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageBrowserFactory implements Factory {
    private final Provider<Context> contextProvider;
    /**
     * Supplies the UriSetCache that goes second to LocalDescriptionFactoryImpl.
     */
    private final Provider<UriSetCache> mediaFilterProvider;
    private final Provider<MediaQueryHelper> storageVolumeSourceProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<StorageHandler> storageHandlerProvider;
    private final Provider<MediaStoreHelper> storageVolumeNamesProvider;
    private final Provider<MediaCursorMapper> mediaItemMapperProvider;

    public StorageBrowserFactory(final Provider<Context> provider, final Provider<UriSetCache> provider2, final Provider<MediaQueryHelper> provider3, final Provider<Logger> provider4, final Provider<StorageHandler> provider5, final Provider<MediaStoreHelper> provider6, final Provider<MediaCursorMapper> provider7) {
        this.contextProvider = provider;
        this.mediaFilterProvider = provider2;
        this.storageVolumeSourceProvider = provider3;
        this.loggerProvider = provider4;
        this.storageHandlerProvider = provider5;
        this.storageVolumeNamesProvider = provider6;
        this.mediaItemMapperProvider = provider7;
    }

    @Override
    public final Object get() {
        final Context context = this.contextProvider.get();
        final UriSetCache uriSetCache = this.mediaFilterProvider.get();
        final MediaQueryHelper mediaQueryHelper = this.storageVolumeSourceProvider.get();
        final Logger logger = this.loggerProvider.get();
        final StorageHandler storageHandler = this.storageHandlerProvider.get();
        final MediaStoreHelper mediaStoreHelper = this.storageVolumeNamesProvider.get();
        final MediaCursorMapper mediaCursorMapper = this.mediaItemMapperProvider.get();
        // The argument order follows the LocalDescriptionFactoryImpl constructor. Logger comes
        // fourth here, unlike the other factories, where it comes first.
        return new LocalDescriptionFactoryImpl(context, uriSetCache, mediaQueryHelper, logger, storageHandler, mediaStoreHelper, mediaCursorMapper);
    }
}
