package app.callbacks

/**
 * An abstraction of the navigation callbacks.
 */
interface NavigationListener {

    /**
     * Called when we need to go back up.
     */
    fun onNavigateUp()

    /**
     * Called when we need to go back.
     */
    fun onNavigateBack()

    fun onShow()

    fun onWarning()
}
