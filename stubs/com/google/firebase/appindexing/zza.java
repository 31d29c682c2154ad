// Stand-in (stubs/) for firebase-appindexing, which no registry serves: the library's internal (R8-named) exception for status 17514.
package com.google.firebase.appindexing;

/**
 * App Indexing failure reported with status code 17514.
 */
public class zza extends FirebaseAppIndexingException {
    public zza(String message) {
        super(message);
    }
}
