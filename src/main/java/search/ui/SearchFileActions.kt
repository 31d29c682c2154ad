package search.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import callback.AlbumCallback
import com.minonia.android.search.api.provider.SearchFile

/**
 * Callbacks and state queries for acting on search result files; most calls take a FragmentActivity as host.
 */
interface SearchFileActions {

    fun onFileClicked(host: FragmentActivity, file: SearchFile)

    fun onFileLongPressed(host: FragmentActivity, file: SearchFile, position: Int)

    fun onFilesSelected(host: FragmentActivity, files: List<SearchFile>)

    fun onSelectionCleared(host: FragmentActivity)

    fun isSelectionMode(): Boolean

    fun showStatusMessage(host: FragmentActivity, message: String, isError: Boolean)

    /**
     * One selected value applies to every file in the list.
     */
    fun setFilesSelected(files: List<SearchFile>, selected: Boolean)

    fun onFilesPositionChanged(host: FragmentActivity, files: List<SearchFile>, position: Int)

    /**
     * Takes an untyped list, unlike the SearchFile lists elsewhere, so implementations must check
     * element types.
     */
    fun onFilesRemoved(host: FragmentActivity, files: List<*>)

    fun onFileRemoved(host: FragmentActivity, file: SearchFile, position: Int)

    fun addFilesToList(host: FragmentActivity, files: List<*>)

    fun onFilesRefreshed(host: FragmentActivity, files: List<*>)

    fun onFilesLoaded(host: FragmentActivity, files: List<SearchFile>)

    fun onFilesOpened(host: FragmentActivity, files: List<SearchFile>)

    fun onFilesViewed(host: FragmentActivity, files: List<SearchFile>)

    fun onFilesMoved(host: FragmentActivity, files: List<SearchFile>)

    fun onFilesCopied(host: FragmentActivity, files: List<SearchFile>)

    fun onFilesRenamed(host: FragmentActivity, files: List<SearchFile>)

    /**
     * Untyped like onFilesRemoved, so element types are not guaranteed to be SearchFile.
     */
    fun onFilesDownloaded(host: FragmentActivity, files: List<*>)

    fun onFilesIndexed(host: FragmentActivity, files: List<SearchFile>, reason: Int)

    fun onFilesPrepared(files: List<SearchFile>)

    fun onPermissionResult(host: FragmentActivity, callback: (Boolean) -> Unit)

    fun onFilesShared(host: FragmentActivity, files: List<SearchFile>, shareIntent: Intent)

    fun onContextResult(host: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent)

    fun onActivityResultHandled(host: FragmentActivity, resultCode: Int, data: Intent)

    fun onActivityResult(host: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent)

    fun processFiles(
        host: FragmentActivity,
        files: List<SearchFile>,
        isMove: Boolean,
        callback: AlbumCallback<Int>
    )

    fun onFilesActionRequested(host: FragmentActivity, files: List<SearchFile>, action: AlbumCallback<Int>)

    fun resolveFileConflicts(host: FragmentActivity, files: List<SearchFile>, callback: AlbumCallback<Int>)

    fun confirmFileAction(host: FragmentActivity, files: List<SearchFile>)

    fun isEmpty(): Boolean

    fun isLoading(): Boolean

    fun hasResults(): Boolean

    fun isBusy(): Boolean

    fun canShareFiles(): Boolean

    fun canDeleteFiles(): Boolean

    fun canCopyFiles(): Boolean

    fun canRenameFiles(): Boolean

    fun canMoveFiles(): Boolean

    fun isSearchActive(): Boolean

    fun isOfflineMode(): Boolean

    fun onSearchStarted(host: FragmentActivity)

    fun onSearchCleared(host: FragmentActivity)
}
