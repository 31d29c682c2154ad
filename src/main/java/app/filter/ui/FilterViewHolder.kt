/*
 * Holds one filter row: it finds the title view once when built, and registers itself as the close
 * button's click handler so that each tap reports the row's position.
 */
package app.filter.ui

import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.callback3.SelectionListener
import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView
import com.minonia.pcloud.android.syncdrive.R

class FilterViewHolder(itemView: View, private val clearSelectedFilterListener: SelectionListener) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {

    val titleView: FontTextView = itemView.findViewById(R.id.filer_title)

    init {
        itemView.findViewById<ImageButton>(R.id.close).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // adapterPosition is read at click time, so it reflects the row's current place and can be
        // NO_POSITION if the row is no longer bound.
        clearSelectedFilterListener.onSelectionChanged(adapterPosition)
    }
}
