package com.minonia.android.messaging.services;

import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.util.Logger;

import notification.MmsNotifier;

/**
 * Handles the MMS transactions PushReceiver hands over while this app is the default SMS app. The
 * start intent carries the message's provider uri ("uri") and the transaction type ("type"); type
 * 0 is a new MMS notification that PushReceiver has stored in the MMS inbox, and is announced to
 * the user with the sender read from that message. Each start request is handled on its own thread
 * and stops the service when no later request is pending.
 */
public class TransactionService extends InjectedService {

    private static final String TAG = "TransactionService";

    /** The transaction type of a notification indication stored by PushReceiver. */
    static final int TYPE_NOTIFICATION = 0;

    Logger logger;
    MmsNotifier mmsNotifier;

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    handleIntent(intent);
                } catch (RuntimeException e) {
                    logger.e(TAG, "Failed to handle the MMS transaction", e);
                } finally {
                    stopSelf(startId);
                }
            }
        }, TAG).start();
        return START_NOT_STICKY;
    }

    /**
     * Requests without a message uri and transaction types other than a notification are logged
     * and dropped.
     */
    final void handleIntent(final Intent intent) {
        if (intent == null) {
            return;
        }
        final String uri = intent.getStringExtra("uri");
        if (TextUtils.isEmpty(uri)) {
            logger.w(TAG, "transaction without a message uri");
            return;
        }
        final int type = intent.getIntExtra("type", -1);
        if (TYPE_NOTIFICATION == type) {
            logger.d(TAG, "new MMS notification: %s", uri);
            mmsNotifier.handleMmsNotification(Uri.parse(uri));
        } else {
            logger.w(TAG, "unsupported transaction type %d for %s", type, uri);
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }
}
