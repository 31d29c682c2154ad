/*
 * Turns toggle events into backup commands on the sync manager. A visibility change calls
 * handleServerError with code 3 when visible and code 1 when hidden. A reset sets the back_user
 * preference to true and then stops the backup.
 */
package com.minonia.android.features.backup.model

import android.content.Context
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager
import com.minonia.android.util.Logger
import app.ui.state.ToggleListener

class BackUpServiceImpl(
    private val log: Logger,
    private val context: Context,
    private val nabUtil: NabUtil,
    private val syncUtils: SyncBackupManager,
) : ToggleListener() {

    override fun onVisibilityChanged(visible: Boolean) {
        log.d("a", "startBackUp(%b)", visible)
        if (visible){
            syncUtils.handleServerError(context, 3)
        } else {
            syncUtils.handleServerError(context, 1)
        }
    }

    override fun onReset() {
        log.d("a", "stopBackUp()")
        val editor = nabUtil.nabPreferences.edit()
        editor.putBoolean("back_user", true)
        // apply writes the preference asynchronously, so stopBackup may run before the flag
        // reaches disk.
        editor.apply()
        syncUtils.stopBackup(false)
    }

}
