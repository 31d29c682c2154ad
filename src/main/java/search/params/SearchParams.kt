package search.params

import android.os.Parcelable
import com.minonia.android.search.api.provider.methods.SearchMethod

/**
 * Parameters base for search
 */
interface SearchParams : Parcelable {
    /**
     * Method how to search
     */
    val searchMethod: SearchMethod

    /**
     * Search query to get result by.
     */
    val query: String?
}
