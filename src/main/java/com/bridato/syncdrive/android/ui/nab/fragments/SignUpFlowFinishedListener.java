package com.bridato.syncdrive.android.ui.nab.fragments;

import androidx.fragment.app.FragmentActivity;

import app.autorestore.AutoRestoreService;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.util.Logger;

/**
 * Ends the sign-up flow when its data-class step is done: the main screen starts (with the intent that
 * started the step), or the automatic restore's screen while the automatic restore is on (as the sign-up's
 * launch of the main screen chooses), and the step's activity finishes.
 */
public final class SignUpFlowFinishedListener implements SignUpFlowSelectDataClassesListener {
    private static final String TAG = "SignUpFlowFinishedListener";

    private final ActivityLauncher activityLauncher;
    private final Logger logger;
    private final AutoRestoreService autoRestoreService;

    public SignUpFlowFinishedListener(ActivityLauncher activityLauncher, Logger logger, AutoRestoreService autoRestoreService) {
        this.activityLauncher = activityLauncher;
        this.logger = logger;
        this.autoRestoreService = autoRestoreService;
    }

    @Override
    public void onScreenFinishedSuccess(FragmentActivity activity) {
        logger.d(TAG, "data classes selected, leaving the sign-up flow from %s", activity.getClass().getSimpleName());
        if (autoRestoreService.isAutoRestoreEnabled()) {
            activityLauncher.startAutoRestoreActivity(activity);
        } else {
            activityLauncher.launchMainActivity(activity, activity.getIntent());
        }
        activity.finish();
    }
}
