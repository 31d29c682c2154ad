/*
 * Callback contract for a file search: either the found files together with the query text that
 * produced them, or a no-results signal.
 */
package search.callback

import com.minonia.android.search.api.provider.SearchFile
import java.util.ArrayList

interface SearchFileListener {

	fun onFilesFound(foundFiles: ArrayList<SearchFile>?, textSearch: String?)

	fun onNoResults()
}
