/*
 * Runnable that completes a picker-style activity. It builds the result intent for one path
 * through the fragment's resultIntentFactory, sets it with RESULT_OK, and finishes the activity.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;

import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

public final class FinishWithResultTask implements Runnable {
    public final DataViewFragment fragment;
    public final Path path;
    public final Activity activity;

    public FinishWithResultTask(DataViewFragment fragment, Path path, Activity activity) {
        this.fragment = fragment;
        this.path = path;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setResult(Activity.RESULT_OK, fragment.resultIntentFactory.createResultIntent(path));
        activity.finish();
    }
}
