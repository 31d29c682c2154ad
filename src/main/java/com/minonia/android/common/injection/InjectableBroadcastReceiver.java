package com.minonia.android.common.injection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import dagger.android.AndroidInjection;
import dagger.android.HasAndroidInjector;

/**
 * A receiver whose members the application's injector fills. The system makes a new receiver for each
 * broadcast, so subclasses call {@link #injectApp(Context)} at the start of onReceive (or call
 * super.onReceive, which does it) and touch the injected members only when it returned true.
 */
public abstract class InjectableBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "InjectableReceiver";

    /**
     * Injects this receiver.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        injectApp(context);
    }

    /**
     * Fills the injected members of this receiver from the application's injector.
     *
     * @return true when the members are set; false when there is no injecting application or the injection
     * failed (the reason is logged)
     */
    protected boolean injectApp(final Context context) {
        if (context == null || !(context.getApplicationContext() instanceof HasAndroidInjector)) {
            Log.w(TAG, "No injecting application for " + getClass().getName());
            return false;
        }
        try {
            AndroidInjection.inject(this, context);
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "Injection of " + getClass().getName() + " failed", e);
            return false;
        }
    }
}
