/*
 * Callback that receives a selected search path, which may be null.
 */
package search

interface SearchPathListener {
    fun onPathSelected(path: String?)
}
