/*
 * Maps three listener callbacks onto one Result callback: refresh reports success, while release
 * and prepare report failures with fixed messages.
 */
package app.privatefolder2

import clientsync.ActionListener

class PrivateFolderCallback(
    private val callback: (Result<Unit>) -> Unit
): ActionListener {

    override fun release() {
        callback(Result.failure(Exception("On start timeout")))
    }

    override fun refresh() {
        callback(Result.success(Unit))
    }

    override fun prepare() {
        callback.invoke(Result.failure(Exception("Unknown failure")))
    }
}
