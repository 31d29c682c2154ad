package com.bridato.syncdrive.android.model.actions

import com.bridato.syncdrive.android.model.ModelException

/**
 * Hears a failed usage refresh started by [UploadFileAction.handleInsufficientSpace]. The stopped
 * upload is then reported as failed.
 */
class UploadUsageCallback(private val action: UploadFileAction) : (ModelException) -> Unit {

    override fun invoke(e: ModelException) {
        action.triggerUploadFail(e)
    }
}
