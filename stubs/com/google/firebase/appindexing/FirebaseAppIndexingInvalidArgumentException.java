// Stand-in (stubs/) for firebase-appindexing, which no registry serves: the exception types that FoundationUtils.kt names.
package com.google.firebase.appindexing;

/**
 * An App Indexing call was given an invalid argument.
 */
public class FirebaseAppIndexingInvalidArgumentException extends FirebaseAppIndexingException {
    public FirebaseAppIndexingInvalidArgumentException(String message) {
        super(message);
    }
}
