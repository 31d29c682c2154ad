/*
 * One click listener shared by two dialogs and chosen by the button type given at construction.
 * Type 0 logs and closes a OneTouchUploadActivity. Any other type sends a WarningButtonsActivity
 * to quota management.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningButtonsActivity;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int buttonType;
    public final AppCompatActivity dialog;

    public DialogButtonClickListener(AppCompatActivity d, int i) {
        this.buttonType = i;
        this.dialog = d;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.buttonType) {
            case 0:
                // The stored activity is cast to the class the type implies, so pairing a type
                // with the wrong activity throws ClassCastException.
                OneTouchUploadActivity oneTouchUploadActivity = (OneTouchUploadActivity) this.dialog;
                int i2 = OneTouchUploadActivity.defaultFlags;
                oneTouchUploadActivity.log.d("OneTouchUploadActivity", "onClick(Cancel) on wifi dialog ");
                oneTouchUploadActivity.finish();
                return;
            default:
                WarningButtonsActivity.goToQuotaManagement((WarningButtonsActivity) this.dialog);
                return;
        }
    }
}
