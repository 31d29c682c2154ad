package app.localdescription;

import android.content.Context;

import app.localscan.MediaCursorMapper;
import app.localscan.UriSetCache;
import app.media.query.MediaQueryHelper;
import app.media.query.MediaStoreHelper;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import n50.d_2;

import q50.a_2;

/**
 * Returns a new LocalDescriptionFactoryImpl on each get(). Several field names differ from the
 * types they provide; for example, mediaFilterProvider supplies the UriSetCache.
 */
public final class StorageBrowserFactory implements d_2 {
    private final a_2<Context> contextProvider;
    private final a_2<UriSetCache> mediaFilterProvider;
    private final a_2<MediaQueryHelper> storageVolumeSourceProvider;
    private final a_2<Logger> loggerProvider;
    private final a_2<StorageHandler> storageHandlerProvider;
    private final a_2<MediaStoreHelper> storageVolumeNamesProvider;
    private final a_2<MediaCursorMapper> mediaItemMapperProvider;

    public StorageBrowserFactory(final a_2<Context> provider, final a_2<UriSetCache> provider2, final a_2<MediaQueryHelper> provider3, final a_2<Logger> provider4, final a_2<StorageHandler> provider5, final a_2<MediaStoreHelper> provider6, final a_2<MediaCursorMapper> provider7) {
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
        // Positional arguments: the seven values must stay in the LocalDescriptionFactoryImpl
        // constructor order, since several are easy to swap by name.
        return new LocalDescriptionFactoryImpl(context, uriSetCache, mediaQueryHelper, logger, storageHandler, mediaStoreHelper, mediaCursorMapper);
    }
}
