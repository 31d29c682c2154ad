/*
 * Dialog cancel listener that passes each cancel event to the static
 * BackupActionActivity.onDialogCancelled, with its stored activity as the argument rather than the
 * dialog.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.DialogInterface;

public final class BackupActionCancelListener implements DialogInterface.OnCancelListener {
    public final BackupActionActivity activity;

    public BackupActionCancelListener(BackupActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        BackupActionActivity.onDialogCancelled(this.activity);
    }
}
