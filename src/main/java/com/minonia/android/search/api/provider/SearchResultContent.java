package com.minonia.android.search.api.provider;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one page of search results.
 *
 * @param <T> the kind of item: files or persons
 */
public class SearchResultContent<T extends SearchBaseItem> {

    private final List<T> items;

    /** Holds a copy of {@code items}. */
    public SearchResultContent(final List<? extends T> items) {
        this.items = new ArrayList<>(items);
    }

    /** The items of the page, in the provider's order. */
    public List<T> getItems() {
        return items;
    }
}
