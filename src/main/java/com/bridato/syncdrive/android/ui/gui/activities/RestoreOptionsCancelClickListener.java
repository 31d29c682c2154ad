/*
 * Click handler that only finishes RestoreOptionsActivity; it starts no other screen and sets no
 * result.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.view.View;

final class RestoreOptionsCancelClickListener implements View.OnClickListener {
    final RestoreOptionsActivity activity;

    RestoreOptionsCancelClickListener(RestoreOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
