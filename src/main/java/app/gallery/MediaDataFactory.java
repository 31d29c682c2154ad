/*
 * Builds an AlbumArtCache on demand from six injected providers: a Logger, a TextComparator, a
 * PlaylistDefinitionRemote, a RemoteDescriptionFactory, a DataStorage and a FileContentMapper. The
 * constructor only stores the providers, so no dependency is resolved until get() runs. Every
 * get() call resolves all six again and returns a fresh cache.
 */
package app.gallery;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

/**
 * @see AlbumArtCache
 */
public final class MediaDataFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<com.minonia.android.util.Logger> utilProvider;
    private final javax.inject.Provider<clock.TextComparator> dataProvider;
    private final javax.inject.Provider<playlistapi.PlaylistDefinitionRemote> mediaProvider;
    private final javax.inject.Provider<remote.description.RemoteDescriptionFactory> storyProvider;
    private final javax.inject.Provider<DataStorage> fileSystemProvider;
    private final javax.inject.Provider<FileContentMapper> mapperProvider;

    public MediaDataFactory(
            javax.inject.Provider<com.minonia.android.util.Logger> utilProvider,
            javax.inject.Provider<clock.TextComparator> dataProvider,
            javax.inject.Provider<playlistapi.PlaylistDefinitionRemote> mediaProvider,
            javax.inject.Provider<remote.description.RemoteDescriptionFactory> storyProvider,
            javax.inject.Provider<DataStorage> fileSystemProvider,
            javax.inject.Provider<FileContentMapper> mapperProvider) {
        super();
        this.utilProvider = utilProvider;
        this.dataProvider = dataProvider;
        this.mediaProvider = mediaProvider;
        this.storyProvider = storyProvider;
        this.fileSystemProvider = fileSystemProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        // Providers are read in the order they were declared, and their results reach
        // AlbumArtCache by position, so this order must match that constructor's parameter list.
        return new AlbumArtCache(utilProvider.get(), dataProvider.get(), mediaProvider.get(),
            storyProvider.get(), fileSystemProvider.get(), mapperProvider.get()
        );
    }
}
