package com.minonia.nab.vox.sync.http;

import java.io.IOException;

/**
 * A failed HTTP exchange of a sync session. The type is the sync error code (e.g. 25 bad
 * credentials, 23 transport failure, 16 communication error), the status code the HTTP status
 * when the server answered, and the content the error body the server sent, if any.
 */
public class BHttpException extends IOException {

    private static final long serialVersionUID = 1L;

    private final int exceptionType;
    private final int statusCode;
    private final String content;

    public BHttpException(int exceptionType, String message) {
        this(exceptionType, 0, message, null);
    }

    public BHttpException(int exceptionType, int statusCode, String message) {
        this(exceptionType, statusCode, message, null);
    }

    public BHttpException(int exceptionType, int statusCode, String message, String content) {
        super(message);
        this.exceptionType = exceptionType;
        this.statusCode = statusCode;
        this.content = content;
    }

    public int getExceptionType() {
        return exceptionType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getContent() {
        return content;
    }
}
