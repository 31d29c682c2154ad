/*
 * Dagger factory that builds a new DownloadTransferListener on each get call. Five dependencies
 * are resolved from their providers at that moment. The private folder thumbnail loader provider
 * is passed through unresolved, which leaves it to the listener to decide when to obtain the
 * loader. The listener receives them in this order: logger, data storage, download description
 * holder, loader provider, media type classifier, thumbnail cache manager.
 */
package app.folderitems2;

import com.bridato.syncdrive.android.model.util.MediaTypeClassifier;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import dagger.internal.Factory;

public final class TransferTaskProvider implements Factory {
    /**
     * Field names do not match their contents: utilProvider supplies the Logger and
     * settingsProvider the MediaTypeClassifier; go by the type parameters.
     */
    private final javax.inject.Provider<Logger> utilProvider;
    private final javax.inject.Provider<DataStorage> dvTransferUtilProvider;
    private final javax.inject.Provider<DownloadDescriptionItemHolder> transportProvider;
    private final javax.inject.Provider<PrivateFolderThumbnailLoader> privateFolderProvider;
    private final javax.inject.Provider<MediaTypeClassifier> settingsProvider;
    private final javax.inject.Provider<ThumbnailCacheManager> thumbnailProvider;

    /**
     * Stores the six providers without checks. A null among the five that get resolves fails with
     * a NullPointerException inside get, while a null loader provider is handed to the listener as
     * is.
     */
    public TransferTaskProvider(javax.inject.Provider<Logger> utilProvider, javax.inject.Provider<DataStorage> dvTransferUtilProvider, javax.inject.Provider<DownloadDescriptionItemHolder> transportProvider, javax.inject.Provider<PrivateFolderThumbnailLoader> privateFolderProvider, javax.inject.Provider<MediaTypeClassifier> settingsProvider, javax.inject.Provider<ThumbnailCacheManager> thumbnailProvider) {
        this.utilProvider = utilProvider;
        this.dvTransferUtilProvider = dvTransferUtilProvider;
        this.transportProvider = transportProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.settingsProvider = settingsProvider;
        this.thumbnailProvider = thumbnailProvider;
    }

    /**
     * Every call resolves the five providers again, so whether listeners share instances depends
     * on how those providers are scoped.
     */
    @Override
    public final Object get() {
        Logger logger = this.utilProvider.get();
        DataStorage dataStorage = this.dvTransferUtilProvider.get();
        DownloadDescriptionItemHolder downloadDescriptionItemHolder = this.transportProvider.get();
        // the loader is handed over as a provider, not resolved here
        javax.inject.Provider<PrivateFolderThumbnailLoader> privateFolderThumbnailLoaderProvider = this.privateFolderProvider;
        MediaTypeClassifier mediaTypeResolver = this.settingsProvider.get();
        ThumbnailCacheManager thumbnailCacheManager = this.thumbnailProvider.get();
        DownloadTransferListener downloadTransferListener = new DownloadTransferListener(logger, dataStorage, downloadDescriptionItemHolder, privateFolderThumbnailLoaderProvider, mediaTypeResolver, thumbnailCacheManager);
        return downloadTransferListener;
    }
}
