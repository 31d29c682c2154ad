package com.minonia.mobilecomponents.android.dvtransfer.upload.batch

import app.batch.BatchFileCreationResult

/**
 * Receives the outcome of one batch of file creations from [BatchFileCreation]: the finalized
 * files on success, or a BatchFileCreationException naming the batch's items on failure.
 */
interface BatchFileDelegate {
    fun onFinalized(result: Result<BatchFileCreationResult>)
}
