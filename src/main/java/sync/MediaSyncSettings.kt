/*
 * Stores media sync as two flags, photos.sync and videos.sync: enabling sets both true, and sync
 * counts as enabled when either flag is on.
 */
package sync

import clientsync.SyncSettingsManager

class MediaSyncSettings(private val syncConfigurationPrefHelper: SyncSettingsManager) {
    fun enableMediaSync() {
        syncConfigurationPrefHelper.setFlag("photos.sync", true)
        syncConfigurationPrefHelper.setFlag("videos.sync", true)
    }

    val isMediaSyncEnabled: Boolean
        get() = syncConfigurationPrefHelper.isSettingEnabled("photos.sync") || syncConfigurationPrefHelper.isSettingEnabled("videos.sync")
}
