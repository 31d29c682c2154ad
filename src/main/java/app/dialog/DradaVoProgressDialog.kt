/*
 * Shows a dialog with no buttons whose only content is the space_saver_progress layout. It cannot
 * be cancelled by the user, so it stays until code dismisses it.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.minonia.pcloud.android.syncdrive.R

class DradaVoProgressDialog : DialogFragment() {

  companion object {
    val TAG: String = DradaVoProgressDialog::class.java.simpleName
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Set before building, so back presses and outside taps cannot close the dialog.
    isCancelable = false
    // Without an attached activity there is no inflater or context, so creation throws
    // IllegalStateException.
    return activity?.let {
      val view = it.layoutInflater.inflate(R.layout.space_saver_progress, null)
      AlertDialog.Builder(it).apply { setView(view) }.create()
    } ?: throw IllegalStateException()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
