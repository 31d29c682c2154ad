/*
 * Builds a plain FileDownloader on each call to get from eight injected providers, with no Context
 * and no media helper, in contrast to ContextFileDownloaderFactory. Seven of the values go into
 * the constructor. The file-type resolver is assigned to the package-private field afterwards,
 * because the constructor does not take it.
 */
package app.download;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputFactory;
import com.bridato.syncdrive.android.model.util.TrackedRandomAccessFileFactory;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;
import apiconfig.SncConfigManager;
import app.feature.VersionChecks;
import remote.description.FileCache;

public final class FileDownloaderFactory implements dagger.internal.Factory {
    /**
     * The providers are stored as given and are resolved only inside get, so building the factory
     * creates no dependencies.
     */
    private final javax.inject.Provider<VersionChecks> configProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<DataStorage> fileManagerProvider;
    private final javax.inject.Provider<StorageHandler> storageHandlerProvider;
    private final javax.inject.Provider<TrackedFileOutputFactory> streamProvider;
    private final javax.inject.Provider<TrackedRandomAccessFileFactory> randomAccessProvider;
    private final javax.inject.Provider<SncConfigManager> storageSettingsProvider;
    private final javax.inject.Provider<FileCache> resolverProvider;

    public FileDownloaderFactory(javax.inject.Provider<VersionChecks> configProvider, javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<DataStorage> fileManagerProvider, javax.inject.Provider<StorageHandler> storageHandlerProvider, javax.inject.Provider<
            TrackedFileOutputFactory> streamProvider, javax.inject.Provider<TrackedRandomAccessFileFactory> randomAccessProvider,
            javax.inject.Provider<SncConfigManager> storageSettingsProvider, javax.inject.Provider<FileCache> resolverProvider) {
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
        this.fileManagerProvider = fileManagerProvider;
        this.storageHandlerProvider = storageHandlerProvider;
        this.streamProvider = streamProvider;
        this.randomAccessProvider = randomAccessProvider;
        this.storageSettingsProvider = storageSettingsProvider;
        this.resolverProvider = resolverProvider;
    }

    @Override
    public final Object get() {
        // Each call queries every provider once and builds a fresh downloader, so download state
        // such as the resume offset and the cancel flag is never shared between the instances
        // returned.
        VersionChecks config = configProvider.get();
        Logger logger = loggerProvider.get();
        DataStorage fileManager = fileManagerProvider.get();
        StorageHandler storageHandler = storageHandlerProvider.get();
        TrackedFileOutputFactory streamFactory = streamProvider.get();
        TrackedRandomAccessFileFactory randomFactory = randomAccessProvider.get();
        SncConfigManager storageSettings = storageSettingsProvider.get();
        FileDownloader downloader = new FileDownloader(config, logger,
                fileManager, storageHandler, streamFactory, randomFactory, storageSettings);
        // Has to be set before the downloader is used for extension-based lookups, which read this
        // field directly.
        downloader.fileTypeResolver = resolverProvider.get();
        return downloader;
    }
}
