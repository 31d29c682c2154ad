package trashcan

/**
 * The trash can of the user's cloud: reading the trashed items, and restoring or purging them.
 * The maps hold the item lists to send, one request per entry.
 */
interface TrashCanApi {

    /** Reads the trashed items and reports to [listener]. */
    fun getTrashCanItems(listener: TrashCanListener)

    /** Reads the trash can and reports to [listener]. */
    fun fetchTrashCan(listener: TrashCanResponseListener)

    /** Restores the listed items out of the trash can. */
    fun restoreItems(trashCanItemsMap: HashMap<String, List<String>>?, listener: TrashCanResponseListener)

    /** Deletes the listed items for good. */
    fun purgeItems(trashCanItemsMap: HashMap<String, List<String>>?, listener: TrashCanResponseListener)
}
