package app.download;

import android.content.Context;

import app.feature.VersionChecks;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputFactory;
import com.bridato.syncdrive.android.model.util.TrackedRandomAccessFileFactory;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;
import remote.description.FileCache;

/**
 * Same wiring as FileDownloaderFactory, but it builds a MediaStoreDownloader, which also needs a
 * Context and a MediaFileHelper.
 */
public final class ContextFileDownloaderFactory implements n50.d_2 {
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<VersionChecks> configProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<DataStorage> fileManagerProvider;
    private final q50.a_2<StorageHandler> storageHandlerProvider;
    private final q50.a_2<TrackedFileOutputFactory> streamProvider;
    private final q50.a_2<TrackedRandomAccessFileFactory> randomAccessProvider;
    private final q50.a_2<SncConfigManager> storageSettingsProvider;
    private final q50.a_2<MediaFileHelper> dependencyProvider;
    private final q50.a_2<FileCache> resolverProvider;

    public ContextFileDownloaderFactory(q50.a_2<Context> contextProvider, q50.a_2<VersionChecks> configProvider,
            q50.a_2<Logger> loggerProvider, q50.a_2<DataStorage> fileManagerProvider, q50.a_2<StorageHandler>
            storageHandlerProvider, q50.a_2<TrackedFileOutputFactory> streamProvider, q50.a_2<
            TrackedRandomAccessFileFactory> randomAccessProvider, q50.a_2<SncConfigManager> storageSettingsProvider,
            q50.a_2<MediaFileHelper> dependencyProvider,
            q50.a_2<FileCache> resolverProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
        this.fileManagerProvider = fileManagerProvider;
        this.storageHandlerProvider = storageHandlerProvider;
        this.streamProvider = streamProvider;
        this.randomAccessProvider = randomAccessProvider;
        this.storageSettingsProvider = storageSettingsProvider;
        this.dependencyProvider = dependencyProvider;
        this.resolverProvider = resolverProvider;
    }
    @Override
    public final Object get() {
        Context context = contextProvider.get();
        VersionChecks config = configProvider.get();
        Logger logger = loggerProvider.get();
        DataStorage fileManager = fileManagerProvider.get();
        StorageHandler storageHandler = storageHandlerProvider.get();
        TrackedFileOutputFactory streamFactory = streamProvider.get();
        TrackedRandomAccessFileFactory randomAccessFactory = randomAccessProvider.get();
        SncConfigManager storageSettings = storageSettingsProvider.get();
        MediaFileHelper dependency = dependencyProvider.get();
        // The assignment compiles only because MediaStoreDownloader is a FileDownloader, which
        // also gives access to the package-private resolver field.
        FileDownloader downloader = new MediaStoreDownloader(
                context, config, logger, fileManager, storageHandler, streamFactory, randomAccessFactory,
                storageSettings, dependency);
        // The constructor chain does not set fileTypeResolver. The file lookups need it, so it is
        // assigned before return.
        downloader.fileTypeResolver = resolverProvider.get();
        return downloader;
    }
}
