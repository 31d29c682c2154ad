/*
 * Builds and shows the app's dialogs: CommonAlertDialog instances with the custom layout,
 * AppCompat alert dialogs in createBuilder's style, ProgressDialog spinners, and a transparent
 * progress dialog used whenever a progress message is empty. The show and dismiss helpers run on
 * the owner activity's UI thread, skip dialogs whose owner activity is missing or finishing, and
 * log exceptions instead of rethrowing them. One pending delayed dismissal lives in four fields:
 * setDelayedDismiss fills them and clearDelayedDialog consumes and empties them. Default titles
 * for typed dialogs and the positive button label come from the constructor.
 */
package com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.toast.ToastHelper;

public final class DialogFactory {
    private static final String TAG = "DialogFactory";
    private final String errorTitle;
    private final String infoTitle;
    private final Logger logger;
    private final ToastHelper notifier;
    private final int positiveButtonResId;
    /**
     * Single delayed-dismiss slot; clearDelayedDialog treats a cleared activity reference the same
     * as no pending dialog.
     */
    private WeakReference<Activity> delayedDismissActivityRef;
    private Dialog delayedDismissDialog;
    private String delayedDismissTag;
    /**
     * -1 marks no toast resource; clearDelayedDialog shows a resource toast only for values above
     * zero.
     */
    private int delayedDismissResId = -1;
    private final String warningTitle;

    public DialogFactory(Logger logger, ToastHelper toastHelper, int positiveButtonResId, String errorTitle, String infoTitle, String warningTitle) {
        this.logger = logger;
        this.notifier = toastHelper;
        this.positiveButtonResId = positiveButtonResId;
        this.errorTitle = errorTitle;
        this.infoTitle = infoTitle;
        this.warningTitle = warningTitle;
    }

