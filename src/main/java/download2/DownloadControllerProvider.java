/*
 * Dagger factory for DownloadController that holds nine providers and, on each get(), resolves all
 * of them and builds a new DownloadControllerImpl. Field names do not all match what they hold:
 * remoteProvider supplies the Logger, remoteStoreProvider the RemoteService, cacheProvider the
 * DvtUserApi file-name formatter and cacheHelperProvider the FileCache. The constructor maps each
 * parameter to its field in that way, and get() passes them on in the order the controller's
 * constructor expects, so a change to that constructor must keep both lists in step.
 */
package download2;

import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;

import com.minonia.mobilecomponents.android.dvtransfer.util.ContentHasher;

import app.files2.DvTransferController;

import app.transfer.upload.TransportFactory;

import remote.description.FileCache;

import clock.TextComparator;

import brabefen.DvtUserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import remote.RemoteService;

public final class DownloadControllerProvider implements Factory {
    /**
     * Holds the Logger provider despite its name.
     */
    private final Provider<Logger> remoteProvider;
    private final Provider<TextComparator> clockProvider;
    private final Provider<RemoteService> remoteStoreProvider;
    private final Provider<ClockProvider> fileUtilsProvider;
    private final Provider<TransportFactory> contentClientProvider;
    /**
     * Holds the DvtUserApi provider used as the controller's file-name formatter.
     */
    private final Provider<DvtUserApi> cacheProvider;
    /**
     * Holds the FileCache provider.
     */
    private final Provider<FileCache> cacheHelperProvider;
    private final Provider<ContentHasher> utilHelperProvider;
    private final Provider<DvTransferController> downloaderProvider;

    public DownloadControllerProvider(final Provider<Logger> loggerProvider, final Provider<TextComparator> clockProvider, final Provider<RemoteService> remoteProvider, final Provider<ClockProvider> fileUtilsProvider, final Provider<TransportFactory> contentClientProvider, final Provider<DvtUserApi> fileNameFormatterProvider, final Provider<FileCache> cacheProvider, final Provider<ContentHasher> utilHelperProvider, final Provider<DvTransferController> downloaderProvider) {
        this.remoteProvider = loggerProvider;
        this.clockProvider = clockProvider;
        this.remoteStoreProvider = remoteProvider;
        this.fileUtilsProvider = fileUtilsProvider;
        this.contentClientProvider = contentClientProvider;
        this.cacheProvider = fileNameFormatterProvider;
        this.cacheHelperProvider = cacheProvider;
        this.utilHelperProvider = utilHelperProvider;
        this.downloaderProvider = downloaderProvider;
    }

    @Override
    public Object get() {
        Logger logger = this.remoteProvider.get();
        TextComparator clock = this.clockProvider.get();
        RemoteService remote = this.remoteStoreProvider.get();
        ClockProvider fileUtils = this.fileUtilsProvider.get();
        TransportFactory contentClient = this.contentClientProvider.get();
        DvtUserApi fileNameFormatter = this.cacheProvider.get();
        FileCache cache = this.cacheHelperProvider.get();
        ContentHasher utilHelper = this.utilHelperProvider.get();
        DvTransferController downloader = this.downloaderProvider.get();
        return new DownloadControllerImpl(logger, clock, remote, fileUtils, contentClient, fileNameFormatter, cache, utilHelper, downloader);
    }
}
