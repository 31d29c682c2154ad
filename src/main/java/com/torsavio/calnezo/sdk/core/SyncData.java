/*
 * Carries the outcome of one sync step as plain getter and setter state: status and error codes, a
 * more-data flag, source URI, next anchor, and lists of items, entries and names. Nothing is
 * computed; each list getter returns the same list object passed to its setter, and fields never
 * set stay 0, false or null.
 */
package com.torsavio.calnezo.sdk.core;

import java.util.List;

public final class SyncData {

    private int statusCode;
    private int errorCode;
    /**
     * False until setHasMore is called, so a fresh instance reports no further data.
     */
    private boolean hasMore;

    private String sourceUri;
    private List<String[]> items;

    private List<Entry> entries;
    private String nextAnchor;
    private List<String> names;

    public final int getErrorCode() {
        return errorCode;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final String getSourceUri() {
        return sourceUri;
    }

    public final List<String[]> getItems() {
        return items;
    }

    public final List<Entry> getEntries() {
        return entries;
    }

    public final String getNextAnchor() {
        return nextAnchor;
    }

    public final List<String> getNames() {
        return names;
    }

    public final boolean hasMore() {
        return hasMore;
    }

    /**
     * Pairs an array of values with a position; the array is stored and returned as given, so
     * changes made through either reference are shared.
     */
    public static final class Entry {
        private final String[] values;
        private final int position;

        public Entry(String[] values, int position) {
            this.values = values;
            this.position = position;
        }

        public final int getPosition() {
            return this.position;
        }

        public final String[] getValues() {
            return this.values;
        }
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final void setSourceUri(String sourceUri) {
        this.sourceUri = sourceUri;
    }

    public final void setItems(List<String[]> items) {
        this.items = items;
    }

    public final void setEntries(List<Entry> entries) {
        this.entries = entries;
    }

    public final void setNextAnchor(String nextAnchor) {
        this.nextAnchor = nextAnchor;
    }

    public final void setNames(List<String> names) {
        this.names = names;
    }
}
