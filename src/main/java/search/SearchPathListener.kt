package search

/**
 * Callback that receives one selected path string.
 */
internal interface SearchPathListener {
    fun onPathSelected(path: String)
}
