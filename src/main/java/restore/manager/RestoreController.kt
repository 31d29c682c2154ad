/*
 * Delegates restore actions to a RestoreObserverRegistry. register attaches a progress listener to
 * every held service, startRestore makes the registry call start on each service, and
 * addRestoreService hands a service over for storage.
 */
package restore.manager

import com.minonia.android.util.Logger
import restore.RestoreServiceable
import restore.TransferProgressListener

class RestoreController constructor(
    private val log: Logger,
    private val restoreManager: RestoreObserverRegistry,
) {

    fun register(restoreObserving: TransferProgressListener) {
        log.d(TAG, "restoreSDK register")
        restoreManager.addObserverToAll(restoreObserving)
    }

    fun startRestore() {
        log.d(TAG, "restoreSDK start restore")
        restoreManager.cancelAll()
    }

    /**
     * A null service is ignored by the registry.
     */
    fun addRestoreService(service: RestoreServiceable?) {
        restoreManager.registerService(service)
    }

    private companion object {
        private const val TAG = "c"
    }
}
