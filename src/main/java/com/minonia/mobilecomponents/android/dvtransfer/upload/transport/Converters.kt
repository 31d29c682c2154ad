package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

/**
 * Operations to start, pause, resume and cancel a single upload.
 */
interface Converters {
    /**
     * Start an upload relative to the upload status.
     */
    fun startUpload(status: ChunkUploadState, listener: UploadStatusListener): Boolean
    fun pauseUpload()
    fun resumeUpload()
    fun uploadDurationSeconds(): Long
    fun endTimeSeconds(): Long
    /**
     * UploadTask implements this by calling cancel, which also notifies its status listener.
     */
    fun cancelTask()
}
