/*
 * Holds one snapshot of backup progress: its state, item counts, percentage and last-backup time
 * strings.
 */
package backupstatus

import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.BackupState

data class BackupStatus(
    val backupState: BackupState,
    var progressCount: Int,
    val totalCount: Int,
    val percentage: Float,
    var lastBackupElapsetTime: String,
    var lastBackupTime: String
)
