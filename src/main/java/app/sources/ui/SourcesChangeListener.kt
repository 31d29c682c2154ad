/*
 * Callback that hands over a new list of source names, which may be null.
 */
package app.sources.ui

interface SourcesChangeListener {
    fun onSourcesChanged(sources: List<String>?)
}
