package app.trash.presenter

import com.minonia.android.trash.model.AutoTrashCleaningModel
import com.minonia.android.trash.ui.model.TrashCanModel
import com.minonia.android.trash.ui.view.TrashCanFragment
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.model.trash.TrashCanResponse
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import app.trash.api.OptInCallback
import app.util3.FileNodeGrouper
import java.util.Date
import trash.ui.CollectionItemsView

/**
 * A presenter implementation for the trash can
 */
class TrashCanPresenter (
    private var view: CollectionItemsView,
    private val trashCanModel: TrashCanModel,
    private val log: Logger,
    private val itemMapper : FileNodeGrouper,
    private val autoTrashCleaningModel: AutoTrashCleaningModel
) : TrashCanContract {
    /**
     * Set by the purge or restore callback and read by the next trash response to choose the
     * refresh state. Both flags are cleared after every response.
     */
    private var purgeCompleted = false
    private var restoreCompleted = false
    lateinit var itemsList: List<FileNode>
    private var totalCount = 0
    /**
     * Kept as a query-string value. Only the ascending and descending deletionDate values are ever
     * assigned.
     */
    private var sortOrder = "?sort=deletionDate+asc"

    companion object {
        private const val TAG = "TrashCanPresenter"
    }

    /**
     * Call when the purgeItems method has been called and
     * an async response has been received
     */
    override fun onPurgeCompleted() {
        log.d(TAG, "trashCanPurgeCompleted")
        purgeCompleted = true
        trashCanModel.triggerUsageCall()
        // Reloading lets the view drop the purged items. The flag set above is used and cleared
        // when that response arrives.
        fetchTrashCan()
    }

    /**
     * Requests hard deletion of the given items
     *
     * @param purgeItemList
     */
    override fun purgeItems(purgeItemList: List<FileNode>) {
        log.d(TAG, "purgeItems : " + purgeItemList.size)
        val repositoryItemsMap = itemMapper.groupByRepository(purgeItemList)
        trashCanModel.purgeItems(repositoryItemsMap, this)
    }

    /**
     * Call when the a restore specific items method has
     * been called and an async response has been received
     */
    override fun onRestoreCompleted() {
        log.d(TAG, "trashCanRestoreCompleted")
        restoreCompleted = true
        (view as TrashCanFragment).runOnUiThread { trashCanModel.requestUsageUpdate() }
        fetchTrashCan()
    }

    /**
     * Call when the trash response is received from the
     * server and is then handled accordingly
     *
     * @param trashCanResponse
     */
    override fun handleTrashResponse(trashCanResponse: TrashCanResponse) {
        log.d(TAG, "trashGetCompleted")
        // Folders go first and files are appended, then the whole list is sorted by deletion date.
        itemsList = emptyList()
        trashCanResponse.folderList?.let { folderList ->
            itemsList = folderList
        }
        trashCanResponse.fileList?.let { fileList ->
            itemsList = itemsList.plus(fileList)
        }
        totalCount = trashCanResponse.totalCount
        itemsList = sortItems(itemsList, sortOrder)
        view.showItems(itemsList)
        // A purge takes precedence if both flags are set.
        when {
            purgeCompleted -> {
                view.setRefreshing(!purgeCompleted)
            }
            restoreCompleted -> {
                view.setRefreshing(!restoreCompleted)
            }
        }
        // Cleared so that a later plain refresh does not reuse this state.
        purgeCompleted = false
        restoreCompleted = false
    }

    /**
     * Call to toggle sort order and update the view
     */
    override fun toggleSortOrder() {
        sortOrder = if (sortOrder == "?sort=deletionDate+asc") {
            "?sort=deletionDate+desc"
        } else {
            "?sort=deletionDate+asc"
        }
        // Above 50 total items the trash is fetched again. At 50 or fewer the held list is
        // re-sorted locally, so handleTrashResponse must have run first or the lateinit itemsList
        // throws.
        if (totalCount > 50) {
            fetchTrashCan()
        } else {
            val sortedItems = sortItems(itemsList, sortOrder)
            view.showItems(sortedItems)
        }
    }

    override fun restoreItems(restoreItemList: List<FileNode>) {
        log.d(TAG, "restoreItems : " + restoreItemList.size)
        val repositoryItemsMap = itemMapper.groupByRepository(restoreItemList)
        trashCanModel.restoreItems(repositoryItemsMap,this)
    }

    /**
     * Call to sort the given items by their deletion date
     *
     * @param itemsList
     * @param sortOrder
     */
    fun sortItems(itemsList: List<FileNode>, sortOrder: String): List<FileNode> {
        // Any exception thrown while comparing is logged, and the input list is returned in its
        // original order.
        return try {
            if (sortOrder == "?sort=deletionDate+asc") {
                itemsList.sortedWith(kotlin.Comparator { o1, o2 ->
                    log.d("TrashCanPresenter", "current FileNode $o1 with deletionObject ${o1.deletionDateObject}")
                    val time1 = o1.deletionDateObject.time
                    log.d("TrashCanPresenter", "current FileNode $o2 with deletionObject ${o2.deletionDateObject}")
                    compareValues(time1, o2.deletionDateObject.time)
                })
            } else {
                // The arguments are swapped for descending order. For example, times 100 and 200
                // come out as 200, 100.
                itemsList.sortedWith(kotlin.Comparator { o1, o2 ->
                    log.d("TrashCanPresenter", "current FileNode $o2 with deletionObject ${o2.deletionDateObject}")
                    val time2 = o2.deletionDateObject.time
                    log.d("TrashCanPresenter", "current FileNode $o1 with deletionObject ${o1.deletionDateObject}")
                    compareValues(time2, o1.deletionDateObject.time)
                })
            }
        } catch (e: Exception) {
            log.e(TAG, "sortItems - sorting failed", e)
            itemsList
        }
    }

    /**
     * Purges every item of the last trash response, so handleTrashResponse must have run first or
     * the lateinit itemsList throws.
     */
    override fun deleteAllItems() {
        log.d(TAG, "deleteAllItems")
        purgeItems(itemsList)
    }

    override fun reloadView() {
        view.showLoading()
    }

    override fun isAutoTrashEnabled(): Boolean {
        return autoTrashCleaningModel.isOptedIn()
    }

    //function to refresh trash can
    override fun fetchTrashCan() {
        trashCanModel.loadTrashCan(this)
    }

    override fun checkAutoTrashCleaning() {
        autoTrashCleaningModel.refreshOptIn(object : OptInCallback {
            override fun onResult(value: Boolean) {
                    if(value){
                        view.showEmptyState()

                    }
                    else{
                        view.hideProgress()
                    }
            }
        })
    }

    override fun getAutoTrashCleaningDate(): Date {
        return autoTrashCleaningModel.getOptedInDate()!!
    }
}
