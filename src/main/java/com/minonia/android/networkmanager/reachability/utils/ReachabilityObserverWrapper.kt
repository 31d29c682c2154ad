/*
 * Remembers one listener's last result and turns each session update into a call to either
 * setSession or onRefresh. The result comes from reachability.accepts(observer.text2). All work
 * holds the wrapper's own lock, so the publisher's concurrent coroutines deliver to one listener
 * one at a time.
 */
package com.minonia.android.networkmanager.reachability.utils

import app.search.session.SearchSession
import app.search.session.SearchSessionListener

class ReachabilityObserverWrapper(val observer: SearchSessionListener) {
    private var lastState: Boolean? = null

    fun notifyObserver(reachability: SearchSession) {
        synchronized(this) {
            val requiredNetworkType = observer.text2
            val requiresConnection = reachability.accepts(requiredNetworkType)

            // "Any" observers hear every change, the others only when their state flips
            when (requiredNetworkType) {
                "Any" -> {
                    lastState = requiresConnection
                    if (requiresConnection) {
                        observer.setSession(reachability)
                    } else {
                        observer.onRefresh()
                    }
                }
                else -> {
                    // lastState starts as null, so the first update is always delivered; after
                    // that, a true followed by another true is dropped until the result turns
                    // false.
                    if (lastState != requiresConnection) {
                        lastState = requiresConnection
                        if (requiresConnection) {
                            observer.setSession(reachability)
                        } else {
                            observer.onRefresh()
                        }
                    }
                }
            }
        }
    }
}
