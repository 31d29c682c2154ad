/*
 * Shows an informational warning about local content that has a single OK button, and logs an
 * analytics event when OK is pressed. show wires a type 0 DialogClickListener to this instance.
 * That listener routes the press back to onOkClicked, which dismisses the dialog and tracks the OK
 * attribute.
 */
package app.dialog2

import app.analytics5.AnalyticsService
import android.content.DialogInterface
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R

class LocalContentWarningDialog(
  private val dialogFactory: DialogFactory,
  private val analyticsService: AnalyticsService,
) {
  fun show(activity: FragmentActivity) {
    val builder =
      DialogDetails(
        activity,
        DialogDetails.MessageType.INFORMATION,
        activity.getString(R.string.warning_local_content_title),
        activity.getString(R.string.warning_local_content_selected_all_local_assets_message),
        activity.getString(R.string.ok),
        DialogClickListener(this, 0),
      )
    val dialog = dialogFactory.buildAlertDialog(builder)
    // The owner activity is set before the dialog is shown, so the dialog is linked to the
    // activity passed to show.
    dialog.ownerActivity = activity
    dialogFactory.showOnUiThread(activity, dialog)
  }

  companion object {
    /**
     * Method handles click on OK button
     * @param self the warning dialog whose analytics service logs the click
     * @param dialog the clicked dialog, dismissed here
     */
    @JvmStatic
    fun onOkClicked(
      self: LocalContentWarningDialog,
      dialog: DialogInterface,
    ) {
      // Dismissing comes before tracking, so the dialog closes even if the analytics call throws.
      dialog.dismiss()
      val attributes = ArrayMap<String, String>()
      attributes.put("Attribute", "OK")
      self.analyticsService.trackEvent(R.string.event_local_content_view_action, attributes)
    }
  }
}
