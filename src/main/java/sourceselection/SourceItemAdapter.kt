/*
 * Shows a list of SourceItemModel rows, each with a title and a checkbox. A checkbox change writes
 * selected back onto the model and passes it to onItemChecked. setItemChecked does the same
 * without a view.
 */
package sourceselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.melvilin.SourceItemModel
import com.minonia.pcloud.android.syncdrive.R

class SourceItemAdapter(
        sourceItemModelList: List<SourceItemModel>,
        private val onItemChecked: (SourceItemModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<SourceItemModel> = sourceItemModelList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            SourceItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.source_seleciton_list_item, parent, false)
            )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SourceItemViewHolder).checkBox.setOnCheckedChangeListener(null)
        holder.titleView.text = items[position].sourceFolderName
        (holder as SourceItemViewHolder).checkBox.isChecked = items[position].selected
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            items[position].selected = isChecked
            onItemChecked(items[position])
        }
    }

    /**
     * Only replaces the list; no notify call is made here, so redrawing is left to the caller.
     */
    fun updateItems(sourceItemModelList: List<SourceItemModel>) {
        items = sourceItemModelList
    }

    companion object {
        /**
         * Marks the item at the position as selected or not, then calls the adapter's onItemChecked.
         */
        @JvmStatic
        fun setItemChecked(adapter: SourceItemAdapter, position: Int, checked: Boolean) {
            adapter.items[position].selected = checked
            adapter.onItemChecked(adapter.items[position])
        }
    }

    class SourceItemViewHolder(
        view : View
    ) : RecyclerView.ViewHolder(view) {
        val titleView = itemView.findViewById<TextView>(R.id.sourceItemTv)
        val checkBox = itemView.findViewById<CheckBox>(R.id.sourceItemCheckBox)
    }
}
