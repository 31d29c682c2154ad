/*
 * Dialog-styled activity that reports an authentication failure. With no extras, or an `errorCode`
 * of 0, it shows the retry title and text. Otherwise it shows the internal-error header and the
 * unknown-error text with the code appended. Its only button gets an
 * `AuthErrorDialogClickListener` built with this activity. The auth-response hooks inherited from
 * `BaseMainActivity` do nothing here.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle;
import com.minonia.pcloud.android.syncdrive.R;

/**
 * Activity showing an authentication error dialog.
 */
public class AuthErrorDialogActivity extends BaseMainActivity
{
    AppLabelReplacer resourceResolver;

    /**
     * This dialog neither builds views from an auth response nor refreshes them, so both hooks are
     * empty.
     */
    @Override
    protected final void setUpViews( Constants.AuthResponseStage error, boolean webTokenSuccess ) { }

    @Override
    protected final void refreshViews( boolean webTokenSuccess ) { }

    @Override
    protected final void onCreate( Bundle savedInstanceState )
    {
        // Creation goes through `initOnCreate` with `false` rather than calling `super.onCreate`
        // directly. The exit check afterwards skips the layout when the base class decided to
        // leave.
        initOnCreate(savedInstanceState, false);
        if ( getExited() )
        {
            return;
        }
        setContentView(R.layout.commonux_custom_alert_dialog);
        DialogTitle title = (DialogTitle) findViewById(R.id.commonux_dialog_title);
        DialogButtons buttons = (DialogButtons) findViewById(R.id.commonux_buttons);
        TextView message = findViewById(R.id.commonux_dialog_message);

        // A missing `errorCode` key reads as 0 and falls into the retry branch. For example,
        // `errorCode` 401 gives the unknown-error text followed by " (code:401)".
        if ( null == getIntent().getExtras() || getIntent().getExtras().getInt("errorCode") == 0 )
        {
            title.setTitle(R.string.atp_auth_retry_dialog_title);
            message.setText(R.string.atp_auth_retry_dialog_text);
        }
        else
        {
            title.setTitle(R.string.nab_internal_error_header);
            message.setText(resourceResolver.getStringWithLabel(R.string.EMSG_UNKNOW_ERROR)
                            + " (code:" + getIntent().getExtras().getInt("errorCode") + ")");
        }
        buttons.setPositiveButton(getString(R.string.ok), new AuthErrorDialogClickListener(this));
        // The message view is made visible explicitly in both branches.
        message.setVisibility(View.VISIBLE);

        log.d("AuthErrorDialogActivity", " activity created");
    }

    /**
     * The dialog's only button (OK) closes the error dialog.
     */
    final void onDialogButtonClicked() {
        finish();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        log.d("AuthErrorDialogActivity", " activity finished");
    }

    /**
     * The analytics session runs only while the dialog is in the foreground.
     */
    @Override
    public final void onPause() {
        super.onPause();
        analyticsSessionStop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        analyticsSessionStart();
    }
}
