/*
 * Shows a two-button dialog whose result is RESULT_CANCELED unless the positive button is pressed;
 * the CUSTOM_TITLE and CUSTOM_TEXT extras can replace its title and text. Between onCreate and
 * onDestroy it listens to the SearchSession, and the second callback from that session, whether
 * onRefresh or setSession, closes the dialog.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle;
import com.minonia.pcloud.android.syncdrive.R;
import app.search.session.SearchSession;
import app.search.session.SearchSessionListener;

public class RoamingActivity extends BaseDialogActivity implements View.OnClickListener, SearchSessionListener
{

	@Inject
	SearchSession roamingManager;
	/**
	 * Shared by onRefresh and setSession: the first call of either sets it and the second
	 * finishes, so setSession followed by onRefresh closes the dialog.
	 */
	private boolean dismissRequested;

	@Override
	public final void onRefresh() {
		if (dismissRequested) {
			finish();
		} else {
			dismissRequested = true;
		}
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.dialog_button_positive) {
			// -1 is Activity.RESULT_OK; every other button leaves the RESULT_CANCELED set in
			// onCreate.
			setResult(-1);
		}
		finish();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getExited()) {
			return;
		}

		setContentView(R.layout.roaming_dialog);
		// Setting 0 (RESULT_CANCELED) up front means back or any dismissal reports cancelled.
		setResult(0);
		DialogButtons buttons = (DialogButtons) findViewById(R.id.buttons);
		buttons.setPositiveClickListener(this);
		buttons.setNegativeClickListener(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("CUSTOM_TITLE")) {
				((DialogTitle) findViewById(R.id.dialog_title)).setTitle(bundle.getString("CUSTOM_TITLE"));
			}
			if (bundle.containsKey("CUSTOM_TEXT")) {
				((TextView) findViewById(R.id.roaming_dialog_text)).setText(bundle.getString("CUSTOM_TEXT"));
			}
		}
		roamingManager.addListener(this);
	}

	@Override
	protected final void onDestroy() {
		roamingManager.removeListener(this);
		super.onDestroy();
	}

	@Override
	public final void setSession(SearchSession session) {
		if (dismissRequested) {
			finish();
		} else {
			dismissRequested = true;
		}
	}

	@Override
	public final String getText2() {
		return "Cellular";
	}
}
