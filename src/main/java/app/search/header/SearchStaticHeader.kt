/*
 * Header that returns its fixed title whatever the context, always in section 0.
 */
package app.search.header

import android.content.Context

class SearchStaticHeader(
    private val title: String?,
    override val key: String
) : SearchHeaderItem {

    override fun getTitle(context: Context?): String? {
        return title
    }

    override val sectionId = 0.toLong()
}
