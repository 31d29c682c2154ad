/*
 * Holds the byte and item counters of one transfer, together with a synchronized list of listeners
 * kept through weak references, so registering a listener does not keep it alive.
 */
package app.transfer

import app.listeners2.ItemListener
import java.lang.ref.WeakReference

open class DataClassTransferObservers(val startTime: Long, val timeoutMillis: Long) {
    val observers = ArrayList<WeakReference<ItemListener>>()
    var totalBytes: Long = 0
    var transferredBytes: Long = 0
    var itemCount: Int = 0
    /** Items of the transfer still queued. */
    var remainingCount: Int = 0
    /** Items of the transfer already done. */
    var completedCount: Int = 0
    var state: String = "UNKNOWN"
    var retryCount: Int = 0
    var lastUpdated: Long = 0

    fun addObserver(dataClassTransferObserving: ItemListener) {
        synchronized(observers) {
            // Registration is idempotent, so a listener already present by equality is not added a
            // second time.
            val existing = observers.find { it.get() == dataClassTransferObserving }
            if (existing == null) {
                observers.add(WeakReference(dataClassTransferObserving))
            }
        }
    }

    fun removeObserver(dataClassTransferObserving: ItemListener) {
        synchronized(observers) {
            // An explicit iterator allows removal during the loop, and every reference whose
            // listener equals the argument is dropped.
            val iterator = observers.iterator()
            while (iterator.hasNext()) {
                val ref = iterator.next()
                val obs = ref.get()
                if (obs == dataClassTransferObserving) {
                    iterator.remove()
                }
            }
        }
    }
}
