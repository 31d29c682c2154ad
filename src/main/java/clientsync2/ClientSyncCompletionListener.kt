/*
 * Extends the base sync listener with completed and aborted outcome callbacks.
 */
package clientsync2

interface ClientSyncCompletionListener : ClientSyncListener {

    fun onCompleted()

    fun onAborted()
}
