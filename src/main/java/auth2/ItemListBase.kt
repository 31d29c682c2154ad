/*
 * Hands the constructor's own list, not a copy, to the helper as its items, so the helper works on
 * that list.
 */
package auth2

import com.bridato.syncdrive.android.model.util.ThreadSafeListHelper

abstract class ItemListBase(private val itemList: ArrayList<PathItem?>) : ThreadSafeListHelper<PathItem> {
    final override val items: ArrayList<PathItem?>
        get() = itemList
}
