package com.minonia.mobilecomponents.android.minevan.observerstore

import app.concurrency.DispatcherProvider
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import restore.Transfer
import restore.TransferProgressListener

/**
 * A [TransferProgressListener] that forwards every callback to all registered
 * [TransferProgressListener]s, launched on its own coroutine scope.
 *
 * Registered listeners are held by [WeakReference] to avoid possible memory leaks.
 * The list is only accessed while synchronized on it.
 */
class MmRestoreObserverStore(coroutineContextProvider: DispatcherProvider) : TransferProgressListener {

    private val observers = mutableListOf<WeakReference<TransferProgressListener>>()
    private val scope: CoroutineScope = CoroutineScope(coroutineContextProvider.mainDispatcher)

    /**
     * Register a new [TransferProgressListener]
     *
     * @param restoreObserving The [TransferProgressListener] which will be notified on any method call.
     */
    fun register(restoreObserving: TransferProgressListener) {
        synchronized(observers) {
            // Matches by equality of the referent, so a listener registered twice gets one entry.
            val observer = observers.find { it.get() == restoreObserving }
            if (observer == null) {
                observers.add(WeakReference(restoreObserving))
            }
        }
    }

    override fun onStepChanged(restoreServiceable: Transfer, errorCode: Int) {
        // Delivery runs later in a coroutine on the main dispatcher, so this returns before any
        // listener is called.
        scope.launch {
            // The lock is held for the whole pass, so a register from another thread waits until
            // every listener has been called.
            synchronized(observers) {
                observers.forEach {
                    // A null referent means the listener was garbage-collected. It is skipped and
                    // stays in the list.
                    it.get()?.onStepChanged(restoreServiceable, errorCode)
                }
            }
        }
    }

    override fun onStarted(restoreServiceable: Transfer) {
        scope.launch {
            synchronized(observers) {
                observers.forEach {
                    it.get()?.onStarted(restoreServiceable)
                }
            }
        }
    }

    override fun onProgress(restoreServiceable: Transfer, progress: Float) {
        scope.launch {
            synchronized(observers) {
                observers.forEach {
                    it.get()?.onProgress(restoreServiceable, progress)
                }
            }
        }
    }

    override fun onFinished(restoreServiceable: Transfer) {
        scope.launch {
            synchronized(observers) {
                observers.forEach {
                    it.get()?.onFinished(restoreServiceable)
                }
            }
        }
    }
}
