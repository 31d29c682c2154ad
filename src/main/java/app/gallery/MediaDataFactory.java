package app.gallery;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

/**
 * @see AlbumArtCache
 */
public final class MediaDataFactory implements dagger.internal.Factory {
    private final provider.Provider<com.minonia.android.util.Logger> utilProvider;
    private final provider.Provider<clock.TextComparator> dataProvider;
    private final provider.Provider<playlistapi.PlaylistDefinitionRemote> mediaProvider;
    private final provider.Provider<remote.description.RemoteDescriptionFactory> storyProvider;
    private final provider.Provider<DataStorage> fileSystemProvider;
    private final provider.Provider<FileContentMapper> mapperProvider;

    public MediaDataFactory(
            provider.Provider<com.minonia.android.util.Logger> utilProvider,
            provider.Provider<clock.TextComparator> dataProvider,
            provider.Provider<playlistapi.PlaylistDefinitionRemote> mediaProvider,
            provider.Provider<remote.description.RemoteDescriptionFactory> storyProvider,
            provider.Provider<DataStorage> fileSystemProvider,
            provider.Provider<FileContentMapper> mapperProvider) {
        // The providers are stored unchecked, so a null provider fails only when get() runs.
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
        // Each call resolves all six providers and returns a new AlbumArtCache; argument order
        // must match its constructor.
        return new AlbumArtCache(utilProvider.get(), dataProvider.get(), mediaProvider.get(),
            storyProvider.get(), fileSystemProvider.get(), mapperProvider.get()
        );
    }
}
