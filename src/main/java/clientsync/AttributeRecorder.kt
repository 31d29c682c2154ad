/*
 * Fills a BackupStats model in two phases. fillConnectivityAttributes resets it at the start of a
 * backup; fillTransferAttributes or fillCommonAttributes later add the end time, trigger,
 * connection type, error code and counts. The end phase reads autoBackup and paused, which the
 * start phase set from WiFi and Cellular reachability, so the start phase must run first.
 */
package clientsync

import app.search.session.SearchSession
import app.sync.factories.BackupStats
import apiconfig.SncConfigManager

/**
 * Helper Pojo for filling common attributes to the backup model while the backup is running
 */
class AttributeRecorder(
    private val apiConfigManager: SncConfigManager,
    private val reachability: SearchSession
) {


    /**
     * Fill the attributes for the backup stats
     */
    fun fillTransferAttributes(
        attributeModel: BackupStats,
        size: Long,
        succeeded: Int,
        failed: Int,
        scheduled: Boolean
    ) {
        // Transfers always record error code 0.
        fillCommonAttributes(
            attributeModel,
            scheduled,
            0
        )
        attributeModel.apply {
            backupSize = size
            this.succeeded = succeeded
            this.failed = failed
        }
    }

    fun fillCommonAttributes(
        model: BackupStats,
        scheduled: Boolean,
        errorCode: Int
    ) {
        val autoBackup = model.autoBackup
        val paused = model.paused
        var connectionType = "Cellular"
        // When autoBackup is true, the result is "Wifi" if WiFi is still accepted and "Multiple"
        // otherwise. Otherwise "Cellular" remains only when paused is true and Cellular is
        // accepted. Example: autoBackup false, paused true and Cellular accepted give "Cellular".
        if (autoBackup) {
            connectionType = if (reachability.accepts("WiFi")) {
                "Wifi"
            } else {
                "Multiple"
            }
        } else if (!paused || !reachability.accepts("Cellular")) {
            connectionType = "Multiple"
        }
        model.apply {
            trigger = if (scheduled) "Scheduled" else "User"
            endTime = System.currentTimeMillis()
            this.connectionType = connectionType
            this.errorCode = errorCode
        }
    }

    /**
     * Reset the model and fill the start time and connectivity attributes
     */
    fun fillConnectivityAttributes(
        model: BackupStats
    ) {
        model.apply {
            reset()
            startTime = System.currentTimeMillis()
            autoBackup = reachability.accepts("WiFi")
            paused = reachability.accepts("Cellular")
            state = if (apiConfigManager.isUploadsPaused) "Foreground" else "Background"
        }
    }

}
