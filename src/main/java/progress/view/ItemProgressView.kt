/*
 * Extends the progress view with per-item progress updates and cancellation.
 */
package progress.view

interface ItemProgressView: ProgressView {

    fun onCancel()

    fun showItemProgress(max: Int)

    fun updateProgress(current: Int, max: Int)
}
