package com.bridato.syncdrive.android.ui.gui.activities

import app.feature.Placeholder
import com.bridato.syncdrive.android.model.util.AsyncTask
import com.minonia.android.util.Logger

class BackupCheckTask internal constructor(
    private val activity: BackupActionActivity,
    logger: Logger,
    placeholder: Placeholder
) : AsyncTask(logger, placeholder) {

    override fun doInBackground(vararg params: Any): Any? {
        activity.prepareBackupCheck()
        activity.prepareBackupFiles()
        // Only checkBackupFiles is guarded. Its failure is logged and the current backup info is
        // still returned, but an exception from either prepare step is not caught.
        try {
            activity.checkBackupFiles()
        } catch (e: Exception) {
            activity.log.w("BackupActionActivity", "checkBackupFiles, exc: %s", e)
        }
        return activity.getBackupInfo()
    }

    override fun onPostExecute(result: Any?) {
        val info: BackupActionActivity.BackupInfo? = result as BackupActionActivity.BackupInfo?
        info?.let { activity.updateBackupInfo(it) }
        // Runs even when info is null, so the progress dialog never stays open.
        activity.dialogFactory.dismissDialog(activity, activity.getProgressDialog())
    }
}
