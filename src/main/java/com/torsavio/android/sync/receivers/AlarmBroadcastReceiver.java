package com.torsavio.android.sync.receivers;

import android.content.Context;
import android.content.Intent;

import com.torsavio.android.sync.rpc.ISyncManager;
import com.minonia.android.common.injection.InjectableBroadcastReceiver;

import java.util.HashMap;

/**
 * Forwards alarm and boot broadcasts to the sync manager.
 */
public class AlarmBroadcastReceiver extends InjectableBroadcastReceiver {

    ISyncManager syncManager;
    
    /**
     * Handle alarm delivery and boot completion by posting an alarm event to the sync manager.
     * 
     * @param context context
     * @param intent intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // When injection fails, syncManager has not been set, so return before anything can
        // dereference it.
        if (!injectApp(context)) {
            return;
        }

        if (("com.minonia.android.sync.service.impl.handler.ALARM_RECEIVED".equals(intent.getAction()))
                || Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {

            HashMap<String, Object> eventMap = new HashMap<String, Object>();
            // The extras hold an account only for account-specific alarms. Without one the map
            // stays empty, and the event goes to the general queue.
            if ((intent.getExtras() != null) && (intent.getExtras().containsKey("accountName"))) {
                eventMap.put("accountName", intent.getExtras().getString("accountName"));
            }

            // send alarm event to the sync manager
            syncManager.processEvent("sp/broadcast/alarm", eventMap);

        }
    }
}
