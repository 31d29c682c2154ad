/*
 * Song scanner that also listens for audio changes in the media table. Construction starts a
 * thread built by the given factory. Each load asks LocalItemsLoader for SONG items using the
 * shared filters. An audio deletion triggers a full rescan, while an audio insertion that passes
 * every filter is tagged and appended without reloading.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager

import android.content.Context
import assetquery.StoragePathProvider
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto
import app.folderitems.FolderItem
import app.localscan.LocalItemsLoader
import mediaobserver.MediaTableObserver
import app.asset2.AssetScannerObservers

class MusicAssetScanner(
    assetObserverStore: AssetScannerObservers,
    context: Context,
    musicHandlerThreadFactory: AutoScannerFactory,
    private val localDescriptionItemsUtils: LocalItemsLoader,
    private val assetScannerConfigurable: StoragePathProvider
) : AssetScanner(assetObserverStore), MediaTableObserver.Listener {
    init {
        musicHandlerThreadFactory.create().start()
    }

    override fun loadAssets(): List<FolderItem> {
        val config = ListQueryDto()
        config.setTypeOfItem("SONG")
        val scanFilters = getScanFilters()
        return localDescriptionItemsUtils.prepareLocalItems(config, scanFilters)
    }

    override fun onDeleted(mediaType: LatestMediaLoader.MediaType) {
        if (mediaType === LatestMediaLoader.MediaType.AUDIO) {
            enableScan()
            // The empty callback drops both the outcome and any error of this rescan.
            scan { _, _ -> }
        }
    }

    override fun onInserted(mediaType: LatestMediaLoader.MediaType, assetFolderItem: FolderItem) {
        if (mediaType === LatestMediaLoader.MediaType.AUDIO) {
            val matchesFilters = matchesFilters(assetFolderItem)
            if (matchesFilters) {
                // Events for other media types are ignored. A matching item gets type 16 and a
                // PENDING file_status before it is appended.
                assetFolderItem.setDataClassType(16L)
                assetFolderItem.addAttribute("file_status", "PENDING")
                // Appending notifies observers through onItemRemoved, the same callback a finished
                // scan uses.
                addScannedAsset(assetFolderItem)
            }
        }
    }
}
