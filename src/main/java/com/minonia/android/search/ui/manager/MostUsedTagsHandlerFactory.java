package com.minonia.android.search.ui.manager;

import app.hints.db.SearchHintStore;
import app.search2.DispatcherProvider;
import app.search2.MostUsedTagFilter;

import com.minonia.android.search.api.provider.SearchProvider;
import com.minonia.android.search.ui.models.SearchHintConfigs;
import com.minonia.android.util.Logger;

public final class MostUsedTagsHandlerFactory implements n50.d_2 {
    private final q50.a_2<MostUsedTagFilter> eventsProvider;
    private final q50.a_2<SearchHintConfigs> filtersProvider;
    private final q50.a_2<Logger> utilProvider;
    private final q50.a_2<SearchHintStore> tagsRepositoryProvider;
    private final q50.a_2<DispatcherProvider> cleanManagerProvider;
    private final q50.a_2<SearchProvider> searchProviderProvider;

    public MostUsedTagsHandlerFactory(q50.a_2<SearchHintStore> _tagsRepositoryProvider,
                                      q50.a_2<SearchProvider> _searchProviderProvider,
                                      q50.a_2<SearchHintConfigs> _filtersProvider,
                                      q50.a_2<MostUsedTagFilter> _eventsProvider,
                                      q50.a_2<Logger> _utilProvider,
                                      q50.a_2<DispatcherProvider> _cleanManagerProvider) {
        this.tagsRepositoryProvider = _tagsRepositoryProvider;
        this.searchProviderProvider = _searchProviderProvider;
        this.filtersProvider = _filtersProvider;
        this.eventsProvider = _eventsProvider;
        this.utilProvider = _utilProvider;
        this.cleanManagerProvider = _cleanManagerProvider;
    }

    @Override
    public final Object get() {
        return new MostUsedTagsHandler(
                this.tagsRepositoryProvider.get(), this.searchProviderProvider.get(),
                this.filtersProvider.get(), this.eventsProvider.get(),
                this.utilProvider.get(), this.cleanManagerProvider.get());
    }
}
