package com.torsavio.calnezo.sdk.core;

import com.torsavio.calnezo.sdk.F1Exception;

/**
 * <p/>
 * SynchronizationException is an exception thrown on exceptional situations during sync. Please see {@link #getReason()} for the
 * exact reason of failure.
 */
public class SynchronizationException extends F1Exception {

    /**
     * Error code of the reason for the exception
     */
    private int reason = -1;

    /**
     * Sync Exception Constructor
     */
    public SynchronizationException() {
        // Do nothing
    }

    /**
     * @param message message
     * @param cause   cause
     */
    public SynchronizationException(String message, Throwable cause) {
        // The reason stays -1 because this constructor carries no error code.
        super(message, cause);
    }

    /**
     * @param pMessage exception message
     * @param pReason  reason for exception
     */
    public SynchronizationException(String pMessage, int pReason) {
        super(pMessage);
        // Only this constructor sets a reason. All others leave the default of -1.
        reason = pReason;
    }

    /* (non-Javadoc)
     * @see com.torsavio.calnezo.sdk.F1Exception#getName()
     */
    @Override
    protected String getName() {
        // Fixed name returned regardless of message or reason.
        return "SynchronizationException";
    }

    /**
     * An internal reason for the exception
     * 
     * @return reason
     */
    public int getReason() {
        return reason;
    }

}
