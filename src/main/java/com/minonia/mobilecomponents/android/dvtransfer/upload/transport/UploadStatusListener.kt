/*
 * Receives one upload's events for an item: part and chunk steps, byte progress, completion,
 * cancellation and errors, where the returned Boolean goes back to the task.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import app.cloud.items.CloudItem

interface UploadStatusListener {
    fun onPartTransferred(partIndex: Int)
    fun onError(folderItem: CloudItem, error: Exception?): Boolean
    fun onCompleted(folderItem: CloudItem)
    fun onChunkStep(ref: TransportCallback.ChunkRef, uploadStatus: ChunkUploadState?)
    fun onProgress(folderItem: CloudItem, currentBytes: Long, totalBytes: Long)
    fun onCancelled(folderItem: CloudItem)
}
