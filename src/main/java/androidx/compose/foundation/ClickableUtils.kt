/*
 * Reports whether the Compose root view or any of its ancestors can scroll in either direction on
 * either axis, and exposes the platform tap timeout as the delay before tap indication shows.
 */
package androidx.compose.foundation

import android.view.View
import android.view.ViewConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView

private fun isComposeRootInScrollableContainer(view: View): Boolean {
    var current: View? = view
    while (current != null) {
        if (current.canScrollHorizontally(1) ||
            current.canScrollHorizontally(-1) ||
            current.canScrollVertically(1) ||
            current.canScrollVertically(-1)
        ) {
            return true
        }
        // The walk ends when a parent is not a View, as at the top of the hierarchy.
        current = current.parent as? View
    }
    return false
}

@Composable
internal fun rememberIsComposeRootInScrollableContainer(): () -> Boolean {
    val view = LocalView.current
    // The lambda re-walks the hierarchy on each call, so it reflects the hierarchy at that moment.
    return { isComposeRootInScrollableContainer(view) }
}
@JvmName("tapIndicationDelay")
    internal  fun getTapIndicationDelay(): Long = TapIndicationDelay
private val TapIndicationDelay = run {
    // ViewConfiguration.getTapTimeout() is the amount of time a finger must be held down to initiate a
    // tap.
    val tapTimeout = ViewConfiguration.getTapTimeout().toLong()
    tapTimeout
}
