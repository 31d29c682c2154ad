/*
 * Forwards each item event (added, changed, removed) to every registered listener, and implements
 * the same listener interface itself so it can stand in wherever one listener is expected.
 * Registration and dispatch both lock the observer list, so a listener added from another thread
 * waits until any running dispatch loop has finished.
 */
package app.asset2

import com.minonia.mobilecomponents.android.assetscanner.manager.AssetScanner
import items.listener.ItemEventListener

class AssetScannerObservers : ItemEventListener {

    private val observers = ArrayList<ItemEventListener>()
    override fun onItemAdded(assetScanner: AssetScanner) {
        synchronized(observers) {
            for (observer in observers) {
                observer.onItemAdded(assetScanner)
            }
        }
    }

    fun addObserver(scannerObservable: ItemEventListener) {
        synchronized(observers) {
            // Registering a listener that is already in the list does nothing, so a listener is
            // never called twice for one event.
            if (!observers.contains(scannerObservable)) {
                observers.add(scannerObservable)
            }
        }
    }

    override fun onItemChanged(assetScanner: AssetScanner) {
        synchronized(observers) {
            for (observer in observers) {
                observer.onItemChanged(assetScanner)
            }
        }
    }

    override fun onItemRemoved(assetScanner: AssetScanner) {
        synchronized(observers) {
            for (observer in observers) {
                observer.onItemRemoved(assetScanner)
            }
        }
    }
}
