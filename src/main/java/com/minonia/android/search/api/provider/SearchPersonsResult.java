package com.minonia.android.search.api.provider;

/**
 * One page of persons from a search provider.
 */
public abstract class SearchPersonsResult extends SearchResult {

    /**
     * The persons of this page.
     */
    @Override
    public abstract SearchResultContent<SearchPerson> getContent();
}
