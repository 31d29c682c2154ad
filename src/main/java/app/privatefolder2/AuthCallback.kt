/*
 * Turns download listener events into one callback that takes a Result and a status code. Results
 * become successes. Failures and pauses become Result failures.
 */
package app.privatefolder2

import app.dialog3.BackUpUploadAction
import listener.DownloadResult
import listener.DownloadListener

class AuthCallback(
    private val callback: (Result<Boolean>, Int) -> Unit
): DownloadListener {

    override fun onResult(actionBase: DownloadResult?) {
        // A backup upload action that reports an error still yields success(false) with 320. Any
        // other result, null included, yields success(true) with 0.
        if ((actionBase as? BackUpUploadAction?)?.hasError() == true) {
            callback.invoke(Result.success(false), 320)
        } else {
            callback.invoke(Result.success(true), 0)
        }
    }

    override fun onFailure(errorCode: Int) {
        callback(
            Result.failure(Exception("Unknown error")),
            errorCode
        )
    }

    // A paused action is reported as a failure.
    override fun onProgress(reason: Int) {
        callback(
            Result.failure(Exception("Action paused, reason: $reason")),
            307
        )
    }

    override fun onFinished() {}
}
