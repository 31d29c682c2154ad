package app.callbacks4

/**
 * Defines callbacks which are used in the view side of the architecture.
 */
interface ViewCallbacks {

    /**
     * Notifies that view load is started.
     */
    fun onLoadStarted()

    /**
     * Notifies that view load is ended.
     */
    fun onLoadFinished()

    /**
     * Removes the backup header from the view.
     */
    fun removeBackupHeader()
}
