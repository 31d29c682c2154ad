/*
 * Selectable section header with a title and a select toggle. The owner wires clicks through
 * setSelectClickListener and pushes state through updateSelection, which swaps the toggle's icon
 * between the selected and unselected drawables.
 */
package app.seltevex

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.minonia.pcloud.android.syncdrive.R

@SuppressLint("ClickableViewAccessibility")
class SectionViewHolder(view: View) : SelectableViewHolder(view) {

    private val titleView = view.findViewById<TextView>(R.id.content_cleanup_section_title)!!

    private val selectView = view.findViewById<TextView>(R.id.content_cleanup_section_select)!!.apply {
        setOnTouchListener(DisallowInterceptTouchListener.instance)
    }

    fun updateSelection(key: Long, isSelected: Boolean) {
        // Updates whose key differs from this holder's selectionKey are ignored, so a holder bound
        // to another section stays unchanged.
        if (selectionKey == key) {
            selectView.isSelected = isSelected
            val drawable = if (isSelected) {
                R.drawable.content_cleanup_asset_general_selected
            } else {
                R.drawable.content_cleanup_asset_general_unselected
            }
            // Puts the icon in the right slot and passes 0 for left, top and bottom, which leaves
            // those slots with no drawable.
            selectView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
        }
    }

    fun setSelectVisible(visible: Boolean) {
        selectView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    val titleTextView: TextView
        get() = titleView

    fun setSelectClickListener(listener: View.OnClickListener) {
        selectView.setOnClickListener(listener)
    }

    companion object {

        const val TYPE_SECTION = 0

    }

}
