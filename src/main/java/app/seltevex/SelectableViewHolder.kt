/*
 * Base holder whose selectionKey, 0 until set, is reported by SelectionItemDetails.
 */
package app.seltevex

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SelectableViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var selectionKey: Long = 0

}
