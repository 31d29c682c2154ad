/*
 * Shows a title and a message from fragment arguments, with a single OK button. The companion
 * factory writes those arguments before the dialog is shown.
 */
package app.dialog4

import android.app.Dialog
import android.os.Bundle
import com.minonia.pcloud.android.syncdrive.R

open class ExtraMessageDialogFragment : BaseAlertDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val alertDialog = newAlertDialogBuilder().apply {
            // The keys must match the ones newInstance writes; a missing argument gives null.
            setTitle(arguments?.getString("extra_title"))
            setMessage(arguments?.getString("extra_message"))
            setPositiveButton(R.string.search_ui_ok_button, DismissPrimaryDialogListener.INSTANCE)
        }.create()
        return alertDialog
    }

    companion object ExtraMessageDialogFactory {
        fun newInstance(title: String?, message: String?): ExtraMessageDialogFragment {

            val fragment = ExtraMessageDialogFragment()
            val args = Bundle()
            args.putString("extra_title", title)
            args.putString("extra_message", message)
            fragment.arguments = args
            return fragment
        }
    }
}
