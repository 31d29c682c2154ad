package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * Thrown by the contacts sync engine and its connectors. The type is a numeric error code that
 * callers branch on (e.g. 18 when the database is full, 26 when resuming the database failed).
 * An optional item id names the sync item that failed. Unchecked: connectors throw it from
 * methods that declare nothing.
 */
public class SyncException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final int exceptionType;
    private final String itemId;

    public SyncException(final int exceptionType) {
        this(exceptionType, null, null);
    }

    public SyncException(final int exceptionType, final String message) {
        this(exceptionType, message, null);
    }

    public SyncException(final int exceptionType, final String message, final String itemId) {
        super(message);
        this.exceptionType = exceptionType;
        this.itemId = itemId;
    }

    /**
     * {@return the numeric error code}
     */
    public int getExceptionType() {
        return exceptionType;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(type=" + exceptionType
                + (itemId == null ? "" : ", item=" + itemId) + "): " + getMessage();
    }
}
