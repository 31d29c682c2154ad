// Stand-in (stubs/) for firebase-appindexing, which no registry serves: the exception types that FoundationUtils.kt names.
package com.google.firebase.appindexing;

/**
 * An App Indexing call was given more arguments than it accepts.
 */
public class FirebaseAppIndexingTooManyArgumentsException extends FirebaseAppIndexingException {
    public FirebaseAppIndexingTooManyArgumentsException(String message) {
        super(message);
    }
}
