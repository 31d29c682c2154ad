package app.folderitems2;

import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import n50.d_2;

/**
 * Builds a new DownloadTransferListener on each get, resolving five dependencies immediately.
 */
public final class TransferTaskProvider implements d_2 {
    /**
     * Field names do not match their contents: utilProvider supplies the Logger and
     * settingsProvider the MediaTypeResolver; go by the type parameters.
     */
    private final q50.a_2<Logger> utilProvider;
    private final q50.a_2<DataStorage> dvTransferUtilProvider;
    private final q50.a_2<DownloadDescriptionItemHolder> transportProvider;
    private final q50.a_2<PrivateFolderThumbnailLoader> privateFolderProvider;
    private final q50.a_2<MediaTypeResolver> settingsProvider;
    private final q50.a_2<ThumbnailCacheManager> thumbnailProvider;

    public TransferTaskProvider(q50.a_2<Logger> utilProvider, q50.a_2<DataStorage> dvTransferUtilProvider, q50.a_2<DownloadDescriptionItemHolder> transportProvider, q50.a_2<PrivateFolderThumbnailLoader> privateFolderProvider, q50.a_2<MediaTypeResolver> settingsProvider, q50.a_2<ThumbnailCacheManager> thumbnailProvider) {
        this.utilProvider = utilProvider;
        this.dvTransferUtilProvider = dvTransferUtilProvider;
        this.transportProvider = transportProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.settingsProvider = settingsProvider;
        this.thumbnailProvider = thumbnailProvider;
    }

    @Override
    public final Object get() {
        // Every provider is asked once per get, so whether listeners share instances depends on
        // the providers, not on this class.
        Logger logger = this.utilProvider.get();
        DataStorage dataStorage = this.dvTransferUtilProvider.get();
        DownloadDescriptionItemHolder downloadDescriptionItemHolder = this.transportProvider.get();
        // the loader is handed over as a provider, not resolved here
        q50.a_2<PrivateFolderThumbnailLoader> privateFolderThumbnailLoaderProvider = this.privateFolderProvider;
        MediaTypeResolver mediaTypeResolver = this.settingsProvider.get();
        ThumbnailCacheManager thumbnailCacheManager = this.thumbnailProvider.get();
        DownloadTransferListener downloadTransferListener = new DownloadTransferListener(logger, dataStorage, downloadDescriptionItemHolder, privateFolderThumbnailLoaderProvider, mediaTypeResolver, thumbnailCacheManager);
        return downloadTransferListener;
    }
}
