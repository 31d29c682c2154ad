package reflect.model

/**
 * A callable declaration (function or property) whose result type is R.
 */
interface Descriptor<out R> {
    /**
     * Whether the declaration is a suspending one.
     */
    val isSuspend: Boolean
}
