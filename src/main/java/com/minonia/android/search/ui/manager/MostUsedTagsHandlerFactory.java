/*
 * Creates a fresh MostUsedTagsHandler on every get(), resolving all six injected providers at that
 * moment, so handlers share collaborators only where a provider itself returns the same instance.
 */
package com.minonia.android.search.ui.manager;

import app.hints.db.SearchHintStore;
import app.search2.DispatcherProvider;
import app.search2.MostUsedTagFilter;

import com.minonia.android.search.api.provider.SearchProvider;
import com.minonia.android.search.ui.models.SearchHintConfigs;
import com.minonia.android.util.Logger;

public final class MostUsedTagsHandlerFactory implements dagger.internal.Factory {
    /**
     * Field names do not follow their types: eventsProvider supplies the tag filter,
     * filtersProvider the hint configs, utilProvider the logger and cleanManagerProvider the
     * dispatcher provider; match them by type when editing.
     */
    private final javax.inject.Provider<MostUsedTagFilter> eventsProvider;
    private final javax.inject.Provider<SearchHintConfigs> filtersProvider;
    private final javax.inject.Provider<Logger> utilProvider;
    private final javax.inject.Provider<SearchHintStore> tagsRepositoryProvider;
    private final javax.inject.Provider<DispatcherProvider> cleanManagerProvider;
    private final javax.inject.Provider<SearchProvider> searchProviderProvider;

    public MostUsedTagsHandlerFactory(javax.inject.Provider<SearchHintStore> _tagsRepositoryProvider,
                                      javax.inject.Provider<SearchProvider> _searchProviderProvider,
                                      javax.inject.Provider<SearchHintConfigs> _filtersProvider,
                                      javax.inject.Provider<MostUsedTagFilter> _eventsProvider,
                                      javax.inject.Provider<Logger> _utilProvider,
                                      javax.inject.Provider<DispatcherProvider> _cleanManagerProvider) {
        this.tagsRepositoryProvider = _tagsRepositoryProvider;
        this.searchProviderProvider = _searchProviderProvider;
        this.filtersProvider = _filtersProvider;
        this.eventsProvider = _eventsProvider;
        this.utilProvider = _utilProvider;
        this.cleanManagerProvider = _cleanManagerProvider;
    }

    @Override
    public final Object get() {
        // Arguments go in the order hint store, search provider, hint configs, tag filter, logger,
        // dispatcher provider, which differs from the field declaration order, so change it only
        // by checking types.
        return new MostUsedTagsHandler(
                this.tagsRepositoryProvider.get(), this.searchProviderProvider.get(),
                this.filtersProvider.get(), this.eventsProvider.get(),
                this.utilProvider.get(), this.cleanManagerProvider.get());
    }
}
