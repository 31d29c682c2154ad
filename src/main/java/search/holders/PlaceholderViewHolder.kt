/*
 * Wraps a view as a bare RecyclerView holder with no behavior.
 */
package search.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
