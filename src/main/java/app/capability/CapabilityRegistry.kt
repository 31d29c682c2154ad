/*
 * Keeps an ordered list of capabilities keyed by identifier and rejects a second registration
 * whose identifier is already present. Lookups by class or by identifier read the same list, and
 * all three methods synchronize on the registry instance.
 */
package app.capability

import com.minonia.mobilecomponents.android.common.service.CapabilityError
import java.util.LinkedList

public class CapabilityRegistry {
    public val capabilities: LinkedList<Capability> = LinkedList()

    @Synchronized
    public fun register(capability: Capability) {
        val conflictingCapabilities = capabilities.filter { it.identifier == capability.identifier }
        if (conflictingCapabilities.isNotEmpty()) throw CapabilityError.ConflictingService(capability.identifier)

        capabilities.add(capability)
    }

    @Synchronized
    public fun <T : Capability> findAllOfType(type: Class<T>): List<T> {
        return capabilities.filterIsInstance(type)
    }

    @Synchronized
    public fun findByIdentifier(capabilityIdentifier: CapabilityIdentifier): Capability {
        // Returns the single match by identifier equality; zero matches, or more than one, throw
        // ServiceNotFound.
        return capabilities.filter { it.identifier == capabilityIdentifier }
            .takeIf { it.size == 1 }?.get(0) ?: throw CapabilityError.ServiceNotFound(capabilityIdentifier)
    }
}
