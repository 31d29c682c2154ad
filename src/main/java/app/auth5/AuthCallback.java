/*
 * Single-method callback handed a LocalBroadcastManager through onResult.
 */
package app.auth5;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public interface AuthCallback {
    void onResult(LocalBroadcastManager notifier);
}