    /**
     * Dismisses only when the dialog has an owner activity that is not finishing and the dialog is
     * showing; a dialog whose getOwnerActivity returns null stays open here. Exceptions from
     * dismiss are logged and swallowed.
     */
    public static void dismissDialog(DialogFactory dialogFactory, Dialog dialog) {
        Objects.requireNonNull(dialogFactory);
        if (dialog.getOwnerActivity() == null || dialog.getOwnerActivity().isFinishing()) {
            dialogFactory.logger.d(TAG, "dismissDialog ignored", new Object[0]);
        } else if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                dialogFactory.logger.d(TAG, "dismissDialog, exc: %s", e);
            }
        }
    }

    /**
     * Mirror of dismissDialog: shows only when an owner activity exists, is not finishing and the
     * dialog is not yet showing, logging any exception from show.
     */
    public static void showDialog(DialogFactory dialogFactory, Dialog dialog) {
        Objects.requireNonNull(dialogFactory);
        if (dialog.getOwnerActivity() == null || dialog.getOwnerActivity().isFinishing()) {
            dialogFactory.logger.d(TAG, "showDialog ignored", new Object[0]);
        } else if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                dialogFactory.logger.d(TAG, "showDialog, exc: %s", e);
            }
        }
    }

    public final void clearDelayedDialog(boolean showToast) {
        boolean hasDelayedDialog;
        this.logger.d(TAG, "clearDelayedDialog.called", new Object[0]);
        boolean hasMessageRes = true;
        // A pending dialog counts only when the dialog is set and its activity is still
        // referenced; otherwise the state is only logged.
        if (this.delayedDismissDialog != null) {
            WeakReference<Activity> weakReference = this.delayedDismissActivityRef;
            hasDelayedDialog = weakReference != null && weakReference.get() != null;
        } else {
            hasDelayedDialog = false;
        }
        if (hasDelayedDialog) {
            dismissOnUiThread(this.delayedDismissActivityRef.get(), this.delayedDismissDialog);
            if (showToast) {
                // Non-empty text takes precedence over the resource id, and the id is used only
                // when above zero; for example text "" with id 0 shows no toast, while null text
                // with a positive id shows the resource string.
                if (TextUtils.isEmpty(this.delayedDismissTag)) {
                    int resId = this.delayedDismissResId;
                    if (resId <= 0) {
                        hasMessageRes = false;
                    }
                    if (hasMessageRes) {
                        this.notifier.makeToastFromResource(resId, 1).show();
                    }
                } else {
                    this.notifier.makeToastFromText(this.delayedDismissTag, 1).show();
                }
            }
        } else {
            this.logger.d(TAG, "clearDelayedDialog, mDelayedDismissDialog: %s, mDelayedDismissActivityRef: %s", this.delayedDismissDialog, this.delayedDismissActivityRef);
        }
        // The slot is emptied in every case, so a later call without a new setDelayedDismiss finds
        // nothing to dismiss.
        this.delayedDismissDialog = null;
        this.delayedDismissActivityRef = null;
        this.delayedDismissTag = null;
        this.delayedDismissResId = -1;
    }

    /**
     * No title is set, so onCreate hides the title view; no owner activity is set either.
     */
    public final CommonAlertDialog createNoUserTokenDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(context);
        commonAlertDialog.message = context.getString(R.string.password_manager_no_user_token_text);
        commonAlertDialog.setButton(-1, context.getString(R.string.ok), onClickListener);
        return commonAlertDialog;
    }

    /**
     * Title and message are written to the fields and applied in the dialog's onCreate; a null or
     * empty positiveText leaves the dialog with no button.
     */
    public final CommonAlertDialog createDialog(Context context, String title, String message, String positiveText, DialogInterface.OnClickListener onClickListener) {
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(context);
        commonAlertDialog.title = title;
        commonAlertDialog.message = message;
        commonAlertDialog.setButton(-1, positiveText, onClickListener);
        return commonAlertDialog;
    }

    @Deprecated
    public final CommonAlertDialog createCommonAlertDialog(DialogDetails dialogDetails) {
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(dialogDetails.getActivity());
        commonAlertDialog.title = dialogDetails.getTitle();
        commonAlertDialog.setOwnerActivity(dialogDetails.getActivity());
        commonAlertDialog.message = dialogDetails.getMessage();
        commonAlertDialog.setButton(-1, dialogDetails.getPositiveText(), dialogDetails.getPositiveListener());
        commonAlertDialog.setButton(-2, dialogDetails.getNegativeText(), dialogDetails.getNegativeListener());
        commonAlertDialog.setButton(-3, (CharSequence) null, (DialogInterface.OnClickListener) null);
        String checkBoxText = dialogDetails.getCheckBoxText();
        if (checkBoxText != null) {
            commonAlertDialog.checkBoxText = checkBoxText;
        }
        CompoundButton.OnCheckedChangeListener checkedChangeListener = dialogDetails.getCheckedChangeListener();
        if (checkedChangeListener != null) {
            commonAlertDialog.checkedChangeListener = checkedChangeListener;
        }
        return commonAlertDialog;
    }

    /**
     * Uses the AppCompat dialog from createBuilder and sets no owner activity here, which
     * showDialog and dismissDialog require.
     */
    public final AlertDialog createAlertDialog(Context context, String title, String message, String positiveText, DialogInterface.OnClickListener onClickListener) {
        AlertDialog alertDialog = createBuilder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(-1, positiveText, onClickListener);
        return alertDialog;
    }

    public final AlertDialog createTwoButtonDialog(Context context, String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog alertDialog = createBuilder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(-1, positiveText, positiveListener);
        alertDialog.setButton(-2, negativeText, negativeListener);
        return alertDialog;
    }

    /**
     * Builds without showing, with the owner activity set and the neutral button cleared, so it
     * can go through showDialog or showOnUiThread.
     */
    public final AlertDialog buildAlertDialog(DialogDetails dialogDetails) {
        AlertDialog.Builder builder = createBuilder(dialogDetails.getActivity());
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(dialogDetails.getTitle());
        alertDialog.setOwnerActivity(dialogDetails.getActivity());
        alertDialog.setMessage(dialogDetails.getMessage());
        alertDialog.setButton(-1, dialogDetails.getPositiveText(), dialogDetails.getPositiveListener());
        alertDialog.setButton(-2, dialogDetails.getNegativeText(), dialogDetails.getNegativeListener());
        alertDialog.setButton(-3, (CharSequence) null, (DialogInterface.OnClickListener) null);
        return alertDialog;
    }

    /**
     * With an empty message this still yields the transparent dialog, which ignores the
     * indeterminate and cancelable choices.
     */
    public final Dialog createCancelableProgressDialog(Activity activity, boolean indeterminate, String message, DialogInterface.OnCancelListener onCancelListener) {
        return createProgressDialogWithOptions(activity, indeterminate, message, onCancelListener, false, true);
    }

    public final Dialog createDefaultProgressDialog(Activity activity, String message) {
        return createProgressDialogWithOptions(activity, true, message, (DialogInterface.OnCancelListener) null, false, false);
    }

    /**
     * An empty or null message switches to the transparent dialog and drops the indeterminate
     * flag; otherwise a ProgressDialog in style 0, the spinner style, is built that an outside
     * touch cannot cancel.
     */
    public final Dialog createProgressDialog(Activity activity, boolean indeterminate, String message, DialogInterface.OnCancelListener onCancelListener) {
        ProgressDialog progressDialog;
        if (TextUtils.isEmpty(message)) {
            return createTransparentProgressDialog(activity, onCancelListener);
        }
        progressDialog = new ProgressDialog(activity, R.style.commonux_custom_progress_bar_dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOwnerActivity(activity);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(indeterminate);
        progressDialog.setProgressStyle(0);
        progressDialog.setOnCancelListener(onCancelListener);
        return progressDialog;
    }

    /**
     * Adds cancelable and hideProgressNumber to createProgressDialog; a null number format hides
     * the progress count, and an empty message ignores both options.
     */
    public final Dialog createProgressDialogWithOptions(Activity activity, boolean indeterminate, String message, DialogInterface.OnCancelListener onCancelListener, boolean hideProgressNumber, boolean cancelable) {
        ProgressDialog progressDialog;
        if (TextUtils.isEmpty(message)) {
            return createTransparentProgressDialog(activity, onCancelListener);
        }
        progressDialog = new ProgressDialog(activity, R.style.commonux_custom_progress_bar_dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOwnerActivity(activity);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(indeterminate);
        progressDialog.setProgressStyle(0);
        progressDialog.setOnCancelListener(onCancelListener);
        progressDialog.setCancelable(cancelable);
        if (hideProgressNumber) {
            progressDialog.setProgressNumberFormat((String) null);
        }
        return progressDialog;
    }

    /**
     * The owner activity is set so the show and dismiss helpers accept this dialog.
     */
    public final TransparentProgressDialog createTransparentProgressDialog(Activity activity, DialogInterface.OnCancelListener onCancelListener) {
        TransparentProgressDialog transparentProgressDialog = new TransparentProgressDialog(activity);
        transparentProgressDialog.setCanceledOnTouchOutside(false);
        transparentProgressDialog.setOwnerActivity(activity);
        transparentProgressDialog.setOnCancelListener(onCancelListener);
        return transparentProgressDialog;
    }

    /**
     * Overwrites any earlier pending entry without dismissing its dialog. Null or empty text falls
     * back to the resource id, and an id of zero or less means no toast.
     */
    public final void setDelayedDismiss(Activity activity, Dialog dialog, String toastText, int toastResId) {
        this.delayedDismissDialog = dialog;
        this.delayedDismissActivityRef = new WeakReference<>(activity);
        this.delayedDismissTag = toastText;
        this.delayedDismissResId = toastResId;
    }

    /**
     * Uses the positive label resource given to the constructor; back presses and outside touches
     * cannot cancel the dialog.
     */
    public final AlertDialog createPositiveAlertDialog(Activity activity, String title, String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = createBuilder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(this.positiveButtonResId, onClickListener);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.setOwnerActivity(activity);
        return alertDialog;
    }

    /**
     * Shows the dialog at once and returns it already visible. A null title is replaced by the
     * constructor's error, information or warning title; SUCCESS with a null title throws
     * UnsupportedOperationException, and a null type with a null title fails in the switch. A
     * given title is used whatever the type.
     */
    public final AlertDialog createTypedDialog(DialogDetails dialogDetails) {
        AlertDialog.Builder builder = createBuilder(dialogDetails.getActivity());
        String title = dialogDetails.getTitle();
        DialogDetails.MessageType messageType = dialogDetails.getMessageType();
        if (title == null) {
            switch (messageType) {
                case ERROR:
                    title = this.errorTitle;
                    break;
                case INFORMATION:
                    title = this.infoTitle;
                    break;
                case WARNING:
                    title = this.warningTitle;
                    break;
                default:
                    throw new UnsupportedOperationException("review DialogType");
            }
        }
        builder.setTitle(title);
        builder.setMessage(dialogDetails.getMessage());
        builder.setPositiveButton(dialogDetails.getPositiveText(), dialogDetails.getPositiveListener());
        builder.setCancelable(false);
        return builder.show();
    }

    public final void showCastDialog(FragmentActivity activity, DialogFragment dialogFragment) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Style 1 is DialogFragment's no-title style and theme 0 keeps the default theme; the
        // fragment is added under the tag "cast_dialog".
        dialogFragment.setStyle(1, 0);
        dialogFragment.show(transaction, "cast_dialog");
    }

    /**
     * Like createTypedDialog it shows at once and is non-cancelable, but takes the title as given
     * and adds the negative button.
     */
    public final AlertDialog createDetailsDialog(DialogDetails dialogDetails) {
        AlertDialog.Builder builder = createBuilder(dialogDetails.getActivity());
        builder.setTitle(dialogDetails.getTitle());
        builder.setMessage(dialogDetails.getMessage());
        builder.setPositiveButton(dialogDetails.getPositiveText(), dialogDetails.getPositiveListener());
        builder.setNegativeButton(dialogDetails.getNegativeText(), dialogDetails.getNegativeListener());
        builder.setNeutralButton((CharSequence) null, (DialogInterface.OnClickListener) null);
        builder.setCancelable(false);
        return builder.show();
    }

    /**
     * Every AppCompat dialog built here goes through this builder, so they share one style.
     */
    public final AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context, R.style.commonux_app_compat_alert_dialog_style);
    }

    /**
     * Does nothing when either argument is null; otherwise posts dismissDialog to the activity's
     * UI thread, and runOnUiThread runs it at once when already on that thread.
     */
    public final void dismissOnUiThread(Activity activity, Dialog dialog) {
        if (activity != null && dialog != null) {
            activity.runOnUiThread(() -> dismissDialog(this, dialog));
        }
    }

    public final void showOnUiThread(Activity activity, Dialog dialog) {
        if (activity != null && dialog != null) {
            activity.runOnUiThread(() -> showDialog(this, dialog));
        }
    }

    /**
     * Spinner dialog used in place of ProgressDialog when there is no message; its transparent
     * background and layout are fixed at construction, so callers only add the owner and
     * listeners.
     */
    public static final class TransparentProgressDialog extends Dialog {
        public TransparentProgressDialog(Context context) {
            super(context, R.style.commonux_transparent_progress_bar_dialog_style);
            getWindow().setBackgroundDrawableResource(R.color.commonux_transparent);
            setContentView(R.layout.commonux_transparent_progress_dialog);
        }
    }
}
