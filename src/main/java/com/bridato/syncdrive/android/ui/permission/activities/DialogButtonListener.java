package com.bridato.syncdrive.android.ui.permission.activities;

import android.content.DialogInterface;

import app.dialogs3.InformationDialogFragment;

/**
 * Handles a dialog button click according to kind. Kind 0 treats target as a
 * PermissionDialogActivity, opens a settings screen, then closes both the dialog and the activity.
 * Any other kind hands the dialog to an InformationDialogFragment's negative-dismiss handling.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    // Selects which target type this listener serves.
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface di, int which) {
        switch (kind) {
            case 0:
                {
                    PermissionDialogActivity activity = (PermissionDialogActivity) target;
                    // Code 2 opens the all-files access settings. Any other code, such as 1 or an
                    // unset 0, opens the app's own settings.
                    if (activity.permissionCode == 2) {
                        activity.permissionHandler.openAllFilesAccessSettings(activity);
                    } else {
                        activity.permissionHandler.openAppSettings(activity);
                    }
                    di.dismiss();
                    activity.finish();
                    return;
                }
            default:
                ((InformationDialogFragment) target).onNegativeDismiss(di);
                return;
        }
    }

    /**
     * target must have the class that kind expects, or the cast in onClick fails when the button
     * is pressed.
     */
    public DialogButtonListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
