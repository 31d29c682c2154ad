package com.minonia.android.search.api.exceptions;

/**
 * A change to a person's cover failed because the person has no face on the chosen file.
 */
public class FaceNotFoundException extends Exception {

    public FaceNotFoundException() {
        super("The person has no face on this file");
    }
}
