/*
 * Supplies FileDownloadController instances for dependency injection. Each get call pulls one
 * value from every stored provider and passes them to a new controller. Nothing is cached here, so
 * whether collaborators are shared between controllers depends on how the providers are bound.
 */
package app.query2;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash;

import apiconfig.SncConfigManager;
import app.download.DownloadTransport;
import remote.description.FileCache;
import app.features.FileNodeService;
import clock.TextComparator;

public final class FileDownloadControllerFactory implements dagger.internal.Factory {
    /**
     * This provider yields the SncConfigManager that the controller uses as its file-name
     * resolver.
     */
    private final javax.inject.Provider<SncConfigManager> downloadManagerProvider;
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<TextComparator> dateParserProvider;
    /**
     * Yields the DownloadTransport that becomes the controller's download manager.
     */
    private final javax.inject.Provider<DownloadTransport> dataProvider;
    private final javax.inject.Provider<FileNodeService> dataClientProvider;
    private final javax.inject.Provider<FileCache> fileCacheProvider;
    private final javax.inject.Provider<DataConverter> pathResolverProvider;
    private final javax.inject.Provider<ThumbnailRetryHash> thumbnailRetryHashProvider;

    public FileDownloadControllerFactory(javax.inject.Provider<SncConfigManager> downloadManagerProvider, javax.inject.Provider<Logger> logProvider, javax.inject.Provider<TextComparator> dateParserProvider, javax.inject.Provider<DownloadTransport> dataProvider, javax.inject.Provider<FileNodeService> dataClientProvider, javax.inject.Provider<FileCache> fileCacheProvider, javax.inject.Provider<DataConverter> pathResolverProvider, javax.inject.Provider<ThumbnailRetryHash> thumbnailRetryHashProvider) {
        this.downloadManagerProvider = downloadManagerProvider;
        this.logProvider = logProvider;
        this.dateParserProvider = dateParserProvider;
        this.dataProvider = dataProvider;
        this.dataClientProvider = dataClientProvider;
        this.fileCacheProvider = fileCacheProvider;
        this.pathResolverProvider = pathResolverProvider;
        this.thumbnailRetryHashProvider = thumbnailRetryHashProvider;
    }

    @Override
    public final Object get() {
        // Providers are resolved in the order of the controller's constructor, which takes the
        // config manager before the logger.
        SncConfigManager sncConfigManager = this.downloadManagerProvider.get();
        Logger logger = this.logProvider.get();
        TextComparator textComparator = this.dateParserProvider.get();
        DownloadTransport downloadTransport = this.dataProvider.get();
        FileNodeService fileNodeService = this.dataClientProvider.get();
        FileCache fileCache = this.fileCacheProvider.get();
        DataConverter dataConverter = this.pathResolverProvider.get();
        ThumbnailRetryHash thumbnailRetryHash = this.thumbnailRetryHashProvider.get();
        // A new controller is built on every call.
        FileDownloadController fileDownloadController = new FileDownloadController(sncConfigManager, logger, textComparator, downloadTransport, fileNodeService, fileCache, dataConverter, thumbnailRetryHash);
        return fileDownloadController;
    }
}
