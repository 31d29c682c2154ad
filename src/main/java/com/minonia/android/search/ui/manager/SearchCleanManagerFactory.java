package com.minonia.android.search.ui.manager;

import app.search2.DispatcherProvider;

import com.minonia.android.search.ui.db.SearchDatabase;

public final class SearchCleanManagerFactory implements n50.d_2 {
    private final q50.a_2<SearchDatabase> databaseProvider;
    private final q50.a_2<DispatcherProvider> cleanManagerProvider;

    public SearchCleanManagerFactory(q50.a_2<SearchDatabase> databaseProvider, q50.a_2<DispatcherProvider> cleanManagerProvider) {
        this.databaseProvider = databaseProvider;
        this.cleanManagerProvider = cleanManagerProvider;
    }

    @Override
    public final Object get() {
        return new SearchCleanManagerImpl(this.databaseProvider.get(), this.cleanManagerProvider.get());
    }
}
