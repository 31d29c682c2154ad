/*
 * Builds the private folder settings page entirely in code, as a vertical list of two option
 * blocks, each holding a title over a smaller message. Only the first option listens for clicks.
 * Its click opens a confirmation dialog, and the dialog's OK button is handled by
 * PrivateFolderSettingsClickListener, which is built with the hosting activity. The dialog
 * therefore needs the fragment to be hosted by PrivateFolderActivity.
 */
package settings

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.privatefolder.dialog.PrivateFolderSettingsClickListener
import com.minonia.android.privatefolder.view.PrivateFolderActivity
import com.minonia.pcloud.android.syncdrive.R

/**
 * Settings page of the private folder, shown in the activity's fragment container. It lists the
 * settings options (title and message each); the biometric option asks for confirmation and then
 * opens the device security settings.
 */
class PrivateFolderSettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        // addOption returns the block it added to the list, so this listener makes the whole
        // padded block clickable; the second option gets no listener.
        val biometricOption = addOption(list, R.string.private_folder_settings_options_2_title,
            R.string.private_folder_settings_options_2_message)
        biometricOption.setOnClickListener { showBiometricDialog() }
        addOption(list, R.string.private_folder_settings_options_3_title,
            R.string.private_folder_settings_options_3_message)
        return list
    }

    private fun addOption(list: LinearLayout, titleResId: Int, messageResId: Int): View {
        val context = list.context
        // 16 dp is converted to pixels for the screen's density, for example 32 px at a density of
        // 2.0; toInt drops any fraction.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        val option = LinearLayout(context)
        option.orientation = LinearLayout.VERTICAL
        option.setPadding(padding, padding, padding, padding)
        val title = TextView(context)
        title.setText(titleResId)
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val message = TextView(context)
        message.setText(messageResId)
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        option.addView(title)
        option.addView(message)
        // Full width lets the block, and so its click area, span the list, while its height
        // follows the two lines of text.
        list.addView(option, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return option
    }

    /** OK records the biometric choice and opens the security settings; cancel only closes. */
    private fun showBiometricDialog() {
        // The safe cast returns early when the fragment is detached or sits in another activity,
        // so in that case no dialog appears.
        val activity = activity as? PrivateFolderActivity ?: return
        AlertDialog.Builder(activity)
            .setTitle(R.string.private_folder_settings_biometric_dialog_title)
            .setMessage(R.string.private_folder_settings_biometric_dialog_message)
            .setPositiveButton(R.string.ok, PrivateFolderSettingsClickListener(activity))
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
