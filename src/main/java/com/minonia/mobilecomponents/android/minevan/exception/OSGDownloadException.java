package com.minonia.mobilecomponents.android.minevan.exception;

/**
 * Thrown when a message attachment cannot be downloaded; the message is skipped and the restore goes on.
 */
public class OSGDownloadException extends MessageException {

    private static final long serialVersionUID = 1L;

    public OSGDownloadException(final Throwable cause) {
        super(cause);
    }
}
