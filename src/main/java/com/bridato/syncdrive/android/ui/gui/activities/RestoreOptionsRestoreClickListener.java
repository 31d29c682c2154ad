/*
 * Click handler that moves from RestoreOptionsActivity to RestoreActivity, copies two extras from
 * the incoming intent, then finishes the options screen.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.view.View;

final class RestoreOptionsRestoreClickListener implements View.OnClickListener {
    final RestoreOptionsActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), RestoreActivity.class);
        // A missing called_from_notification flag defaults to false. cert_bytes is copied as it
        // is, so when it is absent the new intent carries a null byte array under that key.
        intent.putExtra("called_from_notification", activity.getIntent().getBooleanExtra("called_from_notification", false));
        intent.putExtra("cert_bytes", activity.getIntent().getByteArrayExtra("cert_bytes"));
        activity.startActivity(intent);
        // Finishing after startActivity keeps the options screen out of the back stack behind
        // RestoreActivity.
        activity.finish();
    }

    RestoreOptionsRestoreClickListener(RestoreOptionsActivity activity) {
        this.activity = activity;
    }
}
