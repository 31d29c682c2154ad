package app.backup

/**
 * Interface for accessing local file backup information.
 * Provides methods to retrieve backup states and check if local backup is available.
 */
interface LocalFileBackupStore {

    /**
     * Represents the backup state of a local file.
     *
     * @property checksum The checksum of the file content
     * @property timestamp The timestamp of the file
     */
    data class LocalFileBackupState(val checksum: String, val timestamp: Long)

    /**
     * Retrieves the backup states for a file identified by the given checksum and timestamp.
     *
     * @param checksum The checksum of the file to check
     * @param timestamp The expected timestamp of the file
     * @return The matching backup states
     */
    fun getBackupStates(checksum: String, timestamp: Long): List<LocalFileBackupState>

    /**
     * Checks if local backup functionality is enabled and available.
     *
     * @return true if local backup is enabled, false otherwise
     */
    fun isEnabled(): Boolean
}
