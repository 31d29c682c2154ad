package search.ui

import android.content.Intent
import androidx.fragment.app.t_2
import callback.AlbumCallback
import com.minonia.android.search.api.provider.SearchFile

/**
 * Callbacks and state queries for acting on search result files; most calls take a t_2 as host.
 */
interface SearchFileActions {

    fun onFileClicked(host: t_2, file: SearchFile)

    fun onFileLongPressed(host: t_2, file: SearchFile, position: Int)

    fun onFilesSelected(host: t_2, files: List<SearchFile>)

    fun onSelectionCleared(host: t_2)

    fun isSelectionMode(): Boolean

    fun showStatusMessage(host: t_2, message: String, isError: Boolean)

    /**
     * One selected value applies to every file in the list.
     */
    fun setFilesSelected(files: List<SearchFile>, selected: Boolean)

    fun onFilesPositionChanged(host: t_2, files: List<SearchFile>, position: Int)

    /**
     * Takes an untyped list, unlike the SearchFile lists elsewhere, so implementations must check
     * element types.
     */
    fun onFilesRemoved(host: t_2, files: List<*>)

    fun onFileRemoved(host: t_2, file: SearchFile, position: Int)

    fun addFilesToList(host: t_2, files: List<*>)

    fun onFilesRefreshed(host: t_2, files: List<*>)

    fun onFilesLoaded(host: t_2, files: List<SearchFile>)

    fun onFilesOpened(host: t_2, files: List<SearchFile>)

    fun onFilesViewed(host: t_2, files: List<SearchFile>)

    fun onFilesMoved(host: t_2, files: List<SearchFile>)

    fun onFilesCopied(host: t_2, files: List<SearchFile>)

    fun onFilesRenamed(host: t_2, files: List<SearchFile>)

    /**
     * Untyped like onFilesRemoved, so element types are not guaranteed to be SearchFile.
     */
    fun onFilesDownloaded(host: t_2, files: List<*>)

    fun onFilesIndexed(host: t_2, files: List<SearchFile>, reason: Int)

    fun onFilesPrepared(files: List<SearchFile>)

    fun onPermissionResult(host: t_2, callback: (Boolean) -> Unit)

    fun onFilesShared(host: t_2, files: List<SearchFile>, shareIntent: Intent)

    fun onContextResult(host: t_2, requestCode: Int, resultCode: Int, data: Intent)

    fun onActivityResultHandled(host: t_2, resultCode: Int, data: Intent)

    fun onActivityResult(host: t_2, requestCode: Int, resultCode: Int, data: Intent)

    fun processFiles(
        host: t_2,
        files: List<SearchFile>,
        isMove: Boolean,
        callback: AlbumCallback<Int>
    )

    fun onFilesActionRequested(host: t_2, files: List<SearchFile>, action: AlbumCallback<Int>)

    fun resolveFileConflicts(host: t_2, files: List<SearchFile>, callback: AlbumCallback<Int>)

    fun confirmFileAction(host: t_2, files: List<SearchFile>)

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

    fun onSearchStarted(host: t_2)

    fun onSearchCleared(host: t_2)
}
