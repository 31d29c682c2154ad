package app.search.header

import android.content.Context

/**
 * Header used in the search result
 */
interface SearchHeaderItem {
    /**
     * May return null. Implementations must also handle a null context.
     */
    fun getTitle(context: Context?): String?
    val key: String
    val sectionId: Long
}
