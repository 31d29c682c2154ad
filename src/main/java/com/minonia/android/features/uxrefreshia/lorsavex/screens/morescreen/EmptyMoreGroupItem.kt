package com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen

import app.capability.Capability
import app.capability.CapabilityIdentifier

/**
 * Capability with no members; showGroup returns one for any group identifier.
 */
class EmptyMoreGroupItem : Capability {

    override val identifier: CapabilityIdentifier
        get() = CapabilityIdentifier(toString())

    override val children: List<Capability>
        get() = emptyList()

    /**
     * Nothing to enable or disable in an empty group.
     */
    override fun setEnabled(enabled: Boolean) {}
}
