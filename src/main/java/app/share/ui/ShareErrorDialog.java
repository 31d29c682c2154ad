/*
 * Turns a ModelException from a share operation into a warning dialog on the held activity, and
 * reports each shown error as an analytics event. handleModelException returns early when there is
 * no activity or it is finishing. Otherwise it picks header and message resources by the
 * exception's code and passes them to showErrorDialog. That method converts the code to an int for
 * the event, logs the event, builds the dialog through the DialogFactory and shows it, logging a
 * BadTokenException rather than letting it escape.
 */
package app.share.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.analytics5.AnalyticsService;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.ui.nab.util.DialogsKeyListener;
import com.bridato.syncdrive.android.ui.util.StringProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;

public final class ShareErrorDialog {
    private final DialogFactory dialogFactory;
    private final Logger analytics;
    private final AnalyticsService eventReporter;
    private final Activity activity;
    private final StringProvider stringResolver;
    AlertDialog.Builder dialogBuilder;

    public ShareErrorDialog(Logger logger, AnalyticsService eventReporter, DialogFactory dialogFactory, Activity activity, StringProvider stringResolver) {
        this.analytics = logger;
        this.eventReporter = eventReporter;
        this.dialogFactory = dialogFactory;
        this.activity = activity;
        this.stringResolver = stringResolver;
        // Dialogs built from this builder cannot be cancelled, and they send their key events to
        // DialogsKeyListener.
        dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setOnKeyListener(new DialogsKeyListener());
    }

    /**
     * Every caller passes WARNING and the raw code string; the activity's R.string.ok text is the
     * label argument after the title and text.
     */
    private void showErrorDialog(String title, String text, DialogDetails.MessageType messageType, String errorCode) {
        DialogDetails errorDialogDetails = new DialogDetails(activity, messageType, title, text, activity.getString(R.string.ok),
                null, null, null);
        // Codes that are not numeric are reported as 0.
        int code = 0;
        // A null code skips parsing and stays 0, and "4031002" becomes 4031002; an all-digit code
        // beyond int range, such as "9999999999", throws and is also sent as 0.
        try {
            if (errorCode != null) {
                code = Integer.parseInt(errorCode);
            }
        } catch (NumberFormatException e) {
            code = 0;
        }

        // The event is logged before the dialog is built or shown, so it is reported even when
        // show() fails.
        eventReporter.logEvent(R.string.event_app_error, eventReporter.buildErrorAttributes(title, text, code));
        Dialog dialog = dialogFactory.buildAlertDialog(errorDialogDetails);
        dialog.setOwnerActivity(activity);
        // show() throws BadTokenException when the activity's window is no longer valid, for
        // example when the activity is destroyed after handleModelException's check; the failure
        // is logged under this class's simple name and no dialog appears.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            analytics.e(ShareErrorDialog.class.getSimpleName(), "Activity is not there ", e, new Object[0]);
        }
    }

    /**
     * Returns with no dialog and no event when there is no activity or it is already finishing.
     */
    public final void handleModelException(ModelException exception) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // getCode() must not be null, since a switch on a null String throws NullPointerException;
        // each listed code selects its own message resource, and any other code falls to the
        // default.
        switch (exception.getCode()) {
            case "4003003":
                showErrorDialog(activity.getString(R.string.recipients_limit_err_header), activity.getString(R.string.recipients_limit_err_text), DialogDetails.MessageType.WARNING, exception.getCode());
                break;
            case "4003005":
                showErrorDialog(activity.getString(R.string.resources_limit_err_header), activity.getString(R.string.resources_limit_err_text), DialogDetails.MessageType.WARNING, exception.getCode());
                break;
            case "4003022":
                showErrorDialog(activity.getString(R.string.share_err_error_header), activity.getString(R.string.share_err_duplicate_res), DialogDetails.MessageType.WARNING, exception.getCode());
                break;
            case "4009000":
                showErrorDialog(activity.getString(R.string.share_err_error_header), activity.getString(R.string.share_err_invalid_pin), DialogDetails.MessageType.WARNING, exception.getCode());
                break;
            case "4031001":
                showErrorDialog(activity.getString(R.string.share_err_error_header), activity.getString(R.string.share_err_member_no_accepted), DialogDetails.MessageType.WARNING, exception.getCode());
                break;
            case "4031002":
                showErrorDialog(activity.getString(R.string.share_err_error_header), activity.getString(R.string.share_err_user_not_member), DialogDetails.MessageType.WARNING, exception.getCode());
                break;
            case "4031003":
                showErrorDialog(activity.getString(R.string.share_err_error_header), activity.getString(R.string.share_err_member_not_invited), DialogDetails.MessageType.WARNING, exception.getCode());
                break;
            case "4031004":
                showErrorDialog(activity.getString(R.string.share_err_error_header), activity.getString(R.string.share_err_invite_exp_or_deleted), DialogDetails.MessageType.WARNING, exception.getCode());
                break;
            case "4031005":
                showErrorDialog(activity.getString(R.string.share_err_error_header), activity.getString(R.string.share_err_share_exp_or_deleted), DialogDetails.MessageType.WARNING, exception.getCode());
                break;
            // These six codes share the share_err_server_unavailable text, yet each still reports
            // its own number in the event.
            case "5031000":
            case "5031001":
            case "5031002":
            case "5031003":
            case "5039000":
            case "5039001":
                showErrorDialog(activity.getString(R.string.share_err_error_header), activity.getString(R.string.share_err_server_unavailable), DialogDetails.MessageType.WARNING, exception.getCode());
                break;
            // This is the one non-numeric code handled: its text comes from
            // stringResolver.getStringWithLabel instead of activity.getString, and its event code
            // is 0 because parsing fails.
            case "err_io":
                showErrorDialog(activity.getString(R.string.share_err_error_header), stringResolver.getStringWithLabel(R.string.share_err_io_error), DialogDetails.MessageType.WARNING, exception.getCode());
                break;
            // Unlisted codes still get a dialog and an event; a numeric one keeps its value in the
            // event, and any other is sent as 0.
            default:
                showErrorDialog(activity.getString(R.string.share_err_error_header), activity.getString(R.string.share_err_unknown_error), DialogDetails.MessageType.WARNING, exception.getCode());
                break;
        }
    }
}
