/*
 * Implements the profile dialog contract on top of a shared DialogFactory. showDialog builds a
 * single-button alert and shows it immediately. createDialog builds a progress dialog with an
 * empty message and returns it without calling show.
 */
package app.userprofile

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import dialogs2.DialogFactory as UserProfileUxConfigurable
import com.minonia.android.userprofilesdk.ProfileAnalytics
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory

class UserProfileDialogHelper(
    private val dialogFactory: DialogFactory,
    userProfileAnalyticsHelper: ProfileAnalytics
) : UserProfileUxConfigurable {

    override fun showDialog(context: Context, title: String, description: String, positiveBtn: String,
                            listener: DialogInterface.OnClickListener) {
        dialogFactory.createAlertDialog(context, title, description, positiveBtn, listener).show()
    }

    override fun createDialog(activity: Activity): Dialog {
        return dialogFactory.createCancelableProgressDialog(activity,true,"", null)
    }
}
