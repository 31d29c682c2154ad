/*
 * Receives lifecycle, step and float progress updates, each tagged with its source transfer.
 */
package restore

interface TransferProgressListener {

    fun onStepChanged(transfer: Transfer, step: Int)

    fun onStarted(transfer: Transfer)

    fun onProgress(transfer: Transfer, value: Float)

    fun onFinished(transfer: Transfer)
}
