package com.minonia.android.common.injection;

import android.app.Service;
import android.util.Log;

import dagger.android.AndroidInjection;
import dagger.android.HasAndroidInjector;

/**
 * A service whose members the application's injector fills in {@link #onCreate()}, so they are set when
 * a subclass's onCreate returns from super.onCreate() and in every later callback.
 */
public abstract class InjectedService extends Service {

    private static final String TAG = "InjectedService";

    @Override
    public void onCreate() {
        super.onCreate();
        if (getApplicationContext() instanceof HasAndroidInjector) {
            try {
                AndroidInjection.inject(this);
            } catch (RuntimeException e) {
                Log.e(TAG, "Injection of " + getClass().getName() + " failed", e);
                throw e;
            }
        } else {
            Log.w(TAG, "No injecting application for " + getClass().getName());
        }
    }
}
