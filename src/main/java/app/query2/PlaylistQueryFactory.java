/*
 * Dagger factory that builds a PlaylistQuery from ten injected providers. Each call to get asks
 * every provider for a value and creates a new PlaylistQuery from them, passing them in the order
 * the PlaylistQuery constructor expects.
 */
package app.query2;

import app.feature.Placeholder;
import app.slideshow.PageSizeResolver;
import clock.TextComparator;
import com.bridato.syncdrive.android.model.util.AlbumHeroHelper;
import com.minonia.android.util.Logger;
import offlinemode.auth.OfflineModeManager;
import playlistapi.PlaylistDefinitionDataSource;
import playlistapi.PlaylistDefinitionRemote;
import query2.DataSource2;
import remote.description.RemoteDescriptionFactory;

/**
 * Implements the raw Factory type, so get returns Object; callers cast the result to
 * PlaylistQuery.
 */
public final class PlaylistQueryFactory implements dagger.internal.Factory {
    /**
     * Each provider supplies one PlaylistQuery constructor argument; the fields are declared in a
     * different order from the constructor parameters, which does not matter because get passes
     * them by name.
     */
    private final javax.inject.Provider<PageSizeResolver> pageSizeResolverProvider;
    private final javax.inject.Provider<DataSource2> dataSourceProvider;
    private final javax.inject.Provider<OfflineModeManager> offlineModeManagerProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Placeholder> placeholderProvider;
    private final javax.inject.Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;
    private final javax.inject.Provider<PlaylistDefinitionDataSource> playlistDefinitionDataSourceProvider;
    private final javax.inject.Provider<PlaylistDefinitionRemote> playlistDefinitionRemoteProvider;
    private final javax.inject.Provider<TextComparator> textComparatorProvider;
    private final javax.inject.Provider<AlbumHeroHelper> albumHeroHelperProvider;

    /**
     * Stores the providers without calling them, so no dependency is created until get runs.
     */
    public PlaylistQueryFactory(
            javax.inject.Provider<DataSource2> dataSourceProvider,
            javax.inject.Provider<OfflineModeManager> offlineModeManagerProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<Placeholder> placeholderProvider,
            javax.inject.Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
            javax.inject.Provider<PlaylistDefinitionDataSource> playlistDefinitionDataSourceProvider,
            javax.inject.Provider<PlaylistDefinitionRemote> playlistDefinitionRemoteProvider,
            javax.inject.Provider<PageSizeResolver> pageSizeResolverProvider,
            javax.inject.Provider<TextComparator> textComparatorProvider,
            javax.inject.Provider<AlbumHeroHelper> albumHeroHelperProvider
    ) {
        this.dataSourceProvider = dataSourceProvider;
        this.offlineModeManagerProvider = offlineModeManagerProvider;
        this.loggerProvider = loggerProvider;
        this.placeholderProvider = placeholderProvider;
        this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
        this.playlistDefinitionDataSourceProvider = playlistDefinitionDataSourceProvider;
        this.playlistDefinitionRemoteProvider = playlistDefinitionRemoteProvider;
        this.pageSizeResolverProvider = pageSizeResolverProvider;
        this.textComparatorProvider = textComparatorProvider;
        this.albumHeroHelperProvider = albumHeroHelperProvider;
    }

    @Override
    public final Object get() {
        DataSource2 dataSource = dataSourceProvider.get();
        OfflineModeManager offlineModeManager = offlineModeManagerProvider.get();
        Logger logger = loggerProvider.get();
        Placeholder placeholder = placeholderProvider.get();
        RemoteDescriptionFactory remoteDescriptionFactory = remoteDescriptionFactoryProvider.get();
        PlaylistDefinitionDataSource playlistDefinitionDataSource = playlistDefinitionDataSourceProvider.get();
        PlaylistDefinitionRemote playlistDefinitionRemote = playlistDefinitionRemoteProvider.get();
        PageSizeResolver pageSizeResolver = pageSizeResolverProvider.get();
        TextComparator textComparator = textComparatorProvider.get();
        AlbumHeroHelper albumHeroHelper = albumHeroHelperProvider.get();
        // Arguments follow the PlaylistQuery constructor order, with the page-size resolver
        // eighth, after the two playlist definition sources.
        PlaylistQuery instance = new PlaylistQuery(
                dataSource,
                offlineModeManager,
                logger,
                placeholder,
                remoteDescriptionFactory,
                playlistDefinitionDataSource,
                playlistDefinitionRemote,
                pageSizeResolver,
                textComparator,
                albumHeroHelper
        );
        return instance;
    }
}
