/*
 * Handles a dialog button press by dismissing the dialog, saving "biometric" as the private folder
 * authorization in the activity's preference manager, and opening the system security settings
 * screen.
 */
package app.privatefolder.dialog

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.minonia.android.privatefolder.view.PrivateFolderActivity

/**
 * Dismisses the dialog and opens the security settings.
 */
class PrivateFolderSettingsClickListener(
    val activity: PrivateFolderActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.apply {
            dialog.dismiss()
            preferenceManager.savePrivateFolderAuthorization("biometric")
            val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
            startActivity(intent)
        }
    }

}
