/*
 * Declares callbacks for a cloud item being enqueued, cancelled, or failing with an optional
 * exception.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import app.cloud.items.CloudItem

interface UploadListener {
    fun onEnqueued(item: CloudItem)
    fun onCancelled()
    fun onError(item: CloudItem, exception: Exception?): Boolean
}
