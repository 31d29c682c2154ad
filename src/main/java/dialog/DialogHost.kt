/*
 * Declares what a dialog-owning component exposes: the dialog and its message, alert and profile
 * dialog display, view and button attachment, dismissal, and access to the hosting
 * FragmentActivity, both nullable and required.
 */
package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.profile.model.UserProfileData

interface DialogHost {
    val dialog: Dialog?
    val message: String

    fun getDialogTag(): String
    fun showAlert(title: String, message: String, listener: DialogInterface.OnClickListener)
    fun showDialog(profile: UserProfileData)

    fun attachView(view: View)
    fun attachButtons(view: View)
    fun dismissDialog()

    val hostActivity: FragmentActivity?
    fun getActivity(): FragmentActivity?
    fun requireActivity(): FragmentActivity

}
