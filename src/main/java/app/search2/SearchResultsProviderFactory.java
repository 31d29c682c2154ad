/*
 * Supplies MostUsedTagFilter instances for injection, each built on a SearchHintConfigs value
 * fetched from its provider at the time of the get() call.
 */
package app.search2;

import com.minonia.android.search.ui.models.SearchHintConfigs;

public final class SearchResultsProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<SearchHintConfigs> searchModelProvider;

    public SearchResultsProviderFactory(javax.inject.Provider<SearchHintConfigs> searchModelProvider) {
        this.searchModelProvider = searchModelProvider;
    }

    @Override
    public final Object get() {
        SearchHintConfigs searchHintConfigs = searchModelProvider.get();
        return new MostUsedTagFilter(searchHintConfigs);
    }
}
