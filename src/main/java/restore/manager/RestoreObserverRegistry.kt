/*
 * Holds restore services in a synchronized insertion-ordered map and fans calls out to them. One
 * method sets a progress listener on each service, another calls start on each. Because
 * registerService always stores under one fixed key, at most one service is held at a time.
 */
package restore.manager

import restore.RestoreServiceable
import restore.TransferProgressListener
import java.util.Collections
import java.util.LinkedHashMap

class RestoreObserverRegistry {
    /**
     * Iterating a synchronizedMap's views requires holding the map's lock, which each loop below
     * does.
     */
    private val observers: MutableMap<Long, RestoreServiceable> =
        Collections.synchronizedMap(LinkedHashMap())

    fun addObserverToAll(restoreObserving: TransferProgressListener) {
        synchronized(observers) {
            // Only services present now receive the listener; a service registered later does not
            // get it.
            for (observerNonQuton in observers.values) {
                observerNonQuton.setListener(restoreObserving)
            }
        }
    }

    fun registerService(service: RestoreServiceable?) {
        synchronized(observers) {
            if (service != null) {
                // The service is kept under a fixed id, replacing any earlier one
                observers[116L] = service
            }
        }
    }

    fun cancelAll() {
        synchronized(observers) {
            for (observerNonQuton in observers.values) {
                observerNonQuton.start()
            }
        }
    }
}
