/*
 * Builds a LocalUriCursorFactory for dependency injection by resolving its three providers on each
 * get call, so every call returns a new factory wired to the instances those providers hand out.
 */
package app.description.factory2;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import media.query.MediaItemQuery;

public final class LocalUriCursorFactoryProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<MediaItemQuery> closerProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<StorageHandler> storageProvider;

    public LocalUriCursorFactoryProvider(final javax.inject.Provider<MediaItemQuery> closerProvider,
                                         final javax.inject.Provider<Logger> loggerProvider,
                                         final javax.inject.Provider<StorageHandler> storageProvider) {

        this.closerProvider = closerProvider;
        this.loggerProvider = loggerProvider;
        this.storageProvider = storageProvider;
    }

    /**
     * Providers are resolved in constructor order and a throwing one prevents construction; the
     * result is typed Object because the raw Factory interface is implemented.
     */
    @Override
    public final Object get() {

        final LocalUriCursorFactory factory =
                new LocalUriCursorFactory(this.closerProvider.get(), this.loggerProvider.get(),
                        this.storageProvider.get());

        return factory;
    }
}
