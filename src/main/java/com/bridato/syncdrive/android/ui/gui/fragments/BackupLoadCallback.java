package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;

import app.pairs.UsageReport;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackupLoadCallback implements Function2<UsageReport, Throwable, Unit> {

    public final ItemBackupScreenFragment fragment;

    public BackupLoadCallback(ItemBackupScreenFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A result that comes with an error is dropped. A result that arrives after the fragment is no
     * longer attached is skipped.
     */
    @Override
    public final Unit invoke(UsageReport p1, Throwable p2) {
        UsageReport result = p1;
        Throwable error = p2;
        if (error == null) {
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return Unit.INSTANCE;
            }
            // Count updates touch views, so they are posted to the UI thread.
            activity.runOnUiThread(new UpdateBackupCountRunnable(fragment, result));
        }
        return Unit.INSTANCE;
    }
}
