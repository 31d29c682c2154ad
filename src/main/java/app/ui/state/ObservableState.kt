/*
 * Holds five Compose state values for a view: visibility, text, label, selected index and count.
 * Both numeric values start at -1, and bind does nothing unless a subclass overrides it.
 */
package app.ui.state

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import app.capability.Capability

open class ObservableState {
    val visible: MutableState<Boolean> = mutableStateOf(false)
    val text: MutableState<String> = mutableStateOf<String>("")
    val label: MutableState<String> = mutableStateOf<String>("")
    val selectedIndex: MutableState<Int> = mutableStateOf<Int>(-1)
    val count: MutableState<Int> = mutableStateOf<Int>(-1)

    open fun bind(capability: Capability) {
    }
}
