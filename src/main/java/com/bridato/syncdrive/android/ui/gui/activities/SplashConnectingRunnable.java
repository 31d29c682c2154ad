package com.bridato.syncdrive.android.ui.gui.activities;

/**
 * Posted work that resumes the splash startup by calling authenticateUser on the held activity.
 */
public final class SplashConnectingRunnable implements Runnable {

    public final SplashConnectingActivity activity;

    public SplashConnectingRunnable(SplashConnectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.authenticateUser();
    }

}
