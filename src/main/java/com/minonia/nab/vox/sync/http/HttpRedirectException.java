package com.minonia.nab.vox.sync.http;

/**
 * The server redirected the sync request; the sender passes it on without retrying.
 */
public class HttpRedirectException extends BHttpException {

    private static final long serialVersionUID = 1L;

    public HttpRedirectException(int exceptionType, int statusCode, String message) {
        super(exceptionType, statusCode, message);
    }
}
