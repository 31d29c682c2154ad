/*
 * Routes a dialog button click to a target chosen by an integer kind, casting the stored target to
 * the type that kind expects. Whoever creates the listener must pair each kind with the matching
 * target type, or the cast throws ClassCastException. Kind 0 is the one FreeCloudServiceFeature
 * uses for its dismiss button.
 */
package app.dialogs4

import android.app.Activity
import android.content.DialogInterface
import com.minonia.android.privatefolder.view.PrivateFolderActivity
import com.minonia.android.trash.ui.view.TrashCanFragment
import app.dialog4.EditNameDialogFragment
import app.settings.ui.SettingsFragment2

class DialogClickListener(
        val target: Any,
        val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> FreeCloudServiceFeature.onDialogDismissed(target as FreeCloudServiceFeature, dialog)
            1 -> (target as Activity).let { activity ->
                activity.finish()
            }
            2 -> (target as PrivateFolderActivity).onErrorDialogDismissed(dialog)
            3 -> EditNameDialogFragment.cancelDialog(target as EditNameDialogFragment)
            // Forwards the same dialog and button index to the fragment's own cancel listener.
            4 -> (target as TrashCanFragment).cancelListener.onClick(dialog, which)
            else -> {
                (target as SettingsFragment2).also {
                    // Any kind outside 0–4 is treated as a SettingsFragment2. Its dialog is
                    // dismissed first, and the result is handled only if the fragment still has a
                    // context.
                    it.dialog.dismiss()
                    it.context?.let { ctx ->
                        it.settingsPresentable.handleDialogResult(ctx)
                    }

                }
            }
        }
    }

}
