package app.checksum

import clientsync.ClientSyncRepository
import com.minonia.android.util.Logger

/**
 * Finds the checksums that the user's cloud already holds, in its client-sync mirror: a copy into
 * the cloud skips those items as duplicates.
 */
class ClientSyncChecksumLookup(
    private val clientSyncRepository: ClientSyncRepository,
    private val log: Logger
) : ChecksumLookup {

    override fun findExisting(checksums: List<String>): List<String>? {
        if (checksums.isEmpty()) {
            return emptyList()
        }
        return try {
            val cursor = clientSyncRepository.getItemsByNames(checksums)
            val found = ArrayList<String>()
            for (index in 0 until cursor.getCount()) {
                cursor.getItem(index)?.checksum?.let { found.add(it) }
            }
            found
        } catch (e: Exception) {
            // The mirror could not be read: the destination counts as not checked.
            log.e(TAG, "checksum lookup failed", e)
            null
        }
    }

    private companion object {
        const val TAG = "ClientSyncChecksumLookup"
    }
}
