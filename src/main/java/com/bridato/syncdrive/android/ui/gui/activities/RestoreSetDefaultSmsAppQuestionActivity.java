/*
 * Asks the user whether to make an app the default SMS app so messages can be restored, or, when
 * the "dialog_needed" extra is false, goes straight to the system request. The package offered
 * comes from the "default_sms_app" extra and falls back to this app's own package. The change
 * request is sent with request code 1234. In dialog mode onActivityResult reports RESULT_OK or
 * RESULT_CANCELED to the caller. In direct mode an accepted result disables four messaging
 * components instead. onActivityResult finishes the activity whatever the result.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridato.syncdrive.android.ui.gui.widget.DialogButtons;
import com.bridato.syncdrive.android.ui.gui.widget.DialogTitle;
import com.bridato.syncdrive.android.ui.messaging.NoConfirmationSendService;
import com.bridato.syncdrive.android.ui.messaging.PushReceiver;
import com.bridato.syncdrive.android.ui.messaging.SmsReceiver;
import com.bridato.syncdrive.android.ui.util.ResourceHelper;
import com.bridato.syncdrive.android.model.util.sync.DefaultSmsIntentFactory;
import com.minonia.pcloud.android.syncdrive.R;
import platform.core.ui.android.toast.Toaster;

public class RestoreSetDefaultSmsAppQuestionActivity extends AnalyticsActivity implements View.OnClickListener {
    /**
     * Set from the intent in onCreate; it selects dialog or direct mode and decides in
     * onActivityResult between reporting a result and disabling components.
     */
    private boolean dialogNeeded = true;

    /**
     * Passed to the intent factory as the package to propose.
     */
    private String defaultSmsPackageName;

    Toaster toaster;

    ResourceHelper resourceHelper;

    DefaultSmsIntentFactory defaultSmsIntentFactory;

    PackageManager packageManager;

    /**
     * DONT_KILL_APP keeps this process running while the component is disabled.
     */
    protected void disableComponent(Class<?> cls) {
        getPackageManager().setComponentEnabledSetting(new ComponentName(this, cls),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Fills the application label into the you_can_restore_anytime text.
     */
    protected void showRestoreLaterToast() {
        toaster.createToast(getString(R.string.you_can_restore_anytime,
                getString(R.string.application_label)), Toast.LENGTH_LONG).show();
    }

    /**
     * Any exception while building or starting the intent becomes a log entry and a generic
     * warning toast; the activity is not finished here.
     */
    void launchChangeSmsAppSafely() {
        try {
            startDefaultSmsChange();
        } catch (Exception e) {
            log.e("RestoreSetDefaultSmsAppQuestionActivity", "Cannot start Activity", e);
            toaster.createToast(getString(R.string.warning_generic_title), Toast.LENGTH_LONG).show();
        }
    }

    protected void startDefaultSmsChange() {
        log.d("RestoreSetDefaultSmsAppQuestionActivity", "startChangeAppActivity");
        Intent changeSmsApp = defaultSmsIntentFactory.createChangeDefaultSmsAppIntent(this, defaultSmsPackageName);
        // The factory may return null, in which case only a warning toast is shown.
        if (changeSmsApp != null) {
            // This code must match the check in onActivityResult.
            startActivityForResult(changeSmsApp, 1234);
        } else {
            log.d("RestoreSetDefaultSmsAppQuestionActivity", "null intent, displaying error toast");
            toaster.createToast(getString(R.string.warning_generic_title), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log.d("RestoreSetDefaultSmsAppQuestionActivity", "onActivityResult - requestCode: %s",
                requestCode);
        if (requestCode == 1234) {
            if (resultCode == RESULT_OK) {
                // Dialog mode reports the outcome to the caller through setResult.
                if (dialogNeeded) {
                    log.d("RestoreSetDefaultSmsAppQuestionActivity", "ROLE_SMS granted to Cloud");
                    setResult(RESULT_OK);
                } else {
                    // Direct mode with RESULT_OK disables the SMS receiver, push receiver, compose
                    // activity and send service.
                    log.d("RestoreSetDefaultSmsAppQuestionActivity","disabling Messaging Components");
                    disableComponent(SmsReceiver.class);
                    disableComponent(PushReceiver.class);
                    disableComponent(ComposeSmsActivity.class);
                    disableComponent(NoConfirmationSendService.class);
                    log.d("RestoreSetDefaultSmsAppQuestionActivity", "finished disabling Messaging Components");
                }
            } else if (dialogNeeded) {
                log.d("RestoreSetDefaultSmsAppQuestionActivity", "ROLE_SMS not granted to Cloud");
                setResult(RESULT_CANCELED);
                showRestoreLaterToast();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code and result, so this screen always closes after the system
        // prompt returns.
        finish();
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(View v) {
        // The negative button is labelled restore_messages and starts the change; any other click,
        // such as the skip_messages button, shows the toast and closes.
        if (v.getId() == R.id.dialog_button_negative) {
            launchChangeSmsAppSafely();
        } else {
            showRestoreLaterToast();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.d("RestoreSetDefaultSmsAppQuestionActivity", "in onCreate");
        setNeedDrawerMenu(false);
        // When this returns true, onCreate stops before the extras are read, and dialogNeeded
        // keeps its default of true.
        if (getExited()) {
            return;
        }

        dialogNeeded = getIntent().getBooleanExtra("dialog_needed", true);

        defaultSmsPackageName = getIntent().getStringExtra("default_sms_app");
        // A missing or empty extra falls back to this app's package.
        if (TextUtils.isEmpty(defaultSmsPackageName)) {
            defaultSmsPackageName = getPackageName();
        }

        if (dialogNeeded) {
            setContentView(R.layout.custom_alert_dialog);

            ((DialogTitle) findViewById(R.id.dialog_title)).setTitleRes(R.string.message_restore);

            TextView dialogTextView = (TextView) findViewById(R.id.dialog_message);
            dialogTextView.setText(resourceHelper.getText(R.string.set_default_sms_app_question_message1));
            dialogTextView.setTypeface(null, Typeface.BOLD);

            final TextView dialogTextView1 = (TextView) findViewById(R.id.dialog_message1);
            dialogTextView1.setText(resourceHelper.getText(R.string.set_default_sms_app_question_message2));
            dialogTextView1.setVisibility(View.VISIBLE);

            // The current default SMS package is read before any change, so the dialog can name
            // the app being replaced.
            String previousDefaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(this);
            String prevousDefaultSmsAppName;
            try {
                prevousDefaultSmsAppName = (String) packageManager.
                        getApplicationLabel(packageManager.getApplicationInfo(previousDefaultSmsPackageName,
                                PackageManager.GET_META_DATA));
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown package falls back to a generic app name in the message.
                prevousDefaultSmsAppName = getString(R.string.default_previous_messaging_app_name);
            }
            final TextView dialogTextView2 = (TextView) findViewById(R.id.dialog_message2);
            dialogTextView2.setText(getString(R.string.set_default_sms_app_question_message3, prevousDefaultSmsAppName));
            dialogTextView2.setVisibility(View.VISIBLE);

            DialogButtons dialogFooter = (DialogButtons) findViewById(R.id.buttons);
            dialogFooter.setPositiveButton(getString(R.string.skip_messages), this);
            dialogFooter.setNegativeButton(getString(R.string.restore_messages), this);
        } else {
            launchChangeSmsAppSafely();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key is swallowed while the question is shown
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Returning true consumes the back key, so the user must pick a button; other keys go
            // to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with analyticsSessionStart in onResume.
        analyticsSessionStop();
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        log.d("RestoreSetDefaultSmsAppQuestionActivity", "in onResume");
        super.onResume();
        analyticsSessionStart();
    }
}
