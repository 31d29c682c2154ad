package com.minonia.mobilecomponents.android.minevan.exception;

/**
 * Thrown when there is not enough storage space to back up or restore messages.
 */
public class NotEnoughSpaceException extends MessageException {

    private static final long serialVersionUID = 1L;

    public NotEnoughSpaceException() {
        super();
    }

    public NotEnoughSpaceException(final String message) {
        super(message);
    }
}
