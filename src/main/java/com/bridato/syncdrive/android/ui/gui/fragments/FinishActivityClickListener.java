/*
 * Dialog button listener that dismisses the dialog and then finishes the host activity of a
 * WebViewFragment.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.DialogInterface;

final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    final WebViewFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Uses the activity reference that the fragment caches in onCreate.
        fragment.activity.finish();
    }

    FinishActivityClickListener(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }
}
