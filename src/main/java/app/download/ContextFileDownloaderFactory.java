/*
 * Builds a download transport on each call to get by pulling one value from each of ten injected
 * providers and passing nine of them to the MediaStoreDownloader constructor. The result is stored
 * as a FileDownloader. The tenth value, the file-type resolver, is not a constructor argument, so
 * it is assigned to the downloader's package-private field after construction and before the
 * object is returned.
 */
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
 * Unlike FileDownloaderFactory, this factory also supplies an Android Context and a
 * MediaFileHelper, which is why it builds the MediaStoreDownloader rather than the plain
 * FileDownloader.
 */
public final class ContextFileDownloaderFactory implements dagger.internal.Factory {
    /**
     * The providers are held unresolved; none is queried until get runs, so each call can receive
     * whatever instance the provider hands out at that moment.
     */
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<VersionChecks> configProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<DataStorage> fileManagerProvider;
    private final javax.inject.Provider<StorageHandler> storageHandlerProvider;
    private final javax.inject.Provider<TrackedFileOutputFactory> streamProvider;
    private final javax.inject.Provider<TrackedRandomAccessFileFactory> randomAccessProvider;
    private final javax.inject.Provider<SncConfigManager> storageSettingsProvider;
    private final javax.inject.Provider<MediaFileHelper> dependencyProvider;
    private final javax.inject.Provider<FileCache> resolverProvider;

    public ContextFileDownloaderFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<VersionChecks> configProvider,
            javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<DataStorage> fileManagerProvider, javax.inject.Provider<StorageHandler>
            storageHandlerProvider, javax.inject.Provider<TrackedFileOutputFactory> streamProvider, javax.inject.Provider<
            TrackedRandomAccessFileFactory> randomAccessProvider, javax.inject.Provider<SncConfigManager> storageSettingsProvider,
            javax.inject.Provider<MediaFileHelper> dependencyProvider,
            javax.inject.Provider<FileCache> resolverProvider) {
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
        // No instance is cached, so every call builds a new downloader with its own pause, cancel
        // and resume-offset state, and each provider is queried once per call.
        Context context = contextProvider.get();
        VersionChecks config = configProvider.get();
        Logger logger = loggerProvider.get();
        DataStorage fileManager = fileManagerProvider.get();
        StorageHandler storageHandler = storageHandlerProvider.get();
        TrackedFileOutputFactory streamFactory = streamProvider.get();
        TrackedRandomAccessFileFactory randomAccessFactory = randomAccessProvider.get();
        SncConfigManager storageSettings = storageSettingsProvider.get();
        MediaFileHelper dependency = dependencyProvider.get();
        FileDownloader downloader = new MediaStoreDownloader(
                context, config, logger, fileManager, storageHandler, streamFactory, randomAccessFactory,
                storageSettings, dependency);
        // This must happen before the downloader is handed out, because hasFile, findFileByName
        // and findFile read this field directly to map a file extension to an item type.
        downloader.fileTypeResolver = resolverProvider.get();
        return downloader;
    }
}
