package com.bridato.syncdrive.android.ui.application;

/**
 * Told each time the application comes to the foreground (registered with
 * ActivityLifecycleTracker.addListener).
 */
public interface AppForegroundListener {

    void onForeground();
}
