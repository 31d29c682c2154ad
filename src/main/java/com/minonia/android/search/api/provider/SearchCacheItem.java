package com.minonia.android.search.api.provider;

/**
 * An item of a provider's local cache of searchable items, as {@link SearchProvider#queryInCache} returns it.
 */
public interface SearchCacheItem {
}
