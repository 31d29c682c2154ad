/*
 * Two-button dialog activity asking about switching auto sync, with a title and two message lines.
 * Yes calls `startBackupWithFlags` with 3, No cancels the wait for Wi-Fi, and the activity then
 * finishes either way.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle;
import com.minonia.pcloud.android.syncdrive.R;

public class BackupOnMobileQuestionActivity extends BaseDialogActivity implements View.OnClickListener {

    SyncBackupManager autoSyncController;

    @Override
    protected final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);

        if ( getExited() )
        {
            return;
        }

        setContentView(R.layout.commonux_custom_alert_dialog);
        DialogTitle title = (DialogTitle) findViewById(R.id.commonux_dialog_title);
        title.setTitle(R.string.wifi_dialog_title);

        TextView message =  findViewById(R.id.commonux_dialog_message);
        message.setText(R.string.autosync_switching_message1);

        // The `message` variable is reused for the layout's second message view, which is
        // explicitly made visible to hold the second line.
        message = findViewById( R.id.commonux_dialog_message1 );
        message.setText(R.string.autosync_switching_message2);
        message.setVisibility(View.VISIBLE);

        DialogButtons buttons = (DialogButtons) findViewById(R.id.commonux_buttons);
        buttons.setPositiveButton(getString(R.string.yes), this);
        buttons.setNegativeButton(getString(R.string.no), this);
    }

    @Override
    public final void onClick( View v )
    {
        // Buttons are told apart by view id. Any other id takes no action and just finishes.
        if ( v.getId() == R.id.dialog_button_positive )
        {
            autoSyncController.startBackupWithFlags(getApplicationContext(), 3);
        }
        else if ( v.getId() == R.id.dialog_button_negative )
        {
            autoSyncController.cancelWaitingForWifi();
        }
        finish();
    }
}
