/*
 * Stores the given PowerManager reference directly into the PushReceiver's powerManager field,
 * without any checks.
 */
package com.minonia.android.messaging.ui;

public final class PushReceiverMembersInjector {
    public static void injectPowerManager(com.minonia.android.messaging.ui.PushReceiver instance,
            android.os.PowerManager powerManager){
        instance.powerManager = powerManager;
    }
}
