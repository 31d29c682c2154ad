package app.capability2

/**
 * Exposes a refresh trigger and the last cached capability names.
 */
interface CapabilityListener {
    fun refresh()
    fun getCachedCapabilities(): List<String>
}
