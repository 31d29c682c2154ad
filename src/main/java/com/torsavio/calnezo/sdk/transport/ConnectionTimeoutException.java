package com.torsavio.calnezo.sdk.transport;

/** Thrown when the server's answer did not arrive before the request timed out. */
public class ConnectionTimeoutException extends TransportException {

    public ConnectionTimeoutException() {
        super("Connection timed out", null);
    }

    @Override
    protected String getName() {
        return "ConnectionTimeoutException";
    }
}
