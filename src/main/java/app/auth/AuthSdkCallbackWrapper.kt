/*
 * Fans authentication results out to registered ResultCallback2 observers, logging each result
 * first. Observers sit in a copy-on-write list that holds no duplicates, and every method locks
 * that list, so an add or remove waits until a running notification finishes.
 */
package app.auth

import callbacks2.ResultCallback2
import com.minonia.android.util.Logger
import java.util.concurrent.CopyOnWriteArrayList

class AuthSdkCallbackWrapper(private var log: Logger) {

    private val authenticationObservers = CopyOnWriteArrayList<ResultCallback2>()

    fun notifyAuthenticationFailed(error: Throwable) {
        log.d("e", "authenticationFailed", error)
        // The lock is reentrant and forEach walks a snapshot, so an observer may remove itself
        // from inside its own callback.
        synchronized(authenticationObservers) {
            authenticationObservers.forEach { it.onError(error) }
        }
    }

    fun notifyAuthenticationSucceeded() {
        log.d("e", "authenticationSucceeded")
        synchronized(authenticationObservers) {
            authenticationObservers.forEach { it.onSuccess() }
        }
    }

    fun addObserver(observer: ResultCallback2) {
        synchronized(authenticationObservers) {
            // The check and the add run under one lock, so two threads cannot both add the same
            // observer.
            if (!authenticationObservers.contains(observer)) {
                authenticationObservers.add(observer)
            }
        }
    }

    fun removeObserver(observer: ResultCallback2) {
        synchronized(authenticationObservers) {
            if (authenticationObservers.contains(observer)) {
                authenticationObservers.remove(observer)
            }
        }
    }

}
