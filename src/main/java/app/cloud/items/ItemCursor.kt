package app.cloud.items

import callback.p_2
import v50.g_2

interface ItemCursor {

    fun getCount(): Int

    /**
     * Nullable result; callers must handle a missing item at an index.
     */
    fun getItem(index: Int): CloudItem?

    fun requestDetails(item: CloudItem?): Any?

    fun setCompletionListener(completionListener: p_2<Boolean?, Throwable?, g_2>?)
}
