package com.minonia.android.search.api.provider;

/**
 * The outcome of a request that changes persons on a provider (a name, a merge, a cache refresh): the
 * provider that ran it and the service's error code.
 */
public class SearchErrorCodeResult {

    private final SearchProvider provider;
    private final int errorCode;

    public SearchErrorCodeResult(final SearchProvider provider, final int errorCode) {
        this.provider = provider;
        this.errorCode = errorCode;
    }

    /** The provider that ran the request. */
    public SearchProvider getProvider() {
        return provider;
    }

    /** The error code the service returned. */
    public int getErrorCode() {
        return errorCode;
    }
}
