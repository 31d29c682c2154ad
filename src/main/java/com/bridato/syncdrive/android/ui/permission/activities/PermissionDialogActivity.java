/*
 * Shows a warning dialog about a missing permission that cannot be cancelled. onCreate sets the
 * layout, and initView reads permission_code from the launch intent to choose the message. The
 * close button goes to DialogClickListener. The settings button goes to DialogButtonListener,
 * which reads permissionCode and permissionHandler to pick the settings screen and then finishes
 * this activity. An analytics session is started on resume and stopped on pause.
 */
package com.bridato.syncdrive.android.ui.permission.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;

import com.bridato.syncdrive.android.ui.nab.NabBaseActivity;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;

import dialog2.DialogClickListener;
import permission.PermissionManager;

public class PermissionDialogActivity extends NabBaseActivity {

    /**
     * Stays 0 (REQUEST_NONE) when the extra is absent. DialogButtonListener then opens the app
     * settings.
     */
    int permissionCode;
    Logger logger;
    PermissionManager permissionHandler;
    AppLabelReplacer textFormatter;
    DialogFactory dialogFactory;
    public static final int REQUEST_NONE = 0;

    @Override
    public final void initView() {
        // The message stays empty when there are no extras, for unsupported codes, and for code 1
        // unless both text extras are present.
        String message = "";
        String title = getString(R.string.permission_text_title);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("permission_code")) {
            permissionCode = extras.getInt("permission_code");
            if (permissionCode == 1
                    || permissionCode == 2) {
                if (permissionCode == 2) {
                    message = textFormatter.replaceApplicationLabel(getString(R.string.permission_needed_dialog_all_files_access_body));
                } else {
                    if (extras.containsKey("permission_dialog_text")
                                    && extras.containsKey("permission_dialog_text_request")) {
                        // Chooses the tablet or phone body string and fills its format arguments
                        // from the two text extras. The app label is substituted afterwards.
                        message = textFormatter.replaceApplicationLabel(getString(mApiConfigManager.isTablet() ? R.string.permission_needed_dialog_tablet_body : R.string.permission_needed_dialog_body,
                                        extras.getString(
                                                "permission_dialog_text"),
                                        extras.getString(
                                                "permission_dialog_text_request")));
                    }
                }
            } else {
                // An unsupported code is only logged. The dialog is still shown, with an empty
                // message.
                logger.d("PermissionDialogActivity", "Unsupported request code %d", permissionCode);
            }
        }
        String close = getString(R.string.permission_text_close);
        String settings = getString(R.string.permission_text_settings);
        DialogDetails dialogDetails = new DialogDetails(this, DialogDetails.MessageType.WARNING,
                title, message, close, new DialogClickListener(this, 0), settings,
                new DialogButtonListener(this, 0));
        Dialog alertDialog = dialogFactory.buildAlertDialog(dialogDetails);
        alertDialog.setOwnerActivity(this);
        // Back presses and outside touches cannot dismiss the dialog, so the user has to choose
        // one of the two buttons.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        dialogFactory.showOnUiThread(this, alertDialog);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transparent_activity);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        analyticsSessionStart();
    }

    @Override
    protected final void onPause() {
        super.onPause();
        analyticsSessionStop();
    }
}
