package com.minonia.android.search.api.exceptions;

/**
 * A search service answered a request with an HTTP error: its status code and message.
 */
public class SearchException extends Exception {

    private final int code;

    public SearchException(final int code, final String message) {
        super(message);
        this.code = code;
    }

    /** The HTTP status code of the answer. */
    public int getCode() {
        return code;
    }
}
