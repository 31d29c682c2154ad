/*
 * Listens on the local broadcast bus for copy-completed broadcasts and turns each one into a toast
 * or an error dialog that can't be cancelled. register must be called first: it stores the
 * activity that showErrorDialog needs and subscribes to the action, and unregister removes the
 * subscription. onReceive reads the action type, the status code and three serialized item lists
 * from the extras. It picks the feedback first by status code and then by operation type, and
 * fills item counts into string resources. Each dialog shown is also reported to the analytics
 * reporter.
 */
package com.minonia.android.features.obtazo.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bridato.syncdrive.android.ui.util.UiUtils
import com.minonia.android.features.obtazo.CopyFileAndMonitorJobOperation.OperationType
import com.minonia.android.features.obtazo.CopyFileAndMonitorJobOperation.OperationType.ADD_TO_FAMILY_SHARE
import com.minonia.android.features.obtazo.CopyFileAndMonitorJobOperation.OperationType.COPY_TO_CLOUD
import com.minonia.android.features.obtazo.CopyFileAndMonitorJobOperation.OperationType.UNKNOWN
import com.minonia.android.features.obtazo.ObtaZoAnalyticsReporter
import com.minonia.android.features.obtazo.OperationStatus.StatusCode
import com.minonia.android.features.obtazo.OperationStatus.StatusCode.ERROR_MAX_FILE_ALLOWED_IN_SHARED_FOLDER
import com.minonia.android.features.obtazo.OperationStatus.StatusCode.ERROR_REPO_LOCK
import com.minonia.android.features.obtazo.OperationStatus.StatusCode.ERROR_STORAGE_FULL
import com.minonia.android.features.obtazo.OperationStatus.StatusCode.NO_ERROR
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import app.producers.ProducedObject
import app.toast.ToastHelper

