/*
 * Exposes an in-memory list of cloud items as an ItemCursor: count and lookup read the list,
 * details resolve to the item's identifier, and registering a completion listener only logs.
 */
package app.folderitems2

import app.cloud.items.CloudItem
import app.cloud.items.ItemCursor
import kotlin.jvm.functions.Function2
import com.minonia.android.util.Logger

class FolderItemDataSource(
    private val log: Logger,
    private var items: List<CloudItem>
) : ItemCursor {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): CloudItem = items[position]

    override fun requestDetails(item: CloudItem?): Any? = item?.identifier

    override fun setCompletionListener(listener: Function2<Boolean?, Throwable?, Unit>?) {
        log.d("a", "request()")
    }
}
