package app.capability

/**
 * Identifiers must be unique within one CapabilityRegistry, because register rejects duplicates.
 */
public interface Capability {
    /** The unique identifier of the capability. It can be used querying the [CapabilityRegistry].*/
    public val identifier: CapabilityIdentifier

    /**
     * Returns nested capabilities.
     */
    public val children: List<Capability>

    public fun setEnabled(enabled: Boolean)
}
