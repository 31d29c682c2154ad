package app.logout

/**
 * A simple alias for objects that can reset their internal state.
 */
fun interface Resettable {

    /**
     * Resets the internal state.
     */
    fun clear()
}
