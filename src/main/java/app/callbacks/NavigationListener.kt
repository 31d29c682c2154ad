package app.callbacks

/**
 * An abstraction of the navigation callbacks.
 */
interface NavigationListener {

    /**
     * Called when we need to show the sort options.
     */
    fun onShowSort()

    /**
     * Called when we need to go back.
     */
    fun onNavigateBack()

    fun onShow()

    fun onWarning()
}
