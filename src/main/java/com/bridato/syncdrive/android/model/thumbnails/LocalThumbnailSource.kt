/*
 * Contract for a source of thumbnails kept on the device. It extends ThumbnailLocalFileDao with
 * support checks, list filtering, a reset hook and Path lookup by media type and checksum, and
 * setup hands it the local media manager and documents handler.
 */
package com.bridato.syncdrive.android.model.thumbnails

import app.cloud.items.CloudItem
import app.description.factory2.LocalDocumentsHandler
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao

/**
 * getPath2 is declared here as abstract, so every source must implement it.
 */
interface LocalThumbnailSource : ThumbnailLocalFileDao {

    fun getPath2(mediaType: String, checkSum: String, isAlbum: Boolean): Path

    fun isSupported(descriptionItem: DescriptionItem): Boolean

    fun reset()

    /**
     * Both the list and its elements may be null, and an implementation may return the input list
     * unchanged.
     */
    fun filterItems(items: List<DescriptionItem?>?): List<DescriptionItem?>?

    fun filterFolderItems( items: List<CloudItem>? ): List<CloudItem>?
    fun onFolderItem(t: CloudItem)
    fun setup(localMediaManager: LocalMediaManager, localDocumentsHandler: LocalDocumentsHandler)
}
