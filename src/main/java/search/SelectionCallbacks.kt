/*
 * Callbacks a list uses to drive item selection and to report data and item changes.
 */
package search

interface SelectionCallbacks {

  fun onSelectionDone()

  fun onDataLoaded()

  fun notifyItemChanged(position: Int)

  fun isSelectionActive(): Boolean

  fun selectAll()

  fun clearSelection()

  /**
   * When called without an argument, checked defaults to false.
   */
  fun setChecked(checked: Boolean = false)
}
