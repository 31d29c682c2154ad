/*
 * Shows a one-button alert whose title and message come from the string resource IDs passed to the
 * constructor. The single positive button only dismisses the dialog.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.minonia.pcloud.android.syncdrive.R

class DradaVoAlertDialog(private val titleRes: Int, private val messageRes: Int) : DialogFragment() {

  companion object {
    /**
     * Holds the simple class name, giving this dialog its own tag string.
     */
    val TAG: String = DradaVoAlertDialog::class.java.simpleName
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return AlertDialog.Builder(activity).setTitle(titleRes).setMessage(messageRes)
        .setPositiveButton(R.string.space_saver_ok) { dialog, _ -> dialog.dismiss() }.create()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
