package com.minonia.mobilecomponents.android.minevan.observerstore

import app.backup2.BackUpController
import app.backup2.BackUpListener
import app.concurrency.DispatcherProvider
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A [BackUpListener] that forwards every callback to all registered [BackUpListener]s,
 * launched on its own coroutine scope.
 *
 * Registered listeners are held by [WeakReference] to avoid possible memory leaks.
 * [weak references][WeakReference] which return `null` upon [WeakReference.get] are removed
 * from the list by [unregister].
 */
class MmBackUpObserverStore(coroutineContextProvider: DispatcherProvider) : BackUpListener {

    private val observers = mutableListOf<WeakReference<BackUpListener>>()
    private val scope: CoroutineScope = CoroutineScope(coroutineContextProvider.mainDispatcher)

    /**
     * Register a new [BackUpListener]
     *
     * @param backUpObserving The [BackUpListener] which will be notified on any method call.
     */
    fun register(backUpObserving: BackUpListener) {
        synchronized(observers) {
            // Matches by equality of the referent, so registering the same listener twice keeps
            // one entry. References whose listener was collected never match.
            val observer = observers.find { it.get() == backUpObserving }
            if (observer == null) {
                observers.add(WeakReference(backUpObserving))
            }
        }
    }

    /**
     * Unregister the [BackUpListener]
     *
     * @param backUpObserving The [BackUpListener] which will be remove from Listener list.
     */
    fun unregister(backUpObserving: BackUpListener) {
        synchronized(observers) {
            // Removal runs later in a coroutine on the main dispatcher, so this call returns
            // before the entry is gone.
            scope.launch { synchronized(observers) {
                val iter = getObservers().iterator()
                while (iter.hasNext()) {
                    // A null referent means the listener was garbage-collected. Such entries are
                    // pruned here along with the match.
                    val observer = iter.next().get()
                    if (observer == null) {
                        iter.remove()
                    } else if (observer == backUpObserving) {
                        iter.remove()
                    }
                }
            } }
        }
    }

    override fun onBackUpCompleted(backUpService: BackUpController) {
        synchronized(observers) {
            // Listeners are called on the main dispatcher, not the caller's thread. This method
            // returns before any of them run.
            scope.launch {
                synchronized(observers) { getObservers().toList() }.forEach {
                    // Cleared references are skipped but not removed.
                    it.get()?.onBackUpCompleted(backUpService)
                }
            }
        }
    }

    override fun onBackUpFailed(backUpService: BackUpController, errorCode: Int) {
        synchronized(observers) {
            scope.launch {
                synchronized(observers) { getObservers().toList() }.forEach {
                    it.get()?.onBackUpFailed(backUpService, errorCode)
                }
            }
        }
    }

    override fun onBackUpProgress(backUpService: BackUpController, progress: Float) {
        synchronized(observers) {
            scope.launch {
                synchronized(observers) { getObservers().toList() }.forEach {
                    it.get()?.onBackUpProgress(backUpService, progress)
                }
            }
        }
    }

    override fun onBackUpStarted(backUpService: BackUpController) {
        synchronized(observers) {
            scope.launch {
                synchronized(observers) { getObservers().toList() }.forEach {
                    it.get()?.onBackUpStarted(backUpService)
                }
            }
        }
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    fun getObservers(): MutableList<WeakReference<BackUpListener>> = observers

}
