/*
 * Stores the given PowerManager reference directly into the SmsReceiver's powerManager field,
 * without any checks.
 */
package com.minonia.android.messaging.ui;

public final class SmsReceiverMembersInjector {
    public static void injectPowerManager(com.minonia.android.messaging.ui.SmsReceiver instance,
            android.os.PowerManager powerManager){
        instance.powerManager = powerManager;
    }
}
