/*
 * Adds or removes the "Print-Folder-Date" system attribute on a list of files in a single server
 * request, depending on addMode, while a progress dialog is shown. accept creates and shows the
 * dialog, then calls performSelveTro. performSelveTro builds one URI per item and enqueues either
 * a create call, whose value is the current time in milliseconds, or a delete call. A successful
 * response posts SelveTroTask to the UI thread, which calls onPrintSuccess to stamp the items,
 * dismiss the dialog, show a toast and report canExecute. Failures go to showPrintError, which
 * opens WarningActivity.
 */
package app.actions2

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.download.task.BundleTask
import app.download.task.SimpleBundleTask
import app.download.task.TaskHandler
import app.toast.ToastHelper
import apiconfig.SncConfigManager
import auth2.AuthSession
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.UriBuilder
import com.bridato.syncdrive.android.model.util.DataConverter
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Provider
import okhttp3.ResponseBody
import request.RequestBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

@AutoFactory(allowSubclasses = true)
class SelveTroFileAction(
        @param:Provided val logger: Logger,
        @param:Provided private val toastFactory: ToastHelper,
        @param:Provided private val dialogFactory: DialogFactory,
        @param:Provided private val ixvaVioProvider: Provider<IxvaVio>,
        private val parentActivity: Activity,
        private val descriptionItems: List<DescriptionItem>,
        val addMode: Boolean,
        private val authenticationManager: AuthSession,
        private val converter: DataConverter,
        private val requestBuilder: RequestBuilder,
        private val apiConfigManager: SncConfigManager) : BundleTask {
    override fun getPriority(): Int = 17
    private var fileActionListener: TaskHandler? = null
    protected lateinit var progressBar: Dialog
    /**
     * Null until accept stores the bundle.
     */
    private var bundle: Bundle? = null
    override fun getBundle(): Bundle? = bundle
    /**
     * Set only when accept catches an exception from performSelveTro. It decides whether
     * onPrintSuccess stamps the items, and it is the error passed for non-2xx responses.
     */
    var lastError: Exception? = null
        private set
    /**
     * Always returns true. A synchronous exception is logged and kept in lastError instead of
     * being thrown.
     */
    override fun accept(bundle: Bundle, fileActionListener: TaskHandler): Boolean {
        progressBar = dialogFactory.createCancelableProgressDialog(parentActivity, true, null, null)
        // A missing key reads as false, so a successful call dismisses the dialog at once rather
        // than after a delay.
        val delayedDismissDialog = bundle.getBoolean("delayed_dismiss_dialog")
        this.bundle = bundle
        progressBar.show()
        this.fileActionListener = fileActionListener
        try {
            performSelveTro(delayedDismissDialog, descriptionItems, addMode, fileActionListener, progressBar)
        } catch (e: Exception) {
            logger.e(TAG, "some issue", e)
            lastError = e
        }
        return true
    }

    /**
     * Always dismisses the dialog first. Only the file-not-found path tells the TaskHandler,
     * through containsTask with an empty SimpleBundleTask. The other path only shows the warning.
     */
    fun showPrintError(progressBar: Dialog, e: Exception?, fileActionListener: TaskHandler) {
        dialogFactory.dismissOnUiThread(parentActivity, progressBar)
        logger.e("ERROR", "exception: %s", e)
        // A null error fails the type check and takes the generic branch.
        if (e is ModelException && "err_filenotfound" == e.code) {
            val extras = Bundle()
            extras.putInt("TITLE", R.string.error_dialog_title)
            extras.putInt("HEAD", R.string.error_file_not_found)
            extras.putBoolean("SEND_TO_LOCALYTICS", true)
            extras.putInt("BODY", R.string.error_file_not_found_details)
            val warningIntent = Intent(parentActivity, WarningActivity::class.java)
            warningIntent.putExtras(extras)
            parentActivity.startActivity(warningIntent)
            fileActionListener.containsTask(SimpleBundleTask(null))
        } else {
            val extras = Bundle()
            extras.putInt("TITLE", R.string.warning_print_folder_fail_title)
            // The heading and body wording follow addMode, so a failed removal gets the removal
            // texts.
            extras.putInt("HEAD", if (addMode) R.string.warning_print_folder_fail_head else R.string.warning_print_folder_remove_fail_head)
            extras.putInt("BODY", if (addMode) R.string.warning_print_folder_fail_body else R.string.warning_print_folder_remove_fail_body)
            val warningIntent = Intent(parentActivity, WarningActivity::class.java)
            warningIntent.putExtras(extras)
            if (parentActivity is PickerGridActivity) {
                // Started for result so that PickerGridActivity receives request code 22 when the
                // warning closes.
                parentActivity.startActivityForResult(warningIntent, 22)
            } else {
                parentActivity.startActivity(warningIntent)
            }
        }
    }

    /**
     * Items get the current time as selveTroDate only when lastError is null, and this happens in
     * both add and remove mode. dismissAfter chooses between a delayed dismiss showing the message
     * and an immediate dismiss. The long toast is always shown.
     */
    fun onPrintSuccess(dismissAfter: Boolean, fileActionListener: TaskHandler, dialog: Dialog, addMode: Boolean, items: List<DescriptionItem>) {
        if (lastError == null) {
            for (item in items) {
                item.selveTroDate = Date().time
            }
        }
        val msg = if (addMode) R.string.file_action_print_folder_add else R.string.file_action_print_folder_removed
        if (dismissAfter) {
            dialogFactory.setDelayedDismiss(parentActivity, dialog, null, msg)
        } else {
            dialogFactory.dismissOnUiThread(parentActivity, dialog)
        }
        val msgId = if (addMode) R.string.file_action_print_folder_add else R.string.file_action_print_folder_removed
        toastFactory.makeToastFromResource(msgId, Toast.LENGTH_LONG).show()
        fileActionListener.canExecute(this)
    }

    /**
     * Sends all items in one request, with no batching. An empty list still sends a request with
     * an empty URI array.
     */
    fun performSelveTro(dismissAfter: Boolean, descriptionItemsList: List<DescriptionItem>,
                           addMode: Boolean, fileActionListener: TaskHandler, progressBar: Dialog) {
        logger.d(TAG, "performSelveTro:  attempted for add: $addMode")
        var i = 0
        // Sized to the list, and every slot is filled by the loop below, so no nulls remain.
        val uris = arrayOfNulls<String>(descriptionItemsList.size)
        for (item in descriptionItemsList) {
            uris[i++] = UriBuilder(authenticationManager.userUid,
                    item.repoName, item.parentFolderPath, item.fileName,
                    UriBuilder.UriType.FILE).getUri(converter)
        }
        val url = requestBuilder.buildSystemAttrUrl(apiConfigManager)
        val params = requestBuilder.buildCommonParams()
        if (!addMode) {
            // Removal uses the same URL and common params as adding, plus this method override
            // header.
            params["X-HTTP-Method-Override"] = "DELETE"
        }
        // The current time in milliseconds as a decimal string. Only the create call uses it.
        val value = Date().time.toString()
        val responseBodyCall: Call<ResponseBody>
        responseBodyCall = if (addMode) {
            ixvaVioProvider.get().systemAttrCreate(url, "Print-Folder-Date", value, uris, params, "false")
        } else {
            ixvaVioProvider.get().systemAttrDelete(url, "Print-Folder-Date", uris, params)
        }
        // A transport failure ends in showPrintError with its throwable; a non-2xx response with lastError.
        // lastError is null unless accept caught an exception.
        responseBodyCall.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                logger.d(TAG, "performAddToSelveTro is failed", t)
                // A Throwable that is not an Exception, such as an Error, falls back to lastError.
                showPrintError(progressBar, t as? Exception ?: lastError, fileActionListener)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // Moves the success handling onto the UI thread, passing along the values this
                    // call captured.
                    parentActivity.runOnUiThread(SelveTroTask(this@SelveTroFileAction, dismissAfter, fileActionListener, progressBar, addMode, descriptionItemsList))
                } else {
                    logger.d(TAG, "performAddToSelveTro is failed")
                    showPrintError(progressBar, lastError, fileActionListener)
                }
            }
        })
    }

    companion object {
        private const val TAG = "SelveTroFileAction"
    }
}
