package com.bridato.syncdrive.android.model.datalayer.api;

/**
 * How a page request treats the data already cached for it.
 */
public enum LoadingType {
    /** The first page of a fresh load: everything cached is marked dirty. */
    MARK_ALL_DIRTY,
    /** Only cached data is served; nothing is reloaded. */
    CACHE_ONLY,
    /** The requested page is reloaded only when its cached copy needs it. */
    RELOAD_CURRENT_PAGE_IF_REQUIRED
}
