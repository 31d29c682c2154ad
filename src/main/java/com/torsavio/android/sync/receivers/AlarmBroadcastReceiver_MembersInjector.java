package com.torsavio.android.sync.receivers;

import com.torsavio.android.sync.rpc.ISyncManager;

/**
 * Sets the sync manager that an AlarmBroadcastReceiver posts its alarm and boot events to.
 */
public final class AlarmBroadcastReceiver_MembersInjector {
    private AlarmBroadcastReceiver_MembersInjector() {
    }

    public static void injectSyncManager(AlarmBroadcastReceiver instance, ISyncManager syncManager) {
        instance.syncManager = syncManager;
    }
}
