/*
 * Click listener that sends every click to the activity's onDialogButtonClicked, whichever view
 * was clicked.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.view.View;

final class AuthErrorDialogClickListener implements View.OnClickListener {
    final AuthErrorDialogActivity activity;

    AuthErrorDialogClickListener(AuthErrorDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onDialogButtonClicked();
    }
}
