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

import androidx.biometric.h;

import com.bridato.com.google.android.mms.MmsException;
import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.android.messaging.services.TransactionService;

import pdu.GenericPdu;
import pdu.PduParser;
import pdu.PduPersister;

@SuppressLint({"NewApi", "InlinedApi", "AndroidUtilLog"})
public class PushReceiver extends InjectableBroadcastReceiver {

    PowerManager powerManager;

    static boolean hasExistingContentLocation(Context context,
                                              final GenericPdu pdu) {
        boolean exists = false;

        byte[] contentLocation = pdu.getData();
        if (contentLocation != null) {
            Cursor cursor = h.o(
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
            PduParser parser = new PduParser(pushData);
            GenericPdu pdu = parser.parse();

            if (null == pdu) {
                Log.e("PushReceiver", "Invalid PUSH data");
                return null;
            }

            PduPersister p = PduPersister.getInstance(context);
            context.getContentResolver();
            int type = pdu.getMessageType();

            try {
                switch (type) {
                    // notification indication
                    case 130: {
                        byte[] data = pdu.getData();
                        if (61 == data[data.length - 1]) {
                            byte[] extra = pdu.getExtraData();
                            byte[] newData = new byte[data.length + extra.length];
                            System.arraycopy(data, 0, newData, 0, data.length);
                            System.arraycopy(extra, 0, newData, data.length, extra.length);
                            pdu.setData(newData);
                        }
                        if (PushReceiver.hasExistingContentLocation(
                                context,
                                pdu)) {
                            break;
                        }
                        Uri uri = p.persist(pdu, Telephony.Mms.Inbox.CONTENT_URI);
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
        if (injectApp(context)) {
            if (intent.getAction().equals("android.provider.Telephony.WAP_PUSH_DELIVER")
                    && "application/vnd.wap.mms-message".equals(intent.getType())) {
                PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK, "MMS PushReceiver");
                wakeLock.acquire(5000);
                new PushDataTask(context).execute(intent);
            }
        }
    }
}
