/*
 * Drives a link share. startLinkCreation shows progress and asks the link model for a link, and
 * the model answers through onLinkCreated or onLinkCreationFailed. Both answers launch on the main
 * dispatcher, so the view is updated on the main thread whichever thread the model calls from. On
 * success the link is copied, offered through a share chooser and tracked, and the activity
 * finishes. On failure an error is shown and tracked.
 */
package com.minonia.android.share.sdk.presenter

import android.app.Activity
import app.concurrency.DispatcherProvider
import com.bridato.syncdrive.android.model.ModelException
import com.minonia.android.quaroza.exception.QuaroZaException
import com.minonia.android.share.sdk.model.ShareLinkModel
import com.minonia.android.share.sdk.model.ShareModel
import com.minonia.android.share.sdk.model.ShareModelImpl
import com.minonia.android.util.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import progress.view.ShareLinkHost
import share2.ShareOptionsHelper

/**
 * Presenter implementation for Share Link
 *
 */
class ShareLinkPresenter(private val shareModel: ShareModel,
                         private val view: ShareLinkHost?,
                         private val linkModel: ShareLinkModel?,
                         private val shareOptionsHelper: ShareOptionsHelper,
                         private val log: Logger,
                         dispatcherProvider: DispatcherProvider) : ShareLinkView,
        CoroutineScope {

    override val coroutineContext: CoroutineContext = dispatcherProvider.getMainDispatcher()
    override fun getShareModel(): ShareModel? {
        return shareModel
    }

    override fun startLinkCreation() {
        log.d(TAG, "createShareLink")
        view!!.displayProgressDialog()
        linkModel!!.createShareLink(this)
    }

    override fun onLinkCreationFailed(quaroZaException: QuaroZaException) {
        log.e(TAG,"linkCreationFailed", quaroZaException)
        launch {
            // Uses the first server error's code and message when the list has one; a null or
            // empty list falls back to err_generic.
            val firstErrorOrNull = quaroZaException.errorList?.errors?.firstOrNull()
            val tmpModelError = firstErrorOrNull?.let {
                ModelException(
                    it.code,
                    it.message
                )
            } ?: ModelException("err_generic")
            view!!.showError(tmpModelError)
            view.dismissProgressDialog()
            shareOptionsHelper.trackShareStatus(false)
            log.d(TAG, "tagShareCompletion : failed")
        }
    }

    override fun onLinkCreated(shareLink: String?) {
        log.d(TAG, "shareLinkCreated")
        launch {
            finishWithLink(shareModel, view, shareLink)
        }
    }

    fun finishWithLink(shareModel: ShareModel?,
                       view: ShareLinkHost?,
                       shareLink: String?) {
        // Both casts require the shared model to be a ShareModelImpl and the view to be an
        // Activity.
        val shareModelImpl = shareModel as ShareModelImpl
        val activity = view as Activity
        view!!.dismissProgressDialog()
        log.d(TAG, "dismissProgressDialog")
        // The link is copied to the clipboard before the chooser opens, and the activity finishes
        // with result 30 right after launching it.
        shareOptionsHelper.copyLinkToClipboard(shareLink)
        log.d(TAG, "copyToClipBoard")
        shareOptionsHelper.launchShareChooser(shareLink, activity, shareModelImpl.queryDto)
        activity.setResult(30)
        activity.finish()
        log.d(TAG, "tagAnalyticsProfile")
        // Tracking runs after finish and reads the queryDto, items and ids set earlier on the
        // shared model.
        shareOptionsHelper.runTrackingAsync(
                shareOptionsHelper.isStoryType(shareModelImpl.queryDto.typeOfItem),
                shareModelImpl.descriptionItems,
                shareModelImpl.getItemIds())
        log.d(TAG, "tagShareCompletion : success")
        shareOptionsHelper.trackShareStatus(success = true)
    }

    companion object {
        private const val TAG = "ShareLinkPresenter"
        const val DEFAULT_RESULT = 0
    }

}
