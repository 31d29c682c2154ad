/*
 * Callback through which UploadStatusStorage reports that an item's upload status changed.
 */
package com.minonia.android.features.localcontent.upload

import app.cloud.items.CloudItem
import com.minonia.android.features.localcontent.upload.UploadStatusStorage.UploadStatus

interface UploadStatusObserver {
    fun onUploadStatusChanged(folderItem: CloudItem, status: UploadStatus)
}
