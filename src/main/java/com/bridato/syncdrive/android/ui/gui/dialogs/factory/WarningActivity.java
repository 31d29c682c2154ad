package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.bridato.syncdrive.android.model.util.AppPreferences;
import com.bridato.syncdrive.android.ui.gui.activities.BaseStatusActivity;
import com.bridato.syncdrive.android.ui.util.StringProvider;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;

import app.activity2.ActivityIntentHandler;
import apiconfig.SncConfigManager;
import offlinemode.auth.AuthController;

/**
 * Shows a warning or error as a dialog over a transparent screen, and closes when the dialog is
 * answered or cancelled.
 * <p>
 * The texts come from the intent's extras: "TITLE", "HEAD", "BODY" and "BUTTON" are string
 * resource ids (application label placeholders are filled in), "TITLE_FULL", "HEAD_FULL" and
 * "BODY_FULL" ready texts that win over the ids. The message is the head, a blank line and the
 * body; either may be missing. With "SEND_TO_LOCALYTICS" set, the shown warning is reported as
 * an app error event. A caller that started the screen for a result gets RESULT_OK once the
 * button was pressed, RESULT_CANCELED otherwise. When the warning closes, "DO_EXIT" closes the
 * app's screens of this task and "BACK_TO_MAIN" opens the main screen.
 */
public class WarningActivity extends BaseStatusActivity implements DialogInterface.OnClickListener {

    public static final String EXTRA_TITLE = "TITLE";
    public static final String EXTRA_HEAD = "HEAD";
    public static final String EXTRA_BODY = "BODY";
    public static final String EXTRA_BUTTON = "BUTTON";
    public static final String EXTRA_TITLE_FULL = "TITLE_FULL";
    public static final String EXTRA_HEAD_FULL = "HEAD_FULL";
    public static final String EXTRA_BODY_FULL = "BODY_FULL";
    public static final String EXTRA_SEND_TO_LOCALYTICS = "SEND_TO_LOCALYTICS";
    public static final String EXTRA_DO_EXIT = "DO_EXIT";
    public static final String EXTRA_BACK_TO_MAIN = "BACK_TO_MAIN";

    private static final String LOG_TAG = "gui.dialogs.factory.WarningActivity";

    SncConfigManager configManager;

    ActivityIntentHandler activityIntentHandler;

    DialogFactory dialogFactory;

    AuthController authController;

    StringProvider stringProvider;

    AppPreferences appPreferences;

    protected AlertDialog dialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transparent_activity);
        setResult(RESULT_CANCELED);

        final DialogDetails details = buildDialogDetails(savedInstanceState);
        if (logger != null) {
            logger.d(LOG_TAG, "onCreate(), title: %s", details.getTitle());
        }
        dialog = dialogFactory.buildAlertDialog(details);
        dialog.setCanceledOnTouchOutside(false);
        // back closes the warning like its button, but without a result
        dialog.setOnCancelListener(dialogInterface -> closeWarning());
        dialogFactory.showOnUiThread(this, dialog);

        if (getExtras().getBoolean(EXTRA_SEND_TO_LOCALYTICS, false) && analyticsService != null) {
            analyticsService.logEvent(R.string.event_app_error,
                    analyticsService.buildErrorAttributes(details.getTitle(), details.getMessage(), 0));
        }
    }

    /**
     * A new warning for the same screen (SINGLE_TOP) replaces the shown one.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (dialog != null && dialogFactory != null) {
            dialogFactory.dismissOnUiThread(this, dialog);
            final DialogDetails details = buildDialogDetails(null);
            dialog = dialogFactory.buildAlertDialog(details);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(dialogInterface -> closeWarning());
            dialogFactory.showOnUiThread(this, dialog);
        }
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialogFactory != null) {
            dialogFactory.dismissOnUiThread(this, dialog);
            dialog = null;
        }
        super.onDestroy();
    }

    /**
     * {@return what the dialog shows: the title, message and button of the extras, with this
     * screen answering the button}
     */
    public DialogDetails buildDialogDetails(final Bundle savedInstanceState) {
        return new DialogDetails(this, DialogDetails.MessageType.WARNING, getDialogTitle(savedInstanceState),
                getDialogMessage(savedInstanceState), getDialogButtonText(savedInstanceState), this);
    }

    /**
     * {@return the title: "TITLE_FULL", else the "TITLE" resource; null for the default warning
     * title}
     */
    protected String getDialogTitle(final Bundle savedInstanceState) {
        return getText(EXTRA_TITLE_FULL, EXTRA_TITLE);
    }

    /**
     * {@return the head and the body, separated by a blank line}
     */
    protected String getDialogMessage(final Bundle savedInstanceState) {
        final String head = getText(EXTRA_HEAD_FULL, EXTRA_HEAD);
        final String body = getText(EXTRA_BODY_FULL, EXTRA_BODY);
        if (TextUtils.isEmpty(head)) {
            return body;
        }
        if (TextUtils.isEmpty(body)) {
            return head;
        }
        return head + "\n\n" + body;
    }

    /**
     * {@return the "BUTTON" resource, or "OK"}
     */
    protected String getDialogButtonText(final Bundle savedInstanceState) {
        final String button = getText(null, EXTRA_BUTTON);
        return button != null ? button : getString(R.string.ok);
    }

    /**
     * The button was pressed: the warning is answered.
     */
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        setResult(RESULT_OK);
        closeWarning();
    }

    /**
     * Closes the screen, leaving the app with "DO_EXIT" or going to the main screen with
     * "BACK_TO_MAIN".
     */
    protected void closeWarning() {
        final Bundle extras = getExtras();
        if (extras.getBoolean(EXTRA_DO_EXIT, false)) {
            finishAffinity();
            return;
        }
        if (extras.getBoolean(EXTRA_BACK_TO_MAIN, false) && activityIntentHandler != null) {
            activityIntentHandler.launch(this);
        }
        finish();
    }

    private Bundle getExtras() {
        final Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        return extras != null ? extras : Bundle.EMPTY;
    }

    /**
     * {@return the ready text under the first key, else the string resource under the second,
     * else null}
     */
    private String getText(final String fullTextKey, final String resourceKey) {
        final Bundle extras = getExtras();
        if (fullTextKey != null) {
            final String text = extras.getString(fullTextKey);
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        final int resId = extras.getInt(resourceKey, 0);
        if (resId == 0) {
            return null;
        }
        return stringProvider != null ? stringProvider.getStringWithLabel(resId) : getString(resId);
    }
}
