package app.localscan;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import app.media.query.MediaStoreHelper;

import app.providers.FileFactory;

import n50.d_2;

import q50.a_2;

public final class RecordFactory implements d_2 {
    private final a_2<Logger> utilsProvider;
    private final a_2<FileFactory> settingsProvider;
    private final a_2<StorageHandler> storageProvider;
    private final a_2<MediaStoreHelper> repositoryProvider;

    public RecordFactory(final a_2<Logger> utilsProvider,
                         final a_2<FileFactory> settingsProvider,
                         final a_2<StorageHandler> storageProvider,
                         final a_2<MediaStoreHelper> repositoryProvider) {
        this.utilsProvider = utilsProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new MediaCursorMapper from the logger, FileFactory, StorageHandler
        // and MediaStoreHelper, in that order.
        return new MediaCursorMapper(
                this.utilsProvider.get(), this.settingsProvider.get(),
                this.storageProvider.get(), this.repositoryProvider.get());
    }
}
