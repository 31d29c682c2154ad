package app.autorestore

/**
 * Type is one of the AutoRestoreService TYPE_ constants and status one of its STATE_ constants.
 * Progress is 100 for terminal statuses.
 */
interface AutoRestoreListener {

    /**
     * Callback which is invoked when restore status has changed.
     *
     * @param type The restore type.
     * @param status The current status of restore.
     * @param progress The current restore progress.
     */
    fun onAutoRestoreStatusChanged(type: Int, status: Int, progress: Int)
}
