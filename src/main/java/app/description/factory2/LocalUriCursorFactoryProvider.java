package app.description.factory2;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import media.query.MediaItemQuery;

/**
 * Each get() builds a new LocalUriCursorFactory and resolves the closer, logger and storage
 * providers at that moment, in that order.
 */
public final class LocalUriCursorFactoryProvider implements n50.d_2 {

    private final q50.a_2<MediaItemQuery> closerProvider;

    private final q50.a_2<Logger> loggerProvider;

    private final q50.a_2<StorageHandler> storageProvider;

    /**
     * Providers are only stored here. Nothing is resolved until get().
     */
    public LocalUriCursorFactoryProvider(final q50.a_2<MediaItemQuery> closerProvider,
                                         final q50.a_2<Logger> loggerProvider,
                                         final q50.a_2<StorageHandler> storageProvider) {

        this.closerProvider = closerProvider;
        this.loggerProvider = loggerProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {

        final LocalUriCursorFactory factory =
                new LocalUriCursorFactory(this.closerProvider.get(), this.loggerProvider.get(),
                        this.storageProvider.get());

        return factory;
    }
}
