package app.trash.presenter

import com.minonia.mobilecomponents.android.ixvavio.model.trash.TrashCanResponse
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import java.util.Date

/**
 * Contract between the trash can view and its presenter. The on...Completed methods are callbacks
 * for when an asynchronous purge or restore has finished.
 */
interface TrashCanContract {

    /**
     * Call when the purgeItems method has been called and
     * an async response has been received
     */
    fun onPurgeCompleted()

    /**
     * Requests hard deletion of the given items
     *
     * @param purgeItemList
     */
    fun purgeItems(purgeItemList: List<FileNode>)

    /**
     * Call when the a restore specific items method has
     * been called and an async response has been received
     */
   fun onRestoreCompleted()

    /**
     * Call when the trash response is received from the
     * server and is then handled accordingly
     *
     * @param trashCanResponse
     */
    fun handleTrashResponse(trashCanResponse: TrashCanResponse)


    //function to get flag if auto trash cleaning enabled
    fun isAutoTrashEnabled(): Boolean

    //function to refresh trash can
    fun fetchTrashCan()

    //function to check for opt retention and update UI
    fun checkAutoTrashCleaning()

    //function to return the auto trash cleaning date
    fun getAutoTrashCleaningDate(): Date



    /**
     * Switches the deletion-date sort order between ascending and descending.
     */
    fun toggleSortOrder()

    /**
     * Requests restoration of the given items from the trash.
     */
    fun restoreItems (restoreItemList: List<FileNode>)

    /**
     * Puts the view back into its loading state.
     */
    fun reloadView()

    /**
     * Requests hard deletion of every item shown in the trash ("Empty Trash").
     */
    fun deleteAllItems()


}
