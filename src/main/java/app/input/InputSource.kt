package app.input

/**
 * Specifies the type of input device the user is currently using.
 */
public class InputSource private constructor(public val kind: Int) {

    public companion object {
        public fun ofKind(kind: Int): InputSource = InputSource(kind)
    }

    /**
     * Equality and hashing use only kind, so separately created instances of the same kind are
     * equal.
     */
    override fun equals(other: Any?): Boolean = other is InputSource && kind == other.kind

    override fun hashCode(): Int = kind.hashCode()

    /**
     * Any kind other than 1 or 2 still yields a valid instance. Only its text reads "Error".
     */
    public override fun toString(): String = when (kind) {
        1 -> "Touch"
        2 -> "Keyboard"
        else -> "Error"
    }
}
