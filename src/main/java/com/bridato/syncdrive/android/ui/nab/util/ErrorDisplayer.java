/*
 * Turns error codes and exceptions into modal dialogs on a single host activity, and reports many
 * of them to analytics. The main entry point, showErrorDialog(NabException), maps an integer code
 * to a title, a message and one of several builder methods. Most builders fill a DialogDetails,
 * pass it to the injected DialogFactory and show the result on the UI thread; a few inflate a
 * custom layout into an AlertDialog instead. Instance fields link later clicks to earlier calls:
 * alertDialog and spgErrorDialog hold the most recently built dialog of each kind so that handlers
 * can dismiss it, and errorDialogButtonClickCallBack is handed over once by the account-member
 * button.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.ui.customViews.FontButtonView;
import com.bridato.syncdrive.android.ui.gui.activities.DialogClickHandler;
import com.bridato.syncdrive.android.ui.gui.fragments.DispatchingClickListener;
import com.bridato.syncdrive.android.ui.nab.ErrorDialogButtonClickCallBack;
import com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.UiUtils;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CommonAlertDialog;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import com.minonia.pcloud.android.syncdrive.R;

import app.analytics5.AnalyticsService;
import apiconfig.SncConfigManager;

@AutoFactory(allowSubclasses = true)
public class ErrorDisplayer {
    /**
     * Set only by createAndShowErrorMessage and read by onSslErrorDialogClick. It stays null until
     * a dialog has gone through that path, and each later call through it replaces the reference.
     */
    CommonAlertDialog alertDialog;
    /**
     * Registered through setButtonClickListener and cleared right after onAccountMemberButtonClick
     * invokes it, so one registration serves one button press.
     */
    ErrorDialogButtonClickCallBack errorDialogButtonClickCallBack;
    /**
     * Written by showErrorDialog(String) and by both custom-layout builders, each overwriting the
     * last. The static dismiss helpers and onContactCustomerCareClick act on whatever it holds at
     * click time.
     */
    AlertDialog spgErrorDialog;
    /**
     * Host for every dialog. All string lookups, layout inflation, permission checks and finish
     * calls go through this reference.
     */
    Activity activity;
    final AnalyticsService analyticsService;
    UiUtils alertDialogBuilderFactory;
    private AppLabelReplacer placeholderHelper;
    private final ActivityLauncher activityLauncher;
    SncConfigManager apiConfigManager;
    NabUtil nabUtil;
    /**
     * Built once per instance and reused by showErrorDialog(String). Each create() call yields a
     * new dialog that keeps the non-cancelable setting and the key listener applied in the
     * constructor.
     */
    AlertDialog.Builder errorDailogBuilder;
    private final DialogFactory mDialogFactory;
    private final Logger log;
    /**
     * Set only by the second constructor. With the first one it stays null and is formatted as
     * such into the messages for codes 4602, 4610 and 4611.
     */
    private String currentPlan;


    /**
     * Stores the collaborators and prepares the shared builder, so showErrorDialog(String) can be
     * called any time after construction.
     */
    public ErrorDisplayer(@Provided DialogFactory dialogFactory, @Provided AnalyticsService analyticsService, @Provided Logger log, Activity activity, @Provided UiUtils uiUtils, @Provided SncConfigManager apiConfigManager, @Provided NabUtil nabUtil, @Provided AppLabelReplacer appLabelReplacer, @Provided ActivityLauncher activityLauncher) {
        this.mDialogFactory = dialogFactory;
        this.activity = activity;
        this.analyticsService = analyticsService;
        this.log = log;
        this.alertDialogBuilderFactory = uiUtils;
        this.apiConfigManager = apiConfigManager;
        this.nabUtil = nabUtil;
        this.placeholderHelper = appLabelReplacer;
        this.activityLauncher = activityLauncher;
        this.errorDailogBuilder = new AlertDialog.Builder(activity);
        // With cancelable false, the back key and outside touches do not cancel dialogs from this
        // builder. Only a button, or the attached key listener, can close them.
        this.errorDailogBuilder.setCancelable(false);
        this.errorDailogBuilder.setOnKeyListener(new DialogsKeyListener());
    }

    /**
     * Chains to the first constructor and passes each argument to its matching slot despite the
     * different parameter order. It then records the plan name that a few SPG messages format in.
     */
    public ErrorDisplayer(@Provided DialogFactory dialogFactory, @Provided AnalyticsService analyticsService, @Provided Logger log, @Provided NabUtil nabUtil, Activity activity, String currentPlan, @Provided UiUtils uiUtils, @Provided SncConfigManager apiConfigManager, @Provided AppLabelReplacer appLabelReplacer, @Provided ActivityLauncher activityLauncher) {
        this(dialogFactory, analyticsService, log, activity, uiUtils, apiConfigManager, nabUtil, appLabelReplacer, activityLauncher);
        this.currentPlan = currentPlan;
    }

    /**
     * Tags an app-error event with the title, message and code, but shows the message without a
     * code suffix. OK is wired to a DialogClickHandler bound to this displayer. Unlike most
     * builders, it leaves cancelability at the factory's default.
     */
    protected void constructErrorMessage(String titleMessage, String errorMessage, DialogDetails.MessageType messageType, int errorCode) {
        analyticsService.tagEvent(R.string.event_app_error, analyticsService.getErrorAttributes(titleMessage, errorMessage, errorCode));
        DialogDetails dD = new DialogDetails(activity, messageType, titleMessage, errorMessage, activity.getString(R.string.ok), null, null, null);
        dD.setPositiveListener(new DialogClickHandler(this, 1));
        Dialog d = this.mDialogFactory.createCommonAlertDialog(dD);
        this.mDialogFactory.showOnUiThread(d.getOwnerActivity(), d);
    }

    /**
     * Tags analytics, then appends the code to the body. For example, code 5 with message text M
     * gives "M (code:5)". Routing through createAndShowErrorMessage makes the dialog
     * non-cancelable and stores it in alertDialog.
     */
    protected void constructErrorMessageWithCode(String titleMessage, String errorMessage, DialogDetails.MessageType messageType, int errorCode, DialogInterface.OnClickListener okListener) {
        analyticsService.tagEvent(R.string.event_app_error, analyticsService.getErrorAttributes(titleMessage, errorMessage, errorCode));
        DialogDetails dD = new DialogDetails(this.activity, messageType, titleMessage, errorMessage + " (code:" + errorCode + ")", this.activity.getString(R.string.ok), null, null, null);
        createAndShowErrorMessage(dD, okListener);
    }

    /**
     * The same path as the coded variant above, but without an analytics event and without the
     * code suffix. SSL dialogs use it, so their click handler can later dismiss alertDialog.
     */
    protected void constructErrorMessage(String titleMessage, String errorMessage, DialogDetails.MessageType messageType, DialogInterface.OnClickListener okListener) {
        DialogDetails dD = new DialogDetails(this.activity, messageType, titleMessage, errorMessage, this.activity.getString(R.string.ok), null, null, null);
        createAndShowErrorMessage(dD, okListener);
    }

    /**
     * Shared tail of the listener-taking builders. It attaches the caller's OK listener, blocks
     * both back-key cancel and outside-touch dismissal, and keeps the dialog reachable through
     * alertDialog.
     */
    private void createAndShowErrorMessage(DialogDetails dD, DialogInterface.OnClickListener okListener) {
        dD.setPositiveListener(okListener);
        CommonAlertDialog createDialogFromDetailsDeprecated = this.mDialogFactory.createCommonAlertDialog(dD);
        // Stored before it is shown, so a click handler running afterwards finds this dialog in
        // the field.
        this.alertDialog = createDialogFromDetailsDeprecated;
        createDialogFromDetailsDeprecated.setCancelable(false);
        this.alertDialog.setCanceledOnTouchOutside(false);
        this.mDialogFactory.showOnUiThread(this.alertDialog.getOwnerActivity(), this.alertDialog);
    }

    /**
     * Sends no analytics event. The dialog cannot be cancelled, so the OK button is the only way
     * out, and both branches leave the current screen.
     */
    public void constructErrorMessage(String titleMessage, String errorMessage, DialogDetails.MessageType messageType, boolean finishActivity) {
        DialogDetails dD = new DialogDetails(activity, messageType, titleMessage, errorMessage, activity.getString(R.string.ok), null, null, null);
        dD.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                // With true, the activity's own back handling decides what happens next. With
                // false, the activity is finished directly.
                if (finishActivity) {
                    ErrorDisplayer.this.activity.onBackPressed();
                } else {
                    ErrorDisplayer.this.activity.finish();
                }
            }
        });
        Dialog d = this.mDialogFactory.createCommonAlertDialog(dD);
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        this.mDialogFactory.showOnUiThread(d.getOwnerActivity(), d);
    }

    /**
     * Used for code 7500. It appends the code like the coded builders but tags no analytics event.
     * OK routes through onBackPressed, and the dialog cannot be cancelled or dismissed by an
     * outside touch.
     */
    public void tokensUnavailableErrorMessage(String titleMessage, String errorMessage, DialogDetails.MessageType messageType, int errorCode) {
        DialogDetails dD = new DialogDetails(this.activity, messageType, titleMessage, errorMessage + " (code:" + errorCode + ")", this.activity.getString(R.string.ok), null, null, null);
        dD.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                ErrorDisplayer.this.activity.onBackPressed();
            }
        });
        Dialog d = this.mDialogFactory.createCommonAlertDialog(dD);
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        this.mDialogFactory.showOnUiThread(d.getOwnerActivity(), d);
    }



    /**
     * The default builder for most codes in showErrorDialog(NabException). It tags analytics and
     * appends " (code:N)". No positive listener is attached here unless the host is the splash
     * activity, and cancelability is left at the factory's default.
     */
    void constructErrorMessageWithCode(String titleMessage, String errorMessage, DialogDetails.MessageType messageType, int errorCode) {
        analyticsService.tagEvent(R.string.event_app_error, analyticsService.getErrorAttributes(titleMessage, errorMessage, errorCode));
        DialogDetails dD = new DialogDetails(this.activity, messageType, titleMessage, errorMessage + " (code:" + errorCode + ")", this.activity.getString(R.string.ok), null, null, null);
        // Only on the splash screen does OK close the activity, through the null-checked
        // ActivityFinishListener.
        if (activity instanceof NabSplashLogoActivity) {
            dD.setPositiveListener(new ActivityFinishListener(activity));
        }
        Dialog d = this.mDialogFactory.createCommonAlertDialog(dD);
        this.mDialogFactory.showOnUiThread(d.getOwnerActivity(), d);
    }

    /**
     * Setting the owner makes getOwnerActivity() return this.activity. showOnUiThread and
     * dismissOnUiThread receive that value for every dialog built here.
     */
    protected AlertDialog getSpgErrorDialog(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        dialog.setOwnerActivity(this.activity);
        return dialog;
    }

    /**
     * Used for code 4600. It inflates the custom layout with a null root, fills it through
     * setViews, stores the dialog in spgErrorDialog and shows it. This builder does not call
     * setCancelable(false), so the AlertDialog.Builder default applies.
     */
    private void constructErrorMessageForSPGUnrecoverable(String title, String body, String leftButton, boolean isTablet) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.commonux_theme_auth_dialog);
        View spgUnrecoverableServiceErrorView = this.activity.getLayoutInflater().inflate(R.layout.spgunrecoverableserviceerrordialog, null);
        // The view is attached to the builder before create() runs inside getSpgErrorDialog, so
        // the dialog is built with this content.
        alertDialogBuilder.setView(spgUnrecoverableServiceErrorView);
        setViews(title, body, leftButton, isTablet, spgUnrecoverableServiceErrorView);
        AlertDialog spgUnrecoverableServiceErrorDialog = getSpgErrorDialog(alertDialogBuilder);
        // Stored before showing, so the no-thanks listener and onContactCustomerCareClick dismiss
        // this dialog unless a newer SPG dialog replaces it first.
        this.spgErrorDialog = spgUnrecoverableServiceErrorDialog;
        this.mDialogFactory.showOnUiThread(spgUnrecoverableServiceErrorDialog.getOwnerActivity(), this.spgErrorDialog);
    }

    /**
     * Title and body come from the caller. The customer-care button always gets the fixed label,
     * while the other button takes leftButtonText. On a tablet, code 4600 therefore shows only the
     * OK button, because the care button is removed.
     */
    private void setViews(String title, String body, String leftButtonText, boolean isTablet, View spgUnrecoverableServiceErrorView) {
        ((FontTextView) spgUnrecoverableServiceErrorView.findViewById(R.id.dialogTitle)).setText(title);
        ((FontTextView) spgUnrecoverableServiceErrorView.findViewById(R.id.dialog_message)).setText(body);
        FontButtonView contactCustomerCareButton = (FontButtonView) spgUnrecoverableServiceErrorView.findViewById(R.id.contact_customer_care_btn);
        contactCustomerCareButton.setText(this.activity.getString(R.string.spg_error_dialog_positive));
        FontButtonView noThanksButton = (FontButtonView) spgUnrecoverableServiceErrorView.findViewById(R.id.no_thanks_btn);
        noThanksButton.setText(leftButtonText);
        if (isTablet) {
            // GONE removes the button from layout, so on a tablet only the second button remains
            // and no call can start from this dialog.
            contactCustomerCareButton.setVisibility(View.GONE);
        }
        handleButtonClicks(contactCustomerCareButton, noThanksButton);
    }

    /**
     * The care button dismisses the dialog and starts the call flow. The second button is
     * delegated to a DispatchingClickListener bound to this displayer.
     */
    private void handleButtonClicks(FontButtonView contactCustomerCareButton, FontButtonView noThanksButton) {
        contactCustomerCareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ErrorDisplayer.this.onContactCustomerCareClick(view);
            }
        });
        noThanksButton.setOnClickListener(new DispatchingClickListener(this, 1));
    }

    /**
     * Dismisses first, so the dialog is gone before any permission prompt or dialer appears on
     * top.
     */
    private void onContactCustomerCareClick(View view) {
        this.mDialogFactory.dismissOnUiThread(this.spgErrorDialog.getOwnerActivity(), this.spgErrorDialog);
        handlePermissionForCallPhone();
    }

    /**
     * Builds an ACTION_CALL intent whose URI is parsed from a string resource. That action needs
     * CALL_PHONE, so the intent goes through askForPermission rather than straight to
     * startActivity.
     */
    protected void handlePermissionForCallPhone() {
        Intent callIntent = new Intent("android.intent.action.CALL");
        callIntent.setData(Uri.parse(this.activity.getString(R.string.customer_care_number)));
        askForPermission(callIntent, "android.permission.CALL_PHONE");
    }

    /**
     * Either requests the permission or starts the intent, never both in one call. When permission
     * is missing, this call drops the intent, and the user has to trigger the action again after
     * granting.
     */
    protected void askForPermission(Intent intent, String permission) {
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held. Any
        // other value triggers a request using request code 10.
        if (ContextCompat.checkSelfPermission(this.activity, permission) != 0) {
            androidx.core.app.ActivityCompat.requestPermissions(this.activity, new String[]{permission}, 10);
        } else {
            // If no installed app handles the intent, the exception is logged and the dialog,
            // already dismissed, is not shown again.
            try {
                this.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                this.log.e("ErrorDisplayer", "Activity is not there ", e, new Object[0]);
            }
        }
    }

    /**
     * Shows the SSL error text with the application label filled in. It goes through the listener
     * variant, so no analytics event is sent and the dialog becomes alertDialog.
     */
    public void constructSslUnverifiedDialog() {
        String errorMessage = getTextWithApplicationLabel(R.string.ssl_error_msg);
        constructErrorMessage(this.activity.getString(R.string.ssl_error_title), errorMessage, DialogDetails.MessageType.ERROR, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                // If the app is not yet provisioned, finishAffinity closes this activity and those
                // below it with the same affinity. If it is provisioned, the user is sent to the
                // home screen instead.
                if (!ErrorDisplayer.this.nabUtil.isStateProvisioned()) {
                    ErrorDisplayer.this.activity.finishAffinity();
                } else {
                    ErrorDisplayer.this.activityLauncher.launchHomeScreen(ErrorDisplayer.this.activity);
                }
            }
        });
    }

    /**
     * Creates a fresh dialog from the shared non-cancelable builder on every call and replaces
     * spgErrorDialog with it. The button id -1 is BUTTON_POSITIVE, labelled OK and handled by a
     * MultiActionClickListener bound to this displayer. No analytics event is sent.
     */
    public void showErrorDialog(String errorMessage) {
        this.spgErrorDialog = getSpgErrorDialog(this.errorDailogBuilder);
        this.spgErrorDialog.setMessage(errorMessage);
        this.spgErrorDialog.setButton(-1, this.activity.getString(R.string.ok), new MultiActionClickListener(this, 0));
        this.mDialogFactory.showOnUiThread(this.spgErrorDialog.getOwnerActivity(), this.spgErrorDialog);
    }

    /**
     * Takes the displayer explicitly so it can be called from a listener holding only that
     * reference. It finishes the host activity.
     */
    public static void finishActivityOnClick(ErrorDisplayer displayer, DialogInterface dialogInterface, int i) {
        displayer.activity.finish();
    }

    /**
     * Dismisses whatever spgErrorDialog holds at the moment of the click, not necessarily the
     * dialog the clicked view belongs to.
     */
    public static void dismissSpgDialogOnViewClick(ErrorDisplayer displayer, View view) {
        displayer.mDialogFactory.dismissOnUiThread(displayer.spgErrorDialog.getOwnerActivity(), displayer.spgErrorDialog);
    }

    /**
     * Same as the view-click form, for DialogInterface callbacks. The dialog and button arguments
     * are ignored.
     */
    public static void dismissSpgDialogOnClick(ErrorDisplayer displayer, DialogInterface dialogInterface, int i) {
        displayer.mDialogFactory.dismissOnUiThread(displayer.spgErrorDialog.getOwnerActivity(), displayer.spgErrorDialog);
    }

    /**
     * The caller's listener goes straight into the DialogDetails positive slot instead of being
     * set afterwards. No analytics event is sent, and cancelability is left to the factory.
     */
    public void showSncConfigDownloadFailureDialog(DialogInterface.OnClickListener onClickListener) {
        DialogDetails dialogDetails = new DialogDetails(activity, DialogDetails.MessageType.ERROR, activity.getString(R.string.error_dialog_title), this.activity.getString(R.string.dialog_error_downloading_configuration), this.activity.getString(R.string.ok), onClickListener, null, null);
        Dialog errorDialog = this.mDialogFactory.createCommonAlertDialog(dialogDetails);
        this.mDialogFactory.showOnUiThread(errorDialog.getOwnerActivity(), errorDialog);
    }

    /**
     * Uses the label-substituted form of the unknown-error string, the same text the default
     * branch of showErrorDialog(NabException) shows.
     */
    private String getUnknownErrorMessage() {
        return getTextWithApplicationLabel(R.string.EMSG_UNKNOW_ERROR);
    }

    /**
     * Picks one builder per error code. Fall-through groups share one message, and codes not
     * listed go to the default branch with the unknown-error text. The builder chosen also decides
     * whether analytics is tagged, whether the code is appended and what OK does.
     */
    public void showErrorDialog(NabException nabException) {
        // Without a live, non-finishing activity the method does nothing: no dialog and no
        // analytics event.
        if (this.activity != null && !this.activity.isFinishing()) {
            int errorCode = nabException.getErrorCode();
            switch (errorCode) {
                // Codes 1 to 3 use plain resource strings. Codes such as 4, 5, 7, 9 and 10 go
                // through getTextWithApplicationLabel so their text carries the application label.
                case 1:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_internal_error_header), this.activity.getString(R.string.EMSG_INVALID_SERVICE), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 2:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_internal_error_header), this.activity.getString(R.string.EMSG_PARAM_MISSING), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 3:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_internal_error_header), this.activity.getString(R.string.EMSG_INVALID_PARAM), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 4:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_internal_error_header), getTextWithApplicationLabel(R.string.EMSG_UNSUPPORTED_DC), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 5:
                    // The only code in this switch that uses the five-argument builder. OK always
                    // finishes the activity, and the dialog is non-cancelable and stored in
                    // alertDialog.
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_internal_error_header), getTextWithApplicationLabel(R.string.EMSG_COMM_ERROR), DialogDetails.MessageType.WARNING, nabException.getErrorCode(), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            ErrorDisplayer.this.activity.finish();
                        }
                    });
                    break;
                case 6:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_internal_error_header), this.activity.getString(R.string.EMSG_USER_AUTH_ERROR), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 7:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_internal_error_header), getTextWithApplicationLabel(R.string.EMSG_CONFIG_ERROR), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                // The exception's message selects the wording. "business", in any case, formats
                // the business-customer label into the authenticate text, and any other non-null
                // value formats the residential one. A null message leaves the generic
                // unknown-error text.
                case 46: {
                    String loggedInuser = getUnknownErrorMessage();
                    if (nabException.getErrorMessage() != null) {
                        String string = nabException.getErrorMessage().equalsIgnoreCase("business") ? this.activity.getString(R.string.authenticate_dialog, this.activity.getResources().getString(R.string.business_customer)) : this.activity.getString(R.string.authenticate_dialog, this.activity.getResources().getString(R.string.residential_customer));
                        // Label placeholders are replaced after formatting, so ones inside the
                        // inserted customer-type string are replaced too.
                        loggedInuser = this.placeholderHelper.replaceAllLabels(string);
                    }
                    // Uses the int-code builder, so analytics gets code 46 but the shown text has
                    // no code suffix.
                    constructErrorMessage(this.activity.getString(R.string.application_label_notification), loggedInuser, DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                }
                case 47:
                    // Passing true means OK calls onBackPressed. The boolean builder sends no
                    // analytics event.
                    constructErrorMessage(this.activity.getString(R.string.error_dialog_title), this.activity.getString(R.string.mdn_mismatch), DialogDetails.MessageType.ERROR, true);
                    break;
                case 403:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.EMSG_INVALID_ACCOUNT_ERROR), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 404:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.EMSG_ACCOUNT_NOT_EXISTS), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 416:
                    constructErrorMessageWithCode(this.activity.getString(R.string.spg_duplicate_order_header), this.activity.getString(R.string.spg_duplicate_order), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 417:
                    constructErrorMessageWithCode(this.activity.getString(R.string.spg_prepaid_mdn_header), this.activity.getString(R.string.spg_prepaid_mdn), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 433:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.EMSG_NAB_TOKEN_EXPIRED), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 434:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.EMSG_NAB_TOKEN_INVALID), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 8:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.EMSG_SERVER_BUSY), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 9:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), getTextWithApplicationLabel(R.string.EMSG_SECURITY_ERROR), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 10:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), getTextWithApplicationLabel(R.string.EMSG_DATABASE_ERROR), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 11:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_internal_error_header), getUnknownErrorMessage(), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                // Six codes from different ranges share the invalid-account text also used for
                // 403. The code suffix is the only thing telling them apart on screen.
                case 27:
                case 401:
                case 4086:
                case 4177:
                case 4178:
                case 10007:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.EMSG_INVALID_ACCOUNT_ERROR), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 36:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_internal_error_header), this.activity.getString(R.string.SMS_PIN_NOT_RECEIVED), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 38:
                    // Uses the int-code builder, so the message shows without a code suffix even
                    // though analytics records 38.
                    constructErrorMessage(this.activity.getString(R.string.warning_generic_title), this.activity.getString(R.string.error_please_try_again_later), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 42:
                    constructErrorMessageWithCode(this.activity.getString(R.string.CALNEZO_ENDPOINT_NOT_EXIST_TITLE), getTextWithApplicationLabel(R.string.CALNEZO_ENDPOINT_NOT_EXIST), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 56:
                    // Code 56 and code 58 show the same title and text but behave differently. 56
                    // sends no analytics and its OK depends on provisioning state, while 58 tags
                    // analytics and uses the DialogClickHandler.
                    constructSslUnverifiedDialog();
                    break;
                case 58:
                    constructErrorMessage(this.activity.getString(R.string.ssl_error_title), getTextWithApplicationLabel(R.string.ssl_error_msg), DialogDetails.MessageType.ERROR, nabException.getErrorCode());
                    break;
                case 422:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_internal_error_header), getUnknownErrorMessage(), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 425:
                    constructErrorMessageWithCode(this.activity.getString(R.string.spg_corporate_plan_header), this.activity.getString(R.string.spg_corporate_plan), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 500:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), getUnknownErrorMessage(), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                // A server-supplied message is shown verbatim when present. Otherwise the raw
                // unknown-error string is used, without label substitution, unlike code 3004
                // below.
                case 3001:
                case 3002:
                case 3003: {
                    String errMsgData = this.activity.getString(R.string.EMSG_UNKNOW_ERROR);
                    if (nabException.getErrorMessage() != null) {
                        errMsgData = nabException.getErrorMessage();
                    }
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), errMsgData, DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                }
                case 3004:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), getTextWithApplicationLabel(R.string.EMSG_UNKNOW_ERROR), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 3006:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.EMSG_CANNOT_UNDO_ROLLBACK), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 4001:
                case 4002:
                case 4003:
                case 4004:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), getTextWithApplicationLabel(R.string.EMSG_DEDUPE_LOGIN_FAILED), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 4005:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.share_contact_not_found), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                // Fifteen codes share the endpoint-name-exists message.
                case 4010:
                case 4052:
                case 4053:
                case 4061:
                case 4065:
                case 4090:
                case 4092:
                case 4096:
                case 4098:
                case 4105:
                case 4135:
                case 4148:
                case 4154:
                case 4158:
                case 4168:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.EMSG_ENDPOINT_NAME_ALREADY_EXISTS), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 4019:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), getTextWithApplicationLabel(R.string.EMSG_DATABASE_OPERATION_ERROR), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 4106:
                    constructErrorMessageWithCode(this.activity.getString(R.string.unable_to_provision), this.activity.getString(R.string.EMSG_ENDPOINT_EXCEEDS_IMITATION), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 4542:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.EMSG_ACCOUNT_WITH_MDN_ALREADY_EXIST), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 4544:
                case 4545:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.EMSG_ACCOUNT_NOT_PROVISIONED), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 4546:
                    // Codes 4546 and 4547 use the int-code builder: analytics is tagged, but the
                    // text carries no code suffix.
                    constructErrorMessage(this.activity.getString(R.string.account_deactivated_dialog_header), getTextWithApplicationLabel(R.string.account_deactivated_dialog_message), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 4547:
                    constructErrorMessage(this.activity.getString(R.string.account_suspended_title), getTextWithApplicationLabel(R.string.account_suspended_message), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 4549:
                case 4550:
                    constructErrorMessageWithCode(this.activity.getString(R.string.unable_to_provision), this.activity.getString(R.string.dv_rpg_account_error), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 4551:
                case 10051:
                    constructErrorMessage(this.activity.getString(R.string.merge_in_progress_header), getTextWithApplicationLabel(R.string.account_suspended_during_merge), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                // The tablet flag picks both the body text and the second button's label. setViews
                // also hides the customer-care button on a tablet.
                case 4600: {
                    boolean isTablet = this.apiConfigManager.isTablet();
                    if (isTablet) {
                        constructErrorMessageForSPGUnrecoverable(this.activity.getString(R.string.spg_error_dialog_title), this.activity.getString(R.string.spg_error_dialog_tablet_body), this.activity.getString(R.string.ok), isTablet);
                    } else {
                        constructErrorMessageForSPGUnrecoverable(this.activity.getString(R.string.spg_error_dialog_title), this.activity.getString(R.string.spg_error_dialog_body), this.activity.getString(R.string.no_thanks_button), isTablet);
                    }
                    break;
                }
                case 4601:
                    constructErrorMessageWithCode(this.activity.getString(R.string.spg_invalid_subscriber_header), this.activity.getString(R.string.spg_invalid_subscriber), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 4602:
                    // currentPlan is formatted into the message, so this text depends on which
                    // constructor built the displayer.
                    constructErrorMessageWithCode(this.activity.getString(R.string.spg_duplicate_request_header), this.activity.getString(R.string.spg_duplicate_request, this.currentPlan), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 4608:
                    // isRetryable is false, so this account-member dialog is shown without an
                    // analytics event.
                    constructErrorMessageForSPGAccountCreationError(this.activity.getString(R.string.account_member_quota_upgrade_header), this.activity.getString(R.string.account_member_text), nabException.getErrorCode(), false);
                    break;
                case 4609:
                    constructErrorMessage(this.activity.getString(R.string.account_member_quota_upgrade_header), this.activity.getString(R.string.account_member_quota_upgrade_failed_text), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 4610:
                    // The literal 4610 equals the switched code, so analytics records the same
                    // value the other branches read from the exception.
                    constructErrorMessage(this.activity.getString(R.string.insufficient_funds_error_title), this.activity.getString(R.string.insufficient_funds_non_retryable_error_message, this.currentPlan), DialogDetails.MessageType.WARNING, 4610);
                    break;
                case 4611:
                    // isRetryable is true, so an analytics event is tagged before the dialog is
                    // built.
                    constructErrorMessageForSPGAccountCreationError(this.activity.getString(R.string.insufficient_funds_error_title), this.activity.getString(R.string.insufficient_funds_retryable_error_message, this.currentPlan), 4611, true);
                    break;
                case 7500:
                    // The only code routed to tokensUnavailableErrorMessage, where OK triggers
                    // onBackPressed.
                    tokensUnavailableErrorMessage(this.activity.getString(R.string.nab_internal_error_header), getUnknownErrorMessage(), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 7800:
                case 7801:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_internal_error_header), this.activity.getString(R.string.link_account_error), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 7802:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_internal_error_header), this.activity.getString(R.string.link_already_exist_error), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 10001:
                case 10026:
                    constructErrorMessageWithCode(this.activity.getString(R.string.sam_invalid_login_header), this.activity.getString(R.string.sam_invalid_login), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 10009:
                    constructErrorMessageWithCode(this.activity.getString(R.string.sam_account_locked_header), this.activity.getString(R.string.sam_account_locked), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 10024:
                    constructErrorMessageWithCode(this.activity.getString(R.string.sam_incomplete_profile_setup_header), this.activity.getString(R.string.sam_incomplete_profile_setup), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 10025:
                    constructErrorMessageWithCode(this.activity.getString(R.string.sam_invalid_external_configuration_header), this.activity.getString(R.string.sam_invalid_external_configuration), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 13:
                case 14:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.EMSG_UPDATE_REQUIRED), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 15:
                    constructErrorMessageWithCode(this.activity.getString(R.string.mdn_change_title), this.activity.getString(R.string.EMSG_MDNCHANGE), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 16:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.EMSG_ACCOUNT_EXISTS), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 19:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_internal_error_header), this.activity.getString(R.string.EMSG_USER_NOT_ELIGIBLE), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 20:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_internal_error_header), this.activity.getString(R.string.EMSG_DEVICE_LOCKED), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 21:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.EMSG_ACCOUNT_LOCKED), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 22:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.EMSG_FMS_CONNECTION_FAILED), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 23:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_internal_error_header), this.activity.getString(R.string.EMSG_OPERATION_NOT_ALLOWED), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 24:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_internal_error_header), this.activity.getString(R.string.EMSG_OPERATION_FAILED), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 25:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.EMSG_SYNC_UNAUTHORIZED_ERROR), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 29:
                case 31:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.EMSG_SERVER_FORBIDDEN), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 30:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_internal_error_header), this.activity.getString(R.string.EMSG_CONTACT_SYNC_DISABLED), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 32:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_internal_error_header), this.activity.getString(R.string.EMSG_SYNC_TEMPORARILY_DISABLED), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 33:
                    constructErrorMessage(this.activity.getString(R.string.nab_internal_error_header), this.activity.getString(R.string.EMSG_DEVICE_MDN_NOT_FOUND), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 49:
                case 50:
                    // Codes 49 to 52 use the boolean builder with true: no analytics,
                    // non-cancelable, and OK runs onBackPressed.
                    constructErrorMessage(this.activity.getString(R.string.error_dialog_title), this.activity.getString(R.string.saml_error_message), DialogDetails.MessageType.ERROR, true);
                    break;
                case 51:
                    constructErrorMessage(this.activity.getString(R.string.error_dialog_title), this.activity.getString(R.string.invalid_vzt_credentials), DialogDetails.MessageType.ERROR, true);
                    break;
                case 52:
                    constructErrorMessage(this.activity.getString(R.string.warning_generic_title), this.activity.getString(R.string.link_account_error), DialogDetails.MessageType.ERROR, true);
                    break;
                case 53:
                    // Only code 53 leads to the Play Store flow in
                    // constructErrorMessageForSamlSSl.
                    constructErrorMessageForSamlSSl(this.activity.getString(R.string.error_dialog_title), this.activity.getString(R.string.saml_ssl_error), DialogDetails.MessageType.ERROR);
                    break;
                case 54:
                    // no dialog is shown for this code
                    break;
                case 350:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.EMSG_LDAP_CONNECTION_ERROR), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 351:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.EMSG_LDAP_TOKEN_INVALID), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                case 352:
                case 353:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_error_header), this.activity.getString(R.string.EMSG_USER_SPC_AUTH_ERROR), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
                // Any code not listed, including negative values, ends up here with the
                // internal-error header, the unknown-error text and the code suffix.
                default:
                    constructErrorMessageWithCode(this.activity.getString(R.string.nab_internal_error_header), getUnknownErrorMessage(), DialogDetails.MessageType.WARNING, nabException.getErrorCode());
                    break;
            }
        }
    }

    /**
     * Tags no analytics event. OK opens the Play Store page from a string resource, then returns a
     * result to the caller and closes this activity.
     */
    private void constructErrorMessageForSamlSSl(String title, String errorMessage, DialogDetails.MessageType messageType) {
        DialogDetails dD = new DialogDetails(activity, messageType, title, errorMessage, activity.getString(R.string.ok), null, null, null);
        dD.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                ErrorDisplayer.this.nabUtil.launchPlaystore(ErrorDisplayer.this.activity.getString(R.string.webview_playstore_url), ErrorDisplayer.this.activity);
                Intent i2 = new Intent();
                i2.putExtra("back_key_action", 1);
                // Result code 0 is RESULT_CANCELED, with an extra back_key_action of 1. It is set
                // before finish() so the caller receives it.
                ErrorDisplayer.this.activity.setResult(0, i2);
                ErrorDisplayer.this.activity.finish();
            }
        });
        Dialog d = this.mDialogFactory.createCommonAlertDialog(dD);
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        this.mDialogFactory.showOnUiThread(d.getOwnerActivity(), d);
    }

    /**
     * Shared by codes 4608 and 4611. It inflates the account-member layout, wires its single
     * button, stores the dialog in spgErrorDialog and shows it. Analytics is tagged only for the
     * retryable case.
     */
    private void constructErrorMessageForSPGAccountCreationError(String title, String body, int errorCode, boolean isRetryable) {
        if (isRetryable) {
            this.analyticsService.tagEvent(R.string.event_app_error, this.analyticsService.getErrorAttributes(title, body, errorCode));
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.commonux_theme_auth_dialog);
        View spgUnrecoverableServiceErrorView = this.activity.getLayoutInflater().inflate(R.layout.spg_account_member_account_creation_errordialog, null);
        alertDialogBuilder.setView(spgUnrecoverableServiceErrorView);
        // Views are filled and the click handler attached before the dialog is created, so the
        // first frame already shows the final text.
        setSPGAccountCreationViews(title, body, spgUnrecoverableServiceErrorView);
        AlertDialog spgUnrecoverableServiceErrorDialog = getSpgErrorDialog(alertDialogBuilder);
        this.spgErrorDialog = spgUnrecoverableServiceErrorDialog;
        this.mDialogFactory.showOnUiThread(spgUnrecoverableServiceErrorDialog.getOwnerActivity(), this.spgErrorDialog);
    }

    /**
     * Title and body come from the caller. The single button always gets the fixed account-member
     * label and is wired to onAccountMemberButtonClick.
     */
    private void setSPGAccountCreationViews(String title, String body, View spgUnrecoverableServiceErrorView) {
        ((FontTextView) spgUnrecoverableServiceErrorView.findViewById(R.id.dialogTitle)).setText(title);
        ((FontTextView) spgUnrecoverableServiceErrorView.findViewById(R.id.dialog_message)).setText(body);
        FontButtonView accountMemberCustomerCareButton = (FontButtonView) spgUnrecoverableServiceErrorView.findViewById(R.id.back_up_contact_btn);
        accountMemberCustomerCareButton.setText(this.activity.getString(R.string.account_member_button_text));
        handleOKButtonClicks(accountMemberCustomerCareButton);
    }

    /**
     * The listener reads errorDialogButtonClickCallBack at click time, so a callback registered
     * after the dialog is shown is still used.
     */
    private void handleOKButtonClicks(FontButtonView accountMemberCustomerCareButton) {
        accountMemberCustomerCareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ErrorDisplayer.this.onAccountMemberButtonClick(view);
            }
        });
    }

    /**
     * Acts only when a callback is registered: it dismisses the dialog, calls the callback, then
     * clears it. A second tap, or a tap with no callback, does nothing and leaves the dialog open.
     */
    private void onAccountMemberButtonClick(View view) {
        if (this.errorDialogButtonClickCallBack != null) {
            this.mDialogFactory.dismissOnUiThread(this.spgErrorDialog.getOwnerActivity(), this.spgErrorDialog);
            this.errorDialogButtonClickCallBack.onPositiveButtonClick();
            // Clearing after the call means each registration fires at most once, even if the
            // button is tapped again before the dismissal completes.
            this.errorDialogButtonClickCallBack = null;
        }
    }

    /**
     * Converts the string code to an int for the analytics attributes. "433" becomes 433, while
     * null or "abc" both become 0, so the event is still tagged.
     */
    protected void tagErrorDialogTitleAndMessage(String titleMessage, String errorMessage, String errorCode) {
        int code = 0;
        if (errorCode != null) {
            try {
                code = Integer.parseInt(errorCode);
            } catch (NumberFormatException e) {
                // a non-numeric code is reported as 0
            }
        }
        this.analyticsService.tagEvent(R.string.event_app_error, this.analyticsService.getErrorAttributes(titleMessage, errorMessage, code));
    }

    /**
     * Chooses title and text from the exception's string code, then shows them through
     * createAndShowErrorMessage with a listener that either finishes the activity or just
     * dismisses the dialog. Nothing happens when the activity is missing or finishing.
     */
    public void showSslErrorDialog(SncException sncException, boolean finishActivity) {
        String titleMessage;
        String errorMessage;
        if (activity != null && !activity.isFinishing()) {
            // A null exception yields a null code, which skips both special cases and falls to the
            // generic SSL message.
            String errorCode = sncException != null ? sncException.getCode() : null;
            // Codes are compared as strings, so "552" matches but " 552" or "0552" fall through to
            // the SSL branch.
            if (errorCode != null && errorCode.equals(String.valueOf(552))) {
                titleMessage = this.activity.getString(R.string.atp_auth_retry_dialog_title);
                errorMessage = this.placeholderHelper.getStringWithLabel(R.string.connectivity_error_msg);
            } else if (errorCode != null && errorCode.equals(String.valueOf(57))) {
                titleMessage = this.activity.getString(R.string.no_internet_connectivity);
                errorMessage = this.activity.getString(R.string.no_internet_connectivity_message);
            } else {
                titleMessage = this.activity.getString(R.string.ssl_error_title);
                errorMessage = getTextWithApplicationLabel(R.string.ssl_error_msg);
            }
            // The listener variant sends no analytics event, and the dialog is stored in
            // alertDialog for onSslErrorDialogClick.
            constructErrorMessage(titleMessage, errorMessage, DialogDetails.MessageType.ERROR, provideSslSignatureMismatchDialogInterface(finishActivity));
        }
    }

    /**
     * Delegates to the label replacer, so every message routed here has its application-label
     * placeholders filled in.
     */
    protected String getTextWithApplicationLabel(int messageId) {
        return this.placeholderHelper.getStringWithLabel(messageId);
    }

    /**
     * finishActivity is captured when the listener is created, so each dialog keeps the choice
     * made for it even if another SSL dialog is later built with a different flag.
     */
    protected DialogInterface.OnClickListener provideSslSignatureMismatchDialogInterface(final boolean finishActivity) {
        return new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                ErrorDisplayer.this.onSslErrorDialogClick(finishActivity, dialogInterface, i);
            }
        };
    }

    /**
     * With false, it dismisses alertDialog, which is the dialog shown by the matching
     * showSslErrorDialog call unless another createAndShowErrorMessage call has replaced it since.
     */
    private void onSslErrorDialogClick(boolean finishActivity, DialogInterface dialog, int which) {
        if (finishActivity) {
            this.activity.finish();
        } else {
            this.mDialogFactory.dismissOnUiThread(this.alertDialog.getOwnerActivity(), this.alertDialog);
        }
    }

    /**
     * Must be called before the account-member button is tapped, otherwise the tap does nothing. A
     * new call replaces any callback not yet used.
     */
    public void setButtonClickListener(ErrorDialogButtonClickCallBack errorDialogButtonClickCallBack) {
        this.errorDialogButtonClickCallBack = errorDialogButtonClickCallBack;
    }

    /**
     * Static, so it keeps only the activity reference and not the whole displayer. The
     * package-private coded builder uses it only when the host is the splash activity.
     */
    static final class ActivityFinishListener implements DialogInterface.OnClickListener {
        private final Activity activity;

        ActivityFinishListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // The null check makes a tap harmless if the listener was given no activity.
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
