/*
 * Builds and shows alert dialogs over an activity when activity callbacks fire. onActivityReady
 * shows a generic failure whose button finishes the activity. onActivityRequested shows a web view
 * install prompt for error code -2, and otherwise the failure text with the code appended.
 * openPlayStoreLink opens a view intent on a resource string, then finishes the activity.
 */
package app.dialogs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import activity.callback.ActivityCallback
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import app.producers.IntentFactory

class ErrorDialogPresenter(
    private val dialogFactory: DialogFactory,
    private val intentFactory: IntentFactory,
    private val placeholderHelper: AppLabelReplacer
) : ActivityCallback {

    override fun onActivityReady(target: Activity) {
        val errorDialog = dialogFactory.createAlertDialog(target,  target.getString(R.string.atp_auth_retry_dialog_title),
            placeholderHelper.getStringWithLabel(R.string.warning_list_fail_head), target.getString(R.string.ok),
            ActivityClickListener(target, 0)
        )
        // With an owner set and cancelling turned off, neither the back key nor an outside tap
        // closes the dialog; only its button listener acts.
        errorDialog.setOwnerActivity(target)
        errorDialog.setCancelable(false)
        errorDialog.setCanceledOnTouchOutside(false)
        dialogFactory.showOnUiThread(target, errorDialog)
    }

    override fun onActivityRequested(target: Activity, errorCode: Int) {
        // Example: errorCode 5 takes the else branch. The message is the head text with the label
        // replaced, a newline, then atp_auth_error_code formatted with 5.
        if (errorCode == -2) {
            val errorDialog = dialogFactory.createAlertDialog(target,  target.getString(R.string.install_system_web_view),
                target.getString(R.string.launch_web_view_setting), target.getString(R.string.ok),
                DialogClickListener2 (this, target)
            )
            errorDialog.setOwnerActivity(target)
            errorDialog.setCancelable(false)
            errorDialog.setCanceledOnTouchOutside(false)
            dialogFactory.showOnUiThread(target, errorDialog)
        } else {
            val errorDialog = dialogFactory.createAlertDialog(target,  target.getString(R.string.atp_auth_retry_dialog_title),
                (placeholderHelper.replaceApplicationLabel(target.getString(R.string.warning_list_fail_head)) + "\n"
                        + target.getString(R.string.atp_auth_error_code, errorCode)), target.getString(R.string.ok),
                DialogClickListener(target, 0)
            )
            errorDialog.setOwnerActivity(target)
            errorDialog.setCancelable(false)
            errorDialog.setCanceledOnTouchOutside(false)
            dialogFactory.showOnUiThread(target, errorDialog)
        }
    }

    fun openPlayStoreLink(target: Activity) {
        val intent = Intent(Intent.ACTION_VIEW)
        // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task, and the calling activity is
        // finished right after it starts.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = Uri.parse(target.resources.getString(R.string.link_to_playstore_for_webview_app))
        target.startActivity(intent)
        target.finish()
    }
}
