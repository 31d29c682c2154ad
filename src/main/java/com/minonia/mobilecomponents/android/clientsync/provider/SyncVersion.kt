package com.minonia.mobilecomponents.android.clientsync.provider

/**
 * The steps a repository's stored "syncVersion" goes through. A new column holds 0; a repository
 * below a step's value has not gone through that step yet.
 */
enum class SyncVersion(val value: Int) {
    /** The repository's node ids have been migrated. */
    NodeIdMigrationPerformed(1)
}
