package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import app.cloud.items.CloudItem

/**
 * A request wrapper for a message to upload manager to cancel item.
 */
class CancelItemRequest(val folderItem: CloudItem) : ActionRequestWrapper(ActionRequest.CANCEL_ITEM)
