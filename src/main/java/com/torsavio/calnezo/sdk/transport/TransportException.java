package com.torsavio.calnezo.sdk.transport;

import com.torsavio.calnezo.sdk.F1Exception;

/** Thrown when a sync message could not be sent to the server or its answer not received. */
public class TransportException extends F1Exception {

    public TransportException(String message, Throwable cause) {
        super(message, cause);
    }

    public TransportException(String message, Throwable cause, int exceptionDetail) {
        super(message, cause, exceptionDetail);
    }

    @Override
    protected String getName() {
        return "TransportException";
    }
}
