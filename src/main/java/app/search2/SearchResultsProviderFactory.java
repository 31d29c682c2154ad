package app.search2;

import com.minonia.android.search.ui.models.SearchHintConfigs;

public final class SearchResultsProviderFactory implements n50.d_2 {
    private final q50.a_2<SearchHintConfigs> searchModelProvider;

    public SearchResultsProviderFactory(q50.a_2<SearchHintConfigs> searchModelProvider) {
        this.searchModelProvider = searchModelProvider;
    }

    @Override
    public final Object get() {
        // Resolved on every get, so each filter is built from the configs current at that moment.
        SearchHintConfigs searchHintConfigs = searchModelProvider.get();
        return new MostUsedTagFilter(searchHintConfigs);
    }
}
