/*
 * Tags a list of items on the server with the "Screenshot" system attribute, using dialogId as the
 * value. Requests go out one batch at a time, each at most maxSystemAttrBatchSize2 items. accept
 * stores the bundle and TaskHandler, posts ActionRunnable2 id 0 to show a progress dialog, sets
 * the screenshot-processing-completed flag to true and starts the batch at index 0. Each
 * successful response then starts the next batch at its end index. The handler gets canExecute
 * after the first and after the last batch. It gets containsTask on any failure, which also resets
 * the flag to false and stops the chain. Instances come from a generated factory that injects the
 * @Provided parameters.
 */
package app.actions2

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import app.analytics5.AnalyticsService
import app.download.task.BundleTask
import app.download.task.TaskHandler
import apiconfig.SncConfigManager
import auth2.AuthSession
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.UriBuilder
import com.bridato.syncdrive.android.model.util.DataConverter
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.minonia.android.screenshots.api.util.LorneTroState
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

@AutoFactory(allowSubclasses = true)
class ScreenshotsFileAction(@Provided val logger: Logger,
                             @Provided private val authManager: AuthSession,
                             @Provided private val dialogFactory: DialogFactory,
                             @Provided private val apiConfig: SncConfigManager,
                             @Provided private val requestBuilder: RequestBuilder,
                             @Provided private val ixvaVioProvider: Provider<IxvaVio>,
                             @Provided private val converter: DataConverter,
                             @Provided val itemState: SyncPreferenceStore,
                             @Provided private val analytics: AnalyticsService,
                             private val parentActivity: Activity,
                             private val dialogId: Int,
                             private val descriptionItems: List<*>) : BundleTask {
    /**
     * Assigned only in accept, so calling getBundle before accept throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: Bundle
    override fun getPriority(): Int = 18
    override fun getBundle(): Bundle = bundle
    companion object {
        private const val TAG = "d0"
        private const val INITIAL_INDEX = 0

        /**
         * Assigns progressBar. The isInitialized checks in hideProgressOnUi and showProgressOnUi
         * depend on this having run.
         */
        fun createProgressDialog(receiver: ScreenshotsFileAction) {
            with (receiver) {
                progressBar = dialogFactory.createCancelableProgressDialog(parentActivity, true, null, null)
                progressBar.show()
            }
        }

        /**
         * Requires createProgressDialog to have run first, because progressBar is read without a
         * check.
         */
        fun dismissProgressDialog(receiver: ScreenshotsFileAction) {
            with (receiver) {
                dialogFactory.dismissOnUiThread(parentActivity, progressBar)
            }
        }

        /**
         * The alert is built only while the activity is neither destroyed nor finishing. The
         * progress dialog is dismissed either way.
         */
        fun showFailureDialog(receiver: ScreenshotsFileAction) {
            with (receiver) {
                dialogFactory.dismissOnUiThread(parentActivity, progressBar)
                if (!parentActivity.isDestroyed && !parentActivity.isFinishing) {
                    dialogFactory.createAlertDialog(parentActivity, parentActivity.getString(R.string.warning_screenshots_album_failed_title),
                            parentActivity.getString(R.string.warning_screenshots_album_failed_message), parentActivity.getString(R.string.ok),
                            DismissClickListener2.INSTANCE)
                }
            }
        }
        fun trackNotScreenshotRemoval(receiver: ScreenshotsFileAction, requestId: Int, descriptionItems: List<*>) {
            with (receiver) {
                // Fires only when requestId equals the NOT_SCREENSHOT ordinal. The count is the
                // whole list size, not the batch size. It is tagged once, after the last batch
                // succeeds.
                if (LorneTroState.NOT_SCREENSHOT.ordinal == requestId) {
                    val descriptionItemsSize = descriptionItems.size.toString()
                    val hashMap = androidx.collection.ArrayMap<String, String>()
                    // The value is the full item count as text, for example 250 items gives "250".
                    hashMap.put("Not a Screenshot", descriptionItemsSize)
                    logger.d(TAG, "tagNotAScreenShotEvent", descriptionItemsSize)
                    analytics.tagEvent(R.string.event_user_removal_of_screenshots_from_album, hashMap)
                }
            }
        }
    }
    /**
     * Set only by createProgressDialog. It stays uninitialized if accept saw a finishing or
     * destroyed activity.
     */
    lateinit var progressBar: Dialog
    /**
     * Stays null until accept runs, so the callbacks' safe calls do nothing before then.
     */
    var fileActionListener: TaskHandler? = null
        private set
    /**
     * Always returns true. The try only catches exceptions thrown synchronously while setting the
     * flag or enqueuing the first batch. Errors from later responses arrive through the callbacks
     * instead.
     */
    override fun accept(bundle: Bundle, fileActionListener: TaskHandler): Boolean {
        if (!parentActivity.isFinishing && !parentActivity.isDestroyed) {
            parentActivity.runOnUiThread(ActionRunnable2(this, 0))
        }
        this.bundle = bundle
        this.fileActionListener = fileActionListener
        try {
            // Set to true before any request is sent. The flag returns to false only when a batch
            // fails.
            itemState.saveScreenshotProcessingCompleted(true)
            sendAttributeBatch(INITIAL_INDEX)
        } catch (e: Exception) {
            logger.d(TAG, "exception performing Screenshots FileAction : $e")
        }
        return true
    }

    /**
     * Builds one file URI per item, in list order, from the user uid, repo name, parent folder
     * path and file name.
     */
    fun buildUris(descriptionItems: List<DescriptionItem>) =
            descriptionItems.map { item ->
                UriBuilder(authManager.userUid, item.repoName, item.parentFolderPath, item.fileName, UriBuilder.UriType.FILE).getUri(converter)
            }.toTypedArray()

    /**
     * Posts to the UI thread only if the progress dialog was ever created. It runs after a failed
     * batch.
     */
    fun hideProgressOnUi() {
        if (this::progressBar.isInitialized) {
            parentActivity.runOnUiThread(ActionRunnable(this, 0))
        }
    }

    /**
     * Runs after the first and after the last successful batch, and only if the dialog exists.
     */
    fun showProgressOnUi() {
        if (this::progressBar.isInitialized) {
            parentActivity.runOnUiThread(DispatchRunnable(this, 0))
        }
    }

    /**
     * The chain is driven by the callbacks. Example: with 250 items and a batch size of 100, the
     * calls cover 0–100, 100–200 and 200–250. A fourth call starts at index 250 and stops at the
     * guard. A list no larger than the batch size goes in a single call.
     */
    fun sendAttributeBatch(currentAttrIndex: Int) {
        // An empty list also stops here, at index 0, so no request is sent. The completed flag is
        // still left true.
        if (currentAttrIndex == descriptionItems.size) {
            logger.d(TAG, "end of System attribute batch api call")
            return
        }
        val endIndex = if (descriptionItems.size > apiConfig.maxSystemAttrBatchSize2) {
            (currentAttrIndex + apiConfig.maxSystemAttrBatchSize2).toInt().let {
                // Clamps the last batch to the list end. For example, 200 + 100 becomes 250.
                if (it <= descriptionItems.size) it else descriptionItems.size
            }
        } else {
            descriptionItems.size
        }

        // The unchecked cast assumes every element is a DescriptionItem. Any other element throws
        // ClassCastException once buildUris reads it.
        val uris = if (descriptionItems.size > apiConfig.maxSystemAttrBatchSize2) buildUris(descriptionItems.subList(currentAttrIndex, endIndex) as List<DescriptionItem>) else buildUris(descriptionItems as List<DescriptionItem>)

        val url = requestBuilder.buildSystemAttrUrl(apiConfig)
        val params = requestBuilder.buildCommonParams()

        // Enqueued asynchronously. The result arrives in one of the two callbacks below.
        ixvaVioProvider.get().systemAttrCreate(url, "Screenshot", dialogId.toString(), uris, params, "false").enqueue(object : Callback<ResponseBody> {
            // A transport failure sends no further batches. Any batches already sent stay tagged.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                logger.d(TAG, "performScreenshotsAttributeCall is failed", t)
                itemState.saveScreenshotProcessingCompleted(false)
                fileActionListener?.containsTask(this@ScreenshotsFileAction)
                hideProgressOnUi()
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful && endIndex == descriptionItems.size) {
                    trackNotScreenshotRemoval(this@ScreenshotsFileAction, dialogId, descriptionItems)
                }
                if (response.isSuccessful) {
                    logger.d(TAG, "performScreenshotsAttributeCall is successful")
                    // When the list fits in one batch, both conditions hold together, so the
                    // handler is refreshed only once. With three batches, it is refreshed after
                    // the first and third but not the second.
                    if (currentAttrIndex == INITIAL_INDEX || endIndex == descriptionItems.size) {
                        logger.d(TAG, "refreshing UI")
                        fileActionListener?.canExecute(this@ScreenshotsFileAction)
                        showProgressOnUi()
                    }
                    // After the final batch, endIndex equals the list size, so this call returns
                    // at the guard.
                    sendAttributeBatch(endIndex)
                } else {
                    logger.d(TAG, "performScreenshotsAttributeCall is failed")
                    itemState.saveScreenshotProcessingCompleted(false)
                    fileActionListener?.containsTask(this@ScreenshotsFileAction)
                    hideProgressOnUi()
                }
            }
        })
    }
}
