/*
 * Drives the message service for stats and pending-item queries. Each public call builds a new
 * MessagesService from the factory and stores it, so stopService reaches only the latest one. A
 * pending query selects items by startTime (1 for size, 8 for count) and attaches a listener that
 * removes itself after its first callback. It then asks the service to refresh statuses and
 * returns a field that the listener writes. The fetch methods also stamp 1 or 8 into
 * transferredBytes, which is the value the state listener tests.
 */
package app.minevan

import app.listeners2.ItemListener
import app.cylavik.MineVanService
import app.pairs.UsageReport
import app.transfer.DataClassTransferObservers
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.minevan.MessagesService
import com.minonia.mobilecomponents.android.minevan.MessagesServiceFactory

class MineVanController(
    private val messagesServiceFactory: MessagesServiceFactory,
    private val log: Logger,
    private val mmConfigurable: MineVanService
) {

    private var service: MessagesService? = null
    /**
     * Written only by the listeners through the setters below; the query methods return whatever
     * value is held when refreshStatuses returns.
     */
    private var hasPending = false
    private var pendingSize = 0
    private var pendingCount = 0

    private val stateListener: ItemListener = object : ItemListener {
        override fun onItemRenamed(
            transferObserver: DataClassTransferObservers?,
            state: String?
        ) {
            log.d(TAG, "updated with state: %s", state)
            transferObserver?.removeObserver(this)
        }

        override fun onItemStatusChanged(
            transferObserver: DataClassTransferObservers?,
            statusCode: Int
        ) {
            val type = transferObserver?.transferredBytes
            // An item whose transferredBytes is 1 or 8, as the fetch methods set them, counts as
            // pending; a null observer gives false.
            setPending(type == 8L || type == 1L)
            log.d(TAG, "updated with pendingCount and pendingSize")
            // Detaching means a later refresh cannot write the flag again through this observer.
            transferObserver?.removeObserver(this)
        }
    }

    private val pendingCountListener: ItemListener = object : ItemListener {
        override fun onItemRenamed(
            transferObserver: DataClassTransferObservers?,
            state: String?
        ) {
            log.d(TAG, "updated with state: %s", state)
            transferObserver?.removeObserver(this)
        }

        override fun onItemStatusChanged(
            transferObserver: DataClassTransferObservers?,
            statusCode: Int
        ) {
            // The status code itself is stored as the count, so a status of 5 makes
            // fetchPendingCount return 5.
            setPendingCount(statusCode)
            log.d(TAG, "updated with pendingCount and pendingSize")
            transferObserver?.removeObserver(this)
        }
    }

    private val pendingSizeListener: ItemListener = object : ItemListener {
        override fun onItemRenamed(
            transferObserver: DataClassTransferObservers?,
            state: String?
        ) {
            log.d(TAG, "updated with state: %s", state)
            transferObserver?.removeObserver(this)
        }

        override fun onItemStatusChanged(
            transferObserver: DataClassTransferObservers?,
            statusCode: Int
        ) {
            setPendingSize(statusCode)
            log.d(TAG, "updated with pendingCount and pendingSize")
            transferObserver?.removeObserver(this)
        }
    }

    /**
     * Stores the wifi state in the service config before asking the new service to update stats;
     * the result arrives through completionBlock.
     */
    fun syncWithCallback(completionBlock: Function2<UsageReport?, Throwable?, Unit>, isWifiConnected: Boolean) {
        service = messagesServiceFactory.create(null,null)
        mmConfigurable.setDebugMode(isWifiConnected)
        service?.updateStats(completionBlock)
    }

    private fun checkPending(type: Long): Boolean {
        service = messagesServiceFactory.create(null,null)
        // Reset first, so the answer is false unless a matching status callback arrives during
        // this call.
        hasPending = false
        service?.getPendingItems()?.let { items ->
            items.forEach { transferObserver ->
                if (type == transferObserver.startTime) {
                    transferObserver.addObserver(stateListener)
                }
            }
            // The refresh runs only when the service returned a pending list.
            service?.refreshStatuses()
        }
        return hasPending
    }

    val hasPendingSize: Boolean
        get() = checkPending(1L)

    fun fetchPendingSize(): Int {
        service = messagesServiceFactory.create(null,null)
        service?.getPendingItems()?.let { items ->
            items.forEach { transferObserver ->
                if (1L == transferObserver.startTime) {
                    transferObserver.addObserver(pendingSizeListener)
                    // Stamping transferredBytes with 1 marks the item, so a later hasPendingSize
                    // check reads it as pending.
                    transferObserver.state = "PENDING"
                    transferObserver.transferredBytes = 1L
                }
            }
            service?.refreshStatuses()
        }
        // Not reset beforehand, so when no status callback arrives this returns the previous size.
        return pendingSize
    }

    val hasPendingCount: Boolean
        get() = checkPending(8L)

    fun fetchPendingCount(): Int {
        service = messagesServiceFactory.create(null,null)
        service?.getPendingItems()?.let { items ->
            items.forEach { transferObserver ->
                if (8L == transferObserver.startTime) {
                    transferObserver.addObserver(pendingCountListener)
                    transferObserver.state = "PENDING"
                    transferObserver.transferredBytes = 8L
                }
            }
            service?.refreshStatuses()
        }
        // Like fetchPendingSize, this returns the previous count when no callback arrives.
        return pendingCount
    }

    fun setPendingSize(size: Int) {
        pendingSize = size
    }

    fun setPendingCount(size: Int) {
        pendingCount = size
    }

    fun setPending(pending: Boolean) {
        hasPending = pending
    }

    fun stopService() {
        // Stops only the most recently created service.
        service?.stopScan()
    }

    companion object {
        private val TAG = MineVanController::class.java.simpleName
    }
}
