/*
 * Runnable that replaces the paging mechanism's progress dialog, and does nothing when the
 * mechanism has no view. It first dismisses any current dialog on the UI thread. It then creates a
 * cancelable dialog when the view is a data fragment, or a plain one otherwise, and each gets a
 * cancel listener that refers back to the mechanism.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.app.Activity;

import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;

final class ShowProgressRunnable implements Runnable {
    final Activity activity;
    final AbstractListPagingMechanism mechanism;

    @Override
    public final void run() {
        AbstractListPagingMechanism pagingMechanism = this.mechanism;
        if (pagingMechanism.view == null) {
            return;
        }
        pagingMechanism.dialogFactory.dismissOnUiThread(pagingMechanism.getActivity(), pagingMechanism.progressDialog);
        pagingMechanism.progressDialog = null;
        if (pagingMechanism.view instanceof AbstractDataFragment) {
            pagingMechanism.progressDialog = pagingMechanism.dialogFactory.createCancelableProgressDialog(this.activity, false, null, new AbstractListPagingMechanism.WeakCancelListener(true, pagingMechanism));
            return;
        }
        pagingMechanism.progressDialog = pagingMechanism.dialogFactory.createProgressDialog(this.activity, false, null, new AbstractListPagingMechanism.WeakCancelListener(false, pagingMechanism));
        // Only the plain dialog is set to ignore touches outside it; the cancelable one keeps
        // whatever the factory configured.
        this.mechanism.progressDialog.setCanceledOnTouchOutside(false);
    }

    ShowProgressRunnable(AbstractListPagingMechanism abstractListPagingMechanism, Activity activity) {
        this.mechanism = abstractListPagingMechanism;
        this.activity = activity;
    }
}
