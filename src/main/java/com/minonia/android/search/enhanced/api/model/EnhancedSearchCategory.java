package com.minonia.android.search.enhanced.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.search3.SearchCategory;
import app.search3.SearchItem;

/**
 * The results of an enhanced search in one category: the category's name as the service writes it
 * ("photo", "music", "photo_album", "playlist", "document"), how many results it has in all, and the
 * results of the requested page.
 */
public class EnhancedSearchCategory extends SearchCategory {

    @SerializedName("value")
    private String value;

    @SerializedName("total")
    private int total;

    @SerializedName("items")
    private List<EnhancedSearchItem> items;

    /** The category as one of the {@link SearchCategory} codes, read from its name. */
    @Override
    public long getType() {
        return SearchCategory.toSearchCategoryType(getValue());
    }

    @Override
    public String getValue() {
        return value == null ? "" : value;
    }

    @Override
    public int getTotal() {
        return total;
    }

    /** The results of the page; empty when the service sent none. */
    @Override
    public List<SearchItem> getItems() {
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }
}
