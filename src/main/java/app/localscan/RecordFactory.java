/*
 * Creates a MediaCursorMapper for dependency injection from four providers: logger, file factory,
 * storage handler and media store helper. Each get call takes one value from every provider and
 * returns a new mapper.
 */
package app.localscan;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import app.media.query.MediaStoreHelper;

import app.providers.FileFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordFactory implements Factory {
    private final Provider<Logger> utilsProvider;
    private final Provider<FileFactory> settingsProvider;
    private final Provider<StorageHandler> storageProvider;
    private final Provider<MediaStoreHelper> repositoryProvider;

    public RecordFactory(final Provider<Logger> utilsProvider,
                         final Provider<FileFactory> settingsProvider,
                         final Provider<StorageHandler> storageProvider,
                         final Provider<MediaStoreHelper> repositoryProvider) {
        this.utilsProvider = utilsProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        // Order must match the MediaCursorMapper constructor: settingsProvider supplies the
        // FileFactory and repositoryProvider the MediaStoreHelper.
        return new MediaCursorMapper(
                this.utilsProvider.get(), this.settingsProvider.get(),
                this.storageProvider.get(), this.repositoryProvider.get());
    }
}
