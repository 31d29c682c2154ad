/*
 * Runnable that dismisses the fragment's current dialog and replaces it with a new progress dialog
 * from the same factory.
 */
package com.minonia.android.features.music;

import android.app.Activity;

import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

final class ShowDialogRunnable implements Runnable {
	final RecentlyPlayedSongsFragment fragment;
	final Activity activity;
	
	@Override
	public final void run() {
		DialogFactory dialogFactory = fragment.dialogFactory;
		dialogFactory.dismissOnUiThread(fragment.getActivity(), fragment.dialog);
		// Clearing first leaves the field null, not pointing at the dismissed dialog, if
		// createProgressDialog throws.
		fragment.dialog = null;
		// The old dialog was dismissed using the fragment's current activity, but the new one is
		// built on the activity captured at construction.
		fragment.dialog = fragment.dialogFactory.createProgressDialog(activity, false, null, null);							
	}

	ShowDialogRunnable(RecentlyPlayedSongsFragment recentlyPlayedSongsFragment, Activity act) {
		this.fragment = recentlyPlayedSongsFragment;
		this.activity = act;
	}
}
