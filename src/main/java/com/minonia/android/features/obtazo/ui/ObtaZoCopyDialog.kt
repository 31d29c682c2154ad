/*
 * Shows a confirmation dialog for copying items that cannot be cancelled, and ends it in one of
 * two ways through the companion functions. show() builds the dialog and stores it in alertDialog.
 * It also wires the confirm and cancel buttons to listener objects that receive this instance. The
 * companion functions then dismiss that stored dialog and set the activity result, so show() must
 * run before either of them.
 */
package com.minonia.android.features.obtazo.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.producers.IntentFactory
import com.bridato.syncdrive.android.ui.customViews.FontButtonView
import com.bridato.syncdrive.android.ui.util.UiUtils
import com.minonia.pcloud.android.syncdrive.R

class ObtaZoCopyDialog(
    private val intentFactory: IntentFactory,
    private val alertDialogBuilderFactory: UiUtils
) {
    /**
     * Only show() assigns this, so a companion function reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alertDialog: AlertDialog

    fun show(
        activity: Activity,
        onCopyToCloudDialogListener: ObtaZoItemsCallback,
        descriptionItems: List<*>,
        repoPaths: List<String>
    ) {
        val alertDialogBuilder = AlertDialog.Builder(activity, R.style.shareDialog)
        val alertCopytoCloudConfirmDialogView =
            activity.layoutInflater.inflate(
                R.layout.family_share_copy_to_cloud_confirm_dialog,
                null
            )
        // Back presses and taps outside cannot close the dialog, so only the two buttons end it.
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setView(alertCopytoCloudConfirmDialogView)
        val confirmButton =
            alertCopytoCloudConfirmDialogView.findViewById<View>(R.id.confirm_button) as FontButtonView
        val cancelButton =
            alertCopytoCloudConfirmDialogView.findViewById<View>(R.id.cancel_button) as FontButtonView

        alertDialog = alertDialogBuilder.create()
        alertDialog.show()
        // The confirm listener gets the same callback, items and paths that dismissAndConfirmCopy
        // takes.
        confirmButton.setOnClickListener(
            CopyConfirmClickListener(
                this,
                activity, onCopyToCloudDialogListener,
                descriptionItems,
                repoPaths
            )
        )
        cancelButton.setOnClickListener(ActivityClickListener(this, activity))
    }

    companion object {

        /**
         * Sets RESULT_OK with an empty Intent, which is the same result that confirming with an
         * empty repoPaths produces.
         */
        fun dismissAndSetResult(copyDialog: ObtaZoCopyDialog, activity: Activity) {
            if (copyDialog.alertDialog.isShowing) {
                copyDialog.alertDialog.dismiss()
            }
            activity.setResult(Activity.RESULT_OK, Intent())
        }

        fun dismissAndConfirmCopy(
            copyDialog: ObtaZoCopyDialog, activity: Activity,
            onCopyToCloudDialogListener: ObtaZoItemsCallback,
            descriptionItems: List<*>,
            repoPaths: List<String>
        ) {
            // The dialog is dismissed before the callback runs, and the activity result is set
            // last.
            if (copyDialog.alertDialog.isShowing) {
                copyDialog.alertDialog.dismiss()
            }
            onCopyToCloudDialogListener.onItemsChosen(
                activity,
                descriptionItems
            )
            val returnIntent = Intent()
            // The paths become a String array only when there are some: ["a", "b"] gives a
            // two-element repos_path extra, while an empty list leaves the Intent without that
            // extra.
            if (repoPaths.isNotEmpty()) {
                returnIntent.putExtra("repos_path", repoPaths.toTypedArray())
            }
            activity.setResult(Activity.RESULT_OK, returnIntent)
        }
    }
}
