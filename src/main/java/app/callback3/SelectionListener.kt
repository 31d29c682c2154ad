/*
 * Interface with a single callback that receives one Int, named checkedItemCount.
 */
package app.callback3

interface SelectionListener {
    fun onSelectionChanged(checkedItemCount: Int)
}
