/*
 * Holds the arrow image view of a person list row and lets callers set or clear the whole row's
 * click listener.
 */
package search.holders

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.minonia.pcloud.android.syncdrive.R

class SearchPersonArrowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val arrowImageView: ImageView = itemView.findViewById(R.id.search_ui_person_list_item_arrow_image_view)

    /**
     * Passing null removes the row's click listener.
     */
    fun setOnClickListener(listener: View.OnClickListener?) {
        itemView.setOnClickListener(listener)
    }
}
