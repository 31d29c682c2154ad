package app.auth5;

import localbroadcast.BroadcastManager;

/**
 * Called with the broadcast manager when an auth result is delivered.
 */
public interface AuthCallback {
    void onResult(BroadcastManager notifier);
}
