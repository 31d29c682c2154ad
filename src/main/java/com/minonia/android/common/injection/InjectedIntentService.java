package com.minonia.android.common.injection;

import android.app.IntentService;
import android.util.Log;

import dagger.android.AndroidInjection;
import dagger.android.HasAndroidInjector;

/**
 * An intent service whose members the application's injector fills in {@link #onCreate()}, so they
 * are set when a subclass's onCreate returns from super.onCreate() and before any intent is handled.
 */
public abstract class InjectedIntentService extends IntentService {

    private static final String TAG = "InjectedIntentService";

    public InjectedIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (getApplicationContext() instanceof HasAndroidInjector) {
            try {
                AndroidInjection.inject(this);
            } catch (RuntimeException e) {
                Log.e(TAG, "Injection of " + getClass().getName() + " failed", e);
            }
        } else {
            Log.w(TAG, "No injecting application for " + getClass().getName());
        }
    }
}