class ObtaZoCopyReceiver(
    private val localBroadcastManager: LocalBroadcastManager,
    private val intentFilterFactory: ProducedObject,
    private val toastFactory: ToastHelper,
    private val alertDialogBuilderFactory: UiUtils,
    private val log: Logger,
    private val resources: Resources,
    private val obtaZoAnalyticsHelper: ObtaZoAnalyticsReporter
) : BroadcastReceiver() {
    /**
     * Set only by register; calling showErrorDialog before register throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity

    companion object {
        private val TAG = ObtaZoCopyReceiver::class.java.simpleName
    }

    /**
     * A later call replaces the stored activity, so dialogs always attach to the most recently
     * registered one.
     */
    fun register(activity: Activity) {
        this.activity = activity
        // register copy status receiver for copy operation status
        localBroadcastManager.registerReceiver(
            this,
            IntentFilter("com.bridato.syncdrive.intent.action.FAMILY_SHARE_COPY_COMPLETED"))
    }

    /**
     * Receives the copy status together with the success, failed and duplicate item lists
     * sent by the copy operations.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // The Intent and Context are nullable in the Kotlin signature, so both are checked before
        // any extras are read.
        if (context == null || intent == null) {
            // no processing is possible when context, intent is null
            return
        }
        // A missing extras bundle or a missing key both fall back to UNKNOWN. The elvis handles
        // the null bundle, and the getString default handles the absent key.
        val actionTypeName =
            intent.extras?.getString("action_type", UNKNOWN.name)
                ?: UNKNOWN.name
        // An absent status is read as NO_ERROR, so a broadcast carrying only an action type gets
        // the success toast.
        val copyStatusName =
            intent.extras?.getString(
                "status_code", NO_ERROR.name) ?: NO_ERROR.name
        // success/fail error/duplicate selected items
        val successItems = intent.extras?.getSerializable("item_copy_success")
        val failItems = intent.extras?.getSerializable("item_copy_fail")
        val duplicateItems =
            intent.extras?.getSerializable("item_copy_duplicate")
        log.d(TAG, "onReceive ${actionTypeName}")

        // valueOf throws IllegalArgumentException for a name that matches no StatusCode constant.
        // The same holds for OperationType below.
        when (StatusCode.valueOf(copyStatusName)) {
            NO_ERROR -> {
                // On success the three item lists are ignored, and the operation type alone picks
                // the toast text.
                when (OperationType.valueOf(actionTypeName)) {
                    ADD_TO_FAMILY_SHARE -> {
                        toastFactory.makeToastFromResource(
                            R.string.files_added_to_share_folder, Toast.LENGTH_LONG)
                            .show()
                    }

                    COPY_TO_CLOUD -> {
                        toastFactory.makeToastFromResource(
                            R.string.files_copied_to_cloud, Toast.LENGTH_LONG).show()
                    }

                    // A successful broadcast without a known operation gives no UI feedback, only
                    // a log line.
                    UNKNOWN -> {
                        log.d(TAG, "Missing action type")
                    }
                }
            }
            else -> {
                // In case of any error success/failure lists are not null
                val successList = successItems as ArrayList<*>
                // The casts to a non-null ArrayList throw if an extra is absent or has another
                // type, so error broadcasts must carry all three lists.
                val failList = failItems as ArrayList<*>
                val duplicateList = duplicateItems as ArrayList<*>
                // These counts are computed even for the three fixed-text error statuses below,
                // which don't use them.
                val successCount = successList.size
                val failCount = failList.size
                val duplicateCount = duplicateList.size
                // Three specific statuses get fixed dialogs without counts. Every other error
                // status falls through to the per-operation count messages.
                when (StatusCode.valueOf(copyStatusName)) {
                    ERROR_MAX_FILE_ALLOWED_IN_SHARED_FOLDER -> {
                        showErrorDialog(
                            title = R.string.family_share_copy_error_max_files_title,
                            message = R.string.family_share_copy_error_max_files_message)
                    }
                    ERROR_STORAGE_FULL -> {
                        showErrorDialog(
                            title = R.string.family_share_copy_error_storage_full_title,
                            message = R.string.family_share_copy_error_storage_full_message)
                    }
                    ERROR_REPO_LOCK -> {
                        showErrorDialog(
                            title = R.string.family_share_copy_error_repo_lock_title,
                            message = R.string.family_share_copy_error_repo_lock_message)
                    }
                    else -> {
                        // UNKNOWN has no branch of its own here, so it reaches the final else and
                        // gets the generic dialog.
                        when (OperationType.valueOf(actionTypeName)) {
                            ADD_TO_FAMILY_SHARE -> {
                                // The format args are: total items, items not added (failures plus
                                // duplicates), duplicates, and plain failures. For example, 3
                                // succeeded, 2 failed and 1 duplicate gives 6, 3, 1, 2.
                                if ((failCount > 0) && (duplicateCount > 0)) {
                                    showErrorDialog(
                                        title = R.string.family_share_copy_error_generic_title,
                                        message = R.string.family_share_copy_error_with_duplicates_add_to_shared_folder_message,
                                        (successCount + failCount + duplicateCount),
                                        (failCount + duplicateCount),
                                        (duplicateCount),
                                        (failCount))
                                } else if (failCount > 0) {
                                    // Reached only when there are no duplicates. The args are
                                    // total and failures, so 4 succeeded and 1 failed gives 5, 1.
                                    showErrorDialog(
                                        title = R.string.family_share_copy_error_generic_title,
                                        message = R.string.family_share_copy_error_generic_add_to_shared_folder_message,
                                        (successCount + failCount),
                                        (failCount))
                                } else {
                                    // No failures, only duplicates or nothing left over, so a
                                    // toast replaces the dialog. The args are successes, successes
                                    // plus duplicates, and duplicates, so 2 added and 1 duplicate
                                    // gives 2, 3, 1. The text comes from the injected Resources,
                                    // not the activity.
                                    toastFactory
                                        .makeToastFromText(
                                            resources.getString(
                                                R.string.files_added_to_share_folder_with_duplicates,
                                                successCount,
                                                (successCount + duplicateCount),
                                                duplicateCount),
                                            Toast.LENGTH_LONG)
                                        .show()
                                }
                            }
                            COPY_TO_CLOUD -> {
                                // Same count rules as the shared-folder branch, but with the
                                // copy-to-cloud message strings.
                                if ((failCount > 0) && (duplicateCount > 0)) {
                                    showErrorDialog(
                                        title = R.string.family_share_copy_error_generic_title,
                                        message = R.string.family_share_copy_error_with_duplicates_copy_to_cloud_message,
                                        (successCount + failCount + duplicateCount),
                                        (failCount + duplicateCount),
                                        (duplicateCount),
                                        (failCount))
                                } else if (failCount > 0) {
                                    showErrorDialog(
                                        title = R.string.family_share_copy_error_generic_title,
                                        message = R.string.family_share_copy_error_generic_copy_to_cloud_message,
                                        (successCount + failCount),
                                        (failCount))
                                } else {
                                    // Mirrors the shared-folder toast. For example, 5 copied and 2
                                    // duplicates formats as 5, 7, 2.
                                    toastFactory
                                        .makeToastFromText(
                                            resources.getString(
                                                R.string.files_added_to_cloud_with_duplicates,
                                                successCount,
                                                successCount + duplicateCount,
                                                duplicateCount),
                                            Toast.LENGTH_LONG)
                                        .show()
                                }
                            }
                            else -> {
                                // An error status with an unrecognized operation still tells the
                                // user something went wrong, using the generic dialog.
                                log.d(
                                    TAG,
                                    "handleCopyErrorUiDisplay Unknown Copy operation =$actionTypeName")
                                showErrorDialog(
                                    title = R.string.family_share_generic_error_dialog_title,
                                    message = R.string.family_share_generic_error_dialog_message)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Undoes register. The stored activity stays referenced until the next register.
     */
    fun unregister() {
        localBroadcastManager.unregisterReceiver(this)
    }

    /**
     * Utility method to help in UI display of alert dialog for different error cases.
     */
    fun showErrorDialog(
        @StringRes title: Int,
        @StringRes message: Int,
        vararg formatArgs: Int) {
        val titleStr = activity.getString(title)
        // This unformatted text is kept when no format args are passed. Otherwise it is replaced
        // below.
        var messageStr = activity.getString(message)
        val alertDialog =
            AlertDialog.Builder(activity, R.style.commonux_app_compat_alert_dialog_style)
                .create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setTitle(titleStr)
        if (formatArgs.isNotEmpty()) {
            // toTypedArray boxes the IntArray into Array<Int> so the spread fills getString's
            // Object varargs with one argument per count.
            val formatted = formatArgs.toTypedArray()
            messageStr = activity.getString(message, *formatted)
            alertDialog.setMessage(messageStr)
        } else {
            alertDialog.setMessage(messageStr)
        }
        // The button dismisses the dialog itself; unlike ErrorDialogHelper there is no
        // caller-supplied listener.
        alertDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            activity.getString(R.string.family_share_copy_error_dialog_ok),
            DialogInterface.OnClickListener { _, _ -> alertDialog.dismiss() })

        alertDialog.setOwnerActivity(activity)
        // Shown directly on the calling thread, with no runOnUiThread hop.
        alertDialog.show()
        // Reported after showing and with the formatted message, so the analytics text includes
        // the counts.
        obtaZoAnalyticsHelper.sendErrorEvent(titleStr, messageStr)
    }
}
