/*
 * Holds AuthResponseListener objects in a copy-on-write list and hands each auth response stage
 * and success flag to all of them in the order they were added. A listener added or removed during
 * a notification only affects later notifications, because the loop walks a snapshot.
 */
package com.bridato.syncdrive.android.ui.gui.fragments

import com.bridato.syncdrive.android.model.Constants.AuthResponseStage
import java.util.concurrent.CopyOnWriteArrayList

public class AppModeListenerRegistry () {

    private val listeners = CopyOnWriteArrayList<AuthResponseListener>()

    public fun notifyAuthResponse(authResponseStage: AuthResponseStage, isSuccess: Boolean) {
        for (listener in listeners.iterator()) {
            listener.onAuthResponse(authResponseStage, isSuccess)
        }
    }

    public fun addListener(onAppModeChangedListener: AuthResponseListener): Boolean {
        // Duplicates are kept, so a listener added twice is called twice, and one removeListener
        // call drops only its first copy.
        return listeners.add(onAppModeChangedListener)
    }

    public fun removeListener(onAppModeChangedListener: AuthResponseListener): Boolean {
        return listeners.remove(onAppModeChangedListener)
    }
}
