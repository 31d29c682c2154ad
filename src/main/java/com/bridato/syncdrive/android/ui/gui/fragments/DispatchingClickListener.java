/*
 * One click listener class serves two targets, chosen by kind: kind 0 opens the current item of a
 * DataViewFragment, and any other kind passes the clicked view to ErrorDisplayer so it can dismiss
 * its dialog.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.view.View;

import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayer;

public final class DispatchingClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DispatchingClickListener(Object targetParam, int kindParam) {
        kind = kindParam;
        target = targetParam;
    }

    public void onClick(View view) {
        // The target must match the kind, or the cast throws ClassCastException when the view is
        // clicked.
        switch (kind) {
            case 0:
                DataViewFragment.openCurrentItem((DataViewFragment) target);
                break;
            default:
                ErrorDisplayer.dismissSpgDialogOnViewClick((ErrorDisplayer) target, view);
                break;
        }
    }
}
