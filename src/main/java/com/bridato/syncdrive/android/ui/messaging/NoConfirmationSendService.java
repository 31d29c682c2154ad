/*
 * Handles one intent at a time on the IntentService worker thread. It checks the action, extras,
 * recipients and text, then hands all recipients to a single SmsSender.
 */
package com.bridato.syncdrive.android.ui.messaging;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/**
 * Sends the text of a "respond via message" intent as SMS to the recipients of its data URI,
 * without asking the user for confirmation.
 */
@SuppressLint("AndroidUtilLog")
public class NoConfirmationSendService extends IntentService {

    private static final String TAG = "NoConfirmationSendService";

    public NoConfirmationSendService() {
        super(NoConfirmationSendService.class.getName());
        // If the process dies before onHandleIntent returns, the intent is delivered again.
        setIntentRedelivery(true);
    }

    @SuppressLint("LongLogTag")
	@Override
    protected void onHandleIntent(final Intent intent) {
        Log.d(TAG, "NoConfirmationSendService onHandleIntent");

        String action = intent.getAction();
        if (!"android.intent.action.RESPOND_VIA_MESSAGE".equals(action)) {
            Log.d(TAG, "NoConfirmationSendService onHandleIntent wrong action: " + action);
            return;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            Log.d(TAG, "Called to send SMS but no extras");
            return;
        }

        final String text = extras.getString(Intent.EXTRA_TEXT);

        // For example, "smsto:123;456?body=hi" gives "123;456?body=hi"; the query is cut to leave
        // "123;456", and the split gives two recipients. A missing data URI throws
        // NullPointerException.
        String dest = intent.getData().getSchemeSpecificPart();

        int index = dest.indexOf('?');
        if (-1 != index) {
            dest = dest.substring(0, index);
        }

        if (TextUtils.isEmpty(dest)) {
            Log.d(TAG, "Recipient(s) cannot be empty");
            return;
        }

        if (TextUtils.isEmpty(text)) {
            Log.d(TAG, "Message cannot be empty");
            return;
        }

        final String[] dests = TextUtils.split(dest, ";");
        // No thread id is supplied, so 0 is both stored in the sender and passed to send.
        final long threadId = 0;
        final SmsSender smsSender = new SmsSender(this, dests, text,
                threadId);
        // A failed send is logged and not retried, and the intent counts as handled.
        try {
            smsSender.send(threadId);
        } catch (final Exception e) {
            Log.e(TAG, "Failed to send SMS message, threadId=" + threadId, e);
        }
        
    }

  
}
