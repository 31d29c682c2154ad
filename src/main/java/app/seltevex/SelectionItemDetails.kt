package app.seltevex

import g2.r_2

/**
 * Values are read from the holder on each call, so they follow its current binding.
 */
class SelectionItemDetails internal constructor(
    private val viewHolder: SelectableViewHolder,
) : r_2.a_2<Long>() {

    override fun a() = viewHolder.absoluteAdapterPosition

    override fun b() = viewHolder.selectionKey

}
