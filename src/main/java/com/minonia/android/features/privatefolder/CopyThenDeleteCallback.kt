/*
 * Callbacks through which a copy-then-delete move reports its outcomes: copy or delete failures, a
 * missing repository, updated thumbnails, each moved item and completion.
 */
package com.minonia.android.features.privatefolder

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

interface CopyThenDeleteCallback {
    fun onDeleteFailed()
    fun onCopyFailed()
    fun onCopyCompleted()
    fun onRepoNotFound(descriptionItemRepoName: String,bundleRepoName : String)
    fun onThumbnailUpdated(thumbnailUrl : String)
    fun onItemMoved(srcRepo: String, dstRepo: String, descriptionItem: DescriptionItem)
}
