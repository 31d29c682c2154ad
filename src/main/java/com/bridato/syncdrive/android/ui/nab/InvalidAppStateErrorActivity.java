/*
 * Shows a non-cancelable error alert as soon as it is created. When the user presses OK, it closes
 * this activity together with the activities below it in the task that share its affinity.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bridato.syncdrive.android.ui.util.StringProvider;
import com.minonia.pcloud.android.syncdrive.R;

public class InvalidAppStateErrorActivity extends AppCompatActivity implements DialogInterface.OnClickListener {
    /**
     * Filled by AndroidInjection.inject in onCreate, and stays null if that injection is skipped.
     */
    StringProvider placeholderHelper;

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Must run before the message is built below, because building it dereferences
        // placeholderHelper.
        dagger.android.AndroidInjection.inject(this);
        superOnCreate(bundle);
        AlertDialog.Builder builder = getBuilder();
        builder.setTitle(getString(R.string.error_dialog_title));
        builder.setMessage(this.placeholderHelper.getStringWithLabel(R.string.error_close_cloud));
        // With cancel disabled, back presses cannot dismiss the dialog, so the OK handler and its
        // finishAffinity call are the dialog's only way out.
        builder.setCancelable(false);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton(getString(R.string.ok), this);
        builder.show();
    }

    /**
     * Package-private and non-final, so a subclass in this package can replace the dialog builder,
     * or the super.onCreate call below.
     */
    AlertDialog.Builder getBuilder() {
        return new AlertDialog.Builder(this, R.style.commonux_app_compat_alert_dialog_style);
    }

    void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
