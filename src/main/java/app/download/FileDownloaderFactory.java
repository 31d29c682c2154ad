package app.download;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputFactory;
import com.bridato.syncdrive.android.model.util.TrackedRandomAccessFileFactory;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;
import apiconfig.SncConfigManager;
import app.feature.VersionChecks;
import remote.description.FileCache;

/**
 * Builds a plain FileDownloader. Every dependency is fetched again on each get call.
 */
public final class FileDownloaderFactory implements n50.d_2 {
    private final q50.a_2<VersionChecks> configProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<DataStorage> fileManagerProvider;
    private final q50.a_2<StorageHandler> storageHandlerProvider;
    private final q50.a_2<TrackedFileOutputFactory> streamProvider;
    private final q50.a_2<TrackedRandomAccessFileFactory> randomAccessProvider;
    private final q50.a_2<SncConfigManager> storageSettingsProvider;
    private final q50.a_2<FileCache> resolverProvider;

    public FileDownloaderFactory(q50.a_2<VersionChecks> configProvider, q50.a_2<Logger> loggerProvider,
            q50.a_2<DataStorage> fileManagerProvider, q50.a_2<StorageHandler> storageHandlerProvider, q50.a_2<
            TrackedFileOutputFactory> streamProvider, q50.a_2<TrackedRandomAccessFileFactory> randomAccessProvider,
            q50.a_2<SncConfigManager> storageSettingsProvider, q50.a_2<FileCache> resolverProvider) {
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
        this.fileManagerProvider = fileManagerProvider;
        this.storageHandlerProvider = storageHandlerProvider;
        this.streamProvider = streamProvider;
        this.randomAccessProvider = randomAccessProvider;
        this.storageSettingsProvider = storageSettingsProvider;
        this.resolverProvider = resolverProvider;
    }

    /**
     * Each call returns a new downloader, so no pause, cancel or resume offset state is shared
     * between results.
     */
    @Override
    public final Object get() {
        VersionChecks config = configProvider.get();
        Logger logger = loggerProvider.get();
        DataStorage fileManager = fileManagerProvider.get();
        StorageHandler storageHandler = storageHandlerProvider.get();
        TrackedFileOutputFactory streamFactory = streamProvider.get();
        TrackedRandomAccessFileFactory randomFactory = randomAccessProvider.get();
        SncConfigManager storageSettings = storageSettingsProvider.get();
        FileDownloader downloader = new FileDownloader(config, logger,
                fileManager, storageHandler, streamFactory, randomFactory, storageSettings);
        // fileTypeResolver is package-private and not a constructor argument, so it is set here
        // before the downloader is handed out.
        downloader.fileTypeResolver = resolverProvider.get();
        return downloader;
    }
}
