/*
 * Turns the selected items into content uris and hands them to a ShareFilesView for sharing.
 * startDownload expands groups, picks a mime type, and splits the items. Items already on the
 * device have their paths put straight into localFilePaths, and the rest go to ShareDownloadHelper
 * with this object as listener. Each downloaded file comes back through onFileDownloaded and joins
 * the same list, with HEIC converted to JPEG first. When everything was local, or onComplete
 * arrives, the list becomes uris for the view. startDownload must set the view before any callback
 * runs.
 */
package com.minonia.android.share.sdk.model

import android.content.Context
import android.net.Uri
import app.concurrency.DispatcherProvider
import app.download.MediaFileHelper
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.share.sdk.presenter.ShareFilesView
import com.minonia.android.share.sdk.util.ShareUtil
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import java.io.File
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import remote.description.FileCache

/**
 * Model contains business logic for the sharing files.
 *
 */
class ShareFilesModelImpl(
    private val shareModel: ShareModelImpl,
    private val context: Context,
    private val log: Logger,
    private val shareUtil: ShareUtil,
    private val shareDownloadHelper: ShareDownloadHelper,
    private val typeRecognized: FileCache,
    contextPool: DispatcherProvider
) : ShareFilesModel, ShareDownloadHelper.ShareDownloadListener, CoroutineScope {

    /**
     * Set by startDownload; onError, onFileDownloaded and shareLocalFiles read it, so calling them
     * first throws UninitializedPropertyAccessException.
     */
    lateinit var shareFilesPresentable: ShareFilesView

    /**
     * Gathers paths from both already-local items and downloads, and is cleared at the start of
     * every startDownload.
     */
    private val localFilePaths = ArrayList<Path>()

    override fun getNumberOfItems(): Int = shareModel.getNumberOfItems()

    override fun getLastDescriptionItem(): DescriptionItem? = shareModel.getLastDescriptionItem()

    /**
     * This dispatcher backs coroutineContext, so the launch in startDownload runs on it.
     */
    private val dispatcher = contextPool.getDefaultDispatcher()
    /**
     * Starts as the wildcard set in init and is replaced by updateMimeType once the items are
     * known.
     */
    var mimeType = ""
        private set

    companion object {
        const val DEFAULT_INT = 0
    }

    override val coroutineContext: CoroutineContext
        get() = dispatcher

    init {
        mimeType = "*/*"
    }

    override fun cancelDownload() {
        log.d("ShareFilesModelImpl", "cancelDownload")
        shareDownloadHelper.cancelDownload()
    }

    override fun onError(e: ModelException) {
        log.d("ShareFilesModelImpl", "downloadTaskFailed ")
        shareFilesPresentable.showError(e)
    }

    override fun startDownload(shareFilesPresentable: ShareFilesView) {
        this.shareFilesPresentable = shareFilesPresentable
        // Clearing first keeps paths from an earlier share out of this one.
        localFilePaths.clear()
        // The !! throws if descriptionItems is null, while an empty list only logs and shares
        // nothing.
        if (shareModel.descriptionItems!!.isNotEmpty()) {
            launch {
                // Get a list of all items to share, resolving any groups into individual items
                val items: ArrayList<DescriptionItem> = ArrayList(shareUtil
                    .convertItemsFromGroups(shareModel.descriptionItems.filterNotNull()))

                // If group conversion yields no items, the view gets a generic error and nothing
                // is shared.
                if (items.isEmpty()) {
                    log.d("ShareFilesModelImpl", "No individual items to share")
                    shareFilesPresentable.showError(
                        ModelException("err_generic")
                    )
                    return@launch
                }
                updateMimeType(items)
                // Besides returning the missing items, this adds every already-local item's path
                // to localFilePaths, so the final share holds local and downloaded files together.
                val nonLocal = collectNonLocalItems(items)
                if (nonLocal.isNotEmpty()) {
                    log.d("ShareFilesModelImpl",
                            "some of the selected items might be in server, Initiating " +
                                    "download")
                    // Tells the view how many files must be fetched before the helper starts
                    // downloading them.
                    shareFilesPresentable.showDownloadError(nonLocal.size)
                    shareDownloadHelper.startDownload(nonLocal, this@ShareFilesModelImpl)
                } else {
                    shareLocalFiles()
                }
            }
        } else {
            log.d("ShareFilesModelImpl", "no items selected")
        }
    }

    /**
     * Called to notify the download progress
     *
     * @param extension extension of the downloaded file
     * @param localPath local file path of downloaded file
     * @param fileName name of downloaded file
     * @param item number of downloaded items
     * @param count total number of items to be downloaded
     */
    override fun onFileDownloaded(
        extension: String,
        localPath: Path?,
        fileName: String,
        item: Int,
        count: Int
    ) {
        log.d("ShareFilesModelImpl", "downloadProgressUpdate with path: $localPath ")
        // The path is stored before progress is reported, so it is already in the list when
        // onComplete shares it.
        addFilePath(extension, localPath, fileName)
        shareFilesPresentable.updateProgress(item, count)
    }

    override fun onComplete() {
        log.d("ShareFilesModelImpl", "downloadTaskCompleted ")
        shareLocalFiles()
    }

    fun addFilePath(
        extension: String,
        localPath: Path?,
        fileName: String
    ) {
        var newLocalPath: Path? = localPath
        // The extension check ignores case through Locale.ROOT, so both HEIC and heic convert; a
        // null path skips conversion.
        if (extension.lowercase(Locale.ROOT) == "heic" && localPath != null) {
            log.d("ShareFilesModelImpl", "convertFileIfHeic for $localPath")
            newLocalPath = shareUtil.convertHeicToJpeg(
                    localPath, fileName, shareFilesPresentable.getContentResolver(), shareFilesPresentable.getCacheDir().toString())
        }
        // A null path, whether passed in or returned by the conversion, is left out of the share.
        newLocalPath?.let { localFilePaths.add(it) }
    }

    fun collectNonLocalItems(
            items: ArrayList<DescriptionItem>): ArrayList<DescriptionItem> {
        val missingLocalFiles = ArrayList<DescriptionItem>()
        for (item in items) {
            // An item counts as local when the returned Path has a non-null getPath(); otherwise
            // it is queued for download.
            val localDir = shareUtil.getLocalFilePath(item)
            if (localDir.getPath() == null) {
                missingLocalFiles.add(item)
                continue
            } else {
                // Set the local file path
                item.localFilePath = localDir.getPath()
                val extension = item.extension
                val fileName = item.fileName
                addFilePath(extension, localDir, fileName)
            }
        }
        return missingLocalFiles
    }

    /**
     * Fixes file uris to use file provider authority instead of saved local paths
     * that may cause a FileUriExposedException
     */
    @Suppress("DEPRECATION")
    private fun getListOfUris(): ArrayList<Uri> {
        log.d("ShareFilesModelImpl", "getListOfUris ")
        val list = ArrayList<Uri>()
        for (path in localFilePaths) {
            var uri = path.getUri()
            // With scoped storage, files outside the app's own storage keep their own uri;
            // all other files are shared through the file provider
            if (!MediaFileHelper.isScopedStorageEnabled ||
                path.path.contains(context.applicationContext.packageName)) {
                uri = shareUtil.getFileUri(File(path.path))
            }
            // A null uri from either source is skipped, so the uri list can be shorter than
            // localFilePaths.
            if (uri != null) {
                list.add(uri)
            }
        }
        return list
    }

    /**
     * Share files in file provider uri
     */
    fun shareLocalFiles() {
        // Item ids come from shareModel, not from the uri list built here.
        shareFilesPresentable.shareFiles(getListOfUris(), shareModel.getItemIds())
    }

    /**
     * Picks the mime type for the items to share
     */
    fun updateMimeType(items: ArrayList<DescriptionItem>) {
        if (items.size > 1) {
            mimeType = "*/*"
        } else {
            // Requires a non-empty list, which startDownload ensures; an empty list here throws
            // IndexOutOfBoundsException.
            val item = items[0]
            mimeType = if (typeRecognized.isImage(item.extension)) {
                "image/*"
            } else if (typeRecognized.isVideo(item.extension)) {
                "video/*"
            } else if (typeRecognized.isAudio(item.extension)) {
                "audio/*"
            } else if (typeRecognized.isDocument(item.extension)) {
                "application/*"
            } else {
                "*/*"
            }
        }
    }
}
