package metadata.version

import kotlinx.metadata.internal.metadata.ProtoBuf

/**
 * Holds a list of version requirements.
 */
class VersionRequirementTable private constructor(
        private val requirements: List<ProtoBuf.VersionRequirement>
) {
    /**
     * The constructor is private, so this shared empty table is the only instance created here.
     */
    companion object {
        /**
         * An empty table.
         */
        @JvmStatic
        val DEFAULT_INSTANCE = VersionRequirementTable(emptyList())
    }
}
