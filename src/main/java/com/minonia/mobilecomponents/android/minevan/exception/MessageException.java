package com.minonia.mobilecomponents.android.minevan.exception;

/**
 * Thrown when a message (SMS, MMS, RCS) cannot be read, written, backed up or restored.
 * Unchecked: it is thrown from iterators and callbacks whose signatures declare nothing.
 */
public class MessageException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public MessageException() {
        super();
    }

    public MessageException(final String message) {
        super(message);
    }

    public MessageException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public MessageException(final Throwable cause) {
        super(cause);
    }
}
