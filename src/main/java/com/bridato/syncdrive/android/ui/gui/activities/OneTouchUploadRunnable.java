package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.actions.UploadFileAction;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Decides between relaunching and uploading. Not logged in or an empty backup location URI leads
 * to a relaunch. Otherwise the items are uploaded.
 */
final class OneTouchUploadRunnable implements Runnable {
	final ArrayList items;
	final OneTouchUploadActivity activity;

	OneTouchUploadRunnable(OneTouchUploadActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	/**
	 * Items are parked on the activity as pending before the relaunch. A preference listener is
	 * registered only when the static listener is non-null. With false, sync is switched off for
	 * the account and the listener goes on "GeneralPref". With true, it goes on the syncSettings
	 * preferences instead.
	 */
	private void relaunch(String action, boolean doNotSetSyncOptionYet) {
		this.activity.setPendingItems(items);
		this.activity.relaunchWithAction(action);

		if (!doNotSetSyncOptionYet) {
			this.activity.authenticationStorage.setSyncEnabled(false);

			if (OneTouchUploadActivity.getCurrentInstance() != null) {
				this.activity.preferences = this.activity.getApplicationContext()
						.getSharedPreferences("GeneralPref",0);
				this.activity.preferences
						.registerOnSharedPreferenceChangeListener(OneTouchUploadActivity.getCurrentInstance());
			}
		} else {
			if (OneTouchUploadActivity.getCurrentInstance() != null) {
				this.activity.preferences = this.activity.syncSettings.getPreferences();
				this.activity.preferences
						.registerOnSharedPreferenceChangeListener(OneTouchUploadActivity.getCurrentInstance());
			}
		}
	}

	@Override
	public final void run() {

		if (!activity.loginState.isUserLoggedIn()) {
			activity.log.d("OneTouchUploadActivity", "user login: %b", false);
			relaunch(null, false);
		} else {
			// A null or empty location URI both count as missing.
			boolean emptyBackupLocationUri = TextUtils.isEmpty(activity.mApiConfigManager.getLocationUri());
			if (emptyBackupLocationUri) {
				activity.log.d("OneTouchUploadActivity",
						"calling relaunchApp(...) because (emptyLocationUri:%b) == true", emptyBackupLocationUri);
				relaunch(activity.appInfoProvider.getActionAnonymous(), true);
			} else {
				activity.log.d("OneTouchUploadActivity", "trying to upload now");
				// A null or empty list only logs a warning. Nothing is relaunched and nothing is
				// uploaded.
				if (items != null && !items.isEmpty()) {
					Bundle bundle = new Bundle();
					DescriptionContainer container = new DescriptionContainer<>();
					container.setResultList(items);
					// several items are uploaded as a backup, a single one only as a manual upload
					if (1 < items.size()) {
						for (DescriptionItem item : (ArrayList<DescriptionItem>) items) {
							item.setBackup(true);
							item.setManualUpload(true);
						}
					} else {
						((DescriptionItem) items.get(0)).setManualUpload(true);
					}
					// Sorting happens after the flags are set. It finishes before the container is
					// serialized into the bundle.
					Collections.sort(items, new OneTouchUploadActivity.FileSizeComparator());
					bundle.putSerializable("description_container", container);
					UploadFileAction action = activity.uploadFileActionFactory.createUploadAction(activity);
					bundle.putBoolean("one_touch_upload", true);
					action.perform(bundle, activity);
				} else {
					activity.log.w("OneTouchUploadActivity", "empty upload list, ignore!");
				}
			}
		}
	}
}
