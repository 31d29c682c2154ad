/*
 * Callbacks a files model uses to reach its presenter: progress, errors and the final URI list to
 * share. It also exposes the cache folder and content resolver of the hosting activity.
 */
package com.minonia.android.share.sdk.presenter

import android.content.ContentResolver
import android.net.Uri
import com.bridato.syncdrive.android.model.ModelException
import java.io.File

/**
 * Presenter Interface for Share Files
 *
 */
interface ShareFilesView : SharePresenter {
    fun startDownload()
    fun cancelDownload()
    fun showDownloadError(type: Int)
    fun shareFiles(uriList: ArrayList<Uri>?, itemIds: MutableList<String?>?)
    fun updateProgress(done: Int, total: Int)
    fun getCacheDir(): File
    fun getContentResolver(): ContentResolver
    fun showError(tmpModelError: ModelException?)
}
