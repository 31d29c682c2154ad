package trashcan

import com.minonia.mobilecomponents.android.ixvavio.model.trash.TrashCanResponse

/**
 * Receives the outcome of the trash can requests made through [TrashCanApi].
 */
interface TrashCanResponseListener {

    /** The trash can was read; null when the answer had no body. */
    fun trashCanResponseReceived(trashCanResponse: TrashCanResponse?)

    /** Every purge request of the batch succeeded. */
    fun trashCanPurgeCompleted()

    /** Every restore request of the batch succeeded. */
    fun trashCanRestoreCompleted()

    /** A request failed. */
    fun trashCanOperationFailed()
}
