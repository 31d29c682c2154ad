/*
 * Forwards SMS broadcasts to SmsReceiverService while holding a shared partial wake lock, which
 * the service hands back through releaseWakeLock when it stops. The lock and its monitor are
 * static, so the receiver and the service share one lock across broadcasts.
 */
package com.minonia.android.messaging.ui;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.android.messaging.services.SmsReceiverService;

@SuppressLint("NewApi")
public class SmsReceiver extends InjectableBroadcastReceiver {

    static PowerManager.WakeLock wakeLock;
    static final Object wakeLockMonitor = new Object();

    PowerManager powerManager;


    /**
     * Releases only when stopSelfResult reports that startId was the service's latest start, so a
     * newer pending start keeps the device awake.
     */
    public static void releaseWakeLock(Service service, int startId) {
        synchronized (wakeLockMonitor) {
            if (wakeLock != null && service.stopSelfResult(startId)) {
                wakeLock.release();
            }
        }
    }


    @Override
    public final void onReceive(final Context context, Intent intent) {
        if (!injectApp(context)) {
            return;
        }
        // Every action other than SMS_RECEIVED is retargeted at the service, carrying the
        // broadcast's result code as the result extra.
        if (!intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            intent.setClass(context, SmsReceiverService.class);
            intent.putExtra("result", getResultCode());

            synchronized (wakeLockMonitor) {
                if (wakeLock == null) {
                    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                            "StartingAlertService");
                    // Not reference-counted, so one release drops the lock no matter how many
                    // broadcasts acquired it.
                    wakeLock.setReferenceCounted(false);
                }
                wakeLock.acquire(); // Make sure the device doesn't sleep until
                // everything's done being processed.
                context.startService(intent);
            }
        }

    }
}
