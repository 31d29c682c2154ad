// Stand-in (stubs/) for firebase-appindexing, which no registry serves: the exception types that FoundationUtils.kt names.
package com.google.firebase.appindexing;

import com.google.firebase.FirebaseException;

/**
 * An App Indexing call failed; the message says why.
 */
public class FirebaseAppIndexingException extends FirebaseException {
    public FirebaseAppIndexingException(String message) {
        super(message);
    }
}
