/*
 * Runnable posted by StatusCountCallback to the UI thread; it asks that callback's activity to
 * rebuild its options menu.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

final class ActivityInvalidateOptionsMenuRunnable implements Runnable {
    final StatusCountCallback callback;

    ActivityInvalidateOptionsMenuRunnable(StatusCountCallback callbackStories) {
        callback = callbackStories;
    }

    @Override
    public final void run() {
        callback.activity.supportInvalidateOptionsMenu();
    }
}
