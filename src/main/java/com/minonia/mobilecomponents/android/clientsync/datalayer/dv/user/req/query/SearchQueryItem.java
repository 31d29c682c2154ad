/*
 * Wraps one query string, empty by default, and bases equality and hashing on that string;
 * toString returns it unchanged.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.query;

import java.io.Serializable;

public class SearchQueryItem implements Serializable {

    private static final long serialVersionUID = 7174319327498165466L;
    private String mQuery;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SearchQueryItem) {
            SearchQueryItem t = (SearchQueryItem) obj;
            // t.toString() returns t's own mQuery, so two items match when their query strings are
            // equal.
            if (mQuery.equals(t.toString())) {
                return true;
            } else return false;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null query hashes to 0.
        return mQuery == null ? 0 : mQuery.hashCode();
    }

    public SearchQueryItem() {
        mQuery = "";
    }

    public SearchQueryItem(String mQuery) {
        this.mQuery = mQuery;
    }

    public String getQuery() {
        return mQuery;
    }

    public void setQuery(String mQuery) {
        this.mQuery = mQuery;
    }

    @Override
    public String toString() {
        return mQuery;
    }
}
