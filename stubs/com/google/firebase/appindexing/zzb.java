// Stand-in (stubs/) for firebase-appindexing, which no registry serves: the library's internal (R8-named) exception for status 17513.
package com.google.firebase.appindexing;

/**
 * App Indexing failure reported with status code 17513.
 */
public class zzb extends FirebaseAppIndexingException {
    public zzb(String message) {
        super(message);
    }
}
