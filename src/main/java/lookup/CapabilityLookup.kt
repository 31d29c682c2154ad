package lookup

import app.capability.Capability
import app.capability.CapabilityRegistry
import listitems.ToggleItem

/**
 * Lookups over the capabilities of a registry.
 */
object CapabilityLookup {

    /**
     * The first registered toggle capability (the navigation toggle of the tab bar), or null when
     * none is registered.
     */
    fun findFirst(registry: CapabilityRegistry): Capability? =
        registry.findAllOfType(ToggleItem::class.java).firstOrNull()
}
