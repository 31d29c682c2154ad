/*
 * Dispatches a dialog button press by the integer type fixed at construction. Type 0 forwards to
 * LocalContentWarningDialog.onOkClicked. Type 1 logs a Cancel analytics event through a
 * GridListViewPagerFragment. Any other value dismisses the private folder activity's dialog, saves
 * biometric authorization and shows a toast.
 */
package app.dialog2

import android.content.DialogInterface
import androidx.collection.ArrayMap
import com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragment
import com.minonia.android.privatefolder.view.PrivateFolderActivity
import com.minonia.pcloud.android.syncdrive.R

class DialogClickListener(
  val target: Any,
  val type: Int,
) : DialogInterface.OnClickListener {
  override fun onClick(
    dialog: DialogInterface,
    which: Int,
  ) {
    // The which index is ignored, and target must be the class that matches type, or the cast
    // throws ClassCastException.
    when (type) {
      0 -> LocalContentWarningDialog.onOkClicked(target as (LocalContentWarningDialog), (dialog))

      1 -> {
        val fragment = target as (GridListViewPagerFragment)
        val attributes = ArrayMap<String, String>()
        attributes.put("Attribute", "Cancel")
        fragment.analyticsService.trackEvent(R.string.event_local_content_view_action, attributes)
      }

      else -> {
        val activity = target as (PrivateFolderActivity)
        activity.dialog.dismiss()
        activity.preferenceManager.savePrivateFolderAuthorization("biometric")
        activity.toastFactory.makeToastFromResource(R.string.private_folder_use_biometrics_toast_message, 0).show()
      }
    }
  }
}
