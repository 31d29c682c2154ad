package com.minonia.nab.vox.sync.pim;

import java.util.NoSuchElementException;

/**
 * Thrown by an item enumeration when the next element exists but cannot be read; it carries the
 * id of that element so the caller can report it or skip it.
 */
public class InvalidNextElementException extends NoSuchElementException {

    private final String id;

    public InvalidNextElementException(String message, String id) {
        super(message);
        this.id = id;
    }

    /** The id of the element that could not be read. */
    public String getId() {
        return id;
    }
}
