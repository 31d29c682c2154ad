package app.query2;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AlbumHeroHelper;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.features.obtazo.ObtaZoDataSource;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.util.Logger;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import playlist.PlaylistFolderDetailProvider;
import remote.description.RemoteDescriptionFactory;
import repository.FolderDetailProvider;
import app.features.RepositoryProvider;
import app.features.SearchQueryFactory;

/**
 * Although named for items queries, get() returns a new DescriptionListBuilder. The thirteen
 * providers are passed in the exact order of that builder's constructor.
 */
public final class ItemsQueryFactory implements n50.d_2 {
    private final q50.a_2<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;
    private final q50.a_2<Logger> loggerProvider;
    /**
     * This provider supplies the AlbumHeroHelper.
     */
    private final q50.a_2<AlbumHeroHelper> mostUsedTagsProvider;
    private final q50.a_2<DataConverter> dataConverterProvider;
    private final q50.a_2<SncConfigManager> configManagerProvider;
    private final q50.a_2<PlaylistFolderDetailProvider> playlistFolderDetailProvider;
    private final q50.a_2<FolderDetailProvider> folderDetailProvider;
    private final q50.a_2<LocalThumbnailSource> localThumbnailSourceProvider;
    private final q50.a_2<SearchQueryFactory> searchQueryFactoryProvider;
    private final q50.a_2<RepositoryProvider> repositoryProvider;
    private final q50.a_2<PrivateFolderThumbnailLoader> privateFolderLoaderProvider;
    private final q50.a_2<ObtaZoDataSource> obtaZoDataSourceProvider;
    private final q50.a_2<FeatureChecker> featureCheckerProvider;

    public ItemsQueryFactory(q50.a_2<RemoteDescriptionFactory> remoteDescriptionFactoryProvider, q50.a_2<Logger> loggerProvider, q50.a_2<AlbumHeroHelper> mostUsedTagsProvider, q50.a_2<DataConverter> dataConverterProvider, q50.a_2<SncConfigManager> configManagerProvider, q50.a_2<PlaylistFolderDetailProvider> playlistFolderDetailProvider, q50.a_2<FolderDetailProvider> folderDetailProvider, q50.a_2<LocalThumbnailSource> localThumbnailSourceProvider, q50.a_2<SearchQueryFactory> searchQueryFactoryProvider, q50.a_2<RepositoryProvider> repositoryProvider, q50.a_2<PrivateFolderThumbnailLoader> privateFolderLoaderProvider, q50.a_2<ObtaZoDataSource> obtaZoDataSourceProvider, q50.a_2<FeatureChecker> featureCheckerProvider) {
        this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
        this.loggerProvider = loggerProvider;
        this.mostUsedTagsProvider = mostUsedTagsProvider;
        this.dataConverterProvider = dataConverterProvider;
        this.configManagerProvider = configManagerProvider;
        this.playlistFolderDetailProvider = playlistFolderDetailProvider;
        this.folderDetailProvider = folderDetailProvider;
        this.localThumbnailSourceProvider = localThumbnailSourceProvider;
        this.searchQueryFactoryProvider = searchQueryFactoryProvider;
        this.repositoryProvider = repositoryProvider;
        this.privateFolderLoaderProvider = privateFolderLoaderProvider;
        this.obtaZoDataSourceProvider = obtaZoDataSourceProvider;
        this.featureCheckerProvider = featureCheckerProvider;
    }

    @Override
    public final Object get() {
        RemoteDescriptionFactory remoteDescriptionFactory = this.remoteDescriptionFactoryProvider.get();
        Logger logger = this.loggerProvider.get();
        AlbumHeroHelper albumHeroHelper = this.mostUsedTagsProvider.get();
        DataConverter dataConverter = this.dataConverterProvider.get();
        SncConfigManager sncConfigManager = this.configManagerProvider.get();
        q50.a_2<PlaylistFolderDetailProvider> playlistProvider = this.playlistFolderDetailProvider;
        q50.a_2<FolderDetailProvider> folderProvider = this.folderDetailProvider;
        LocalThumbnailSource localThumbnailSource = this.localThumbnailSourceProvider.get();
        q50.a_2<SearchQueryFactory> searchProvider = this.searchQueryFactoryProvider;
        q50.a_2<RepositoryProvider> repoProvider = this.repositoryProvider;
        q50.a_2<PrivateFolderThumbnailLoader> privateFolderProvider = this.privateFolderLoaderProvider;
        q50.a_2<ObtaZoDataSource> obtaZoProvider = this.obtaZoDataSourceProvider;
        q50.a_2<FeatureChecker> featureProvider = this.featureCheckerProvider;
        // Swapping two provider arguments of the same generic shape would still compile, so keep
        // the order in step with the constructor.
        DescriptionListBuilder descriptionListBuilder = new DescriptionListBuilder(remoteDescriptionFactory, logger, albumHeroHelper, dataConverter, sncConfigManager, playlistProvider, folderProvider, localThumbnailSource, searchProvider, repoProvider, privateFolderProvider, obtaZoProvider, featureProvider);
        return descriptionListBuilder;
    }
}
