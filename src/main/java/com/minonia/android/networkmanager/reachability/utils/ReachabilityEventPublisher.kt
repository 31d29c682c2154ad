/*
 * Sends each session update to every registered listener through a ReachabilityObserverWrapper,
 * which decides whether to pass it on. Adding, removing and notifying all lock the publisher
 * itself, and each delivery runs as its own coroutine on the main dispatcher.
 */
package com.minonia.android.networkmanager.reachability.utils

import app.concurrency.DispatcherProvider
import app.search.session.SearchSession
import app.search.session.SearchSessionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class ReachabilityEventPublisher(contextProvider: DispatcherProvider) {
    private val observers = CopyOnWriteArrayList<ReachabilityObserverWrapper>()
    /**
     * Built on first use; the SupervisorJob stops one failing delivery from cancelling the
     * deliveries to the other listeners.
     */
    private val mainScope by lazy { CoroutineScope(contextProvider.mainDispatcher + SupervisorJob()) }

    fun notifyChange(reachability: SearchSession) {
        synchronized(this) {
            observers.forEach { wrapper ->
                mainScope.launch { wrapper.notifyObserver(reachability) }
            }
        }
    }

    fun addObserver(observer: SearchSessionListener) {
        synchronized(this) {
            // Listeners are matched by equality, so adding the same listener twice keeps a single
            // wrapper and its remembered state.
            if (observers.none { it.observer == observer }) {
                observers.add(ReachabilityObserverWrapper(observer))
            }
        }
    }

    fun removeObserver(observer: SearchSessionListener) = synchronized(this) {
        observers.find { it.observer == observer }?.let(observers::remove)
    }
}
