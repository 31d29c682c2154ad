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
 * Creates a new PlaylistQuery on every get() call and fetches each dependency from its provider at
 * that moment, so nothing is cached between calls.
 */
public final class PlaylistQueryFactory implements n50.d_2 {
    private final q50.a_2<PageSizeResolver> pageSizeResolverProvider;
    private final q50.a_2<DataSource2> dataSourceProvider;
    private final q50.a_2<OfflineModeManager> offlineModeManagerProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<Placeholder> placeholderProvider;
    private final q50.a_2<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;
    private final q50.a_2<PlaylistDefinitionDataSource> playlistDefinitionDataSourceProvider;
    private final q50.a_2<PlaylistDefinitionRemote> playlistDefinitionRemoteProvider;
    private final q50.a_2<TextComparator> textComparatorProvider;
    private final q50.a_2<AlbumHeroHelper> albumHeroHelperProvider;

    /**
     * Parameters are stored in their own order here. Only the argument order in get() has to match
     * PlaylistQuery's constructor.
     */
    public PlaylistQueryFactory(
            q50.a_2<DataSource2> dataSourceProvider,
            q50.a_2<OfflineModeManager> offlineModeManagerProvider,
            q50.a_2<Logger> loggerProvider,
            q50.a_2<Placeholder> placeholderProvider,
            q50.a_2<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
            q50.a_2<PlaylistDefinitionDataSource> playlistDefinitionDataSourceProvider,
            q50.a_2<PlaylistDefinitionRemote> playlistDefinitionRemoteProvider,
            q50.a_2<PageSizeResolver> pageSizeResolverProvider,
            q50.a_2<TextComparator> textComparatorProvider,
            q50.a_2<AlbumHeroHelper> albumHeroHelperProvider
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
        // Arguments follow PlaylistQuery's constructor order. The page size resolver goes eighth
        // even though its provider field is declared first.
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
