package app.stories

/**
 * Interface for components whose data can be refreshed.
 */
interface Refreshable {
    /**
     * Refreshes the data.
     */
    fun refresh()
}
