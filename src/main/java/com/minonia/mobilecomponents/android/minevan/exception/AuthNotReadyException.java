package com.minonia.mobilecomponents.android.minevan.exception;

/**
 * Thrown when the user session cannot be authenticated before messages are sent to the server.
 */
public class AuthNotReadyException extends MessageException {

    private static final long serialVersionUID = 1L;

    public AuthNotReadyException(final Throwable cause) {
        super(cause);
    }
}
