package app.checksum

/**
 * Looks up content checksums at the destination of a copy, so items already there are not
 * copied again.
 */
interface ChecksumLookup {

    /**
     * Returns those of the given checksums that already exist at the copy destination, or null
     * when the destination cannot be checked.
     */
    fun findExisting(checksums: List<String>): List<String>?
}
