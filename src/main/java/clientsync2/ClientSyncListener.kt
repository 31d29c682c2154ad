/*
 * Each callback receives the ClientSyncManager that raised it; errors arrive batched as one list
 * of exceptions.
 */
package clientsync2

import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager

/**
 * Base listener for client sync events.
 */
interface ClientSyncListener {

    fun onStart(manager: ClientSyncManager)

    fun onFinish(manager: ClientSyncManager, success: Boolean)

    fun onError(manager: ClientSyncManager, errors: List<Exception>)
}
