/*
 * Base for search adapters that create and bind RecyclerView holders for items of type T.
 * Subclasses must implement createViewHolder and bindItem, while the item, header, footer and
 * position hooks default to doing nothing, so a subclass overrides only the ones it uses. Because
 * T is declared "in", an adapter for a supertype can stand in where an adapter for a subtype is
 * expected.
 */
package search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search.header.SearchHeaderItem
import search.holders.PlaceholderViewHolder
import search.holders.SearchGridSectionHeaderViewHolder
import search.holders.SearchItemViewHolder
import search.holders.SearchTextViewHolder

abstract class BaseItemAdapter<in T>(val layoutInflater: LayoutInflater) {

  abstract fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

  abstract fun bindItem(holder: SearchItemViewHolder, item: T, selectionMode: Boolean, delegations: SearchHeaderItem?)

  @Suppress("UNUSED_PARAMETER")
  open fun onBindItem(holder: SearchItemViewHolder, item: T, delegations: SearchHeaderItem?) = Unit

  @Suppress("UNUSED_PARAMETER")
  open fun bindHolder(viewHolder: SearchGridSectionHeaderViewHolder, header: T, click: View.OnClickListener?) = Unit

  /**
   * The two bindFooter overloads are told apart only by holder type; only this one receives a
   * footer item.
   */
  @Suppress("UNUSED_PARAMETER")
  open fun bindFooter(viewHolder: SearchTextViewHolder, footer: SearchHeaderItem) = Unit

  @Suppress("UNUSED_PARAMETER")
  open fun bindFooter(viewHolder: PlaceholderViewHolder) = Unit

  @Suppress("UNUSED_PARAMETER")
  open fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) = Unit

}
