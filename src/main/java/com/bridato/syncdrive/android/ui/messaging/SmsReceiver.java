package com.bridato.syncdrive.android.ui.messaging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Telephony;

import com.minonia.android.base.components.BaseReceiver;

/**
 * Forwards every received broadcast except SMS_RECEIVED, together with its result code,
 * to SmsReceiverService while holding a wake lock.
 */
@SuppressLint("NewApi")
public class SmsReceiver extends BaseReceiver {

    static final Object lock = new Object();
    PowerManager powerManager;
    static PowerManager.WakeLock wakeLock;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (!shouldHandle(context)) {
            return;
        }
        
        String action = intent.getAction();
        
        if (!action.equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
            // The original intent, with its action and extras, is redirected to the service.
            intent.setClass(context, SmsReceiverService.class);
            // The result code can only be read while the broadcast is being handled, so it travels
            // along as an extra.
            intent.putExtra("result", getResultCode());
            synchronized (lock) {
                // One static wake lock serves every receiver, and it is created only once under
                // the lock.
                if (wakeLock == null) {
                    // This is called from different threads, synchronized to
                    // ensure we don't make duplicate wake locks
                    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                            "StartingAlertService");
                    // Because it is not reference counted, repeated acquire calls need only a
                    // single release. It is acquired with no timeout, and this class never
                    // releases it.
                    wakeLock.setReferenceCounted(false);
                }

                wakeLock.acquire();
                context.startService(intent);
            }
        }
    }
}
