package com.minonia.mobilecomponents.android.minevan.exception;

/**
 * Thrown when the current network is not allowed by the connection policy.
 */
public class NetworkNotAllowedException extends MessageException {

    private static final long serialVersionUID = 1L;

    public NetworkNotAllowedException(final String message) {
        super(message);
    }
}
