/*
 * Shows status messages as rows: label rows for type 0 and query rows for types 1 and 2. A tap on
 * a query row sends the message text to the listener. Error messages are sent as results with
 * their position. Warning messages are sent as query updates. The list is held as given, so its
 * contents and size must not change without notifying the adapter.
 */
package app.clicklistener

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import search.callback.SearchResultListener
import com.minonia.pcloud.android.syncdrive.R
import search.holders.SearchLabelViewHolder
import search.holders.SearchQueryViewHolder
import app.message.StatusMessage

class SearchQueryListAdapter(context: Context, items: List<StatusMessage>, onSearchQueryItemSelectedListener: SearchResultListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: List<StatusMessage>
    private val listener: SearchResultListener
    private var layoutInflater: LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any type other than 0, 1 or 2 throws, so every message's type must be one of those.
        when (viewType) {
            // label row
            0 -> {
                val view = layoutInflater.inflate(R.layout.search_query_list_label, parent, false)
                holder = SearchLabelViewHolder(view)
            }
            1 -> {
                holder = SearchQueryViewHolder.create(parent, layoutInflater)
            }
            2 -> {
                holder = SearchQueryViewHolder.create(parent, layoutInflater)
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Query holders bound to messages other than Error or Warning keep their previous content
        // and click listener.
        val message = items[position]
        when {
            holder is SearchQueryViewHolder -> {
                if (message is StatusMessage.Error) {
                    holder.bind(message)
                    // The position is captured at bind time, and text must be non-null or the !!
                    // throws on click.
                    holder.itemView.setOnClickListener { listener.onResultItem(position, message.text!!) }
                } else if (message is StatusMessage.Warning) {
                    holder.bind(message)
                    holder.itemView.setOnClickListener { listener.onQueryUpdated(message.text!!) }
                }
            }
            holder is SearchLabelViewHolder -> {
                // A type 0 message must be a Success, or this cast throws.
                holder.bind(message as StatusMessage.Success)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Row types come straight from each message's type value.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    init {
        this.listener = onSearchQueryItemSelectedListener
        this.items = items
        layoutInflater = LayoutInflater.from(context)
    }

    companion object {
        /**
         * Click on a query row: the adapter's listener gets the row position and the message text,
         * as the click listener set in onBindViewHolder reports it.
         */
        @JvmStatic
        fun onSearchItemClick(adapter: SearchQueryListAdapter, position: Int, item: StatusMessage.Error) {
            adapter.listener.onResultItem(position, item.text!!)
        }

        /**
         * Click on a warning row: its text goes to the adapter's listener as an updated query.
         */
        @JvmStatic
        fun onSearchLabelClick(adapter: SearchQueryListAdapter, item: StatusMessage.Warning) {
            adapter.listener.onQueryUpdated(item.text!!)
        }
    }
}
