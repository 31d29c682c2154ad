/*
 * Shows a storage-quota warning dialog built on WarningActivity. buildDialogDetails reads a stored
 * SignUpObject: with no object, or when it reports the highest quota, the dialog gets one button;
 * otherwise it gets a "no thanks" button plus a second one labelled by quotaChecker and handled by
 * a DialogButtonClickListener. The quotaMaxed flag set there decides which button name onClick
 * reports to analytics. goToQuotaManagement makes sure syncing is running before it opens quota
 * management. onDestroy records a timestamp under "remind_me_later_time_stamp".
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import android.content.DialogInterface;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.util.FileUtils;
import com.bridato.syncdrive.android.ui.application.BaseApplication;
import com.bridato.syncdrive.android.ui.gui.activities.DialogButtonClickListener;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.HashMap;

import app.analytics5.AnalyticsService;
import app.resources.LabelProvider;
import preferences.PreferenceStore;

public class WarningButtonsActivity extends WarningActivity {

	LabelProvider quotaChecker;

	ActivityLauncher activityLauncher;

    PreferenceStore analytics;

    AnalyticsService eventTracker;

    JsonStore jsonStore;

    FileUtils settings;

    /**
     * True only when buildDialogDetails took the single-button branch; it stays false otherwise,
     * so onClick reports "Remind Me Later".
     */
    protected boolean quotaMaxed;

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// settings is used here, so it must be injected before onCreate.
		settings.registerUsageListener(false);
	}

	@Override
	protected final void onDestroy() {
		super.onDestroy();
        // Written on every destroy, whichever button closed the dialog.
        analytics.putLong("remind_me_later_time_stamp", System.currentTimeMillis());
	}

  @Override
  public final DialogDetails buildDialogDetails(final Bundle savedInstanceState) {
        SignUpObject signUpObject = jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
        // A missing stored object counts the same as the highest quota, so no upgrade option is
        // offered.
        if (signUpObject == null || signUpObject.doWeHaveTheHighestAvailableQuota()) {
			quotaMaxed = true;
			return new DialogDetails(this, DialogDetails.MessageType.WARNING, getDialogTitle(savedInstanceState),
					getDialogMessage(savedInstanceState), getDialogButtonText(savedInstanceState), this);
		} else {
            // The second button's text comes from quotaChecker's label, and its clicks go to a
            // DialogButtonClickListener rather than to this activity's onClick.
            String nextPlan = quotaChecker.getLabel();
			return new DialogDetails(this, DialogDetails.MessageType.WARNING, getDialogTitle(savedInstanceState),

					getDialogMessage(savedInstanceState), getString(R.string.no_thanks_button), this, nextPlan,
					new DialogButtonClickListener(this, 1));
		}
	}

	protected final void trackButtonPressed (String data){
		HashMap<String, String> hash = new HashMap<>();
		hash.put("Button Pressed", data);
		eventTracker.trackEvent(R.string.event_storage_full_in_app_dialogue_presented, hash);
	}

	/**
	 * Static and taking the activity as an argument, so it can be called from outside the
	 * instance.
	 */
	public static void goToQuotaManagement(final WarningButtonsActivity warningButtonsActivity) {
		// Starts syncing and sets the state to RUNNING only if the state is not already RUNNING,
		// so repeat calls do not restart syncing.
		if (ApplicationState.RUNNING != warningButtonsActivity.configManager.getApplicationState()) {
			((BaseApplication) warningButtonsActivity.getApplication()).startSyncing();
			warningButtonsActivity.configManager.updateApplicationState(ApplicationState.RUNNING);
		}

		warningButtonsActivity.activityLauncher.launchQuotaManagementActivity(warningButtonsActivity, true);
		warningButtonsActivity.trackButtonPressed("Get More Storage");
		warningButtonsActivity.finish();
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Handles the button that was built with this activity as its listener, reporting it as
		// "OK" or "Remind Me Later" based on quotaMaxed.
		if(quotaMaxed){
			trackButtonPressed("OK");
		}else {
			trackButtonPressed("Remind Me Later");
		}
		finish();
	}
}
