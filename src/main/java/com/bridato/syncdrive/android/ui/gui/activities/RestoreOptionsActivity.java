/*
 * Shows a restore-options prompt whose restore and "not now" buttons hand clicks to separate
 * listener classes that are given this activity. As in RestoreActivity, a "cert_bytes" extra that
 * fails the signature check finishes the screen before any layout is set. Otherwise the message
 * and restore button texts get the app label filled in, both buttons use a bold typeface, and a
 * fixed-id notification is cancelled. Each resume resumes the analytics session.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import javax.inject.Inject;

import app.analytics2.Analytics2;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;
import app.fonts.FontNames;
import app.fonts.FontUtil;
import app.notification.NotificationFacade;

public class RestoreOptionsActivity extends BaseActivity {

	@Inject
	Analytics2 restoreSessionManager;

	@Inject
	Logger appLogger;

	@Inject
	AppLabelReplacer stringProvider;

	@Inject
	SignatureVerifier signatureValidator;

	@Inject
	NotificationFacade eventTracker;

	@Inject
	FontUtil fontProvider;

	@Inject
	FontNames typefaceLoader;

	@Override
	protected final boolean isApplicationStateValidForActivity(ApplicationState applicationState) {
		// Every application state except CRASHED is accepted.
		return ApplicationState.CRASHED != applicationState;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When getExited reports true, the signature check and all view setup are skipped.
		if (getExited()) {
			return;
		}

		byte[] cert = getIntent().getByteArrayExtra("cert_bytes");
		if (!signatureValidator.matchesSignature(cert)) {
			appLogger.d("RestoreOptionsActivity", "not valid signature, finishing");
			finish();
			return;
		}

		setContentView(R.layout.restore_options_activity);
		setActionBarTitle(R.string.restore_options_title);
		((TextView) findViewById(com.evdavio.smartshow.R.id.text)).setText(stringProvider.getStringWithLabel(R.string.restore_options_msg));

		Button btnOkay = (Button) findViewById(R.id.btn_restore);
		btnOkay.setText(stringProvider.getStringWithLabel(R.string.restore_options_btn_restore));
		typefaceLoader.getBoldFontName();
		Typeface typeface = fontProvider.getTypeface("RobotoBold.ttf");
		btnOkay.setTypeface(typeface);

		Button btnCancel = (Button) findViewById(R.id.btn_not_now);
		typefaceLoader.getBoldFontName();
		Typeface typeface2 = fontProvider.getTypeface("RobotoBold.ttf");
		btnCancel.setTypeface(typeface2);
		// Listeners are attached only after both buttons are styled.
		btnOkay.setOnClickListener(new RestoreOptionsRestoreClickListener(this));
		btnCancel.setOnClickListener(new RestoreOptionsCancelClickListener(this));
		eventTracker.cancelNotification(6559521);
	}

	@Override
	protected final void onResume() {
		super.onResume();
		restoreSessionManager.resumeSession();
	}

	@Override
	protected final void setAllowConnectivityWarnings(boolean status) {
		// A screen opened from a notification leaves the connectivity-warning setting unchanged.
		if (!getIntent().getBooleanExtra("called_from_notification", false)) {
			super.setAllowConnectivityWarnings(status);
		}
	}
}
