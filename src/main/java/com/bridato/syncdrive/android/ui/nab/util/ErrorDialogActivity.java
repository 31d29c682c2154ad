/*
 * Shows a blocking, dialog-styled error screen whose title and message depend on the integer
 * "nab_reset_code" extra of the launching intent. For most codes it also resets the app's login
 * state before the user acknowledges. initView reads the extras, fills the title and message
 * through setupDialog, may run resetApp, and installs an OK handler that clears reset-related
 * preferences and finishes the activity. The nabResetCode field drives the dialog text, the reset
 * in setAppStatusAfterReset and the OK handler, so all three must agree on what each code means.
 * The back key is swallowed, so OK is the only way out.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle;
import com.minonia.pcloud.android.syncdrive.R;

import app.fonts.FontUtil;
import app.producers.IntentFactory;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory.TransparentProgressDialog;
import app.notification.NotificationFacade;
import app.di.factory3.SubscriptionHelper;
import app.toast.ToastHelper;

import java.util.Map;

import javax.inject.Inject;

public class ErrorDialogActivity extends NabBaseActivity {

    private static final String LOG_TAG = ErrorDialogActivity.class.getSimpleName();

    /**
     * Raw code from the "errorCode" extra; it is appended to the message for reset code 5 and
     * checked by tagMdnChangeError.
     */
    private int errorCode;
    /**
     * Default value is 0
     * 0 when the user gets deactivated
     * 1 when the MDN has changed
     * 2 when account gets suspended during merge
     */
    private int nabResetCode;
    /**
     * Set to true only for reset codes 5 and 6, which makes initView skip resetApp; every other
     * code, unknown ones included, leaves it false.
     */
    private boolean resetNotRequired = false;
    @Inject
    SubscriptionHelper subscriptionManager;

    @Inject
    IntentFactory intentFactory;

    @Inject
    AuthenticationStorage mAuthenticationStorage;

    @Inject
    com.minonia.mockable.java.lang.ThreadUtils mThreadUtils;

    @Inject
    ToastHelper mToastFactory;

    @Inject
    DialogFactory mDialogFactory;

    @Inject
    NotificationFacade notificationManager;

    @Inject
    FontUtil mFontUtil;

    @Inject
    AppLabelReplacer placeholderHelper;

    DialogButtons mDialogButtons;
    LinearLayout mDialogContent;
    TextView mDialogMessage;
    DialogTitle mDialogTitle;

    /**
     * Looks up views from the commonux_custom_alert_dialog layout, so it only works once onCreate
     * has set that layout; otherwise findViewById returns null here.
     */
    @Override
    public void initView() {
        mDialogContent = findViewById(R.id.custom_dialog_content);
        mDialogTitle = findViewById(R.id.commonux_dialog_title);
        mDialogButtons = findViewById(R.id.commonux_buttons);
        mDialogMessage = findViewById(R.id.commonux_dialog_message);
        mDialogMessage.setTypeface(mFontUtil.getTypeface("RobotoRegular.ttf"));
        mDialogMessage.setVisibility(View.VISIBLE);
        // Bundle.getInt returns 0 for a missing key, so an intent without "nab_reset_code" is
        // handled as code 0 and one without "errorCode" gets error code 0.
        Bundle b = getIntent().getExtras();
        nabResetCode = b.getInt("nab_reset_code");

        errorCode = b.getInt("errorCode");
        switch (nabResetCode) {
            case 1:
                // Without a device MDN the wording without a number is used; otherwise the display
                // form of the MDN is substituted into mdn_change_message through String.format.
                String mdn = mNabUtil.getDeviceMdn();
                if(mdn == null){
                    setupDialog(getString(R.string.mdn_change_title),
                            getTextWithApplicationLabel(R.string.mdn_change_message_no_mdn));
                } else {
                     setupDialog(getString(R.string.mdn_change_title),
                             String.format(getTextWithApplicationLabel(R.string.mdn_change_message), mNabUtil.getDisplayMdn(mdn)));
                }
                break;
            case 0:
                setupDialog(getString(R.string.screen_title_home), getString(R.string.nab_deactivate_message));
                break;
            case 2:
                setupDialog(getString(R.string.merge_in_progress_header),
                        getTextWithApplicationLabel(R.string.account_suspended_during_merge));
                break;
            case 5:
            	resetNotRequired = true;
                // The raw error code is shown in the text, e.g. errorCode 42 ends the message with
                // " (code:42)".
                setupDialog(getString(R.string.nab_error_header), getString(R.string.EMSG_SPC_USER_SUSPENDED) + " (code:" + errorCode +")");
                break;
            case 6:
                resetNotRequired = true;
                setupDialog(getString(R.string.account_suspended_title), getTextWithApplicationLabel(R.string.account_suspended_message));
                break;
            // Any code other than 0, 1, 2, 5 and 6 shows the generic message and reports an
            // app-error analytics event with that title and message and error code 0.
            default:
                setupDialog(getString(R.string.error_dialog_title),
                        getUnknownErrorMessage());
                Map<String,String> attributes = analytics.buildErrorAttributes(getString(R.string.error_dialog_title), getUnknownErrorMessage(), 0);
                analytics.tagEvent(R.string.event_app_error,attributes);
        }
        // The reset runs unless the code is 5 or 6 or the "RESET_APP" preference is already true;
        // the OK handler removes that preference, so a later display of this screen resets again.
        if (!resetNotRequired && !mNabUiUtils.getNabPreferences().getBoolean("RESET_APP", false)) {
            tagMdnChangeError();
            mLog.v(LOG_TAG, "***Reset called");
            resetApp();
        }

        // The handler first removes "RESET_APP", then does the per-code cleanup, and finishes the
        // activity for every code.
        mDialogButtons.setPositiveButton(getString(R.string.ok), v -> {
            mNabUiUtils.getNabPreferences().edit().remove("RESET_APP").apply();
            switch (nabResetCode) {
                case 1:
                    // For an MDN change it waits one second before the toast, then clears the
                    // three MDN-change flags and the stored subscription selection, relaunches the
                    // app and cancels the notification with this id.
                    try {
                        mThreadUtils.sleep(1000L);
                    } catch (InterruptedException e) {
                        mLog.e(LOG_TAG, "Sleep was interrupted", e);
                    }
                    mToastFactory.makeToastFromResource(R.string.mdn_changed, Toast.LENGTH_SHORT).show();
                    mNabUiUtils.getNabPreferences().edit().remove("MDN_CHANGED_RESET_APP").apply();
                    mNabUiUtils.getNabPreferences().edit().remove("SIMSTATE_MDNCHANGE_RESETAPP").apply();
                    mNabUiUtils.getNabPreferences().edit().remove("MDN_CHANGED_IGNORE_PROVISIONED_STATE_FOR_DIALOG").apply();
                    subscriptionManager.clearUserSelection();
                    mActivityLauncher.launchApp(getApplicationContext());
                    notificationManager.cancelNotification(6554112);
                    break;
                // Deactivation clears only its own reset flag and cancels its notification.
                case 0:
                    mNabUiUtils.getNabPreferences().edit().remove("nab_deactivated_reset_app").apply();
                    notificationManager.cancelNotification(6562304);
                    break;
                // These codes, and unknown ones, need nothing besides finish().
                case 2:
                case 5:
                case 6:
                    break;
                default:
            }
            finish();
        });
    }

	/**
	 * The base onCreate runs first, through superErrDialogOnCreate, and only then is the dialog
	 * layout set.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		superErrDialogOnCreate(savedInstanceState);
		setContentView(R.layout.commonux_custom_alert_dialog);
	}

    /**
     * The analytics session is stopped on pause and started again on resume, so it only covers
     * time when the screen is in the foreground.
     */
    @Override
    public void onPause() {
        superErrDialogOnPause();
        analyticsSessionStop();
    }

    @Override
    protected void onResume() {
        superErrDialogOnResume();
        analyticsSessionStart();
    }

    /**
     * Shows a transparent progress dialog and hides the dialog content. It then clears the login
     * status and the logged-out flag and removes the code-specific reset flag. Finally it
     * dismisses the progress dialog on the UI thread and shows the content again.
     */
    protected void resetApp() {
        final Dialog progress = new TransparentProgressDialog(ErrorDialogActivity.this);
        progress.show();
        mDialogContent.setVisibility(View.GONE);

        mAuthenticationStorage.setUserLoginStatus(false);
        mNabUtil.setLoggedOutFalse();
        setAppStatusAfterReset(nabResetCode);
        mDialogFactory.dismissOnUiThread(ErrorDialogActivity.this, progress);
        mDialogContent.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the reset code to the key given to removeCloudAccountReset: 0 gives
     * "nab_deactivated_reset_app", 1 gives "MDN_CHANGED_RESET_APP" and 2 gives
     * "NAB_RESET_VOBS_SUSPENDED". Unknown codes reach this method through resetApp and remove
     * nothing.
     */
    void setAppStatusAfterReset(int resetCode) {
        switch (resetCode) {
            case 0:
                mNabUtil.removeCloudAccountReset("nab_deactivated_reset_app");
                break;
            case 1:
                mNabUtil.removeCloudAccountReset("MDN_CHANGED_RESET_APP");
                break;
            case 2:
                mNabUtil.removeCloudAccountReset("NAB_RESET_VOBS_SUSPENDED");
                break;
            default:
                break;
        }
    }

    /**
     * Only replaces the text; the message view's typeface and visibility are set once in initView.
     */
    public void setupDialog(String title, String description) {
        mDialogTitle.setTitle(title);
        mDialogMessage.setText(description);
    }

    /**
     * Called only from initView just before resetApp, so the event is tagged only when a reset
     * happens.
     */
    protected void tagMdnChangeError() {
        // error code 15 signals an MDN change
        if (15 == errorCode) {
            mLog.v(LOG_TAG, "tagMDNChangeLocalytics error foreGround");
            Map<String,String> attributes = analytics.buildErrorAttributes(getString(R.string.mdn_change_title),getString(R.string.mdn_change_localytics_message),errorCode);
            analytics.tagEvent(R.string.event_app_error,attributes);
        }
    }

    /**
     * Resolves a string resource with the application label filled in by AppLabelReplacer.
     */
    private String getTextWithApplicationLabel(int stringId) {
        return placeholderHelper.getStringWithLabel(stringId);
    }

	private String getUnknownErrorMessage() {
		return getTextWithApplicationLabel(R.string.EMSG_UNKNOW_ERROR);
	}

    /**
     * Disable back button
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false reports the key as unhandled, but it also skips super.onKeyDown, where
        // the default back handling would finish the activity.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These wrappers around the base lifecycle calls can be overridden in a subclass to replace
     * the base behaviour without touching onCreate, onPause or onResume.
     */
    protected void superErrDialogOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void superErrDialogOnPause() {
        super.onPause();
    }

    void superErrDialogOnResume() {
        super.onResume();
    }
}
