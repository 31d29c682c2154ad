/*
 * Matches assistant text against a regex read from a string resource and turns a match into a
 * searching state.
 */
package app.assistant2

import android.content.res.Resources
import search2.QueryResolver
import com.minonia.pcloud.android.syncdrive.R
import app.search.SearchState
import kotlin.text.MatchResult

class SearchCaseMatcher(resources: Resources) : QueryResolver.QueryMatcher<SearchState> {

    private val pattern = resources.getString(R.string.assistant_command_search_case)

    override fun pattern(): Regex {
        return Regex(pattern)
    }

    override fun parse(text: String, matchResult: MatchResult): SearchState {
        // The resource pattern must capture the query as group 1, otherwise this index throws.
        val query: String = matchResult.groupValues[1]
        return SearchState.Searching(text, query)
    }
}
