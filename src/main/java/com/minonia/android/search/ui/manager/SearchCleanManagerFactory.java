/*
 * Builds a new SearchCleanManagerImpl on each get() from the current search database and
 * dispatcher provider.
 */
package com.minonia.android.search.ui.manager;

import app.search2.DispatcherProvider;

import com.minonia.android.search.ui.db.SearchDatabase;

public final class SearchCleanManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<SearchDatabase> databaseProvider;
    /**
     * Despite its name, this supplies the DispatcherProvider, not a clean manager.
     */
    private final javax.inject.Provider<DispatcherProvider> cleanManagerProvider;

    public SearchCleanManagerFactory(javax.inject.Provider<SearchDatabase> databaseProvider, javax.inject.Provider<DispatcherProvider> cleanManagerProvider) {
        this.databaseProvider = databaseProvider;
        this.cleanManagerProvider = cleanManagerProvider;
    }

    @Override
    public final Object get() {
        return new SearchCleanManagerImpl(this.databaseProvider.get(), this.cleanManagerProvider.get());
    }
}
