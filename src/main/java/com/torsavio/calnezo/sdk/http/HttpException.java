package com.torsavio.calnezo.sdk.http;

import com.torsavio.calnezo.sdk.transport.TransportException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Thrown when the server answered a sync request with an HTTP error status; a kind of transport
 * failure, so code that handles transport failures handles it too.
 */
public class HttpException extends TransportException {

    private final int statusCode;
    private final Map<String, Object> headers;

    /** The headers of the answer are kept so that callers can read e.g. Retry-After. */
    public HttpException(String message, int statusCode, Map<String, Object> headers) {
        super(message, null);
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
