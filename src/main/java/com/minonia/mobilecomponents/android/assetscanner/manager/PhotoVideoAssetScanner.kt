/*
 * Picture and video scanner that also listens for media-table changes of those two types.
 * Construction starts a thread from the given factory. Each load runs a PICTURE query and then a
 * MOVIE query with the same filters. A deletion triggers a full rescan and is then passed on to
 * the optional listener. A matching insertion is tagged by type and appended without reloading.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager

import android.content.Context
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto
import app.folderitems.FolderItem
import app.localscan.LocalItemsLoader
import mediaobserver.MediaTableObserver
import app.asset2.AssetScannerObservers

class PhotoVideoAssetScanner(
    photoVideoAssetObserverStore: AssetScannerObservers,
    context: Context,
    photoVideoHandlerThreadFactory: AutoPhotoVideoScannerFactory,
    private val localDescriptionItemsUtils: LocalItemsLoader
) : AssetScanner(photoVideoAssetObserverStore), MediaTableObserver.Listener {
    private var onMediaEventListener: MediaTableObserver.Listener? = null
    init {
        photoVideoHandlerThreadFactory.create().start()
    }

    @Synchronized
    override fun loadAssets(): List<FolderItem> {
        val config = ListQueryDto()
        config.setTypeOfItem("PICTURE")
        val scanFilters = getScanFilters()
        val pictures = localDescriptionItemsUtils.prepareLocalItems(config, scanFilters)

        val videoConfig = ListQueryDto()
        videoConfig.setTypeOfItem("MOVIE")
        val videoFilters = scanFilters
        val videos = localDescriptionItemsUtils.prepareLocalItems(videoConfig, videoFilters)

        // Pictures come first. For example, 3 pictures and 2 videos give 5 items, with pictures at
        // indices 0 to 2.
        return pictures + videos
    }

    override fun onDeleted(mediaType: LatestMediaLoader.MediaType) {
        if (mediaType === LatestMediaLoader.MediaType.PICTURE
            || mediaType === LatestMediaLoader.MediaType.VIDEO
        ) {
            enableScan()
            // The rescan runs synchronously and its outcome is discarded. The forwarded event
            // arrives only after the list is rebuilt.
            scan { _, _ -> }
            onMediaEventListener?.onDeleted(mediaType)
        }
    }

    override fun onInserted(mediaType: LatestMediaLoader.MediaType, assetFolderItem: FolderItem) {
        if ((mediaType === LatestMediaLoader.MediaType.PICTURE
                || mediaType === LatestMediaLoader.MediaType.VIDEO)
            && matchesFilters(assetFolderItem)
        ) {
            // Pictures get type 32 and videos 64. Insertions are not passed on to
            // onMediaEventListener.
            assetFolderItem.setDataClassType(
                if (mediaType === LatestMediaLoader.MediaType.PICTURE)
                    32L else 64L
            )
            assetFolderItem.addAttribute("file_status", "PENDING")
            addScannedAsset(assetFolderItem)
        }
    }
    fun setOnMediaEventListener(onMediaEventListener: MediaTableObserver.Listener) {
        this.onMediaEventListener = onMediaEventListener
    }
}
