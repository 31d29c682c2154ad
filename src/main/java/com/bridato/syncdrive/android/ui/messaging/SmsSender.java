package com.bridato.syncdrive.android.ui.messaging;

import android.content.Context;
import android.telephony.SmsManager;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Sends one text as SMS to each of the given recipients, split into parts where it is longer than
 * one message.
 */
public class SmsSender {

    private final Context context;
    private final String[] dests;
    private final String text;
    private final long threadId;

    public SmsSender(Context context, String[] dests, String text, long threadId) {
        this.context = context;
        this.dests = dests;
        this.text = text;
        this.threadId = threadId;
    }

    /**
     * Sends the text to every non-empty recipient. Returns false when there is nothing to send.
     */
    public boolean send(long threadId) {
        if (dests == null || dests.length == 0 || TextUtils.isEmpty(text)) {
            return false;
        }
        SmsManager smsManager = context.getSystemService(SmsManager.class);
        if (smsManager == null) {
            smsManager = SmsManager.getDefault();
        }
        ArrayList<String> parts = smsManager.divideMessage(text);
        for (String dest : dests) {
            if (dest == null || TextUtils.isEmpty(dest.trim())) {
                continue;
            }
            smsManager.sendMultipartTextMessage(dest.trim(), null, parts, null, null);
        }
        return true;
    }
}
