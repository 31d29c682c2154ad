/*
 * When the dialog is cancelled rather than answered with a button, asks the main menu to start a
 * backup if one is needed.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.DialogInterface;

final class MainMenuCancelListener implements DialogInterface.OnCancelListener {
    final MainMenuActivity activity;

    MainMenuCancelListener(MainMenuActivity mainMenuActivity) {
        this.activity = mainMenuActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.startBackupIfNecessary();
    }
}
