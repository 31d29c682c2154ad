/*
 * Matches assistant text against a regex read from a string resource and, on a match, turns it
 * into an idle search state that holds the full text.
 */
package app.assistant2

import android.content.res.Resources
import search2.QueryResolver
import com.minonia.pcloud.android.syncdrive.R
import app.search.SearchState
import kotlin.text.MatchResult

class CastCaseMatcher(resources: Resources) : QueryResolver.QueryMatcher<SearchState> {

    private val pattern = resources.getString(R.string.assistant_command_cast_case)

    override fun pattern(): Regex {
        return Regex(pattern)
    }

    override fun parse(text: String, matchResult: MatchResult): SearchState {
        return SearchState.Idle(text)
    }
}
