/*
 * ViewHolder exposing its root view and the expand-title TextView, which is looked up once at
 * construction.
 */
package app.seltevex

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minonia.pcloud.android.syncdrive.R

class ExpandTitleViewHolder(
    val rootView: View,
) : RecyclerView.ViewHolder(rootView) {

    val titleView = rootView.findViewById<TextView>(R.id.content_cleanup_grid_expand_title)

}
