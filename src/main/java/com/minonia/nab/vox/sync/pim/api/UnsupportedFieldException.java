package com.minonia.nab.vox.sync.pim.api;

/**
 * Thrown when a PIM item is asked to read or write a field (or field attributes) its list does
 * not support.
 */
public class UnsupportedFieldException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final int field;

    public UnsupportedFieldException() {
        this(null, -1);
    }

    public UnsupportedFieldException(final String message) {
        this(message, -1);
    }

    public UnsupportedFieldException(final String message, final int field) {
        super(message);
        this.field = field;
    }

    /**
     * {@return the unsupported field id, or -1 when unknown}
     */
    public int getField() {
        return field;
    }
}
