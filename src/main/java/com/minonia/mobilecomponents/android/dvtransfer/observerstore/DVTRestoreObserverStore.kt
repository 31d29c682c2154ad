/*
 * Fans out restore transfer events to listeners held by soft reference. The store is passed on as
 * a single TransferProgressListener. Each callback copies the observer list under its lock, then
 * launches a coroutine on the scope that forwards the event to each listener whose reference is
 * not cleared. Because the copy is made before the launch, the receivers are fixed when the event
 * arrives.
 */
package com.minonia.mobilecomponents.android.dvtransfer.observerstore

import androidx.compose.foundation.h
import app.concurrency.DispatcherProvider
import kotlinx.coroutines.launch
import restore.Transfer
import restore.TransferProgressListener
import java.lang.ref.SoftReference

class DVTRestoreObserverStore (dispatcherProvider: DispatcherProvider) : TransferProgressListener {

    /**
     * Soft references are cleared only when the GC needs memory, so listeners live longer here
     * than under weak references. Cleared entries read as null and are skipped.
     */
    private val observers = ArrayList<SoftReference<TransferProgressListener>>()
    // Coroutine scope built over the provider's context; observers are notified from it
    private val scope = h.d(dispatcherProvider.getMainDispatcher())

    override fun onStepChanged(restoreServiceable: Transfer, error: Int) {
        synchronized(observers) {
            // The copy is made under the lock when the event arrives, so a listener registered
            // after this point misses this event even though delivery happens later.
            val snapshot = observerList.toList()
            scope.launch {
                for (restoreObservingRef in snapshot) {
                    restoreObservingRef.get()?.onStepChanged(restoreServiceable, error)
                }
            }
        }
    }

    override fun onStarted(restoreServiceable: Transfer) {
        synchronized(observers) {
            val snapshot = observerList.toList()
            scope.launch {
                for (restoreObservingRef in snapshot) {
                    restoreObservingRef.get()?.onStarted(restoreServiceable)
                }
            }
        }
    }

    override fun onProgress(restoreServiceable: Transfer, progress: Float) {
        synchronized(observers) {
            val snapshot = observerList.toList()
            scope.launch {
                for (restoreObservingRef in snapshot) {
                    restoreObservingRef.get()?.onProgress(restoreServiceable, progress)
                }
            }
        }
    }

    override fun onFinished(restoreServiceable: Transfer) {
        synchronized(observers) {
            val snapshot = observerList.toList()
            scope.launch {
                for (restoreObservingRef in snapshot) {
                    restoreObservingRef.get()?.onFinished(restoreServiceable)
                }
            }
        }
    }

    /**
     * Registering an equal (==) listener a second time is ignored.
     */
    fun register(restoreObserving: TransferProgressListener) {
        synchronized(observers) {
            val listObserver = observers.firstOrNull { it.get() == restoreObserving}
            if (listObserver == null) {
                observers.add(SoftReference(restoreObserving))
            }
        }
    }

    /**
     * The type is List, but it is backed by the live mutable list. Snapshots of it are taken under
     * synchronized(observers).
     */
    val observerList: List<SoftReference<TransferProgressListener>>
        get() = observers
}
