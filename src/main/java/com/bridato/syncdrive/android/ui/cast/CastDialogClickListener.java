/*
 * Dialog button handler that ignores which button was pressed: every click asks the presenter's
 * castManager to stop casting, then invalidates the activity's options menu so it is recreated.
 */
package com.bridato.syncdrive.android.ui.cast;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class CastDialogClickListener implements
        DialogInterface.OnClickListener {

    public final CastPresenter owner;

    public final FragmentActivity activity;

    public CastDialogClickListener(final CastPresenter owner,
                                   final FragmentActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog,
                              final int which) {
        owner.castManager.stopCasting();
        activity.invalidateOptionsMenu();
    }
}
