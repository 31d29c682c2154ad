/*
 * Turns sync listener callbacks into one result for a coroutine suspended on a
 * CancellableContinuation. Finishing resumes it with true, an error resumes it with an exception,
 * and onStart does nothing.
 */
package com.minonia.android.dradavo.model

import clientsync2.ClientSyncListener
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ClientSyncCallback(private val continuation: CancellableContinuation<Boolean>):
    ClientSyncListener {

    override fun onStart(clientSyncManager: ClientSyncManager) {

    }

    override fun onFinish(clientSyncManager: ClientSyncManager, isBackupOperation: Boolean) {
        // The isActive check skips a continuation that was already cancelled or resumed, since a
        // second resume throws.
        if (continuation.isActive) {
            continuation.resume(true)
        }
    }

    override fun onError(
        clientSyncManager: ClientSyncManager,
        errors: List<Exception>
    ) {
        if (continuation.isActive) {
            // Only the first listed error is passed on. An empty list yields a generic
            // ClientSyncException instead.
            continuation.resumeWithException(if (errors.isNotEmpty()) {
                errors[0]
            } else {
                ClientSyncException("Unknown error syncing")
            })
        }
    }
}
