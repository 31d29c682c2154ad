/*
 * Builds a DescriptionListBuilder for dependency injection from thirteen providers. Six
 * dependencies are resolved when get runs: the description factory, logger, album hero helper,
 * data converter, config manager and local thumbnail source. The other seven are handed to the
 * builder as providers, so the builder decides when to resolve them. A new builder is created on
 * every get call.
 */
package app.query2;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AlbumHeroHelper;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.features.obtazo.ObtaZoDataSource;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.util.Logger;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import remote.description.RemoteDescriptionFactory;
import app.features.FolderDetailProvider;
import app.features.RepositoryProvider;
import app.features.SearchQueryFactory;

public final class ItemsQueryFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    /**
     * This provider supplies the AlbumHeroHelper, which is passed third to the builder.
     */
    private final javax.inject.Provider<AlbumHeroHelper> mostUsedTagsProvider;
    private final javax.inject.Provider<DataConverter> dataConverterProvider;
    private final javax.inject.Provider<SncConfigManager> configManagerProvider;
    /**
     * Two distinct FolderDetailProvider types are injected: this one from playlistapi and the next
     * from app.features. The builder receives them in that order.
     */
    private final javax.inject.Provider<playlistapi.FolderDetailProvider> playlistFolderDetailProvider;
    private final javax.inject.Provider<FolderDetailProvider> folderDetailProvider;
    private final javax.inject.Provider<LocalThumbnailSource> localThumbnailSourceProvider;
    private final javax.inject.Provider<SearchQueryFactory> searchQueryFactoryProvider;
    private final javax.inject.Provider<RepositoryProvider> repositoryProvider;
    private final javax.inject.Provider<PrivateFolderThumbnailLoader> privateFolderLoaderProvider;
    private final javax.inject.Provider<ObtaZoDataSource> obtaZoDataSourceProvider;
    private final javax.inject.Provider<FeatureChecker> featureCheckerProvider;

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public ItemsQueryFactory(javax.inject.Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<AlbumHeroHelper> mostUsedTagsProvider, javax.inject.Provider<DataConverter> dataConverterProvider, javax.inject.Provider<SncConfigManager> configManagerProvider, javax.inject.Provider<playlistapi.FolderDetailProvider> playlistFolderDetailProvider, javax.inject.Provider<FolderDetailProvider> folderDetailProvider, javax.inject.Provider<LocalThumbnailSource> localThumbnailSourceProvider, javax.inject.Provider<SearchQueryFactory> searchQueryFactoryProvider, javax.inject.Provider<RepositoryProvider> repositoryProvider, javax.inject.Provider<PrivateFolderThumbnailLoader> privateFolderLoaderProvider, javax.inject.Provider<ObtaZoDataSource> obtaZoDataSourceProvider, javax.inject.Provider<FeatureChecker> featureCheckerProvider) {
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
        // These get calls run on every invocation, so a provider without a scope gives each new
        // builder its own instance.
        RemoteDescriptionFactory remoteDescriptionFactory = this.remoteDescriptionFactoryProvider.get();
        Logger logger = this.loggerProvider.get();
        AlbumHeroHelper albumHeroHelper = this.mostUsedTagsProvider.get();
        DataConverter dataConverter = this.dataConverterProvider.get();
        SncConfigManager sncConfigManager = this.configManagerProvider.get();
        // From here on, values stay as providers, except the local thumbnail source, which is
        // resolved.
        javax.inject.Provider<playlistapi.FolderDetailProvider> playlistProvider = this.playlistFolderDetailProvider;
        javax.inject.Provider<FolderDetailProvider> folderProvider = this.folderDetailProvider;
        LocalThumbnailSource localThumbnailSource = this.localThumbnailSourceProvider.get();
        javax.inject.Provider<SearchQueryFactory> searchProvider = this.searchQueryFactoryProvider;
        javax.inject.Provider<RepositoryProvider> repoProvider = this.repositoryProvider;
        javax.inject.Provider<PrivateFolderThumbnailLoader> privateFolderProvider = this.privateFolderLoaderProvider;
        javax.inject.Provider<ObtaZoDataSource> obtaZoProvider = this.obtaZoDataSourceProvider;
        javax.inject.Provider<FeatureChecker> featureProvider = this.featureCheckerProvider;
        // Arguments follow the builder's constructor order, which matches the field order of this
        // factory.
        DescriptionListBuilder descriptionListBuilder = new DescriptionListBuilder(remoteDescriptionFactory, logger, albumHeroHelper, dataConverter, sncConfigManager, playlistProvider, folderProvider, localThumbnailSource, searchProvider, repoProvider, privateFolderProvider, obtaZoProvider, featureProvider);
        return descriptionListBuilder;
    }
}
