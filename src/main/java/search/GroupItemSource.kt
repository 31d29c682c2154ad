package search

import app.cloud.items.ItemCursor

/**
 * The items of a grouped query of the client-sync store (albums, artists, months...), one cursor
 * a group. The groups are filled by [request]; [count] and [group] read what it found.
 */
interface GroupItemSource {

    /** The groups found by the last [request]. */
    val group: List<ItemCursor>

    /** The number of groups found by the last [request]. */
    val count: Int

    /** Runs the query and calls [completion] when the groups are filled. */
    fun request(completion: () -> Unit)

    /** The groups, as [group]. */
    val items: List<ItemCursor>
        get() = group

    /** Runs the query, as [request]; [completion] is called when the groups are filled. */
    fun handleResult(completion: () -> Unit) = request(completion)
}
