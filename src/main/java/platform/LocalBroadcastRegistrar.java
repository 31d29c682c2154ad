package platform;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The app's registrar of in-process receivers: it registers and unregisters them with the app's
 * {@link LocalBroadcastManager}, so only broadcasts sent inside the app reach them.
 */
public final class LocalBroadcastRegistrar implements Registrar {
    private final LocalBroadcastManager localBroadcastManager;

    public LocalBroadcastRegistrar(LocalBroadcastManager localBroadcastManager) {
        this.localBroadcastManager = localBroadcastManager;
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    public void unregister(BroadcastReceiver receiver) {
        localBroadcastManager.unregisterReceiver(receiver);
    }
}
