package app.logout

/**
 * A simple alias for objects that can clear their data.
 */
interface Clearable {

    /**
     * Clears the data.
     */
    fun clear()
}
