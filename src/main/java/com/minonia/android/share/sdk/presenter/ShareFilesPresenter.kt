/*
 * Drives a file share. It starts the download through the files model and relays progress and
 * errors to the progress view on the UI thread. Once the model hands back content URIs, it builds
 * a send intent, opens the system chooser, records tracking and closes the activity. The view must
 * be an Activity, since every UI call goes through the cast in getActivity. The cancelled flag is
 * set by cancelDownload and cleared by startDownload, and it keeps a user cancel from being shown
 * as an error.
 */
package com.minonia.android.share.sdk.presenter

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import app.producers.IntentFactory
import com.bridato.syncdrive.android.model.ModelException
import com.minonia.android.share.sdk.model.ShareFilesModel
import com.minonia.android.share.sdk.model.ShareFilesModelImpl
import com.minonia.android.share.sdk.model.ShareModel
import com.minonia.android.share.sdk.model.ShareModelImpl
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import java.io.File
import progress.view.ItemProgressView
import share2.ShareOptionsHelper

/**
 * Presenter implementation for Share Files
 *
 */
class ShareFilesPresenter(private val shareModel: ShareModel,
                          private val view: ItemProgressView?,
                          private var shareFilesModel: ShareFilesModel,
                          private val intentFactory: IntentFactory,
                          private val log: Logger,
                          private val shareOptionsHelper: ShareOptionsHelper) : ShareFilesView {
    private var cancelled = false

    override fun getShareModel(): ShareModel? {
        return shareModel
    }

    override fun startDownload() {
        cancelled = false
        view!!.displayProgressDialog()
        shareFilesModel.startDownload(this)
    }

    override fun cancelDownload() {
        log.d("d", "cancelDownload")
        cancelled = true
        shareFilesModel.cancelDownload()
    }

    fun getActivity(progressView: ItemProgressView?): Activity {
        return progressView as Activity
    }

    override fun showError(tmpModelError: ModelException?) {
        log.d("d", "displayError ? $cancelled")
        // Errors after a cancel are dropped, so neither the failure tracking nor the error dialog
        // happens.
        if (!cancelled) {
            log.d("d", "tagShareCompletion : failed")
            shareOptionsHelper.trackShareStatus(false)
            getActivity(view).runOnUiThread { view!!.showError(tmpModelError!!) }
        }
    }

    override fun shareFiles(uriList: ArrayList<Uri>?, itemIds: MutableList<String?>?) {
        log.d("d", "createSharableIntent for number of items : " + uriList!!.size)
        if (!uriList.isEmpty()) {
            // One URI uses ACTION_SEND with a single stream. Two or more use ACTION_SEND_MULTIPLE
            // with the URI list and the wildcard MIME types as extras.
            val shareIntent: Intent = if (uriList.size > 1) {
                val multipleIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                multipleIntent.putExtra(Intent.EXTRA_MIME_TYPES, MIME_TYPES)
                multipleIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
                multipleIntent
            } else {
                val tempIntent = Intent(Intent.ACTION_SEND)
                tempIntent.putExtra(Intent.EXTRA_STREAM, uriList[0])
                tempIntent
            }
            // The intent type comes from the files model, so that model must be a
            // ShareFilesModelImpl.
            shareIntent.type = (shareFilesModel as ShareFilesModelImpl).mimeType
            val finalSharableIntent = Intent.createChooser(
                    shareIntent, getActivity(view).getString(R.string.social_share_title))
            view!!.dismissProgressDialog()
            view.onCancel()
            getActivity(view).startActivity(finalSharableIntent)
            log.d("d", "tagAnalyticsProfile")
            // Tracking reads queryDto and the items from the shared model, so
            // updateDescriptionItems must have run.
            val shareModelImpl = shareModel as ShareModelImpl
            val isStoryType = shareOptionsHelper.isStoryType(shareModelImpl.queryDto.typeOfItem)
            shareOptionsHelper.runTrackingAsync(
                    isStoryType,
                    shareModelImpl.descriptionItems,
                    itemIds)
            log.d("d", "tagShareCompletion : success")
            shareOptionsHelper.trackShareStatus(success = true)
        }
        // This is reached for an empty list too: the activity always finishes with result 30 and
        // no transition animation, even when nothing was shared.
        log.d("d", "finishScreen")
        val activity = getActivity(view)
        activity.setResult(30)
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }

    override fun updateProgress(downloadedItemCount: Int, totalFilesToDownload: Int) {
        log.d("d", "downloadProgressUpdate - downloaded items: $downloadedItemCount, total items: $totalFilesToDownload")
        // This is posted with runOnUiThread so the view is touched only from the UI thread,
        // whatever thread the model calls from.
        getActivity(view).runOnUiThread { view!!.updateProgress(downloadedItemCount, totalFilesToDownload) }
    }

    override fun getCacheDir(): File {
        return getActivity(view).cacheDir
    }

    override fun getContentResolver(): ContentResolver {
        return getActivity(view).contentResolver
    }

    override fun showDownloadError(type: Int) {
        // Hides the progress dialog before the view shows the item error of the given type.
        getActivity(view).runOnUiThread {
            view!!.dismissProgressDialog()
            view.showItemProgress(type)
        }
    }

    companion object {
        private const val MIME_TYPES_WILDCARD = "/*"
        private val MIME_TYPES = arrayOf("image$MIME_TYPES_WILDCARD",
                "video$MIME_TYPES_WILDCARD", "audio$MIME_TYPES_WILDCARD",
                "application$MIME_TYPES_WILDCARD")
    }

}
