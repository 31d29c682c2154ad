/*
 * Sets a media row's overlays from its upload status. Non-local items get no overlay. PENDING
 * shows the pending overlay, and this also covers a missing storage instance or entry. IN_PROGRESS
 * enables the in-progress overlay, and any other status, such as COMPLETED, clears both. The
 * JvmName exposes these functions to Java as UploadStatusViewHelper.
 */
@file:JvmName("UploadStatusViewHelper")

package com.minonia.android.features.localcontent.upload

import app.holder.MediaViewHolder
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.features.localcontent.LocalContentManager
import com.minonia.android.features.localcontent.upload.UploadStatusStorage.UploadStatus
import viewholder.ItemViewHolder

fun bindUploadStatus(holder: ItemViewHolder, item: DescriptionItem, localContentManager: LocalContentManager) {
    if (!localContentManager.isLocalItem(item)) {
        setInProgressIndicator(holder, false)
        setPendingIndicator(holder, false)
    } else if ((UploadStatusStorage.getInstance()?.getUploadStatus(item) ?: UploadStatus.UPLOAD_STATUS_PENDING) == UploadStatus.UPLOAD_STATUS_PENDING) {
        setInProgressIndicator(holder, false)
        setPendingIndicator(holder, true)
    } else if ((UploadStatusStorage.getInstance()?.getUploadStatus(item) ?: UploadStatus.UPLOAD_STATUS_PENDING) == UploadStatus.UPLOAD_STATUS_IN_PROGRESS) {
        setInProgressIndicator(holder, true)
        setPendingIndicator(holder, false)
    } else {
        // All other cases
        setInProgressIndicator(holder, false)
        setPendingIndicator(holder, false)
    }
}

/**
 * Expects a MediaViewHolder. Any other ItemViewHolder makes the cast throw ClassCastException.
 */
private fun setPendingIndicator(holder: ItemViewHolder, visible: Boolean) {
    (holder as MediaViewHolder).setOverlayVisible(visible)
}

/**
 * The indeterminate flag is passed straight to setOverlayEnabled, on the same required
 * MediaViewHolder cast.
 */
private fun setInProgressIndicator(holder: ItemViewHolder, indeterminate: Boolean) {
    (holder as MediaViewHolder).setOverlayEnabled(indeterminate)
}
