package com.minonia.android.search.enhanced.api.model;

import com.google.gson.annotations.SerializedName;

import app.search3.SearchSuggestion;

/**
 * A suggestion of the enhanced search service for the term the user types: the suggested text and its
 * type (one of the {@link SearchSuggestion} codes).
 */
public class EnhancedSearchSuggestion extends SearchSuggestion {

    @SerializedName("type")
    private int type;

    @SerializedName("suggestion")
    private String suggestion;

    @Override
    public int getType() {
        return type;
    }

    /** The suggested text; "" when the service sent none. */
    @Override
    public String getSuggestion() {
        return suggestion == null ? "" : suggestion;
    }

    @Override
    public String toString() {
        return "EnhancedSearchSuggestion[" + type + ',' + suggestion + ']';
    }
}
