/*
 * Callback pair reporting either that a search finished or the exception that ended it.
 */
package search.callback

interface SearchStatusListener {

    fun onSearchFinished()

    fun onSearchError(exception: Exception)
}
