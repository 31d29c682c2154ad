/*
 * Holds the current input source in Compose mutable state, so reads of kind are tracked and
 * setKind replaces the value with a new InputSource.
 */
package app.input

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState

public class InputSourceState(
    kind: Int,
    private val onValueChange: (InputSource) -> Boolean
) : InputSourceHolder {

    private val state = mutableStateOf(InputSource.ofKind(kind)) as MutableState<InputSource>

    public override val kind: Int
        get() = state.value.kind

    public fun setKind(kind: Int) {
        state.value = InputSource.ofKind(kind)
    }
}
