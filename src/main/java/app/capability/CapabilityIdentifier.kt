package app.capability

/**
 * Capability Identifier.
 */
public data class CapabilityIdentifier(
    /**
     * Identifier value.
     */
    val rawValue: String
)
