package com.bridato.syncdrive.android.model.actions

/**
 * Runs after the backup service has put the remaining items of the action into the upload queue.
 * An action that was cancelled while the items were being queued cancels the upload now, so the
 * items queued late do not start.
 */
class UploadActionCallback(private val action: UploadFileAction) : Runnable {

    override fun run() {
        if (action.isCanceled()) {
            action.cancelUpload()
        }
    }
}
