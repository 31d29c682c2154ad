package com.minonia.android.receiver.base;

import android.content.Context;

import com.minonia.android.common.injection.InjectableBroadcastReceiver;

/**
 * Base of the app's receivers whose members the application's injector fills: onReceive starts with
 * {@link #shouldProcess(Context)} and handles the broadcast only when it returned true.
 */
public abstract class BaseReceiver extends InjectableBroadcastReceiver {

    /**
     * Injects this receiver for the broadcast.
     *
     * @return true when its members are set and the broadcast can be handled
     */
    protected boolean shouldProcess(Context context) {
        return injectApp(context);
    }
}
