/*
 * Shows blocking error dialogs for lost connectivity and for unknown failures, and reports each
 * dialog's title and message to the analytics reporter. Both public methods switch to the UI
 * thread, load the localized strings and pass them to one private builder. That builder makes a
 * dialog that can't be cancelled, with a single OK button whose click listener comes from the
 * optional DialogListenerProvider.
 */
package com.minonia.android.features.obtazo.ui

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.bridato.syncdrive.android.ui.util.UiUtils
import com.minonia.android.features.obtazo.ObtaZoAnalyticsReporter
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R

/**
 * Error Dialog Helper class to show error Dialogs.
 */
class ErrorDialogHelper(
    private val log: Logger,
    private val alertDialogBuilderFactory: UiUtils,
    private val obtaZoAnalyticsHelper: ObtaZoAnalyticsReporter
) {
    companion object {
        private const val TAG = "k"
    }

    /**
     * Shows the no internet connectivity error dialog.
     */
    fun showConnectivityErrorDialog(activity: Activity, listener: DialogListenerProvider?) {
        log.d(
            TAG, "showConnectivityErrorAlertDialogWithTagEvent - Show regular error dialog")
        // getString and the dialog work run inside runOnUiThread, so callers may invoke this from
        // a background thread; on the UI thread the block runs at once.
        activity.runOnUiThread {
            val title = activity.getString(R.string.no_internet_connectivity)
            val message = activity.getString(R.string.no_internet_connectivity_message)
            showErrorDialog(activity, title, message, listener)
        }
    }

    fun showUnknownErrorDialog(activity: Activity, listener: DialogListenerProvider?) {
        log.d(
            TAG, "showUnknownErrorDialogWithTagEvent - Building unknown error dialog")
        activity.runOnUiThread {
            val title = activity.getString(R.string.family_share_generic_error_dialog_title)
            val message = activity.getString(R.string.family_share_generic_error_dialog_message)
            showErrorDialog(activity, title, message, listener)
        }
    }

    private fun showErrorDialog(
        activity: Activity,
        title: String,
        message: String,
        dialogListenerProvider: DialogListenerProvider?) {
        // The event is reported before the dialog is built, using the same localized title and
        // message the user will see.
        obtaZoAnalyticsHelper.sendErrorEvent(title, message)
        val alertDialog =
            AlertDialog.Builder(activity, R.style.commonux_app_compat_alert_dialog_style)
                .create()
        // Together with setCancelable(false), this means back presses and outside taps can't close
        // the dialog, so only the positive button can.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        alertDialog.setCancelable(false)
        // With a null provider the button gets a null listener, and AlertDialog still dismisses
        // the dialog after the click.
        alertDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            activity.getString(R.string.family_share_generic_error_dialog_ok),
            dialogListenerProvider?.createClickListener(activity, alertDialog))

        alertDialog.setOwnerActivity(activity)
        // Callers already run this on the UI thread, so this inner runOnUiThread shows the dialog
        // right away.
        activity.runOnUiThread { alertDialog?.show() }
    }
}
