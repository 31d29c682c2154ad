/*
 * Looks up the trash row's child views once, when the holder is created, and exposes them for
 * TrashListAdapter to fill on each bind. The properties are non-null, so a layout that lacks any
 * of these ids fails at construction rather than at bind time.
 */
package app.screen

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minonia.pcloud.android.syncdrive.R

class TrashViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val videoOverlay: ImageView = view.findViewById(R.id.trash_video_overlay)

    val itemImage: ImageView = view.findViewById(R.id.trash_item_image)

    val nameView: TextView = view.findViewById(R.id.trash_item_name)

    val sizeView: TextView = view.findViewById(R.id.trash_item_size)

    val dateView: TextView = view.findViewById(R.id.trash_item_date)

    /**
     * Typed as a plain View because the adapter only sets its visibility and selected state.
     */
    val selectionView: View = view.findViewById(R.id.trash_item_selection)

    val documentIcon: ImageView = view.findViewById(R.id.trash_item_document_icon)

    val documentLayout: LinearLayout = view.findViewById(R.id.trash_item_document_layout)
}
