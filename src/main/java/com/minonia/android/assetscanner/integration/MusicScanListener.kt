/*
 * Reacts to the music scanner's callbacks. On onItemRemoved it walks every scanned item, and for
 * each one whose file status is PENDING it builds a SONG DescriptionItem, updates the file status
 * and forwards the item to a freshly fetched AssetScannerListener as an AUDIO insert. The other
 * two callbacks only log.
 */
package com.minonia.android.assetscanner.integration

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import media.query.MediaItemQuery
import items.listener.ItemEventListener
import com.minonia.mobilecomponents.android.assetscanner.manager.AssetScanner
import javax.inject.Provider

class MusicScanListener(
    private val mediaUpdateListenerProvider: Provider<AssetScannerListener>,
    private val log: Logger,
    private val assetScannerUtil: MediaItemQuery
) : ItemEventListener {
    override fun onItemRemoved(assetScanner: AssetScanner) {
        log.d("c", "scan completed")
        val musicDto = ListQueryDto()
        val count = assetScanner.getCount()
        // There is no try block around the loop body, so an exception from one item leaves the
        // loop and skips every remaining item.
        for (iIndex in 0 until count) {
            val cloudItem = assetScanner.getItem(iIndex)
            if (assetScannerUtil.getFileStatus(cloudItem.attributes) == "PENDING") {
                musicDto.typeOfItem = "SONG"
                val descriptionItem: DescriptionItem? =
                    assetScannerUtil.createDescriptionItem(musicDto, cloudItem)
                // The status is updated after the item is built and before the insert is sent.
                assetScannerUtil.addFileStatus(cloudItem.attributes)
                log.d("e", "scan completed,new insert ")
                mediaUpdateListenerProvider.get().onMediaInsert(LatestMediaLoader.MediaType.AUDIO, descriptionItem)
            }
        }
    }

    override fun onItemAdded(assetScanner: AssetScanner) {
        log.d("c", "Scan Started")
    }

    override fun onItemChanged(assetScanner: AssetScanner) {
        log.e("c", 705L.toString(), 705L)
    }
}
