/*
 * Gives indexed access to CloudItems, fetches details for each, and reports completion through a
 * listener.
 */
package app.cloud.items

import kotlin.jvm.functions.Function2
import kotlin.Unit

interface ItemCursor {

    fun getCount(): Int

    fun getItem(index: Int): CloudItem?

    fun requestDetails(item: CloudItem?): Any?

    fun setCompletionListener(completionListener: Function2<Boolean?, Throwable?, Unit>?)
}
