/*
 * Opens settings through two paths: the activity launcher with a package URI, then the navigator's
 * unused-app settings. It then dismisses the dialog and finishes the activity.
 */
package app.dispatch

import android.content.DialogInterface
import com.minonia.android.features.hibernation.HibernationDialogActivity

class SettingsClickListener(private val activity: HibernationDialogActivity)  : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        activity.mActivityLauncher.launchSettingsWithPackageUri(activity)
        activity.hibernationNavigator.openUnusedAppSettings(activity)
        dialog.dismiss()
        activity.finish()
    }
}
