/*
 * Builds an UNSUPPORTED ComposeAnimation that carries only a label, and only when the tooling enum
 * in use has that constant; otherwise isUnsupported gives null.
 */
package animation.compose

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

internal class UnsupportedAnimationCheck private constructor(label: String) : ComposeAnimation {
    override val animationObject: Any = label
    override val type = ComposeAnimationType.UNSUPPORTED
    /**
     * There are no states; the label string itself is the animation object.
     */
    override val states: Set<Any> = emptySet()

    companion object {
        // True when the tooling API in use knows the UNSUPPORTED animation type.
        @JvmStatic
        val unsupported = ComposeAnimationType.values().any {
            it.name == "UNSUPPORTED"
        }

        // A null result means the tooling enum lacks UNSUPPORTED, so callers must handle null.
        fun isUnsupported(label: String) = if (unsupported) {
            UnsupportedAnimationCheck(label)
        } else {
            null
        }
    }
}
