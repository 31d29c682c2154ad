/*
 * Normalizes a query by trimming it and lowercasing it in the default locale. The search matcher
 * is tried before the cast matcher, and the first regex matching the whole string parses it. With
 * no match, the result is Failed carrying the normalized query.
 */
package search2

import app.assistant2.CastCaseMatcher
import app.assistant2.SearchCaseMatcher
import app.search.SearchState
import java.util.Locale

class QueryResolver(
    searchCase: SearchCaseMatcher,
    castCase: CastCaseMatcher
) {
    /**
     * List order sets priority when both patterns could match.
     */
    private val matchers: List<QueryMatcher<out SearchState>> = listOf(searchCase, castCase)

    fun resolve(query: String): SearchState {
        val q = query.trim().lowercase(Locale.getDefault())

        for (matcher in matchers) {
            val result = matcher.pattern().matchEntire(q)

            if (result != null) {
                return matcher.parse(q, result)
            }
        }
        return  SearchState.Failed(q)
    }


    interface QueryMatcher <T : SearchState> {
        fun pattern(): Regex
        fun parse(query: String, match: MatchResult): T
    }
}
