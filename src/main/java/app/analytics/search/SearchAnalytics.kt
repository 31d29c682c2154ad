/*
 * Builds property maps for search analytics events and hands them to the analytics service. When
 * search opens, it tracks a screen view and, if a source is known, an entry event. Both typed
 * queries and picked suggestions send a search-execution event with the method name, a type label
 * and the phrase. A Position property is added only for recent-search and auto-suggestion methods.
 */
package app.analytics.search

import app.analytics5.AnalyticsService
import app.search2.SectionLabelFormatter
import app.search3.SearchSuggestion
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.api.provider.methods.SearchMethod
import com.minonia.android.search.api.provider.methods.impl.AutoSuggestionSearchMethod
import com.minonia.android.search.api.provider.methods.impl.RecentSearchMethod
import com.minonia.pcloud.android.syncdrive.R

class SearchAnalytics(private val analyticsService: AnalyticsService) {

    private val searchTypeMapper = SectionLabelFormatter()

    private fun addPositionParam(
        params: MutableMap<String, String>,
        searchMethod: SearchMethod
    ): Map<String, String> {
        // Any other method type leaves the map without a Position key.
        when (searchMethod) {
            is RecentSearchMethod -> {
                // Recent-search positions are shifted down by two and auto-suggestion positions up
                // by one, so an itemSelectedPosition of 5 is reported as 3 here and as 6 below.
                params["Position"] = (searchMethod.itemSelectedPosition - 2).toString()
            }

            is AutoSuggestionSearchMethod -> {
                params["Position"] = (searchMethod.itemSelectedPosition + 1).toString()
            }
        }
        return params
    }

    fun trackSearchEntry(source: String) {
        analyticsService.trackScreen(R.string.screen_search_entry)
        val params =
            if (source.isEmpty()) mapOf<String, String>() else mapOf(Pair("Source", source))
        // The screen view is always tracked, but the entry event is sent only when a source is
        // given.
        if (params.isNotEmpty()) {
            analyticsService.trackEvent(R.string.event_search_entry, params)
        }
    }

    fun trackSearchExecution(
        q: SearchQuery,
        searchMethod: SearchMethod,
        isSearchLabelEnabled: Boolean
    ) {
        val params = HashMap<String, String>()
        params["Method"] = searchMethod.methodName
        // The label comes from the section-label formatter, called with no sections and a count of
        // 0.
        val type = searchTypeMapper.formatSectionsLabel(q.type, emptyList(), 0, isSearchLabelEnabled)
        params["Type"] = type
        params["Search Phrase"] = q.query
        addPositionParam(params, searchMethod)
        analyticsService.trackEvent(R.string.event_search_execution, params)
    }

    fun trackSuggestionSelected(
        searchMethod: SearchMethod,
        suggestion: SearchSuggestion
    ) {
        val params = HashMap<String, String>()
        params["Method"] = searchMethod.methodName
        // Suggestion type codes are grouped into coarse labels, and any code not listed, such as
        // 50, is reported as Thing.
        val type = when (suggestion.type) {
            40,
            41 -> "File"

            21,
            30,
            31,
            32,
            33,
            34 -> "Music"

            11 -> "Location"
            12 -> "Person"
            else -> "Thing"
        }
        params["Type"] = type
        params["Search Phrase"] = suggestion.suggestion
        addPositionParam(params, searchMethod)
        analyticsService.trackEvent(R.string.event_search_execution, params)
    }
}
