package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import app.cloud.items.CloudItem

/**
 * A request wrapper for a message to upload manager to put item in queue.
 */
class PutItemRequest(val folderItem: CloudItem) : ActionRequestWrapper(ActionRequest.PUT_ITEM) {
    /**
     * Always false: it is a val with no other assignment.
     */
    val deferred = false
}
