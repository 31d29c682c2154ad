package com.minonia.android.network.exceptions;

/**
 * A failure of the network layer itself (for example no token could be obtained for a request), as opposed
 * to an error answer of a server. Interceptors and authenticators pass it on as the cause of an IOException.
 */
public class NetworkException extends Exception {

    public NetworkException(final String message) {
        super(message);
    }

    public NetworkException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
