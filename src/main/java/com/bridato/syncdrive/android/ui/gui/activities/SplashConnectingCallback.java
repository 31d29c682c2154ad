/*
 * Task callback for the connecting splash screen. Success moves on to the main screen. An error
 * either counts as success or is passed to the activity's auth error handling.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import app.callback7.AbstractTaskCallback;

final class SplashConnectingCallback extends AbstractTaskCallback {

    final SplashConnectingActivity splashActivity;

    SplashConnectingCallback(SplashConnectingActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void onSuccess(final Object pair) {
        splashActivity.log.d("gui.activities.SplashConnectingActivity.callback", "onSuccess()");
        splashActivity.navigateToMain();
    }

    @Override
    public boolean handleError(final Exception e) {
        splashActivity.log.d("gui.activities.SplashConnectingActivity.callback", "onError()");
        // Without an exception, stored credentials still count as a successful connection.
        if (e == null && splashActivity.authenticationStorage.isAuthenticated()) {
            splashActivity.log.d("gui.activities.SplashConnectingActivity.callback", "onSuccess()");
            splashActivity.navigateToMain();
            return true;
        }
        // Every non-null exception lands here, even when stored credentials exist. The boolean
        // from handleAuthError is returned unchanged as this callback's result.
        return splashActivity.handleAuthError(e);
    }
}
