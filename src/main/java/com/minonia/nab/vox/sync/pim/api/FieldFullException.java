package com.minonia.nab.vox.sync.pim.api;

/**
 * Thrown when a value is added to a field of a PIM item that already holds the most values the
 * field allows.
 */
public class FieldFullException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public FieldFullException() {
        super();
    }

    public FieldFullException(final String message) {
        super(message);
    }
}
