/*
 * Base formatter for upload and download progress notifications. It supplies a blank default
 * title, the application label as content text and the cloud small icon, and it leaves custom
 * params untouched. buildRemoteViews lets subclasses fill the custom progress layout.
 */
package app.notification;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import com.minonia.pcloud.android.syncdrive.R;

import app.notification3.BaseNotificationFormatter;
import app.notification3.NotificationWrapper;
import app.producers.IntentFactory;
import notifications.NotificationFactory;
import app.feature.VersionChecks;

public abstract class TransferNotificationBuilder extends BaseNotificationFormatter {
	
	private final VersionChecks lowPowerChecker;
	
	public TransferNotificationBuilder(Context context, IntentFactory intentFactory, NotificationFactory notificationFactory, VersionChecks features) {
		super(context, intentFactory, notificationFactory);
		lowPowerChecker = features;
	}
	
	@Override
	public void applyCustomParams(NotificationWrapper b, int context, CharSequence title, Object... params) {
		
	}
	
	@Override
	public CharSequence getDefaultTitle(int context) {
		return "";
	}
	
	@Override
	public CharSequence getContentText(int context) {
		return this.context.getText(R.string.application_label_notification);
	}
	
	@Override
	public int getSmallIcon(int context) {
		return R.drawable.asset_notification_cloud;
	}

	/**
	 * progress is a percentage, because the determinate bar's maximum is fixed at 100: a caller
	 * passing 45 fills 45 percent of the bar.
	 */
	protected final RemoteViews buildRemoteViews(int layoutId, int progress,
			CharSequence header, CharSequence footer) {

		RemoteViews contentView = new RemoteViews(context.getPackageName(), layoutId);
		int color = Color.BLACK;
		// Text is black unless the current configuration reports night mode, in which case header
		// and footer are drawn in white.
		int nightModeMask = context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
		if(android.content.res.Configuration.UI_MODE_NIGHT_YES == nightModeMask){
			color = Color.WHITE;
		}
		// A null header leaves the big text view exactly as the layout defines it.
		if (header != null) {
			// set notification text
			contentView.setTextColor(R.id.upload_download_big_text, color);
			contentView.setTextViewText(R.id.upload_download_big_text, header);
		}
		if (footer != null) {
			// set notification sub text
			contentView.setTextColor(R.id.upload_download_remaining_time,
					color);
			contentView.setTextViewText(
					R.id.upload_download_remaining_time, footer);
			contentView
					.setViewVisibility(R.id.upload_download_remaining_time, View.VISIBLE);
		} else {
			// Without a footer the remaining-time view is made INVISIBLE rather than GONE, so it
			// keeps its space and the layout does not shift.
			contentView.setViewVisibility(R.id.upload_download_remaining_time, View.INVISIBLE);
		}
		// update progress bar
		contentView.setProgressBar(R.id.upload_download_progress, 100, progress, false);

		// When isSOrLater reports true, the children of the app_logo view are removed, so no logo
		// is drawn there.
		if (lowPowerChecker.isSOrLater()) {
			contentView.removeAllViews(R.id.app_logo);
		}
		return contentView;
	}
}
