/*
 * Shows a dialog that holds only the inflated progress layout and has no buttons, so other code
 * must dismiss it.
 */
package app.dialog4

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.minonia.pcloud.android.syncdrive.R

class ProgressDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps cannot close it; both the fragment and the builder turn
        // cancel off.
        isCancelable = false

        // Throws IllegalStateException when the fragment has no activity.
        val activity = activity ?: throw IllegalStateException()

        val view = activity
            .layoutInflater
            .inflate(R.layout.search_ui_progress_dialog, null)

        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(view)
        val alertDialog = builder
            .setCancelable(false)
            .create()

        return alertDialog
    }
}
