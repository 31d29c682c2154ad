package com.minonia.android.search.api.exceptions;

/**
 * Removing a person from a file failed because the person does not have exactly one face on it; removing
 * several faces of one person at once is not supported.
 */
public class RemoveMultipleFacesException extends Exception {

    public RemoveMultipleFacesException() {
        super("Removing more than one face of a single person is not supported");
    }
}
