/*
 * Starts and cancels a thumbnail fetch for one cloud item, and pushes a fetched bitmap into the
 * attached view model's thumbnailFlow or logs the error. viewModel must be assigned before the
 * fetch callback runs. cancelThumbnailLoad cancels the id that loadImage kept.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem

import app.cloud.items.CloudItem
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader

@AutoFactory(allowSubclasses = true)
class CloudFolderItemModel(
    @param:Provided private val logger: Logger,
    @param:Provided private val thumbnailManager: ThumbnailLoader,
    private val folderItem: CloudItem
) {

    /**
     * Id returned by the last fetch request; it stays 0 until loadImage runs.
     */
    private var thumbnailRequestId = 0
    lateinit var viewModel: CloudFolderItem

    fun cancelThumbnailLoad() {
        thumbnailManager.cancelThumbnail(thumbnailRequestId)
    }

    fun loadImage() {
        thumbnailRequestId =
            thumbnailManager.fetchFolderItemWithType(folderItem, 1) { bitmap, throwable ->
                bitmap?.let {
                    viewModel.thumbnailFlow.value = it
                } ?: logger.e(TAG, "thumbnail fetch failed", throwable)
            }
    }

    companion object {
        private val TAG = CloudFolderItemModel::class.java.simpleName
    }
}
