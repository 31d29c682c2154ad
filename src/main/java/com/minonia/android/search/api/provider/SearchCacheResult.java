package com.minonia.android.search.api.provider;

import java.util.List;

/**
 * The cached items that match a query, as {@link SearchProvider#queryInCache} reports them through its callback.
 */
public class SearchCacheResult {

    private final List<SearchCacheItem> items;

    public SearchCacheResult(final List<SearchCacheItem> items) {
        this.items = items;
    }

    /** The matching items. */
    public List<SearchCacheItem> getItems() {
        return items;
    }
}
