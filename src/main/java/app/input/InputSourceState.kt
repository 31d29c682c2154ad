package app.input

import androidx.compose.runtime.c1
import androidx.compose.runtime.j0_2

public class InputSourceState(
    kind: Int,
    private val onValueChange: (InputSource) -> Boolean
) : InputSourceHolder {

    private val state = c1.e(InputSource.ofKind(kind)) as j0_2<InputSource>

    public override val kind: Int
        get() = state.value.kind

    /**
     * Each call stores a new InputSource, and the kind getter always reads the latest one.
     */
    public fun setKind(kind: Int) {
        state.value = InputSource.ofKind(kind)
    }
}
