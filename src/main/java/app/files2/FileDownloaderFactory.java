/*
 * Builds a new FileDownloader for dependency injection each time get() runs. It pulls one value
 * from each of its seven providers and passes them to the constructor in parameter order. The
 * VersionChecks provider is still called on every get(), because the constructor rejects a null
 * value.
 */
package app.files2;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import app.feature.VersionChecks;
import dagger.internal.Factory;
import brabefen.DvtUserApi;
import fileio.FileWriterFactory;
import fileio.RandomAccessFactory;
import javax.inject.Provider;

public final class FileDownloaderFactory implements Factory {
    private final Provider<VersionChecks> versionChecksProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<DataStorage> storageUtilProvider;
    /**
     * Holds the DvtUserApi provider under this name; its value becomes the downloader's fourth
     * constructor argument.
     */
    private final Provider<DvtUserApi> fileNameResolver;
    private final Provider<FileWriterFactory> fileWriterFactoryProvider;
    private final Provider<RandomAccessFactory> randomAccessFactoryProvider;
    private final Provider<StorageHandler> storageHandlerProvider;

    public FileDownloaderFactory(final Provider<VersionChecks> versionChecksProvider, final Provider<Logger> loggerProvider, final Provider<DataStorage> storageUtilProvider, final Provider<DvtUserApi> fileNameResolver, final Provider<FileWriterFactory> fileWriterFactoryProvider, final Provider<RandomAccessFactory> randomAccessFactoryProvider, final Provider<StorageHandler> storageHandlerProvider) {
        this.versionChecksProvider = versionChecksProvider;
        this.loggerProvider = loggerProvider;
        this.storageUtilProvider = storageUtilProvider;
        this.fileNameResolver = fileNameResolver;
        this.fileWriterFactoryProvider = fileWriterFactoryProvider;
        this.randomAccessFactoryProvider = randomAccessFactoryProvider;
        this.storageHandlerProvider = storageHandlerProvider;
    }

    @Override
    public final Object get() {
        // Returns Object because Factory is used without a type argument, so callers cast the
        // result to FileDownloader.
        return new FileDownloader(versionChecksProvider.get(), loggerProvider.get(), storageUtilProvider.get(), fileNameResolver.get(), fileWriterFactoryProvider.get(), randomAccessFactoryProvider.get(), storageHandlerProvider.get());
    }
}
