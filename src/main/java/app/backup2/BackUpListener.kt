/*
 * Callbacks for backup start, fractional progress, completion and failure, each passing the
 * reporting controller.
 */
package app.backup2

interface BackUpListener {

    fun onBackUpStarted(backUpController: BackUpController)
    fun onBackUpProgress(backUpController: BackUpController, fraction: Float)
    fun onBackUpCompleted(backUpController: BackUpController)
    fun onBackUpFailed(backUpController: BackUpController, result: Int)
}
