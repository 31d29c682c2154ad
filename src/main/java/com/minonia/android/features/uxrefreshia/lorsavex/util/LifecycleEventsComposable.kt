/*
 * Forwards Android lifecycle events to Compose callbacks, keeping an observer registered only
 * while the calling composable is in composition, and OnResume filters that stream down to
 * ON_RESUME.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

@Composable
fun OnLifecycleEvent(lifecycleOwner: LifecycleOwner =
                     LocalLifecycleOwner.current, onEvent: (Lifecycle.Event) -> Unit) {
    // Keyed on the owner, so a changed owner disposes the old observer before a new one is added.
    DisposableEffect(lifecycleOwner) {
        val observer = OnEventObserver(onEvent)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

@Composable
fun OnResume(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onResume: () -> Unit
) {
    OnLifecycleEvent(lifecycleOwner) { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume()
        }
    }
}
