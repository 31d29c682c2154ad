/*
 * Routes a dialog button click to one of two fragment types, chosen by kind, and ignores which
 * button was pressed.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.dialogs3.OptInErrorDialogFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public DialogClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // kind 0 belongs to a DataViewFragment, any other kind to an OptInErrorDialogFragment
        switch (kind) {
            // The fragment is cast to the type that matches kind, so a mismatched pair throws
            // ClassCastException when the click arrives.
            case 0:
                ((DataViewFragment)fragment).onDialogAction("Cancel");
                return;
            default:
                OptInErrorDialogFragment.dismissAndInvoke((OptInErrorDialogFragment)fragment, dialog);
                return;
        }
    }
}
