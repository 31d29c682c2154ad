package com.minonia.android.search.api.provider;

/**
 * One page of results from a search provider: its content, the token of the next page, and the provider
 * that produced it.
 */
public abstract class SearchResult {

    private SearchProvider provider;

    /** The items of this page. */
    public abstract SearchResultContent<? extends SearchBaseItem> getContent();

    /** The token that fetches the next page; null when this page is the last. */
    public abstract String getNextPage();

    /** True when this page holds no items. */
    public abstract boolean isEmpty();

    /** The provider that produced this page; null until the provider sets itself. */
    public SearchProvider getProvider() {
        return provider;
    }

    public void setProvider(final SearchProvider provider) {
        this.provider = provider;
    }
}
