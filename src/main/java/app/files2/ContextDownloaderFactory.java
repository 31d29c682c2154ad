/*
 * Builds a LocalFileDownloader for dependency injection. It holds ten providers, and each get()
 * asks every one of them for a value and passes the values to the LocalFileDownloader constructor
 * in a fixed order. Nothing is cached here, so every get() call yields a new downloader. Whether
 * the injected objects are shared depends on the providers.
 */
package app.files2;

import android.content.Context;

import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import app.feature.VersionChecks;
import dagger.internal.Factory;
import brabefen.DvtUserApi;
import fileio.FileWriterFactory;
import fileio.RandomAccessFactory;
import javax.inject.Provider;

public final class ContextDownloaderFactory implements Factory {
    /**
     * The constructor only stores the providers and never calls them, so no dependency is resolved
     * until get() runs.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ClockProvider> clockProvider;
    private final Provider<VersionChecks> versionChecksProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<DataStorage> storageUtilProvider;
    private final Provider<FileWriterFactory> fileWriterFactoryProvider;
    private final Provider<RandomAccessFactory> randomAccessFactoryProvider;
    /**
     * Supplies a DvtUserApi despite the field's name; its value becomes the eighth constructor
     * argument.
     */
    private final Provider<DvtUserApi> fileNameResolverProvider;
    private final Provider<MediaFileAccess> mediaFileAccessProvider;
    private final Provider<StorageHandler> storageHandlerProvider;

    public ContextDownloaderFactory(final Provider<Context> contextProvider, final Provider<ClockProvider> clockProvider, final Provider<VersionChecks> versionChecksProvider, final Provider<Logger> loggerProvider, final Provider<DataStorage> storageUtilProvider, final Provider<FileWriterFactory> fileWriterFactoryProvider, final Provider<RandomAccessFactory> randomAccessFactoryProvider, final Provider<DvtUserApi> fileNameResolverProvider, final Provider<MediaFileAccess> mediaFileAccessProvider, final Provider<StorageHandler> storageHandlerProvider) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.versionChecksProvider = versionChecksProvider;
        this.loggerProvider = loggerProvider;
        this.storageUtilProvider = storageUtilProvider;
        this.fileWriterFactoryProvider = fileWriterFactoryProvider;
        this.randomAccessFactoryProvider = randomAccessFactoryProvider;
        this.fileNameResolverProvider = fileNameResolverProvider;
        this.mediaFileAccessProvider = mediaFileAccessProvider;
        this.storageHandlerProvider = storageHandlerProvider;
    }

    @Override
    public final Object get() {
        // The return type is Object because Factory is used without a type argument, so callers
        // must cast the result to the downloader type they expect.
        return new LocalFileDownloader(contextProvider.get(), clockProvider.get(), versionChecksProvider.get(), loggerProvider.get(), storageUtilProvider.get(), fileWriterFactoryProvider.get(), randomAccessFactoryProvider.get(), fileNameResolverProvider.get(), mediaFileAccessProvider.get(), storageHandlerProvider.get());
    }
}
