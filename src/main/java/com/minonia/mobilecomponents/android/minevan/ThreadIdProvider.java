/*
 * Wraps Telephony.Threads.getOrCreateThreadId to return the id of the conversation thread for one
 * recipient or a set of recipients, creating the thread if none exists yet.
 */
package com.minonia.mobilecomponents.android.minevan;

import android.annotation.TargetApi;
import android.content.Context;
import android.provider.Telephony;

import java.util.Set;

public final class ThreadIdProvider {
    private final Context context;

    public ThreadIdProvider(Context context) {
        this.context = context;
    }

    @TargetApi(23)
    public final long getOrCreateThreadId(String recipient) {
        return Telephony.Threads.getOrCreateThreadId(this.context, recipient);
    }

    @TargetApi(23)
    public final long getOrCreateThreadIdForRecipients(Set<String> recipients) {
        return Telephony.Threads.getOrCreateThreadId(this.context, recipients);
    }
}
