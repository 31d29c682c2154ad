/*
 * Reuses the video grid cell but lets the image view size itself to its content on both axes.
 */
package search.holders

import android.view.View
import android.view.ViewGroup

class SearchGridWrappedViewHolder(val itemView2: View) : SearchGridVideoViewHolder(itemView2) {

    init {
        imageView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        imageView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
