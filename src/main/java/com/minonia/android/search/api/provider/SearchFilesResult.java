package com.minonia.android.search.api.provider;

/**
 * One page of files from a search provider.
 */
public abstract class SearchFilesResult extends SearchResult {

    /**
     * The files of this page.
     */
    @Override
    public abstract SearchResultContent<SearchFile> getContent();
}
