/*
 * Asks the user to turn on contacts sync, and only opens when the launching intent carries
 * certificate bytes that SignatureVerifier accepts. onCreate checks this, builds the view with two
 * buttons handled by onClick and cancels a notification. Cancel just closes the screen, while
 * Change settings writes contacts.sync with value 1 through SettingsHelper, shows a long toast and
 * closes. The base class is told that only the CRASHED application state makes this activity
 * invalid.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import javax.inject.Inject;

import app.notification.NotificationFacade;
import app.settings2.SettingsHelper;
import app.toast.ToastHelper;

import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.minonia.pcloud.android.syncdrive.R;

public class ContactSnapshotFoundActivity extends BaseActivity implements View.OnClickListener {

    private static final String LOG_TAG = "ContactSnapshotFoundActivity";
    @Inject
    NotificationFacade notificationManager;

    @Inject
    ToastHelper mToastFactory;

    @Inject
	SignatureVerifier mPackageSignatureHelper;

    private boolean hasValidSignature() {
        // If the intent lacks this extra, the array is null, and the outcome depends on how
        // matchesSignature treats null.
        byte[] certificate = getIntent().getByteArrayExtra("cert_bytes");

        return mPackageSignatureHelper.matchesSignature(certificate);
    }

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cancel) {
		    finish();
		} else if (v.getId() == R.id.change_settings) {
            ContentValues values = new ContentValues();
            // The row key and the first argument to updateSettings are the same setting name.
            values.put("name", "contacts.sync");
            values.put("value", 1);
            SettingsHelper.updateSettings("contacts.sync", values, getBaseContext());

            String text = getString(R.string.hybrid_hux_contacts_vz_setting_changed);
            Toast toast = mToastFactory.makeToastFromText(text, Toast.LENGTH_LONG);
            toast.show();
		    finish();
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Stops setup when the base activity has already exited.
	    if (getExited()) {
	        return;
	    }

	    // The check runs before setContentView, so an unverified launch never shows any UI.
	    if (!hasValidSignature()) {
	        log.d(LOG_TAG, "not valid signature, finishing");
            finish();
            return;
	    }

		setActionBarTitle(R.string.application_label);

		setContentView(R.layout.contacts_snapshot);
		findViewById(R.id.cancel).setOnClickListener(this);
	    findViewById(R.id.change_settings).setOnClickListener(this);
		
	    // Removes the matching notification by its id once the screen is actually shown.
	    notificationManager.cancelNotification(6560000);
	}

    @Override
    protected boolean isApplicationStateValidForActivity(ApplicationState applicationState) {
        // Every state other than CRASHED is accepted.
        return ApplicationState.CRASHED != applicationState;
    }

}
