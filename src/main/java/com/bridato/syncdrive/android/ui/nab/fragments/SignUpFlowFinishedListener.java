package com.bridato.syncdrive.android.ui.nab.fragments;

import androidx.fragment.app.FragmentActivity;

import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.util.Logger;

/**
 * Ends the sign-up flow when its data-class step is done: the main screen starts (with the intent that
 * started the step) and the step's activity finishes.
 */
public final class SignUpFlowFinishedListener implements SignUpFlowSelectDataClassesListener {
    private static final String TAG = "SignUpFlowFinishedListener";

    private final ActivityLauncher activityLauncher;
    private final Logger logger;

    public SignUpFlowFinishedListener(ActivityLauncher activityLauncher, Logger logger) {
        this.activityLauncher = activityLauncher;
        this.logger = logger;
    }

    @Override
    public void onScreenFinishedSuccess(FragmentActivity activity) {
        logger.d(TAG, "data classes selected, leaving the sign-up flow from %s", activity.getClass().getSimpleName());
        activityLauncher.launchMainActivity(activity, activity.getIntent());
        activity.finish();
    }
}
