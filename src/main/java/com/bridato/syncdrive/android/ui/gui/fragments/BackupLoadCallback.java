package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;

import app.pairs.UsageReport;

public final class BackupLoadCallback implements c60.p_2 {

    public final ItemBackupScreenFragment fragment;

    public BackupLoadCallback(ItemBackupScreenFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A result that comes with an error is dropped. requireActivity() throws if the fragment is no
     * longer attached.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        ItemBackupScreenFragment fragment = this.fragment;
        UsageReport result = (UsageReport) p1;
        Throwable error = (Throwable) p2;
        if (error == null) {
            Activity activity = fragment.requireActivity();
            // Count updates touch views, so they are posted to the UI thread.
            activity.runOnUiThread(new UpdateBackupCountRunnable(fragment, result));
        }
        return null;
    }
}
