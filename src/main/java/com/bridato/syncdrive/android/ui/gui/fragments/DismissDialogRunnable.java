/*
 * Runnable that dismisses the dialog held by a DataLoadCallback, reading that field when it runs
 * rather than when it is built.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

final class DismissDialogRunnable implements Runnable {

    final AbstractDataFragment.DataLoadCallback owner;

    DismissDialogRunnable(AbstractDataFragment.DataLoadCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        owner.dialog.dismiss();
    }
}
