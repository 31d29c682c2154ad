/*
 * Declares the operations a search results screen calls on its host, grouped around a shared
 * selection and result list. They include reactions to clicks, long presses, selection changes,
 * file lifecycle events and activity results. Queries report whether the results are loading,
 * empty, busy or in selection mode, and whether each action is allowed. Feature checks gate the
 * result menu entries. Nearly every event takes a nullable FragmentActivity, so implementations
 * must handle a missing host. The exceptions are selection and preparation updates and the pure
 * queries.
 */
package search.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import callback.AlbumCallback
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.api.provider.SearchFile

/**
 * Callbacks and state queries for acting on search result files; most calls take a FragmentActivity as host.
 */
interface SearchFileActions {

    fun onFileClicked(host: FragmentActivity?, file: SearchFile)

    /**
     * The position is the item's index in the result list, passed alongside the file so the
     * implementation need not look it up.
     */
    fun onFileLongPressed(host: FragmentActivity?, file: SearchFile, position: Int)

    fun onFilesSelected(host: FragmentActivity?, files: List<SearchBaseItem>)

    fun onSelectionCleared(host: FragmentActivity?)

    fun isSelectionMode(): Boolean

    fun showStatusMessage(host: FragmentActivity?, message: String, isError: Boolean)

    /**
     * Marks the given items as selected or deselected without a host. The same call can therefore
     * run while no activity is attached.
     */
    fun setFilesSelected(files: List<SearchBaseItem>, selected: Boolean)

    fun onFilesPositionChanged(host: FragmentActivity?, files: List<SearchBaseItem>, position: Int)

    fun onFilesRemoved(host: FragmentActivity?, files: List<SearchBaseItem>)

    fun onFileRemoved(host: FragmentActivity?, file: SearchFile, position: Int)

    fun addFilesToList(host: FragmentActivity?, files: List<SearchBaseItem>)

    fun onFilesRefreshed(host: FragmentActivity?, files: List<SearchBaseItem>)

    fun onFilesLoaded(host: FragmentActivity?, files: List<SearchBaseItem>)

    fun onFilesOpened(host: FragmentActivity?, files: List<SearchBaseItem>)

    fun onFilesViewed(host: FragmentActivity?, files: List<SearchBaseItem>)

    fun onFilesMoved(host: FragmentActivity?, files: List<SearchBaseItem>)

    fun onFilesCopied(host: FragmentActivity?, files: List<SearchBaseItem>)

    fun onFilesRenamed(host: FragmentActivity?, files: List<SearchBaseItem>)

    fun onFilesDownloaded(host: FragmentActivity?, files: List<SearchBaseItem>)

    /**
     * The reason is an Int code whose meaning belongs to the implementation.
     */
    fun onFilesIndexed(host: FragmentActivity?, files: List<SearchBaseItem>, reason: Int)

    fun onFilesPrepared(files: List<SearchBaseItem>)

    /**
     * The callback receives true or false for the permission outcome and may run after this method
     * returns.
     */
    fun onPermissionResult(host: FragmentActivity?, callback: (Boolean) -> Unit)

    fun onFilesShared(host: FragmentActivity?, files: List<SearchBaseItem>, shareIntent: Intent?)

    /**
     * Unlike onActivityResultHandled, this and onActivityResult carry the request code, so
     * implementations can tell apart results of different launches.
     */
    fun onContextResult(host: FragmentActivity?, requestCode: Int, resultCode: Int, data: Intent?)

    fun onActivityResultHandled(host: FragmentActivity?, resultCode: Int, data: Intent?)

    fun onActivityResult(host: FragmentActivity?, requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * A single entry point covers both operations: isMove true requests a move, false a copy. The
     * Int outcome is delivered through the AlbumCallback rather than returned.
     */
    fun processFiles(
        host: FragmentActivity?,
        files: List<SearchBaseItem>,
        isMove: Boolean,
        callback: AlbumCallback<Int>
    )

    fun onFilesActionRequested(host: FragmentActivity?, files: List<SearchBaseItem>, action: AlbumCallback<Int>)

    /**
     * Reports its Int result asynchronously through the callback, like processFiles.
     */
    fun resolveFileConflicts(host: FragmentActivity?, files: List<SearchBaseItem>, callback: AlbumCallback<Int>)

    fun confirmFileAction(host: FragmentActivity?, files: List<SearchBaseItem>)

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

    fun onSearchStarted(host: FragmentActivity?)

    fun onSearchCleared(host: FragmentActivity?)

    /**
     * The requestCode is later matched in onActivityResult.
     */
    fun onFileOpenedForResult(host: FragmentActivity?, file: SearchFile, requestCode: Int)

    fun onFilesFavorited(host: FragmentActivity?, files: List<SearchBaseItem>)

    /** Feature gates of the search result menu actions. */
    fun isTallaVioEnabled(): Boolean

    /** True while a cast session is connected. */
    fun isChromeCastActive(): Boolean

    /**
     * These flags, like the gates above, decide whether the matching result menu entry is offered.
     */
    fun isPrintShopEnabled(): Boolean

    fun isSlideshowEnabled(): Boolean

    fun isPrintAlbumEnabled(): Boolean

    fun isEditPhotoEnabled(): Boolean

    fun isCreateCollageEnabled(): Boolean
}
