package com.minonia.android.search.api.provider

/**
 * Paging of a search request: how many items to return, and the page token the previous response gave.
 * A null count lets the provider choose; a null page asks for the first page.
 */
data class SearchParam(val count: Int?, val page: String?)
