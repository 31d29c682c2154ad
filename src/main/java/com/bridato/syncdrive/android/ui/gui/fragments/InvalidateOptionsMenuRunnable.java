/*
 * Runnable wrapping a single call: each run asks the stored AppCompatActivity to rebuild its
 * options menu.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import androidx.appcompat.app.AppCompatActivity;

final class InvalidateOptionsMenuRunnable implements Runnable {
    final AppCompatActivity activity;

    InvalidateOptionsMenuRunnable(AppCompatActivity activityStories) {
        activity = activityStories;
    }

    @Override
    public final void run() {
        activity.supportInvalidateOptionsMenu();
    }
}
