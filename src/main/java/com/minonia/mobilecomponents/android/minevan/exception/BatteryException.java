package com.minonia.mobilecomponents.android.minevan.exception;

/**
 * Thrown when a message transfer stops because the battery level is too low.
 */
public class BatteryException extends MessageException {

    private static final long serialVersionUID = 1L;

    public BatteryException(final String message) {
        super(message);
    }
}
