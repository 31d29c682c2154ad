/*
 * Defines the search operations: a plain suggestion search, a filtered search by repository paths,
 * date range and types that delivers category arrays, a check for more results, and cancellation.
 */
package app.search3

import callback.AlbumCallback
import java.util.Date
import kotlin.Pair

interface SearchClient {
    fun search3(suggestion: String, repoType: Int?, callback: AlbumCallback<*>)
    fun searchWithFilters(suggestion: String, repoPath: List<Long>?, dateRange: Pair<Date?, Date?>?, repoType: Int?, mediaType: Int?, callback: AlbumCallback<Array<SearchCategory>?>)
    fun hasMore(): Boolean
    fun cancel()

}
