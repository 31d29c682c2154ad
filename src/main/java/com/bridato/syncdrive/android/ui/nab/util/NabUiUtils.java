/*
 * Builds the dialogs and reads the stored flags that the surrounding UI code uses. It creates a
 * Google account picker, upgrade and cloud-too-small prompts, account-disabled notices and a
 * contacts info popup; each is shown through the injected DialogFactory and reports the user's
 * choice to a TwoButtonsDialogListener, GoogleTwoButtonDialogListener or plain OnClickListener.
 * Most flags live in the private "ch_prefs" preferences file, reached through getNabPreferences or
 * by opening that file by name, while reminder timing and dismissal counts come from
 * PreferenceStore and GED values come from the NabUtil session manager. Message text goes through
 * AppLabelReplacer or LinkTextHelper before display.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesData;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.PrimaryUserChecker;
import com.minonia.android.util.ByteSizeFormatter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CommonAlertDialog;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import account.Feature2;
import account3.AndroidAccountHelper;
import apiconfig.SncConfigManager;
import app.providers.FileFactory;
import app.service2.PreferenceStore;
import app.ui.LinkTextHelper;

public class NabUiUtils {
	
	/**
	 * Resolves every string, color and the "ch_prefs" preferences used outside methods that take
	 * their own Context or Activity.
	 */
	private final Context context;
    
    FileFactory fileFactory;
    
    NabUtil mNabUtil;
    
    private final DialogFactory dialogFactory;
    
    private final PrimaryUserChecker userManager;
    
    private final AndroidAccountHelper androidAccountHelper;
    
    private final SncConfigManager apiConfigManager;
    
    private final AppLabelReplacer placeholderHelper;
    
    private final LinkTextHelper spanTokensHelper;
    
    private final PreferenceStore storyPreferences;
	
    protected Logger mLog;
    
    private static final String LOG_TAG = NabUiUtils.class.getSimpleName();
    
    /**
     * Held only in memory through isVztLoginFromTools and setVztLoginFromTools;
     * removeVZTCredentialsFromPrefs clears a stored key and leaves this field unchanged.
     */
    private boolean vztLoginFromTools; 
    
    /**
     * Appended to the app's files directory path by removeExistingPromoCards, so the leading slash
     * is needed to form a child path.
     */
    String PROMO_FILE_PATH = "/promo_cards";
    
    /**
     * 86,400 seconds times 1000 gives 86,400,000 ms; the long literals keep the multiplication in
     * 64-bit arithmetic.
     */
    private static final long ONE_DAY_IN_MILLISECONDS = 86400L * 1000L;
    /**
     * Threshold for locationReminderNotificationTapCount: a stored count of 2 or more makes it
     * return true.
     */
    private static final int MAXIMUM_NOTIFICATION_DISMISS_COUNT = 2;
    
    public NabUiUtils(Context aContext, DialogFactory aDialogFactory,
            FileFactory aFileFactory, NabUtil aNabUtil, AndroidAccountHelper androidAccountHelper,
            SncConfigManager aApiConfigManager, Logger logger, final PrimaryUserChecker primaryUserChecker,
            AppLabelReplacer placeholderHelper, LinkTextHelper spanTokensHelper, PreferenceStore aStoryPreferences) {
        // Only stores collaborators; nothing is read from preferences or resources until a method
        // is called.
        context = aContext;
        dialogFactory = aDialogFactory;
        userManager = primaryUserChecker;
        fileFactory = aFileFactory;
        mNabUtil = aNabUtil;
        mLog = logger;
        this.androidAccountHelper = androidAccountHelper;
        apiConfigManager = aApiConfigManager;
        this.placeholderHelper = placeholderHelper;
        this.spanTokensHelper = spanTokensHelper;
        this.storyPreferences = aStoryPreferences;
    }

    /**
     * Picks the month wording only when the charge frequency equals "MONTHLY" in any letter case;
     * any other value, null included, falls to the year wording because equalsIgnoreCase(null) is
     * false. The quota text, charge and frequency fill the three format arguments of the
     * confirm-upgrade message in that order.
     */
    private String getQuotaString(ByteSizeFormatter quota, Feature2 nextFeature) {
        final String amountString = nextFeature.getCharge();
        final String frequencyString;
        if ("MONTHLY".equalsIgnoreCase(nextFeature.getChargeFrequency())) {
            frequencyString = context.getString(R.string.dialog_cloud_too_small_message_month);
        } else {
            frequencyString = context.getString(R.string.dialog_cloud_too_small_message_year);
        }
        String message = context.getString(R.string.dialog_cloud_confirm_upgrade_message,
                quota.toString(), amountString, frequencyString);
        return message;
    }
    
    // Create a custom Google Account showing dialog
    public  NabCustomAlertDialogBuilder createGoogleAccountListDialog
                  (final Activity activity, final String title, final String message) {
        // Returns an unshown builder holding only the inflated view and title; callers add their
        // own buttons and decide how it is shown.
        LayoutInflater inflater = activity.getLayoutInflater();
         // To inflate the layout
        View messageView = inflater.inflate(R.layout.google_account_list_dialog,
                                                   null, false);
        TextView emailTextview = (TextView)messageView.findViewById(R.id.emailStaticText);
        // The label replacement runs after setText so it works on the message just set and not on
        // the layout's default text.
        emailTextview.setText(message);
        placeholderHelper.applyLabelReplacement(emailTextview);
        // Create the custom dialog builder
        NabCustomAlertDialogBuilder builder =
                      new NabCustomAlertDialogBuilder(activity);
        builder.setView(messageView);
        builder.setTitle(title);
        return builder;
    }
    
    public void showGoogleAccountDialog(final Activity activity,
            final  GoogleTwoButtonDialogListener onDialogAction){
        // Three outcomes: more than one account opens a picker, exactly one is passed straight to
        // onClickPositive with no UI, and none passes null to onClickPositive.
        List<String> googleAccountsList =
                              androidAccountHelper.getGoogleAccountNames();
        int accountCount = googleAccountsList.size();
        String accntName = null;
        if(1 < accountCount){
            Resources resources = context.getResources();
            String googleAccountSelectionTitle =
                                 resources.getString(R.string.contacts_sync);
            String googleAccountSelectionMessage =
                                 accountCount < 1 ?
                                    getTextWithApplicationLabel(R.string.no_google_account_on_device):
                                    getTextWithApplicationLabel(R.string.google_accounts_list);
            NabCustomAlertDialogBuilder builder =
                    createGoogleAccountListDialog (activity,
                                                   googleAccountSelectionTitle,
                                                   googleAccountSelectionMessage);
            // The radio button ids equal the list indexes, which lets the positive handler turn
            // the checked id back into an account name.
            final RadioGroup rg = accountCount > 0
                    ? setGoogleAccountRadioButton(activity, builder,googleAccountsList) : null;
            String ok = resources.getString(R.string.ok);
            String cancel = resources.getString(R.string.cancel);
            builder.setPositiveButton(ok,(dialog, which) -> {
              // Dismisses before reading the selection; the RadioGroup keeps its checked id after
              // dismissal, so the lookup still works.
              dialogFactory.dismissOnUiThread(builder.getOwnerActivity(), builder);
              String selectedGoogleAccount = null;
              if(!googleAccountsList.isEmpty()) {
                      // Example: accounts [a, b, c] give buttons with ids 0, 1 and 2; picking the
                      // second yields id 1 and get(1) returns b.
                      selectedGoogleAccount =
                                     googleAccountsList.get(rg.getCheckedRadioButtonId());
              }
              onDialogAction.onClickPositive(selectedGoogleAccount);
            });
            if(!googleAccountsList.isEmpty()) {
              builder.setNegativeButton(cancel, (dialog, which) -> {
                dialogFactory.dismissOnUiThread(builder.getOwnerActivity(), builder);
                onDialogAction.onClickNegative();
              });
            }
            // Both buttons dismiss through the factory, so a tap closes the picker before the
            // listener runs.
            dialogFactory.showOnUiThread(builder.getOwnerActivity(), builder);
        }else if(1 == accountCount && accntName == null){
            accntName = googleAccountsList.get(0);
            onDialogAction.onClickPositive(accntName);
        }
        else if(0 == accountCount){
            onDialogAction.onClickPositive(null);
        }
    }

    /**
     * Fills the RadioGroup in the dialog's layout with one button per account, in list order.
     * Every button is set checked as it is added, and the final check(0) leaves the first account
     * as the single selection. The ids 0..n-1 are local to this group and are what
     * showGoogleAccountDialog relies on to index the list.
     */
    RadioGroup
         setGoogleAccountRadioButton(final Activity activity,
                                     Dialog builder,
                                     List<String> googleAccounts) {
        RadioGroup rg =  (RadioGroup) builder.findViewById(R.id.radioGroup);
        for (int i = 0; i < googleAccounts.size(); i++) {
            // A null parent in inflate would drop the layout params, so rg is passed as parent
            // with attachToRoot false and the button is added by addView below.
            LayoutInflater inflater = activity.getLayoutInflater();
             // To inflate the layout
            RadioButton rb = (RadioButton) inflater.inflate(R.layout.singup_email_radio_button,rg,false);
             rb.setId(i);
             rb.setText(googleAccounts.get(i));
             rb.setTextSize(14);
             rb.setChecked(true);
             rg.addView(rb);
        }
        rg.check(0);
        return rg;
    }
    
    public boolean hasTheUserBeenLoggedOut() {
        SharedPreferences sharedPreference = getNabPreferences();
        // Missing key reads as false, so a fresh install counts as not logged out.
        return sharedPreference.getBoolean("logout", false);
    }
    
    public SharedPreferences getNabPreferences() {
        // Mode 0 is Context.MODE_PRIVATE; other methods in this class open the same "ch_prefs"
        // file directly by name, so they all share one set of keys.
        return context.getSharedPreferences("ch_prefs", 0);
    }
    
    public String getLobIndicator() {
        SharedPreferences sharedPreference = getNabPreferences();
        // Returns null when nothing has been stored under "lobIndicator".
        return sharedPreference.getString("lobIndicator", null);
    }
    
    /**
     * Turns a "dd/MM/yyyy" string into the localized month name followed by the day number, for
     * example "05/03/..." gives Calendar.MONTH 2, so entry 2 of month_names, then " 5". Month
     * names come from the passed context, not the class field. A string that fails to parse or a
     * month_names array shorter than the month index is logged and yields null.
     */
    @SuppressLint("SimpleDateFormat")
    public String getDvAccountDeletePendingMonthAndDate(
                                                Context context,
                                                    String deletePendingDate) {
        String expireDate = null;
        try {
            Calendar entryTime = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date date = format.parse(deletePendingDate);
            entryTime.setTime(date);
            // Calendar.MONTH is zero based, which matches a month_names array whose first entry is
            // the first month.
            int month = entryTime.get(Calendar.MONTH);
            String[] monthList = context.getResources()
                                        .getStringArray(R.array.month_names);
            expireDate = monthList[month];
            expireDate = expireDate.concat(" ")
                          .concat(String.valueOf(entryTime.get(Calendar.DATE)));
        } catch (ArrayIndexOutOfBoundsException | ParseException e) {
            // The exception is passed before the date argument, so the logger receives both the
            // failure and the offending string.
            mLog.d(LOG_TAG, "ERROR in date formatting, date: %s",e, deletePendingDate);
        }
        return expireDate;
    }
    
    public void setDvDisableDiaglogShown(
                                boolean isDvDisableDiaglogShown) {
        SharedPreferences mSharedPreferences = getNabPreferences();
        // apply() writes asynchronously; an immediate read through getDvDisableDiaglogShown still
        // sees the new value because the in-memory preferences update at once.
        mSharedPreferences.edit().putBoolean("isDvDisableDiaglogShown",
                                                    isDvDisableDiaglogShown).apply();
    }
    
    public int getDvAccountStatusCode(Activity activity) {
        SharedPreferences mSharedPreferences = getNabPreferences();
        // Zero is returned when no status code has been stored, which matches none of the codes
        // tested in showDvAccountDisableDialog.
        return mSharedPreferences.getInt("dvAccountStatusCode", 0);
    }
    
    public boolean getDvDisableDiaglogShown(Activity activity) {
        SharedPreferences mSharedPreferences = getNabPreferences();
        return mSharedPreferences.getBoolean("isDvDisableDiaglogShown", false);
    }
    
    /**
     * True once the current time is past the stored dismiss time plus the configured number of
     * days. Example: a reminder interval of 15 days adds 15 × 86,400,000 = 1,296,000,000 ms, so
     * the result turns true just over fifteen days after the dismissal. The comparison is strict,
     * so the exact boundary instant still returns false.
     */
    public boolean checkIf15DaysLimitCrossed() {
        final long dismissTime =
                       storyPreferences.getLong("NOTIFICATION_DISMISS_TIME");
        long currentTime = System.currentTimeMillis();
        long pahaseOutTime = dismissTime + toMilliSeconds();
        if (pahaseOutTime < currentTime) {
            return true;
        }
        return false;
    }

    private long toMilliSeconds() {
        // The configured interval is counted in days and scaled to milliseconds with
        // ONE_DAY_IN_MILLISECONDS.
        long loactionReminderInterval2 = apiConfigManager.getLocationReminderInterval2();
        return loactionReminderInterval2 * ONE_DAY_IN_MILLISECONDS;
    }

    public boolean isHomeScrFirstUse() {
        SharedPreferences sp = getNabPreferences();
        // Inverted so a missing "home_screen_ever_shown" key means first use; this method only
        // reads the key and never sets it.
        final boolean isFirstUse = !sp.getBoolean("home_screen_ever_shown", false);
        mLog.d(LOG_TAG, "isFirstUse:%b", isFirstUse);
        return isFirstUse;
    }

    /**
     * Callback pair used by the upgrade, cloud-too-small and Just-so-you-know dialogs through the
     * listener classes below.
     */
    public interface TwoButtonsDialogListener {
        void onClickPositive();
        void onClickNegative();
    }

    /**
     * Receives the chosen Google account name, or null when the device has no Google account.
     */
    public interface GoogleTwoButtonDialogListener {
        void onClickPositive(final String accntName);
        void onClickNegative();
    }

    /**
     * Builds a common alert from the given labels and listeners, then makes it non-cancelable so
     * back presses and outside taps cannot close it; only its buttons can. It is shown on the UI
     * thread of the dialog's owner activity. The returned DialogDetails is the object the dialog
     * was built from, not the dialog itself.
     */
    public DialogDetails showAlertDialog(final Activity activity, final DialogDetails.MessageType messageType,
                                         final String title, final String message, final String onPositiveLabel,
                                         final DialogInterface.OnClickListener onPositiveClickListener,
                                         final String onNegativeLabel,
                                         final DialogInterface.OnClickListener onNegativeClickListener) {
        final DialogDetails dialogDetails =
                new DialogDetails(activity, messageType, title, message, onPositiveLabel,
                        onPositiveClickListener, onNegativeLabel, onNegativeClickListener);
        final Dialog dialog = dialogFactory.createCommonAlertDialog(dialogDetails);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialogFactory.showOnUiThread(dialog.getOwnerActivity(), dialog);
        return dialogDetails;
    }

    public void showConfirmUpgradeDialog(final DataClassesInterfaces dataClassesInterface,
            final Activity activity, final TwoButtonsDialogListener onDialogAction){
        final DataClassesData dataClassesData = dataClassesInterface.getDataClassesData();
        final Feature2 nextFeature = dataClassesData.getNextFeature();
        // The quota is computed for the next feature, so the message describes the plan being
        // offered rather than the current one.
        final ByteSizeFormatter quota = dataClassesData.getQuota(nextFeature);
        final String message = getQuotaString(quota, nextFeature);
        ConfirmUpgradePositiveListener upgradeListener =
               new ConfirmUpgradePositiveListener(onDialogAction);
        ConfirmUpgradeNegativeListener changeListener =
               new ConfirmUpgradeNegativeListener(onDialogAction);
        // The "no" label fills the first button slot with the listener that calls onClickNegative,
        // and "yes" fills the second slot with the one that calls onClickPositive, so callbacks
        // follow the label text.
        showAlertDialog(activity, DialogDetails.MessageType.INFORMATION,
                context.getString(R.string.dialog_cloud_confirm_upgrade_title),
                getSpanString(message).toString(),
                context.getString(R.string.no), changeListener,
                context.getString(R.string.yes), upgradeListener);
    }

    @SuppressLint({"NewApi", "InlinedApi"})
    public boolean isPhoneUserAllowed() {
        // Delegates entirely to PrimaryUserChecker.isPrimaryUser.
        return userManager.isPrimaryUser();
    }
    
    public String getGEDGoogleAccount(final Activity activity){
        // Read from the NabUtil session manager of the given activity; null means no GED account
        // name has been saved.
        return mNabUtil.getSessionManagerInstance(activity)
                            .getString("ged_Account_Name", null);
    }
    
    public boolean isDeviceGED(final Activity activity){
        boolean isGEDenabled = mNabUtil.getSessionManagerInstance(activity)
                                   .getBoolean("is_Device_GED", false);
        return isGEDenabled;
    }
    
    public boolean
         checkGoogleDialogNeedToShow(final Activity activity) {
        // True only when the device is flagged GED and has no saved GED account name; a non-GED
        // device never needs the dialog.
        boolean showDialog = false;
        if (isDeviceGED(activity)) {
            String googleAccount = getGEDGoogleAccount( activity);
            if (googleAccount == null) {
               showDialog = true;
            }
        } else {
           showDialog = false;
        }
        return showDialog;
    }
    
    public void showCloudTooSmallDialog(final DataClassesInterfaces dataClassesInterface,
            final Activity activity, final TwoButtonsDialogListener onDialogAction) {
        final DataClassesData dataClassesData = dataClassesInterface.getDataClassesData();
        final Feature2 nextFeature = dataClassesData.getNextFeature();
        final ByteSizeFormatter quota = dataClassesData.getQuota(nextFeature);
        // The current quota is shown beside the next feature's quota so the message can contrast
        // the two.
        final ByteSizeFormatter currentQuota = dataClassesData.getCurrentQuota();
        final String amountString = nextFeature.getCharge();
        final String frequencyString;
        if ("MONTHLY".equalsIgnoreCase(nextFeature.getChargeFrequency())) {
            frequencyString = context.getString(R.string.dialog_cloud_too_small_message_month);
        } else {
            frequencyString = context.getString(R.string.dialog_cloud_too_small_message_year);
        }
        // Format arguments are current quota, offered quota, charge and frequency, in that order.
        final String message = context.getString(R.string.dialog_cloud_too_small_message,
                currentQuota.toString(), quota.toString(), amountString, frequencyString);
        final CloudTooSmallUpgradeListener upgradeListener =
                                  new CloudTooSmallUpgradeListener(onDialogAction);
        final CloudTooSmallChangeListener changeListener =
                                 new CloudTooSmallChangeListener(onDialogAction);
        // "Change selection" is wired to onClickNegative and "Upgrade" to onClickPositive through
        // the two listener classes.
        showAlertDialog(activity, DialogDetails.MessageType.INFORMATION,
                context.getString(R.string.dialog_cloud_too_small_title),
                getSpanString(message).toString(),
                context.getString(R.string.dialog_cloud_too_small_change_selection), changeListener,
                context.getString(R.string.dialog_cloud_too_small_upgrade), upgradeListener);
    }

    private CharSequence getSpanString(CharSequence messageText) {
        // Uses the hyperlink color so the marked tokens look like links; callers pass on only the
        // string form of the result.
        final int color = context.getResources().getColor(R.color.commonux_hyperlink);
        ForegroundColorSpan colorToUse = new ForegroundColorSpan(color);
        return spanTokensHelper.applySpans(messageText, colorToUse);
    }

    public void showJustSoYouKnow(final Activity activity, final TwoButtonsDialogListener onDialogAction) {
        JustSoYouKnowOkListener okListener = new JustSoYouKnowOkListener(onDialogAction);
        JustSoYouKnowBackListener backListener = new JustSoYouKnowBackListener(onDialogAction);
        // Reuses the account-list layout as a plain message dialog; no radio buttons are added
        // because setGoogleAccountRadioButton is not called here.
        NabCustomAlertDialogBuilder builder = createGoogleAccountListDialog(activity,
                context.getString(R.string.wifi_dialog_title),
                placeholderHelper.getStringWithLabel(R.string.google_account_selection_cancel));
        builder.setPositiveButton(context.getString(R.string.ok), okListener);
        builder.setNegativeButton(context.getString(R.string.back),backListener);
        // Shown directly through the builder rather than the DialogFactory, so it runs on the
        // caller's thread.
        builder.show();
    }
    
    private final String getTextWithApplicationLabel(int stringId) {
        return placeholderHelper.getStringWithLabel(stringId);
    }

    /**
     * Shows at most one account-disabled notice and reports whether it did. Status code 4548 is
     * tested first, then a government account that is not prepaid, then a non-prepaid account
     * whose DV status is inactive, so earlier cases win. The first and third cases choose a tablet
     * or phone message from SncConfigManager.isTablet. The shown flag is stored as true before any
     * case is tested, so it is set even when no dialog appears.
     */
    public boolean showDvAccountDisableDialog(Activity activity,
            DialogInterface.OnClickListener onClickListener) {
        int statusCode = getDvAccountStatusCode(activity);
        boolean dialogShown = false;
        setDvDisableDiaglogShown(true);
        if (4548 == statusCode) {
            if (apiConfigManager.isTablet()) {
                showAlertDialog(activity,DialogDetails.MessageType.INFORMATION,
                                activity.getString(R.string.dialog_title_cloud_blocked_enabled),
                                activity.getString(R.string.dialog_message_cloud_blocked_enabled_tablet),
                                activity.getString(R.string.ok), onClickListener, null, null);
            } else {
                showAlertDialog(activity, DialogDetails.MessageType.INFORMATION,
                                activity.getString(R.string.dialog_title_cloud_blocked_enabled),
                                activity.getString(R.string.dialog_message_cloud_blocked_enabled),
                                activity.getString(R.string.ok), onClickListener, null, null);
                            
            }
            dialogShown = true;
        } else if (apiConfigManager.isGovtAccount()
                && !mNabUtil.isPrepaidAccount()) {
            // Same "ch_prefs" file as getNabPreferences; clearing govtAccountHuxStatus here
            // happens before the dialog is shown.
            SharedPreferences mSharedPreferences = context.getSharedPreferences("ch_prefs", 0);
            mSharedPreferences.edit().
                         putBoolean("govtAccountHuxStatus",
                                     false).apply();
            // Single-button notices pass null for the second label and listener, so only OK
            // appears.
            showAlertDialog(activity,DialogDetails.MessageType.INFORMATION,
                    activity.getString(R.string.govt_dialog_title_media_code_removed),
                    activity.getString(R.string.govt_dialog_body_media_code_removed),
                    activity.getString(R.string.ok), onClickListener, null, null);
            dialogShown = true;
        } else if (!mNabUtil.isPrepaidAccount() && !apiConfigManager
                .isDvAccountActive()) {
            if (apiConfigManager.isTablet()) {
                showAlertDialog(activity,
                                DialogDetails.MessageType.INFORMATION,
                                activity.getString(R.string.dialog_title_media_code_removed),
                                getTextWithApplicationLabel(R.string.dialog_message_media_code_removed_tablet),
                                activity.getString(R.string.ok), onClickListener,
                                null, null);
            } else {
                showAlertDialog(activity,DialogDetails.MessageType.INFORMATION,
                                activity.getString(R.string.dialog_title_media_code_removed),
                                getTextWithApplicationLabel(R.string.dialog_message_media_code_removed),
                                activity.getString(R.string.ok), onClickListener, null, null);
            }
            dialogShown = true;
        }
        return dialogShown;
    }

    public void showDvAccountDisableDialog(Activity activity) {
       // A null listener leaves the OK button with no extra action beyond what the dialog factory
       // provides.
       showDvAccountDisableDialog(activity, null);
    }

    /**
     * Shows the contacts info popup unless "DO_NOT_SHOW_CONTACTS_POPUP" is set, and returns
     * whichever dialog is current: the new one when created, otherwise the one passed in. A null
     * activity or a dialog that is already showing returns the argument unchanged, so callers can
     * keep the returned value and pass it back to avoid stacking popups.
     */
    public CommonAlertDialog showAlertDialog(Activity activity, CommonAlertDialog dialog) {
            if (activity != null) {
                final SharedPreferences sharedPreferences = activity
                        .getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
                if (sharedPreferences != null && !sharedPreferences
                        .getBoolean("DO_NOT_SHOW_CONTACTS_POPUP", false)) {
                    // Each change of the checkbox stores its current state, so the popup stays
                    // suppressed only while the box is left ticked.
                    CompoundButton.OnCheckedChangeListener onCheckedChangeListener =
                            (buttonView, isChecked) -> {
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putBoolean("DO_NOT_SHOW_CONTACTS_POPUP", isChecked);
                                editor.apply();
                            };
                    if (dialog == null || !dialog.isShowing()) {
                        // Holds the dialog created below so the OK button dismisses that one
                        final CommonAlertDialog[] shownDialog = new CommonAlertDialog[1];
                        // The OK listener cannot refer to dialog because that local is reassigned,
                        // so it reads the one-element array filled in right after creation.
                        dialog = dialogFactory.createCommonAlertDialog(
                                new DialogDetails(
                                        activity,
                                        DialogDetails.MessageType.INFORMATION,
                                        activity.getString(R.string.wifi_dialog_title),
                                        activity.getString(R.string.contacts_sync_tablet_info),
                                        activity.getString(R.string.ok),
                                        (dialog1, which) -> dialogFactory.dismissOnUiThread(
                                                shownDialog[0].getOwnerActivity(), shownDialog[0]),
                                        null,
                                        null,
                                        activity.getString(R.string.do_not_show_again),
                                        onCheckedChangeListener));
                        shownDialog[0] = dialog;
                        // Setting the owner before showing gives showOnUiThread a non-null
                        // activity to post to.
                        dialog.setOwnerActivity(activity);
                        dialogFactory.showOnUiThread(
                                dialog.getOwnerActivity(), dialog);
                    }
                }
            }
        return dialog;
    }

    /**
     * Method to validate if app is in System or user space
     * @param context is the current context
     * @return {@code true} if app is present in system space
     */
    public boolean isAppInSystemSpace(Context context) {
        boolean isAppInSystemSpace = false;
        try {
            if (null != context && null != context.getPackageManager()) {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                // FLAG_SYSTEM is a bit in the flags field, so it is tested with a mask; false is
                // returned for a null context, a missing PackageManager, an unknown package or a
                // cleared bit.
                if (null != applicationInfo && ( (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)
                        != 0)) {
                    isAppInSystemSpace = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            mLog.e(LOG_TAG, "Invalid package name ", e);
        }
        return isAppInSystemSpace;
    }

    public boolean locationReminderNotificationTapCount() {
        // The count is read from PreferenceStore, not from "ch_prefs".
        int notificationDisMissalCount =
                    storyPreferences.getValue(
                                        ("NOTIFICATION_DISMISS_COUNT"));
        boolean isNotficationDismissCountIsgreatThanOrEqualToTwo =
                notificationDisMissalCount >= MAXIMUM_NOTIFICATION_DISMISS_COUNT;
        return isNotficationDismissCountIsgreatThanOrEqualToTwo;
    }

    /**
     * Forwards the OK tap to onClickPositive and then dismisses; the callback runs while the
     * dialog is still on screen.
     */
    private static class JustSoYouKnowOkListener implements DialogInterface.OnClickListener {
        private final TwoButtonsDialogListener listener;
        JustSoYouKnowOkListener(TwoButtonsDialogListener listener) {
            this.listener = listener;
        }
        @Override
        public final void onClick(final DialogInterface dialog, int which) {
            listener.onClickPositive();
            dialog.dismiss();
        }
    }

    /**
     * Forwards the Back tap to onClickNegative and then dismisses.
     */
    private static class JustSoYouKnowBackListener implements DialogInterface.OnClickListener {
        private final TwoButtonsDialogListener listener;
        JustSoYouKnowBackListener(TwoButtonsDialogListener listener) {
            this.listener = listener;
        }
        @Override
        public final void onClick(final DialogInterface dialog, int which) {
            listener.onClickNegative();
            dialog.dismiss();
        }
    }

    /**
     * Forwards the Upgrade tap to onClickPositive, then dismisses the dialog.
     */
    private static class CloudTooSmallUpgradeListener implements DialogInterface.OnClickListener {
        private final TwoButtonsDialogListener listener;
        CloudTooSmallUpgradeListener(TwoButtonsDialogListener listener) {
            this.listener = listener;
        }
        @Override
        public final void onClick(final DialogInterface dialog, int which) {
            listener.onClickPositive();
            dialog.dismiss();
        }
    }

    /**
     * Forwards the Change selection tap to onClickNegative, then dismisses the dialog.
     */
    private static class CloudTooSmallChangeListener implements DialogInterface.OnClickListener {
        private final TwoButtonsDialogListener listener;
        CloudTooSmallChangeListener(TwoButtonsDialogListener listener) {
            this.listener = listener;
        }
        @Override
        public final void onClick(final DialogInterface dialog, int which) {
            listener.onClickNegative();
            dialog.dismiss();
        }
    }

    /**
     * Unlike the listeners above, it dismisses first, so the dialog is already closing when
     * onClickPositive runs.
     */
    private static class ConfirmUpgradePositiveListener implements DialogInterface.OnClickListener {
        private final TwoButtonsDialogListener listener;
        ConfirmUpgradePositiveListener(TwoButtonsDialogListener listener) {
            this.listener = listener;
        }
        @Override
        public final void onClick(final DialogInterface dialog, int which) {
            dialog.dismiss();
            listener.onClickPositive();
        }
    }

    /**
     * Dismisses first, then calls onClickNegative, matching ConfirmUpgradePositiveListener's
     * order.
     */
    private static class ConfirmUpgradeNegativeListener implements DialogInterface.OnClickListener {
        private final TwoButtonsDialogListener listener;
        ConfirmUpgradeNegativeListener(TwoButtonsDialogListener listener) {
            this.listener = listener;
        }
        @Override
        public final void onClick(final DialogInterface dialog, int which) {
            dialog.dismiss();
            listener.onClickNegative();
        }
    }

    /**
     * Deletes only the direct children of the promo folder, then the folder itself. File.delete
     * removes a directory only when it is empty, so the final delete succeeds only if every child
     * was removed; a plain file at that path is deleted directly.
     */
    public void removeExistingPromoCards() {
        final File dir = new File(
                        context.getFilesDir().getPath()
                                +PROMO_FILE_PATH);
        if (dir.exists()) {
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (File file : files) {
                    file.delete();
                }
            }
            // Delete the current directory
            dir.delete();
        }
    }
    
    /**
     * Removes only the "vzt_sign_in_from_tools" key; the in-memory vztLoginFromTools flag keeps
     * its value.
     */
    public void removeVZTCredentialsFromPrefs() {
        final SharedPreferences.Editor editor = getNabPreferences().edit();
        editor.remove("vzt_sign_in_from_tools");
        editor.apply();
        
    }


    /**
     * Returns false until setVztLoginFromTools is called, and the value is lost when this object
     * is discarded.
     */
    public boolean isVztLoginFromTools() {
        return vztLoginFromTools;
    }

    public void setVztLoginFromTools(boolean isVztLoginFromTools) {
        vztLoginFromTools = isVztLoginFromTools;
    }
}
