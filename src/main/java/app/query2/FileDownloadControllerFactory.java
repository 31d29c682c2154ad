package app.query2;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash;

import apiconfig.SncConfigManager;
import app.download.DownloadTransport;
import filecache.FileCache;
import app.features.FileNodeService;
import clock.TextComparator;

/**
 * Each get() call resolves every provider and builds a new FileDownloadController.
 */
public final class FileDownloadControllerFactory implements n50.d_2 {
    /**
     * This provider supplies the SncConfigManager that becomes the controller's file-name
     * resolver.
     */
    private final q50.a_2<SncConfigManager> downloadManagerProvider;
    private final q50.a_2<Logger> logProvider;
    private final q50.a_2<TextComparator> dateParserProvider;
    private final q50.a_2<DownloadTransport> dataProvider;
    private final q50.a_2<FileNodeService> dataClientProvider;
    private final q50.a_2<FileCache> fileCacheProvider;
    private final q50.a_2<DataConverter> pathResolverProvider;
    private final q50.a_2<ThumbnailRetryHash> thumbnailRetryHashProvider;

    public FileDownloadControllerFactory(q50.a_2<SncConfigManager> downloadManagerProvider, q50.a_2<Logger> logProvider, q50.a_2<TextComparator> dateParserProvider, q50.a_2<DownloadTransport> dataProvider, q50.a_2<FileNodeService> dataClientProvider, q50.a_2<FileCache> fileCacheProvider, q50.a_2<DataConverter> pathResolverProvider, q50.a_2<ThumbnailRetryHash> thumbnailRetryHashProvider) {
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
        SncConfigManager sncConfigManager = this.downloadManagerProvider.get();
        Logger logger = this.logProvider.get();
        TextComparator textComparator = this.dateParserProvider.get();
        DownloadTransport downloadTransport = this.dataProvider.get();
        FileNodeService fileNodeService = this.dataClientProvider.get();
        FileCache fileCache = this.fileCacheProvider.get();
        DataConverter dataConverter = this.pathResolverProvider.get();
        ThumbnailRetryHash thumbnailRetryHash = this.thumbnailRetryHashProvider.get();
        // The argument order must match the FileDownloadController constructor: config manager
        // first, then logger, comparator, transport, node service, cache, converter and retry
        // hash.
        FileDownloadController fileDownloadController = new FileDownloadController(sncConfigManager, logger, textComparator, downloadTransport, fileNodeService, fileCache, dataConverter, thumbnailRetryHash);
        return fileDownloadController;
    }
}
