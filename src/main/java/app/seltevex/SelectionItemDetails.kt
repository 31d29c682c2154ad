/*
 * Adapts a SelectableViewHolder for the selection library, reporting its absolute adapter position
 * and its selectionKey.
 */
package app.seltevex

import androidx.recyclerview.selection.ItemDetailsLookup

class SelectionItemDetails internal constructor(
    private val viewHolder: SelectableViewHolder,
) : ItemDetailsLookup.ItemDetails<Long>() {

    override fun getPosition() = viewHolder.absoluteAdapterPosition

    override fun getSelectionKey() = viewHolder.selectionKey

}
