/*
 * Builds the status text shown when an upload or backup transfer is paused; the constructor only
 * hands its nine dependencies to the TransferProgressView parent. getPauseText starts from a base
 * word chosen by pauseFlag. It then tests bits of pauseReasonCode in a fixed order and formats the
 * first matching reason message around that word. getPauseTextResId returns one fixed resume
 * message. UploadDownloadStatusActivityMembersInjector places an instance in the activity's
 * uploadViewState field.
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

public final class ActivityLauncher2 extends TransferProgressView {

	public ActivityLauncher2(Logger log, Context context, ActivityHelper activityHelper,
			TransportClient transferEngine, DownloadQueue downloadQueue, SncConfigManager apiManager,
			Resources localResources, DownloadDescriptionItemHolder configuration, ItemLabelSource itemLabelSource) {
		super(log, context, activityHelper, transferEngine, downloadQueue, apiManager, localResources, configuration,
				itemLabelSource);
	}

	// The first pause-reason flag that is set decides which message is appended.
	@Override
	protected final String getPauseText() {
		String formatString;
		// pauseFlag picks the backup wording here and again in the no-connection and to-mobile
		// branches; the other branches use one resource for both cases.
		int pause = (pauseFlag) ? R.string.backup_paused : R.string.paused;
		String pausedString = resources.getString(pause);
		String resultText = null;
		// 0x11 covers two bits, so either one selects the no-connection text. Because the tests
		// run in order, a code of 0x102 matches bit 2 first and shows the to-mobile question,
		// never the battery text.
		if ((pauseReasonCode & 0x11) != 0) {
			int resId = (pauseFlag) ? R.string.wifi_dialog_backup_paused_noconnection
					: R.string.wifi_dialog_paused_noconnection;
			formatString = StringResourceHelper.format(resources, resId, new StringBuilder(pausedString));
			resultText = formatString;
		} else if ((pauseReasonCode & 0x800) != 0) {
			formatString = StringResourceHelper.format(resources, R.string.wifi_dialog_paused_connection_not_allowed,
					new StringBuilder(pausedString));
			resultText = formatString;
		} else if ((pauseReasonCode & 2) != 0) {
			int resId = (pauseFlag) ? R.string.wifi_dialog_backup_paused_tomobile_question
					: R.string.wifi_dialog_paused_tomobile_question;
			formatString = StringResourceHelper.format(resources, resId, new StringBuilder(pausedString));
			resultText = formatString;
		} else if ((pauseReasonCode & 4) != 0) {
			formatString = StringResourceHelper.format(resources, R.string.wifi_dialog_wait_for_sign_in,
					new StringBuilder(pausedString));
			resultText = formatString;
		} else if ((pauseReasonCode & 0x100) != 0) {
			formatString = StringResourceHelper.format(resources, R.string.wifi_dialog_paused_battery,
					new StringBuilder(pausedString));
			// Only the battery reason also sets extra battery text on the view, as a side effect
			// of building the string.
			setAdditionalTextBattery2();
			resultText = formatString;
		} else if ((pauseReasonCode & 0x80) != 0) {
			formatString = StringResourceHelper.format(resources, R.string.wifi_dialog_paused_roaming,
					new StringBuilder(pausedString));
			resultText = formatString;
		} else if ((pauseReasonCode & 0x200) != 0) {
			// The upload limit message is plain concatenation of the base word and a resource
			// string, with the available memory in megabytes as its format argument.
			int maxMb = getAvailableMemoryMb();
			formatString = pausedString
					+ resources.getString(R.string.wifi_dialog_paused_mobile_upload_limit, new Object[] { maxMb });
			resultText = formatString;
		} else if ((pauseReasonCode & 0x400) != 0) {
			formatString = StringResourceHelper.format(resources, R.string.wifi_dialog_paused_service_unavailable,
					new StringBuilder(pausedString));
			resultText = formatString;
		} else if (pauseReasonCode == 0) {
			formatString = resources.getString(R.string.wifi_notification_connecting);
			resultText = formatString;
		}

		return resultText;
	}

	@Override
	protected final int getPauseTextResId() {
		// Unlike RestoreScreen, the resume message here is the same whatever kind of transfer is
		// paused.
		return R.string.low_battery_body_resume;
	}
}
