/*
 * Builds and shows the shared storage dialogs through DialogFactory. They are an OK-only error
 * alert whose title and text depend on the error type, and a cancelable progress dialog for the
 * eligibility check. Showing and dismissing both go through the factory's OnUiThread methods.
 * showEligibilityCheck returns its dialog so the caller can later hand it to dismissDialog.
 */
package com.minonia.android.features.sharedstorage

import android.app.Activity
import android.app.Dialog
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.minonia.android.features.sharedstorage.network.GasServerErrorThrowable
import com.minonia.android.features.sharedstorage.network.WebViewErrorThrowable
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import app.dialogs4.DialogClickListener

/**
 * Wrapper for dialogs
 */
class SharedStorageDialogs(
    private val dialogFactory: DialogFactory,
    private val placeholderHelper: AppLabelReplacer
) {

    fun showError(activity: Activity, error: Throwable?) {
        // Only GasServerErrorThrowable gets the shared storage screen title; a
        // WebViewErrorThrowable, any other Throwable or null gets the generic error title.
        val title = if (error is GasServerErrorThrowable) {
            activity.getString(R.string.shared_storage_screen_title)
        } else {
            activity.getString(R.string.shared_storage_error_generic_title)
        }

        val message = if (error is GasServerErrorThrowable) {
            // TIMEOUT and MAX_RETRIES_EXCEEDED give the connection message and every other server
            // code gives the eligibility message. Both embed error.message, which for these errors
            // is "Code: " plus the number, e.g. "Code: 403".
            when(error.errorCode) {
                GasServerErrorThrowable.TIMEOUT, GasServerErrorThrowable.MAX_RETRIES_EXCEEDED -> {
                    placeholderHelper.replaceApplicationLabel(activity.getString(R.string.shared_storage_error_connection, error.message))
                }
                else -> {
                    placeholderHelper.replaceApplicationLabel(activity.getString(R.string.shared_storage_eligibility_message, error.message))
                }
            }
        } else if (error is WebViewErrorThrowable) {
            placeholderHelper.replaceApplicationLabel(activity.getString(R.string.shared_storage_loading_error_message, error.message))
        } else {
            // Null and any unmatched throwable get the generic text, which takes no argument.
            placeholderHelper.replaceApplicationLabel(activity.getString(R.string.shared_storage_error_generic))
        }

        dialogFactory.createAlertDialog(activity,
                title,
                message,
                activity.getString(R.string.shared_storage_ok),
                DialogClickListener(activity, 1)
        ).apply {
            setOwnerActivity(activity)
            // Back presses and outside touches don't cancel this alert.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }.run {
            dialogFactory.showOnUiThread(activity, this)
        }
    }

    /**
     * The activity may be null, and then the message is null too. Showing is requested before the
     * dialog is returned, so the caller keeps it for dismissDialog.
     */
    fun showEligibilityCheck(activity: Activity?): Dialog {
        return dialogFactory.createCancelableProgressDialog(activity,
                true,
                activity?.getString(R.string.shared_storage_checking_eligibility),
                null
        ).apply {
            dialogFactory.showOnUiThread(activity, this)
        }
    }

    fun dismissDialog(activity: Activity?, dialog: Dialog?) {
        dialogFactory.dismissOnUiThread(activity, dialog)
    }

}
