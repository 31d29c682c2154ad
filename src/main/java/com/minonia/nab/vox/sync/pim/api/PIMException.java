package com.minonia.nab.vox.sync.pim.api;

/**
 * Thrown when the contacts store (PIM) refuses an operation. The reason is a numeric code the
 * sync engine maps to its own error codes (e.g. 12 for a contact without a valid sync account).
 */
public class PIMException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int reason;

    public PIMException(final String message, final int reason) {
        super(message);
        this.reason = reason;
    }

    /**
     * {@return the numeric reason code}
     */
    public int getReason() {
        return reason;
    }
}
