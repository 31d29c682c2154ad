/*
 * Holds an animation state label as a plain string; instances are created only through of().
 */
package animation.compose

class AnimationLabel private constructor(val value: String) {

    companion object {
        @JvmStatic
        fun of(value: String): AnimationLabel = AnimationLabel(value)
    }

    /**
     * Compares by text alone, consistent with hashCode, so equal labels collapse in a Set.
     */
    override fun equals(other: Any?): Boolean =
        other is AnimationLabel && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
