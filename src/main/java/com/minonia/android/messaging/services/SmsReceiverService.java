package com.minonia.android.messaging.services;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.messaging.ui.SmsReceiver;
import com.minonia.android.util.Logger;

import notification.MmsNotifier;

/**
 * Stores the text messages that SmsReceiver forwards while this app is the default SMS app, in the
 * inbox, and posts a notification for each one. Each start request is handled on its own thread,
 * and the wake lock SmsReceiver took is released when that request is done.
 */
public class SmsReceiverService extends InjectedService {

    private static final String TAG = "SmsReceiverService";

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
                    logger.e(TAG, "Failed to store the received message", e);
                } finally {
                    SmsReceiver.releaseWakeLock(SmsReceiverService.this, startId);
                }
            }
        }, TAG).start();
        return START_NOT_STICKY;
    }

    /**
     * Only SMS_DELIVER is handled; the parts of a long message are joined into one inbox row.
     * Other forwarded broadcasts are ignored.
     */
    final void handleIntent(final Intent intent) {
        if (intent == null || !Telephony.Sms.Intents.SMS_DELIVER_ACTION.equals(intent.getAction())) {
            return;
        }
        final SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (parts == null || parts.length == 0 || parts[0] == null) {
            logger.w(TAG, "SMS_DELIVER without a message");
            return;
        }
        final StringBuilder body = new StringBuilder();
        for (final SmsMessage part : parts) {
            if (part != null && part.getDisplayMessageBody() != null) {
                body.append(part.getDisplayMessageBody());
            }
        }
        final SmsMessage first = parts[0];
        final String address = first.getDisplayOriginatingAddress();

        final ContentValues values = new ContentValues();
        values.put(Telephony.Sms.ADDRESS, address);
        values.put(Telephony.Sms.BODY, body.toString());
        values.put(Telephony.Sms.DATE, System.currentTimeMillis());
        values.put(Telephony.Sms.DATE_SENT, first.getTimestampMillis());
        values.put(Telephony.Sms.READ, 0);
        values.put(Telephony.Sms.SEEN, 0);
        values.put(Telephony.Sms.TYPE, Telephony.Sms.MESSAGE_TYPE_INBOX);
        final Uri uri = getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, values);
        if (uri == null) {
            logger.e(TAG, "The received message could not be stored");
            return;
        }
        logger.d(TAG, "stored received message: %s", uri);
        // The notification shows the body as its text, as for the SMS notifications it opens.
        mmsNotifier.showNotification(uri, address, body.toString(), "NEW_SMS_NOTIFICATION");
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }
}
