package app.search2

import app.hints.db.SearchHintEntry
import com.minonia.android.search.api.provider.SearchMostUsedTag
import com.minonia.android.search.ui.models.SearchHintConfigs

/**
 * The occurrence threshold is inclusive: with minTagOccurrences 3, a tag seen exactly 3 times is
 * kept. Input order is preserved.
 */
class MostUsedTagFilter(private val searchHintConfigs: SearchHintConfigs) {

    // Keeps tags used often enough and not excluded, then turns them into hint entries
    fun filterMostUsedTags(tags: List<SearchMostUsedTag>) : List<SearchHintEntry> =
        tags.filter { it.occurences >= searchHintConfigs.minTagOccurrences }
            .filter { !searchHintConfigs.excludedTags.contains(it.name) }
            .map { SearchHintEntry(it.name) }
}
