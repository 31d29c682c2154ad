/*
 * Produces the paused-status text for restore and download transfers on a TransferProgressView.
 * RestoreScreenFactory builds it, and the status activity keeps it as downloadViewState.
 * getPauseText checks pause-reason bits in the same order as ActivityLauncher2. It has no
 * upload-limit branch and no backup variants, and always uses the plain reason resources.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Context;
import android.content.res.Resources;

import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.pcloud.android.syncdrive.R;
import app.download3.DownloadQueue;
import app.dialog3.StringResourceHelper;
import app.slideshow.ItemLabelSource;
import apiconfig.SncConfigManager;

/**
 * View for restores and downloads. It differs from its parent only in the pause text and the
 * resume message id, both split by isRestore().
 */
public final class RestoreScreen extends TransferProgressView {
	public RestoreScreen(Logger log, Context context, ActivityHelper activityHelper,
			TransportClient transferEngine, DownloadQueue downloadQueue, SncConfigManager apiManager,
			Resources localResources, DownloadDescriptionItemHolder configuration, ItemLabelSource itemLabelSource) {
		super(log, context, activityHelper, transferEngine, downloadQueue, apiManager, localResources, configuration,
				itemLabelSource);
	}

	// The first pause-reason flag that is set decides which message is appended.
	@Override
	protected final String getPauseText() {
		String pause;
		// isRestore chooses the base word, restore or download, that every reason message wraps.
		if (isRestore()) {
			pause = resources.getString(R.string.restore_paused);
		} else {
			pause = resources.getString(R.string.download_paused);
		}
		String resultText = null;
		String formatString;
		// Bit 0x200 is never tested here, so a code of only 0x200 yields null, while 0x600 matches
		// 0x400 and shows service unavailable; ActivityLauncher2 would show the upload limit for
		// 0x600.
		if ((pauseReasonCode & 0x11) != 0) {
			formatString = StringResourceHelper.format(resources, R.string.wifi_dialog_paused_noconnection,
					new StringBuilder(pause));
			resultText = formatString;

		} else if ((pauseReasonCode & 0x800) != 0) {
			formatString = StringResourceHelper.format(resources, R.string.wifi_dialog_paused_connection_not_allowed,
					new StringBuilder(pause));
			resultText = formatString;
		} else if ((pauseReasonCode & 2) != 0) {
			formatString = StringResourceHelper.format(resources, R.string.wifi_dialog_paused_tomobile_question,
					new StringBuilder(pause));
			resultText = formatString;
		} else if ((pauseReasonCode & 4) != 0) {
			formatString = StringResourceHelper.format(resources, R.string.wifi_dialog_wait_for_sign_in,
					new StringBuilder(pause));
			resultText = formatString;
		} else if ((pauseReasonCode & 0x100) != 0) {
			formatString = StringResourceHelper.format(resources, R.string.wifi_dialog_paused_battery,
					new StringBuilder(pause));
			// As in ActivityLauncher2, the battery reason also sets extra battery text on the
			// view.
			setAdditionalTextBattery2();
			resultText = formatString;
		} else if ((pauseReasonCode & 0x80) != 0) {
			formatString = StringResourceHelper.format(resources, R.string.wifi_dialog_paused_roaming,
					new StringBuilder(pause));
			resultText = formatString;
		} else if ((pauseReasonCode & 0x400) != 0) {
			formatString = StringResourceHelper.format(resources, R.string.wifi_dialog_paused_service_unavailable,
					new StringBuilder(pause));
			resultText = formatString;
		} else if (pauseReasonCode == 0) {
			formatString = resources.getString(R.string.wifi_notification_connecting);
			resultText = formatString;
		}

		return resultText;
	}

	@Override
	protected final int getPauseTextResId() {
		// ActivityLauncher2 returns one fixed id, whereas here restores and downloads get separate
		// resume messages.
		return (isRestore()) ? R.string.low_battery_body_resume_restore
				: R.string.low_battery_body_resume_download;
	}
}
