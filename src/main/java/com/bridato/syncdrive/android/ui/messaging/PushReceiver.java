/*
 * Handles incoming WAP push broadcasts that carry an MMS message. onReceive checks the action and
 * MIME type, holds a partial wake lock for up to five seconds and passes the intent to a
 * background task. The task parses the "data" bytes into a PDU. For type 130 it may append the
 * bytes from pdu.c() to those from pdu.a(), and it skips the PDU when that location already
 * appears in the MMS store. Otherwise it persists the PDU under the inbox URI and starts
 * TransactionService with the new URI.
 */
package com.bridato.syncdrive.android.ui.messaging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.provider.Telephony;
import android.util.Log;

import com.bridato.com.google.android.mms.MmsException;
import com.bridato.com.google.android.mms.a.c_2;
import com.bridato.com.google.android.mms.a.e_2;
import com.bridato.com.google.android.mms.a.f_2;
import com.minonia.android.base.components.BaseReceiver;

import vendor.core.android.database.util.DatabaseHelper;

/**
 * Receives MMS WAP push notifications and stores them in the background.
 */
@SuppressLint({"NewApi", "InlinedApi", "AndroidUtilLog"})
public class PushReceiver extends BaseReceiver {
    // Fetched lazily on the first matching broadcast and kept for later ones.
    PowerManager powerManager;

    /**
     * This method will determine if passed url or concept
     * of content location
     *  is present in the database or not
     * @param context of the activity
     * @param pdu parms
     * @return boolean
     */
    static boolean isContentLocationStored(final Context context, final c_2 pdu) {
        // These bytes are matched against the CONTENT_LOCATION column of the MMS provider; when
        // they are null, the method returns false without a query.
        final byte[] contentLocation = (pdu).a();

        boolean result = false;
        if (contentLocation != null) {
            // Decodes with the platform default charset.
            String cl = new String(contentLocation);
            final String[] selectionArgs = new String[] {
                cl
            };
            Cursor cursor = DatabaseHelper.query(context, context
                    .getContentResolver(), Telephony.Mms.CONTENT_URI,
                    new String[] {
                            Telephony.Mms._ID
                    }, Telephony.Mms.CONTENT_LOCATION + " = ?", selectionArgs, null);
            // A null cursor counts as not stored and any row counts as stored; the cursor is
            // always closed.
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        result = true;
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return result;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (!shouldHandle(context)) {
            return;
        }

        String action = intent.getAction();
        String type = intent.getType();
        // Both the action and the exact MMS MIME type must match; a null action throws
        // NullPointerException.
        if (action.equals(Telephony.Sms.Intents.WAP_PUSH_DELIVER_ACTION)
                && "application/vnd.wap.mms-message".equals(type)) {
            if (powerManager == null) {
                powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            }
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    "MMS PushReceiver");
            // The lock is taken with a 5000 ms timeout, and that timeout releases it.
            wakeLock.acquire(5000);
            // Parsing and database work run in the background task, off the thread that called
            // onReceive.
            new PushDataTask(context).execute(intent);
        }
    }

    /**
     * @see android.os.AsyncTask
     */
    private static class PushDataTask extends AsyncTask<Intent, Object, Object> {
        private Context context;

        public PushDataTask(final Context context) {
            this.context = context;
        }

        @Override
        protected Object doInBackground(final Intent... intent) {
            // Only the first intent passed to execute is read.
            byte[] bytes = intent[0].getByteArrayExtra("data");

            c_2 pdu = (new e_2(bytes)).a();
            if (pdu == null) {
                Log.e("PushReceiver", "Invalid PUSH data");
            } else {
                f_2 p = f_2.b(context);
                context.getContentResolver();
                int type = pdu.b();
                // MmsException and RuntimeException are both logged, so a bad PDU ends the task
                // without crashing it.
                try {
                    switch (type) {
                        // MMS notification indication
                        case 130:
                            byte[] contentLocation = pdu.a();
                            // When the last byte equals 61, the bytes from pdu.c() are appended;
                            // for example, a 30-byte location and a 10-byte id give a 40-byte
                            // array, written back with pdu.d before the duplicate check. An empty
                            // location array throws here and is caught below as a
                            // RuntimeException.
                            if (61 == contentLocation[contentLocation.length - 1]) {
                                byte[] transactionId = pdu.c();
                                byte[] contentLocationWithId =
                                        new byte[contentLocation.length + transactionId.length];
                                System.arraycopy(contentLocation, 0, contentLocationWithId, 0,
                                        contentLocation.length);
                                System.arraycopy(transactionId, 0, contentLocationWithId,
                                        contentLocation.length,
                                        transactionId.length);
                                pdu.d(contentLocationWithId);
                            }
                            // Keeps a notification that is already stored from being stored again
                            // or from starting another TransactionService.
                            if (!isContentLocationStored(context, pdu)) {
                                Uri uri = p.d(pdu, Telephony.Mms.Inbox.CONTENT_URI);

                                Intent intents = new Intent(context, TransactionService.class);
                                intents.putExtra("uri", uri.toString());
                                intents.putExtra("type", 0);
                                context.startService(intents);
                            }
                            break;
                        default:
                            Log.e("PushReceiver", "Received unrecognized PDU.");
                    }
                } catch (MmsException e) {
                    Log.e("PushReceiver", "Failed to save the data from PUSH: type=" + type, e);
                } catch (RuntimeException e) {
                    Log.e("PushReceiver", "Unexpected RuntimeException.", e);
                }
            }
            return null;
        }
    }

}
