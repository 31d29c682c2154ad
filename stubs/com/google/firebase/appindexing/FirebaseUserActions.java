// Stand-in (stubs/) for firebase-appindexing, which no registry serves: the user-action client
// that app/inject/ActionStatusReporter reports through. Without the library there is no Google
// service to send the action to, so end() logs it and completes.
package com.google.firebase.appindexing;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Reports the user actions of the app. */
public class FirebaseUserActions {
    private static FirebaseUserActions instance;

    private final Context context;

    private FirebaseUserActions(Context context) {
        this.context = context;
    }

    /** The one client of the application's context. */
    public static synchronized FirebaseUserActions getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseUserActions(context.getApplicationContext());
        }
        return instance;
    }

    /** Reports that the action ended, with the status set on it. */
    public Task<Void> end(Action action) {
        Log.i("FirebaseUserActions", "action ended: " + action + " (" + context.getPackageName() + ")");
        return Tasks.forResult(null);
    }
}
