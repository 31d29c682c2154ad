/*
 * Runs the confirm-and-remove flow for one item. removeItemFromObtaZo stores the activity and
 * shows a confirmation dialog. Confirming shows a cancelable progress dialog and passes the item,
 * with this handler as the result callback, to PairCallback.onResult. The outcome comes back
 * through onDeleteSuccess, which syncs, shows a toast, dismisses the progress dialog and finishes
 * the activity, or through onDeleteError, which dismisses it and shows an error dialog. The
 * activity and progress-dialog fields are state shared across these steps, so removeItemFromObtaZo
 * must run first.
 */
package com.minonia.android.features.obtazo.ui

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.ui.util.UiUtils
import com.minonia.android.features.obtazo.ObtaZoDeleteResult
import com.minonia.android.features.obtazo.service.ObtaZoSyncAdapterIntentService
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import app.concurrency.DispatcherProvider
import app.obtazo.PairCallback
import app.producers.IntentFactory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.search.session.SearchSession
import app.toast.ToastHelper

internal class ObtaZoDeleteHandler(
    private val obtaZoDeleteManager: PairCallback,
    private val alertDialogBuilderFactory: UiUtils,
    private val toastFactory: ToastHelper,
    private val log: Logger,
    private val intentFactory: IntentFactory,
    private val obtaZoErrorDialogUtil: ErrorDialogHelper,
    private val reachability: SearchSession,
    private val dialogFactory: DialogFactory,
    private val contextPool: DispatcherProvider
) : RemoveItemListener, ObtaZoDeleteResult {

    /**
     * Set by removeItemFromObtaZo. Result callbacks before that throw on the unset lateinit.
     */
    lateinit var activity: Activity
    /**
     * Assigned only when the user confirms removal, so it can still be unset when
     * hideProgressDialog runs.
     */
    lateinit var createStandardProgressDialog: Dialog
    override fun removeItemFromObtaZo(activity: Activity, descriptionItem: DescriptionItem) {
        // Each call overwrites the stored activity, so later callbacks use the most recent one.
        this.activity = activity
        showConfirmationDialog(activity, descriptionItem)
    }

    /**
     * The progress dialog is dismissed before finish, and the sync is started before the activity
     * goes away.
     */
    override fun onDeleteSuccess() {
        syncUp()
        toastFactory.makeToastFromResource(R.string.file_removed_from_share_folder, Toast.LENGTH_LONG).show()
        hideProgressDialog()
        activity.finish()
    }

    override fun onDeleteError() {
        log.d(TAG, "onDeleteError")
        GlobalScope.launch(contextPool.defaultDispatcher) {
            // The reachability check runs on the default dispatcher. It picks the connectivity
            // dialog when no connection is reported, and the unknown-error dialog otherwise.
            val connectionAvailable = reachability.accepts(CONNECTION_AVAILABILITY_ANY)
            hideProgressDialog()

            if (!connectionAvailable) {
                obtaZoErrorDialogUtil.showConnectivityErrorDialog(
                    activity, null
                )
            } else {
                obtaZoErrorDialogUtil.showUnknownErrorDialog(activity, null)
            }
        }
    }

    private fun hideProgressDialog() {
        // Dismissal is posted to the main dispatcher, so onDeleteError can call this from its
        // background coroutine. The isInitialized check makes it a no-op when no progress dialog
        // was ever created.
        GlobalScope.launch(contextPool.mainDispatcher) {
            if (this@ObtaZoDeleteHandler::createStandardProgressDialog.isInitialized) {
                createStandardProgressDialog.dismiss()
            }
        }
    }

    internal fun showConfirmationDialog(activity: Activity, item: DescriptionItem) {
        val alertDialog =
            alertDialogBuilderFactory.createAlertDialogBuilderAppCompat(activity).create()

        val title = activity.getString(R.string.family_share_remove_confirmation_dialog_title)
        val message = activity.getString(R.string.family_share_remove_confirmation_dialog_message)

        // Touches outside the dialog do not close it, so the choice goes through the two buttons.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        alertDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            activity.getString(R.string.family_share_remove_confirmation_dialog_remove_button),
            getDialogOnClickRemoveListener(alertDialog, item)
        )
        alertDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            activity.getString(R.string.family_share_remove_confirmation_dialog_cancel_button),
            getDialogOnClickDismissListener(alertDialog)
        )
        alertDialog.show()
    }

    internal fun getDialogOnClickDismissListener(alertDialog: AlertDialog): DialogInterface.OnClickListener {
        // Closes the dialog without starting a removal.
        return DialogInterface.OnClickListener { _, _ -> alertDialog.dismiss() }
    }

    internal fun getDialogOnClickRemoveListener(
        alertDialog: AlertDialog,
        item: DescriptionItem
    ): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, _ ->
            alertDialog.cancel()
            // Uses the activity stored by removeItemFromObtaZo. The progress dialog is shown
            // before the delete request starts, so even a callback that arrives synchronously
            // finds it initialized.
            createStandardProgressDialog =
                dialogFactory.createCancelableProgressDialog(activity, true, null, null)
            createStandardProgressDialog.show()
            obtaZoDeleteManager.onResult(item, this@ObtaZoDeleteHandler)
        }
    }

    internal fun syncUp() {
        // A failing startService call is caught and logged, so onDeleteSuccess still shows the
        // toast, dismisses the progress dialog and finishes the activity.
        try {
            activity.startService(
                intentFactory.createServiceIntent(activity,
                    ObtaZoSyncAdapterIntentService::class.java)
            )
        } catch (e: Exception) {
            log.e(
                TAG, "Exception at startService(ObtaZoSyncAdapterIntentService.class)", e
            )
        }
    }

    companion object {
        private const val TAG = "ObtaZoDeleteHandler"
        /**
         * The value passed to reachability.accepts in onDeleteError.
         */
        private const val CONNECTION_AVAILABILITY_ANY = "Any"
    }
}
