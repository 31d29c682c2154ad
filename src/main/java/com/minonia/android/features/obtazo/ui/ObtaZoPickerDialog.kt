/*
 * Holds the picker's alert dialog and static handlers for its outcomes. All fields are lateinit
 * and must be assigned before any handler runs. Each handler first dismisses the dialog. The two
 * confirm handlers then pass the selection to the ObtaZoSelectionCallback, and the "don't warn
 * again" one also stores a preference flag first. finishIfSuccess closes the activity with
 * RESULT_OK only when isSuccess is true; otherwise the activity stays open.
 */
package com.minonia.android.features.obtazo.ui

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.ui.util.UiUtils
import com.minonia.android.obtazo.sdk.SelectionSource
import app.producers.IntentFactory
import preferences.PreferenceStore

class ObtaZoPickerDialog {
    lateinit var intentFactory: IntentFactory
    lateinit var dialogBuilderFactory: UiUtils
    lateinit var preferencesEndPoint: PreferenceStore

    lateinit var obtaZoPickerAlertDialog: AlertDialog

    companion object {
        fun finishIfSuccess(
            obtaZoPickerDialog: ObtaZoPickerDialog,
            activity: Activity,
            isSuccess: Boolean) {
            obtaZoPickerDialog.dismissDialog()
            if (isSuccess) {
                // The result is an empty Intent, so the caller learns only that the picker
                // succeeded.
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
            }
        }

        fun onAddDontWarnAgain(
            obtaZoPickerDialog: ObtaZoPickerDialog,
            selectionCallback: ObtaZoSelectionCallback,
            activity: Activity,
            descriptionItems: List<DescriptionItem>,
            selectionSource: SelectionSource) {
            val prefs = obtaZoPickerDialog.preferencesEndPoint
            // The flag is written before the callback runs, so the preference is stored even if
            // the confirmation work fails.
            prefs.putBoolean("dont_warn_again_family_share", true)
            obtaZoPickerDialog.dismissDialog()
            selectionCallback.onSelectionConfirmed(activity, descriptionItems, selectionSource)
        }

        fun onAddConfirmed(
            obtaZoPickerDialog: ObtaZoPickerDialog,
            selectionCallback: ObtaZoSelectionCallback,
            activity: Activity,
            descriptionItems: List<DescriptionItem>,
            selectionSource: SelectionSource) {
            obtaZoPickerDialog.dismissDialog()
            selectionCallback.onSelectionConfirmed(activity, descriptionItems, selectionSource)
        }
    }

    private fun dismissDialog() {
        // The isShowing check makes repeated dismissal a no-op; reading the dialog before it is
        // assigned throws.
        if (obtaZoPickerAlertDialog.isShowing) {
            obtaZoPickerAlertDialog.dismiss()
        }
    }
}
