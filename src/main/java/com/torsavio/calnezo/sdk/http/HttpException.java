package com.torsavio.calnezo.sdk.http;

import com.torsavio.calnezo.sdk.F1Exception;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Thrown when the server answered a sync request with an HTTP error status. */
public class HttpException extends F1Exception {

    private final int statusCode;
    private final Map<String, Object> headers;

    /** The headers of the answer are kept so that callers can read e.g. Retry-After. */
    public HttpException(String message, int statusCode, Map<String, Object> headers) {
        super(message);
        this.statusCode = statusCode;
        this.headers = headers == null ? Collections.<String, Object>emptyMap() : new HashMap<>(headers);
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** The value of the answer's header, or null when the answer had no such header. */
    public Object getHeader(String name) {
        return headers.get(name);
    }

    @Override
    protected String getName() {
        return "HttpException";
    }
}
