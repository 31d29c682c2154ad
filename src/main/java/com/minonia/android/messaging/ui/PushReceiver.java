/*
 * Handles incoming WAP push broadcasts that carry MMS messages. onReceive checks the action and
 * MIME type, takes a timed partial wake lock and hands the intent to PushDataTask. The task parses
 * the raw PDU off the main thread. For a notification PDU it adjusts the content location if
 * needed and skips the PDU when a stored MMS already has that location; otherwise it persists the
 * PDU into the MMS inbox and starts TransactionService with the new URI.
 * hasExistingContentLocation is the duplicate check that keeps a repeated push from being stored
 * twice.
 */
package com.minonia.android.messaging.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.provider.Telephony;
import android.util.Log;

import com.google.android.mms.MmsException;
import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.android.messaging.services.TransactionService;

import com.google.android.mms.pdu.GenericPdu;
import com.google.android.mms.pdu.NotificationInd;
import com.google.android.mms.pdu.PduParser;
import com.google.android.mms.pdu.PduPersister;
import com.google.android.mms.util.SqliteWrapper;

@SuppressLint({"NewApi", "InlinedApi", "AndroidUtilLog"})
public class PushReceiver extends InjectableBroadcastReceiver {

    PowerManager powerManager;

    // Matches the notification's content location against the content_location column of stored
    // MMS rows. It returns false when the PDU has no location or the query yields no cursor, and
    // true on one or more matches; the bytes become a String in the platform charset.
    static boolean hasExistingContentLocation(Context context,
                                              final NotificationInd pdu) {
        boolean exists = false;

        byte[] contentLocation = pdu.getContentLocation();
        if (contentLocation != null) {
            Cursor cursor = SqliteWrapper.query(
                    context,
                    context.getContentResolver(),
                    Telephony.Mms.CONTENT_URI,
                    new String[]{Telephony.Mms._ID},
                    Telephony.Mms.CONTENT_LOCATION + " = ?",
                    new String[]{new String(contentLocation)},
                    null);
            if (cursor != null) {
                try {
                    int count = cursor.getCount();
                    if (count > 0) {
                        exists = true;
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return exists;
    }

    // Background task that keeps the receiver's context so parsing and persisting can run after
    // onReceive has returned.
    private static final class PushDataTask extends AsyncTask<Intent, Void, Void> {

        @SuppressLint("StaticFieldLeak")
        private Context context;

        public PushDataTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Intent... params) {
            Intent intent = params[0];
            byte[] pushData = intent.getByteArrayExtra("data");
            PduParser parser = new PduParser(pushData, true);
            GenericPdu pdu = parser.parse();

            // A null result from the parser ends the task after logging, with nothing persisted.
            if (null == pdu) {
                Log.e("PushReceiver", "Invalid PUSH data");
                return null;
            }

            PduPersister p = PduPersister.getPduPersister(context);
            context.getContentResolver();
            int type = pdu.getMessageType();

            try {
                switch (type) {
                    // notification indication
                    case 130: {
                        NotificationInd notification = (NotificationInd) pdu;
                        byte[] data = notification.getContentLocation();
                        // When the location's last byte is 61, the transaction id is appended. For
                        // example, a 20-byte location and an 8-byte id give a 28-byte location,
                        // and the duplicate check and the persist both see the joined value.
                        if (61 == data[data.length - 1]) {
                            byte[] extra = notification.getTransactionId();
                            byte[] newData = new byte[data.length + extra.length];
                            System.arraycopy(data, 0, newData, 0, data.length);
                            System.arraycopy(extra, 0, newData, data.length, extra.length);
                            notification.setContentLocation(newData);
                        }
                        // A location already in the provider means this push was handled before,
                        // so nothing is persisted and no service is started.
                        if (PushReceiver.hasExistingContentLocation(
                                context,
                                notification)) {
                            break;
                        }
                        // persist returns the new inbox row's URI, which TransactionService
                        // receives as a string extra alongside type 0.
                        Uri uri = p.persist(pdu, Telephony.Mms.Inbox.CONTENT_URI, true, false, null);
                        Intent svc = new Intent(context, TransactionService.class);
                        svc.putExtra("uri", uri.toString());
                        svc.putExtra("type", 0);
                        context.startService(svc);
                        break;
                    }

                    default:
                        Log.e("PushReceiver", "Received unrecognized PDU.");
                }
            } catch (MmsException e) {
                Log.e("PushReceiver", "Failed to save the data from PUSH: type=" + type, e);
            } catch (RuntimeException e) {
                Log.e("PushReceiver", "Unexpected RuntimeException.", e);
            }

            return null;
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing runs when injection fails, which guarantees powerManager is set before it is
        // used below.
        if (injectApp(context)) {
            if (intent.getAction().equals("android.provider.Telephony.WAP_PUSH_DELIVER")
                    && "application/vnd.wap.mms-message".equals(intent.getType())) {
                PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK, "MMS PushReceiver");
                // The lock carries a 5000 ms timeout, after which the system releases it; it keeps
                // the device awake while the background task gets going.
                wakeLock.acquire(5000);
                new PushDataTask(context).execute(intent);
            }
        }
    }
}
