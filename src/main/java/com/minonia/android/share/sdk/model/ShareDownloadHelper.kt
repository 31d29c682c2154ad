/*
 * Downloads description items one at a time and reports progress, failure and completion to a
 * listener. startDownload copies the list and enqueues its first item. Each result removes the
 * current item and enqueues the new head until the list is empty. The helper is its own download
 * callback, so the current item, the remaining list and the counters are shared between the start
 * call and the callbacks.
 */
package com.minonia.android.share.sdk.model

import android.os.Bundle
import app.bundle.DescriptionBundleBuilder
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.transport.AdHocDownloader
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.repo.Path

/**
 * Helper methods which downloads description items sequentially and gives
 * callback to a ShareDownloadListener
 *
 */

class ShareDownloadHelper(private val adHocDownloader: AdHocDownloader,
                          private val bundleHelper: DescriptionBundleBuilder,
                          private val log: Logger) : AdHocDownloader.DownloadCallback<Path>() {
    private var totalCount = 0
    private var completedCount = 0
    lateinit var descriptionItems: List<*>
    lateinit var currentDescriptionItem: DescriptionItem
    lateinit var shareDownloadListener: ShareDownloadListener
    /**
     * Every result raises the count, but the listener hears of a file only when the bundle carries
     * a "localPath" string. With three items, the first result reports 1 of 3 and then enqueues
     * the second item.
     */
    override fun onResult(paths: Path, bundle: Bundle?) {
        val path = paths as Path
        completedCount++
        if (null != bundle?.getString("localPath") ) {
            shareDownloadListener.onFileDownloaded(currentDescriptionItem.getExtension(), path,
                    currentDescriptionItem.getFileName(), completedCount, totalCount)
        }
        synchronized(this) {
            (descriptionItems as ArrayList<DescriptionItem?>).remove(currentDescriptionItem)
            if (descriptionItems.isEmpty()) {
                log.d("ShareDownloadHelper", "download  complete")
                shareDownloadListener.onComplete()
            } else {
                downloadItem(descriptionItems[0] as DescriptionItem)
            }
        }
    }

    /**
     * Failures are wrapped as a generic model error with the cause attached, and no further item
     * is enqueued here.
     */
    override fun onError4(e1: Exception): Boolean {
        log.e("ShareDownloadHelper", "download failed", e1)
        shareDownloadListener.onError(ModelException("err_generic", null, e1))
        return true
    }

    override fun onResult(pauseReason: Int, state: Boolean) {
        log.d("a", "onPauseReasonChange($pauseReason, $state)")
        // Pause reason 2 is ignored; any other reason cancels the downloader and reports an I/O
        // error to the listener.
        if (pauseReason != 2) {
            adHocDownloader.cancel()
            shareDownloadListener.onError(ModelException("err_io"))
        }
    }

    fun downloadItem(item: DescriptionItem) {
        // This is set first because onResult reports and removes this item when its download ends.
        currentDescriptionItem = item
        val bundle = bundleHelper.createDownloadBundle(item)
        bundle.putBoolean("download_original", true)
        bundle.putBoolean("use_cache_folder", true)
        bundle.putString("item_type", "ALL")
        bundle.putBoolean("is_pausable", true)
        adHocDownloader.enqueueDownload(bundle, this)
    }

    fun startDownload(descriptionItems: List<DescriptionItem?>?, shareDownloadListener: ShareDownloadListener) {
        this.shareDownloadListener = shareDownloadListener
        // The list is copied so removals leave the caller's list alone. It must be non-null and
        // non-empty, since its first item is enqueued at once.
        this.descriptionItems = ArrayList(descriptionItems!!)
        completedCount = 0
        totalCount = descriptionItems.size
        downloadItem(this.descriptionItems[0] as DescriptionItem)
    }

    fun cancelDownload() {
        adHocDownloader.cancel()
    }

    interface ShareDownloadListener {
        fun onFileDownloaded(mimeType: String, filePath: Path?, displayName: String,
                             downloadedCount: Int, totalCount: Int)

        fun onError(modelException: ModelException)
        fun onComplete()
    }

}
