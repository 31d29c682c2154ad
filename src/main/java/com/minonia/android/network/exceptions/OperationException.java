package com.minonia.android.network.exceptions;

/**
 * A network operation that failed for a known reason, with the error code of that reason (the network layer
 * uses 54 for a failed TLS handshake, 56 for a certificate pin mismatch, 57 for no network). It travels as
 * the cause of the IOException that OkHttp interceptors may throw.
 */
public class OperationException extends Exception {

    private final int code;

    /**
     * A failure without a specific code (code 0).
     */
    public OperationException(final String message) {
        this(message, 0);
    }

    public OperationException(final String message, final int code) {
        super(message);
        this.code = code;
    }

    /**
     * The failure {@code cause}, reported with {@code code}; the message is the cause's.
     */
    public OperationException(final Throwable cause, final int code) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
    }

    /**
     * The error code of the failure; 0 when none was given.
     */
    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[code=" + code + "]: " + getMessage();
    }
}
