/*
 * Adapts a plain lambda to LifecycleEventObserver, passing every event through and ignoring which
 * owner sent it.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class OnEventObserver(
    private val onEvent: (Lifecycle.Event) -> Unit
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        onEvent(event)
    }
}
