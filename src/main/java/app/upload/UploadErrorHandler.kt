/*
 * Maps DvtException codes raised during upload to recovery actions on an UploadManager supplied at
 * creation. Cancelling the queue, clearing progress for each item's checksum, and reporting quota
 * exhaustion are the handled cases; any other code is ignored. Dagger injects DvtUserApi and
 * Logger while callers pass the manager through Factory.
 */
package app.upload

import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager
import app.cloud.items.CloudItem
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import brabefen.DvtUserApi

class UploadErrorHandler @AssistedInject constructor(
    @Assisted private val uploadManager: UploadManager,
    private val dvtConfigurable: DvtUserApi,
    private val log: Logger
) {

    fun handleError(e: DvtException, items: List<CloudItem>) {
        when (e.code) {
            "err_cancel_queue" -> {
                log.d(TAG, "Got ERR_CANCEL_QUEUE, Cancelling upload queue...")
                // Pauses through DvtUserApi before cancelAll(), so the queue is stopped before its
                // entries are dropped.
                dvtConfigurable.pause()
                uploadManager.cancelAll()
            }
            "err_clear_progress_db" -> {
                // Clears progress once per item; an empty list clears nothing.
                items.forEach {
                    val checksum = it.checksum
                    log.d(TAG, "Clearing progress db for checksum : %s", checksum)
                    uploadManager.clearProgress(checksum)
                }
            }
            "err_user_quota_exceeded" -> {
                log.d(TAG, "Quota exceeded while uploading")
                // A quota failure is reported through notifyLoginFailure() rather than a dedicated
                // call.
                uploadManager.notifyLoginFailure()
            }
        }
    }

    /**
     * Callers obtain handlers here, supplying the UploadManager themselves.
     */
    @AssistedFactory
    interface Factory {
        fun create(uploadManager: UploadManager): UploadErrorHandler
    }

    companion object {
        private val TAG = UploadErrorHandler::class.java.simpleName
    }
}
