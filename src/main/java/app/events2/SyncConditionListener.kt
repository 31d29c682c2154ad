package app.events2

/**
 * Watches the conditions a sync depends on (SIM, battery, telephony, sync settings, media scans,
 * storage and time changes).
 */
interface SyncConditionListener {
    /**
     * Starts every condition source. Calling it again registers the sources again.
     */
    fun listen()
}
