/*
 * Fans out backup events to listeners that are held by weak reference. The store is itself a
 * BackUpListener, so a backup controller can report to it alone. Each callback launches a
 * coroutine on the scope; that coroutine copies the observer list and forwards the event to each
 * listener whose reference is not cleared. The list is guarded by locking on itself. Both dispatch
 * and unregister take effect only when their coroutine runs, not when they are called.
 */
package com.minonia.mobilecomponents.android.dvtransfer.observerstore

import androidx.compose.foundation.h
import app.backup2.BackUpController
import app.backup2.BackUpListener
import app.concurrency.DispatcherProvider
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class DVTBackUpObserverStore (coroutineContextProvider: DispatcherProvider) : BackUpListener {
    /**
     * Weak references mean registration alone does not keep a listener reachable. A collected
     * listener reads back as null and is skipped.
     */
    private val observers = ArrayList<WeakReference<BackUpListener>>()
    // Coroutine scope built over the provider's context; observers are notified from it
    private val scope = h.d(coroutineContextProvider.getMainDispatcher())

    /**
     * A listener is added once: if it is equal (==) to one already referenced, a second call does
     * nothing.
     */
    fun register(backUpObserving: BackUpListener) {
        synchronized(observers) {
            val backUpObservingRef = observers.firstOrNull { it.get() == backUpObserving}
            if (backUpObservingRef == null) {
                observers.add(WeakReference(backUpObserving))
            }
        }
    }

    fun unregister(backUpObserving: BackUpListener) {
        synchronized(observers) {
            // Removal happens later on the scope, so callbacks that were already launched may
            // still reach this listener. The outer lock only guards the launch.
            scope.launch() {
                synchronized(observers) {
                    val mutableObservers = observerList.iterator()
                    while (mutableObservers.hasNext()) {
                        val observerRef = mutableObservers.next().get()

                        if (observerRef != null) {
                            if (observerRef == backUpObserving) {
                                mutableObservers.remove()
                                // Stopping at the first match is enough because register keeps
                                // entries unique.
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBackUpStarted(backUpService: BackUpController) {
        synchronized(observers) {
            scope.launch {
                // The snapshot is taken when the coroutine runs, so registrations made after the
                // callback arrived still receive it. Copying also lets a listener call register
                // during dispatch without changing the list being iterated.
                for (backUpObservingRef in synchronized(observers) { observerList.toList() }) {
                    backUpObservingRef.get()?.onBackUpStarted(backUpService)
                }
            }
        }
    }

    override fun onBackUpProgress(backUpService: BackUpController, progress: Float) {
        synchronized(observers) {
            scope.launch {
                for (backUpObservingRef in synchronized(observers) { observerList.toList() }) {
                    backUpObservingRef.get()?.onBackUpProgress(backUpService, progress)
                }
            }
        }
    }

    override fun onBackUpCompleted(backUpService: BackUpController) {
        synchronized(observers) {
            scope.launch {
                for (backUpObservingRef in synchronized(observers) { observerList.toList() }) {
                    backUpObservingRef.get()?.onBackUpCompleted(backUpService)
                }
            }
        }
    }

    override fun onBackUpFailed(backUpService: BackUpController, error: Int) {
        synchronized(observers) {
            scope.launch {
                for (backUpObservingRef in synchronized(observers) { observerList.toList() }) {
                    backUpObservingRef.get()?.onBackUpFailed(backUpService, error)
                }
            }
        }
    }

    /**
     * This exposes the live backing list, not a copy. Changing it bypasses the
     * synchronized(observers) lock that the methods above rely on.
     */
    val observerList: MutableList<WeakReference<BackUpListener>>
        get() = observers
}
