/*
 * Handles the photo/video scanner's callbacks. onItemRemoved walks every scanned item, and for
 * each one with PENDING file status it builds a slim-query DescriptionItem typed PICTURE or MOVIE
 * and updates its file status. It then passes the item to the AssetScannerListener from the
 * provider with the matching media type. onItemAdded and onItemChanged only log.
 */
package com.minonia.android.assetscanner.integration

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import items.listener.ItemEventListener
import com.minonia.mobilecomponents.android.assetscanner.manager.AssetScanner
import javax.inject.Provider
import media.query.MediaItemQuery

class PhotoVideoScanListener(
    private val mediaUpdateListenerProvider: Provider<AssetScannerListener>,
    private val log: Logger,
    private val assetScannerUtil: MediaItemQuery
) : ItemEventListener {
    companion object {
        private const val TAG = "e"
    }

    override fun onItemRemoved(assetScanner: AssetScanner) {
        log.d(TAG, "scan completed")
        val mediaDto = ListQueryDto()
        // SLIM_QUERY is set once and shared by all items, and only typeOfItem is reassigned per
        // item.
        mediaDto.queryDensity = ListQueryDto.QueryDensity.SLIM_QUERY
        val count = assetScanner.getCount()
        for (iIndex in 0 until count) {
            // A failure on one index is logged and the loop goes on with the next one.
            try {
                val cloudItem = assetScanner.getItem(iIndex)
                if (assetScannerUtil.getFileStatus(cloudItem.attributes) == "PENDING") {
                    // Any dataClassType other than 32 is treated as video here, so 64 and any
                    // other value both become MOVIE and VIDEO.
                    mediaDto.typeOfItem =
                        if (cloudItem.dataClassType == 32L) "PICTURE" else "MOVIE"
                    val descriptionItem: DescriptionItem? =
                        assetScannerUtil.createDescriptionItem(mediaDto, cloudItem)
                    val mediaType: LatestMediaLoader.MediaType =
                        if (cloudItem.dataClassType == 32L) LatestMediaLoader.MediaType.PICTURE else LatestMediaLoader.MediaType.VIDEO
                    assetScannerUtil.addFileStatus(cloudItem.attributes)
                    log.e(TAG, "scan completed,new insert ")
                    // The provider is asked for a listener on each insert rather than once per
                    // scan.
                    mediaUpdateListenerProvider.get().onMediaInsert(mediaType, descriptionItem)
                }
            } catch (exception: Exception) {
                log.e(TAG, "Exception while executing scanCompleted method , count > 0: ", exception)
            }
        }
    }

    override fun onItemAdded(assetScanner: AssetScanner) {
        log.d(TAG, "Scan Started")
    }

    override fun onItemChanged(assetScanner: AssetScanner) {
        log.e(TAG, "scanFailed", 705L)
    }
}
