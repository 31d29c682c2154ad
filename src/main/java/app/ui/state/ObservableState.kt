package app.ui.state

import androidx.compose.runtime.c1
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.j0_2
import app.capability.Capability

open class ObservableState {
    /**
     * Each state starts at a default: hidden, empty strings, and -1 for both integers.
     */
    val visible: f0_2<Boolean> = c1.e(false)
    val text: f0_2<String> = c1.e<String>("")
    val label: f0_2<String> = c1.e<String>("")
    val selectedIndex: f0_2<Int> = c1.e<Int>(-1)
    val count: f0_2<Int> = c1.e<Int>(-1)

    /**
     * Does nothing here, so the states keep their defaults unless a subclass overrides this.
     */
    open fun bind(capability: Capability) {
    }
}
