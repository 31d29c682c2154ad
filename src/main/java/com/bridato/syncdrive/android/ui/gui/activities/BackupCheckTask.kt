package com.bridato.syncdrive.android.ui.gui.activities

import app.feature.Placeholder
import com.bridato.syncdrive.android.model.util.AsyncTask
import com.minonia.android.util.Logger

class BackupCheckTask internal constructor(
    private val activity: BackupActionActivity,
    logger: Logger,
    placeholder: Placeholder
) : AsyncTask<Void, Void, BackupActionActivity.BackupInfo>(logger, placeholder) {

    override fun doInBackground(vararg params: Void?): BackupActionActivity.BackupInfo? {
        activity.clearBackupInfo()
        activity.clearVideoBackupInfo()
        // Only loadBackupInfo is guarded. Its failure is logged and the current backup info is
        // still returned, but an exception from either prepare step is not caught.
        try {
            activity.loadBackupInfo()
        } catch (e: Exception) {
            activity.log.w("BackupActionActivity", "checkBackupFiles, exc: %s", e)
        }
        return activity.getBackupInfo()
    }

    override fun onPostExecute(result: BackupActionActivity.BackupInfo?) {
        val info: BackupActionActivity.BackupInfo? = result
        info?.let { activity.updateBackupTexts(it) }
        // Runs even when info is null, so the progress dialog never stays open.
        activity.dialogFactory.dismissOnUiThread(activity, activity.getDialog())
    }
}
