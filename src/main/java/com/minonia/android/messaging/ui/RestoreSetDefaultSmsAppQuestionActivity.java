/*
 * Asks the user whether to restore messages and, if so, requests that an SMS package become the
 * default SMS app. With the dialog_needed extra true, which is the default, it shows a two-button
 * dialog; with it false it goes straight to the role request and finishes on failure. The request
 * uses smsRoleHelper's intent. onActivityResult reports the outcome through setResult or disables
 * messaging components, then always finishes, and the back key is swallowed so it cannot dismiss
 * the screen.
 */
package com.minonia.android.messaging.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle;
import com.minonia.pcloud.android.syncdrive.R;

import dagger.android.AndroidInjection;
import app.permissions.ActivityHost;
import app.permissions.DefaultSmsAppChecker;
import app.toast.ToastHelper;

/**
 * Support claiming the default SMS role.
 */
@SuppressLint("MissingSuperCall")
public class RestoreSetDefaultSmsAppQuestionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code that ties onActivityResult to the role-change screen started by
     * startChangeAppActivity.
     */
    private static final int REQUEST_CHANGE_DEFAULT_SMS = 1234;

    private boolean dialogNeeded = true;

    Logger logger;
    ActivityHost restoreHelper;
    DefaultSmsAppChecker smsRoleHelper;
    ToastHelper toastMaker;
    /**
     * Package to make default; it falls back to this app's own package when the extra is absent or
     * empty.
     */
    private String defaultSmsPackage;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        logger.d("RestoreSetDefaultSmsAppQuestionActivity", "in onCreate");
        Intent intent = getIntent();
        dialogNeeded = intent.getBooleanExtra("dialog_needed", true);

        defaultSmsPackage = getIntent().getStringExtra("default_sms_app");
        if (TextUtils.isEmpty(defaultSmsPackage)) {
            defaultSmsPackage = getPackageName();
        }
        // In the dialog the negative button means restore and the positive button means skip; both
        // route to onClick.
        if (dialogNeeded) {
            setContentView(R.layout.commonux_custom_alert_dialog);
            DialogTitle dt = (DialogTitle) findViewById(R.id.commonux_dialog_title);
            dt.setTitle(R.string.message_restore);
            TextView messageTextView = (TextView) findViewById(R.id.commonux_dialog_message);
            messageTextView.setText(restoreHelper.getStringRes(R.string.set_default_sms_app_question_message1));

            messageTextView.setTypeface(null, Typeface.BOLD);

            TextView message1TextView = (TextView) findViewById(R.id.commonux_dialog_message1);
            message1TextView.setText(restoreHelper.getStringRes(R.string.set_default_sms_app_question_message2));

            message1TextView.setVisibility(View.VISIBLE);

            TextView message2TextView = (TextView) findViewById(R.id.commonux_dialog_message2);
            // The third message line is formatted with the label of the current default SMS app.
            String message2 = getString(R.string.set_default_sms_app_question_message3, smsRoleHelper.getDefaultSmsAppLabel());
            message2TextView.setText(restoreHelper.resolveText(message2));
            message2TextView.setVisibility(View.VISIBLE);

            DialogButtons buttons = (DialogButtons) findViewById(R.id.commonux_buttons);
            buttons.setPositiveButton(getString(R.string.skip_messages), this);
            buttons.setNegativeButton(getString(R.string.restore_messages), this);
        } else {
            // Without the dialog the role request starts at once, so this activity only hosts that
            // request and its result.
            startChangeAppSafely();
        }
    }

    /**
     * Wraps startChangeAppActivity so an exception from building or launching the intent shows a
     * generic warning toast instead of crashing. In no-dialog mode it also finishes, because no
     * dialog remains on screen to return to.
     */
    void startChangeAppSafely() {
        try {
            startChangeAppActivity();
        } catch (Exception e) {
            logger.e("RestoreSetDefaultSmsAppQuestionActivity",
                    "Cannot start Activity", e);
            toastMaker.makeToastFromText(
                    getString(R.string.warning_generic_title),
                    Toast.LENGTH_LONG).show();
            if (!dialogNeeded) {
                finish();
            }
        }
    }

    protected void startChangeAppActivity() {
        logger.d("RestoreSetDefaultSmsAppQuestionActivity", "startChangeAppActivity");
        // A null intent gets the same toast and finish rule as an exception in
        // startChangeAppSafely.
        Intent intent = smsRoleHelper.createChangeDefaultSmsIntent(this, defaultSmsPackage);
        if (intent != null) {
            startActivityForResult(intent, REQUEST_CHANGE_DEFAULT_SMS);
        } else {
            logger.d("RestoreSetDefaultSmsAppQuestionActivity", "null intent, displaying error toast");
            toastMaker.makeToastFromText(
                    getString(R.string.warning_generic_title),
                    Toast.LENGTH_LONG).show();
            if (!dialogNeeded) {
                finish();
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.d("RestoreSetDefaultSmsAppQuestionActivity", "onActivityResult - requestCode: %s", requestCode);
        // In dialog mode, OK reports RESULT_OK to the caller, and anything else reports
        // RESULT_CANCELED and shows the restore-later toast. In no-dialog mode, OK disables the
        // messaging components and other results are ignored. Any other request code skips all of
        // this.
        if (REQUEST_CHANGE_DEFAULT_SMS == requestCode) {
            if (RESULT_OK == resultCode) {
                if (dialogNeeded) {
                    logger.d("RestoreSetDefaultSmsAppQuestionActivity", "ROLE_SMS granted to Cloud");
                    setResult(RESULT_OK);
                } else {
                    smsRoleHelper.disableMessagingComponents();
                }
            } else {
                if (dialogNeeded) {
                    logger.d("RestoreSetDefaultSmsAppQuestionActivity", "ROLE_SMS not granted to Cloud");
                    setResult(RESULT_CANCELED);
                    showRestoreLaterToast();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Finishing happens for every request code and result, so the dialog never reappears after
        // the role screen returns.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Any view other than the negative button, including the positive one, counts as skip.
        int id = v.getId();
        if (id == R.id.dialog_button_negative) { // Restore Sms & Mms
            startChangeAppSafely();
        } else {
            showRestoreLaterToast();
            finish();
        }
    }


    @Override
    protected void onPause() {
        logger.d("RestoreSetDefaultSmsAppQuestionActivity", "onPause");
        super.onPause();
        // restoreHelper is told to finish on every pause of this screen.
        restoreHelper.finish();
    }

    @Override
    public void onResume() {
        logger.d("RestoreSetDefaultSmsAppQuestionActivity", "onResume");
        super.onResume();
        // Each resume passes the launch intent to restoreHelper again.
        restoreHelper.handleIntent(this.getIntent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it neither finishes nor cancels this screen.
        if (KeyEvent.KEYCODE_BACK == keyCode) { // Disable back button
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void showRestoreLaterToast() {
        // The toast text embeds the application label read from resources.
        final String message =
                getString(R.string.you_can_restore_anytime,
                        getString(R.string.application_label));
        toastMaker.makeToastFromText(message, Toast.LENGTH_LONG).show();
    }
}
