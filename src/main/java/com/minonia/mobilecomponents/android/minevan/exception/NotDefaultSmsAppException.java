package com.minonia.mobilecomponents.android.minevan.exception;

/**
 * Thrown when messages cannot be written because the app is not the default SMS app; a restore
 * that meets it stops instead of skipping the message.
 */
public class NotDefaultSmsAppException extends MessageException {

    private static final long serialVersionUID = 1L;

    public NotDefaultSmsAppException(final String message) {
        super(message);
    }
}
