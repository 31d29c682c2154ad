/*
 * Selectable result cell holding an image and a selection overlay, both found with !! at
 * construction, so a layout lacking either id throws; GONE also removes the overlay from layout.
 */
package app.seltevex

import android.view.View
import android.widget.ImageView
import com.minonia.pcloud.android.syncdrive.R

class ResultItemViewHolder(view: View) : SelectableViewHolder(view) {

    val imageView = view.findViewById<ImageView>(R.id.content_cleanup_grid_image_view)!!

    private val selectionOverlay = view.findViewById<View>(R.id.content_cleanup_grid_selection_overlay)!!

    fun setSelectionVisible(visible: Boolean) {
        selectionOverlay.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
