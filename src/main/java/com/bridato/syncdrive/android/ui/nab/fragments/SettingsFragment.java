/*
 * Builds the settings list and reacts to it: onCreateView filters the settings string array into
 * SettingsRow entries through a chain of feature, account and build checks, then binds them to a
 * SettingsAdapter. onItemClick switches on each row's id to start an activity, show a dialog, or
 * replace the fragment in settings_right_pane when the host is two-pane. Server work runs through
 * a NabSyncServiceHandler whose callback forwards to handleNabCallFail and handleNabCallSuccess.
 * Call 2 refreshes the stored SignUpObject and call 27 saves gedAccountName. Activity results and
 * preference changes lead to row refreshes, full rebuilds and toasts.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import app.feature.BundleFactory;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.gui.activities.AboutActivity;
import com.bridato.syncdrive.android.ui.gui.activities.AppConfigurationSetting;
import com.bridato.syncdrive.android.ui.gui.activities.LicensesInfoActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ToolsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.WebPageActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.AppVersionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;
import com.bridato.syncdrive.android.ui.gui.fragments.AppConfigurationFragment;
import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.NotificationSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.SettingsDataClassesActivity;
import com.bridato.syncdrive.android.ui.nab.adapters.SettingsAdapter;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.HelpSettingsModel;
import com.bridato.syncdrive.android.ui.nab.model.LogoutSettingsModel;
import com.bridato.syncdrive.android.ui.nab.model.MessageCenterSettingsModel;
import com.bridato.syncdrive.android.ui.nab.model.SettingsRow;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayer;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.settings.backup.HowToBackUpActivity;
import com.minonia.android.features.settings.uipreferences.UiPreferencesActivity;
import com.minonia.android.applogs.ClientLoggingUtils;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;

import compose.injection.CloudForLifeRouter;

import fuji.touch.UiPreferencesFragment;
import app.backup.settings.HowToBackUpFragment;
import app.help.urls.LegalUrlProvider;
import app.notification.NotificationFacade;
import app.resources.LabelProvider;
import app.singleton2.TermsOfServicesManager;
import app.toast.ToastHelper;
import app.ui.LinkTextHelper;
import app.uipreferences.UiPreferencesSettingController;
import app.activity2.ActivityIntentHandler;
import app.analytics5.AbTestProvider;
import app.analytics5.AnalyticsService;
import account3.AndroidAccountHelper;
import apiconfig.SncConfigManager;
import clientsync.SyncSettingsManager;
import navigation2.Navigator2;
import permission.PermissionManager;
import preferences.PreferenceStore;
import storage.StorageMeterHelper;
import app.producers.IntentFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsFragment extends BaseFragment2
    implements AdapterView.OnItemClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Minimum gap of two minutes between account summary requests. callGetAccountSummary measures
     * it from the last successful summary recorded in handleNabCallSuccess.
     */
    public static final long GET_ACCOUNT_SUMMARY_REQUEST_INTERVAL_MS = 120000L;

    private static final String TAG = "SettingsFragment";
    /**
     * Marker value that toggleProfileCompletedPreference both writes and recognises, so it only
     * ever removes a profile id that it put there itself.
     */
    private static final String DUMMY_CLOUD_FOR_LIFE_USER_ID = "dummy_cloud_for_life_user_id";

    /**
     * None of the collaborators below is assigned anywhere in this class, yet onCreateView and the
     * click handlers use them without null checks, so they must be set before the view is created.
     */
    AndroidAccountHelper androidAccountHelper;

    ActivityIntentHandler invalidateNabTokenAppFeature;

    VzNabUtil mNabUtil;

    ErrorDisplayerFactory mErrorDisplayerFactory;

    PreferenceStore mPep;

    NetworkManager networkManager;

    Logger mLog;

    ActivityLauncher mActivityLauncher;

    SyncSettingsManager syncConfigurationPrefHelper;

    SncConfigManager mApiConfigManager;

    LocalBroadcastManager localBroadcastManager;

    ToastHelper mToastFactory;

    SettingsAdapter settingsAdapter;

    /**
     * Used only for the deactivation check in setupSettingRows; the token purges write through the
     * separate authenticationStorage field instead.
     */
    AuthenticationStorage mAuthenticationStorage;

    AuthenticationStorage authenticationStorage;

    LinkTextHelper mSpanTokensHelper;

    ActivityIntentHandler quotaManagementAppFeature;

    Navigator2 appsUsingCloud;

    FileUriHelper fileProviderHandler;

    AppFeedbackHandler appFeedbackManager;

    NabUiUtils mNabUiUtils;

    DialogFactory mDialogFactory;

    CloudForLifeRouter cloudForLifeRouter;

    ActivityIntentHandler mergeAccountsAppFeature;

    TermsOfServicesManager termsOfServicesManager;

    ActivityIntentHandler myAccountAppFeature;

    NotificationFacade notificationManager;

    LegalUrlProvider localizedUrlHelper;

    AbTestProvider abTesting;

    AnalyticsService analytics;

    ActivityIntentHandler sharedStorageAppFeature;

    BundleFactory bundleFactory;

    StorageMeterHelper storageMeterHelper;

    PermissionManager mPermissionManager;

    ActivityIntentHandler taggingOptInManager;

    UiPreferencesSettingController uiPreferencesModel;

    MessageCenterSettingsModel messageCenterSettingsModel;

    LogoutSettingsModel logoutSettingsModel;

    /**
     * Built by prepareNabCallBack and handed to mNabSyncServiceHandlerFactory in onCreateView, so
     * it must exist before syncServiceHandler is created.
     */
    protected NabCallback mNabCallBack;

    DataClassUtils mDataClassUtils;

    HelpSettingsModel helpSettingsModel;

    NabSyncServiceHandlerFactory mNabSyncServiceHandlerFactory;

    /**
     * Created in onCreateView. onActivityResult, callGetAccountSummary and updateGedAccountName
     * call it without a null check, so they rely on the view having been created first.
     */
    protected NabSyncServiceHandler syncServiceHandler;

    /**
     * Cached copy of the object stored under sign_up_object_13_5. It is reloaded in initialize,
     * onResume, on a matching preference change, and replaced after a successful summary in
     * buildSignUpObject.
     */
    protected SignUpObject signUpObject;

    IntentFactory intentFactory;

    /**
     * The GeneralPref store, opened and listened to in setupSettingRows. It stays null until that
     * runs, which is why onDestroy checks it before unregistering.
     */
    SharedPreferences mPreferences;

    AccountPropertiesManager accountPropertiesManager;

    ClientLoggingUtils clientLoggingUtils;

    JsonStore jsonStore;

    LabelProvider storageString;

    /**
     * Request codes for activities started for a result; onActivityResult matches on them and
     * passes any other code to the base class.
     */
    private static final int REQUEST_CHANGE_HOW_TO_BACK_UP_SETTINGS = 1;
    private static final int REQUEST_CHANGE_UI_PREFERENCES_SETTINGS = 2;

    /**
     * Besides tagging the credentials request, this value is compared with a NabException error
     * code in handleNabCallFail to suppress the error dialog.
     */
    private static final int REQUEST_CREDENTIALS = 37;
    protected static final int REQUEST_SETTING_DATA_CLASSES = 38;
    /**
     * Name last passed to updateGedAccountName. It is kept so a successful call 27 can persist it
     * and so a credentials retry of call 27 can send it again.
     */
    private String gedAccountName;
    protected NabSettingsActivity mActivity;
    /**
     * Set in onCreateView from the stored dvAccountStatusCode. It is passed to the adapter when
     * rows are built and checked again before the tools screen is opened.
     */
    private boolean isSfoBlocked = false;
    /**
     * Set by showProgressDialog; both NAB callbacks dismiss whatever dialog it holds when a result
     * arrives.
     */
    private ProgressDialog progressDialog;
    private ListView mList;
    /**
     * Rows built by setupSettingRows, in display order. The same order is copied into the adapter,
     * which lets showSelectDataClassesOption use an index found here on the adapter.
     */
    private List<SettingsRow> settingsData;
    private ErrorDisplayer errorDisplayer;

    public SettingsFragment() {
    }

    /**
     * Returns the array index as the row id, except that a row whose title equals the UI
     * preferences label (ignoring case) becomes id 18. onItemClick routes id 18 to
     * showUiPreferences, and setupSettingRows drops it unless isShowUiPreferences is true.
     */
    private int getSettingsId(int pId, String pTitle) {
        String labelUiPreferences = getString(R.string.ui_preferences_title);
        if (pTitle != null && labelUiPreferences != null && pTitle.equalsIgnoreCase(labelUiPreferences)) {
            pId = 18;
        }
        return pId;
    }

    private boolean isShowUiPreferences() {
        return featureManagerProvider.get().isFeatureEnabled("roundedCornersEnabled");
    }

    /**
     * True only for index 12, the row onItemClick sends to showToolsView, and only when isTablet,
     * isGovtAccount, isSfoBlock or isDisableRestoreSettings is true.
     */
    private boolean isToolsRowDisabled(int pPosition) {
        return (12 == pPosition) && (mApiConfigManager.isTablet() || mApiConfigManager.isGovtAccount() || isSfoBlock() || isDisableRestoreSettings());
    }

    private boolean shouldShowNewHowToBackUp() {
        return featureManagerProvider.get().isFeatureEnabled("use_new_how_to_back_up_ui");
    }

    /**
     * Makes the deep link text visible and gives it one clickable span, drawn without underline
     * and in the link colour. A tap opens the app's store page through mActivityLauncher.
     */
    private void setupClickableText(View view) {
        TextView textView = view.findViewById(R.id.deep_link_text);
        textView.setVisibility(View.VISIBLE);
        mSpanTokensHelper.enableLinks(textView);
        String textToDisplay = getFragmentActivity().getString(R.string.deep_link_app_text);
        CharSequence style = mSpanTokensHelper.applySpans(textToDisplay, new ClickableSpan() {
            @Override
            public final void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.commonux_link_color));
            }

            @Override
            public final void onClick(View view) {
                mActivityLauncher.launchAppInPlayStore(getFragmentActivity());
            }
        });
        textView.setText(style);
    }

    /**
     * Detached holder used by onItemClick to obtain a default AB testing map when the clicked view
     * carries none.
     */
    SettingsAdapter.SettingsRowHolder createSettingsRowHolder() {
        return new SettingsAdapter.SettingsRowHolder();
    }

    public Resources getFragementResources() {
        return getResources();
    }

    /**
     * Returns null once the fragment is detached. The NAB callbacks and onSharedPreferenceChanged
     * check for that before touching the UI.
     */
    Activity getFragmentActivity() {
        return getActivity();
    }

    public NabSettingsActivity getNabSettingsActivity() {
        return mActivity;
    }

    /**
     * Wraps SDK_INT for the version check in showNotificationManager.
     */
    int getOsBuildVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Creates a fresh dialog on each call; showProgressDialog stores the result in progressDialog,
     * replacing any earlier reference.
     */
    public ProgressDialog getProgressDialog() {
        return new ProgressDialog(getFragmentActivity());
    }

    public SettingsAdapter getSettingsAdapter() {
        return settingsAdapter;
    }

    List<SettingsRow> getSettingsDataList() {
        return settingsData;
    }

    boolean isAppConfigurationSettingEnabled() {
        return featureManagerProvider.get().isFeatureEnabled("pseudoUninstall");
    }

    /**
     * True when the installed application's flags contain FLAG_DEBUGGABLE. setupSettingRows uses
     * it to decide whether rows 22 to 25 (token purges, session reset, profile toggle) are shown.
     */
    boolean isApplicationDebuggable() {
        return (0 != (getFragmentActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    boolean isContactOnlyUserButMediaUpgradeAllowed() {
        return UserType.isContactOnlyUserButMediaUpgradeAllowed(mNabUtil);
    }

    protected boolean isDisableBackUpSettings() {
        return !mApiConfigManager.isBackupContentEnabled();
    }

    protected boolean isDisableRestoreSettings() {
        return !mApiConfigManager.isRestoreContentEnabled();
    }

    /**
     * True only for index 16, and only when the settings_display_help resource is false.
     */
    protected boolean isHelpNotAllowed(int pPosition) {
        return ((pPosition == 16) && !(getResources().getBoolean(R.bool.settings_display_help)));
    }

    /**
     * Hides index 7, the row onItemClick sends to showCloudForLifePlanScreen, for users that
     * UserType does not report as OTT users.
     */
    boolean isMyPlanNotAllowed(int pPosition) {
        return ((pPosition == 7)
                && !UserType.isOTTUser(mNabUtil));
    }

    protected boolean isOttAppComplianceEnabled() {
        return false;
    }

    protected boolean isSharedStorageNotAllowed(int position) {
        return (position == 10) && !sharedStorageAppFeature.isSupported();
    }

    protected boolean isShowWhenToBackUp() {
        return featureManagerProvider.get().isFeatureEnabled("showWhenToBackUp");
    }

    protected boolean isTagAndSearchNotAllowed(int position) {
        return (position == 9) && !taggingOptInManager.isSupported();
    }

    boolean isVobsEnabled() {
        return featureManagerProvider.get().isFeatureEnabled("vobs");
    }

    /**
     * Wraps this fragment in a NabCallback that forwards failures to handleNabCallFail and
     * successes to handleNabCallSuccess. onCreateView calls this before creating
     * syncServiceHandler from it.
     */
    protected void prepareNabCallBack() {
        mNabCallBack = new NabCallback() {

            @Override
            public final void onNabCallFail(NabException exception) {
                SettingsFragment.this.handleNabCallFail(exception);
            }

            @Override
            public final void onNabCallSuccess(int code, Map<String, Object> dataMap) {
                SettingsFragment.this.handleNabCallSuccess(code, dataMap);
            }
        };
    }

    protected void resetNetworkSession() {
        networkManager.reinitialize();
    }

    public void setNabSettingsActivity(NabSettingsActivity pActivity) {
        this.mActivity = pActivity;
    }

    void showMyAccountActivity() {
        myAccountAppFeature.launch(getFragmentActivity());
    }

    protected void showSharedStorage() {
        sharedStorageAppFeature.launch(getFragmentActivity());
    }

    protected void showTaggingSettings() {
        taggingOptInManager.launch(getFragmentActivity());
    }

    void showUpgradeQuotaScreen() {
        quotaManagementAppFeature.launch(getFragmentActivity());
    }

    /**
     * Runs the base class onDestroy. onDestroy calls it after unregistering both preference
     * listeners and before clearing adapter data.
     */
    void superOnDestroySettingsFragment() {
        super.onDestroy();
    }

    /**
     * Dispatches on request code. Any code it does not handle, and any result that is not OK, goes
     * to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((REQUEST_CREDENTIALS == requestCode) && (Activity.RESULT_OK == resultCode)) {
            // A credentials result names the call to retry in its service_call extra, defaulting
            // to 0. Call 27 is replayed through updateGedAccountName so the remembered name is
            // sent again with a progress dialog. Any other id is re-run with null parameters.
            int serviceCall = data.getIntExtra("service_call", 0);
            if (serviceCall == 27) {
                updateGedAccountName(gedAccountName);
            } else {
                syncServiceHandler.makeServiceCall(serviceCall, null);
            }
        } else if (REQUEST_SETTING_DATA_CLASSES == requestCode && Activity.RESULT_OK == resultCode && data != null &&
                data.hasExtra("SettingsDataClassesActivity.DataClasses")) {
            // The extra is read as Parcelable[]. Arrays.copyOf with DataClass[].class copies it
            // into a typed array for onDataClassSettingUpdated; an element of another type would
            // throw ArrayStoreException.
            final Parcelable[] parcelables = data.getParcelableArrayExtra("SettingsDataClassesActivity.DataClasses");
            DataClass[] dataClasses = null;
            if (parcelables != null) {
                dataClasses = Arrays.copyOf(parcelables, parcelables.length, DataClass[].class);
            }

            if (dataClasses != null) {
                onDataClassSettingUpdated(dataClasses,
                        data.getStringExtra("SettingsDataClassesActivity.gedAccountName"));
            }
        } else if ((REQUEST_CHANGE_HOW_TO_BACK_UP_SETTINGS == requestCode) && (Activity.RESULT_OK == resultCode)) {
            onNetworkSettingUpdated();
        } else if ((REQUEST_CHANGE_UI_PREFERENCES_SETTINGS == requestCode) && (Activity.RESULT_OK == resultCode)) {
            onUiPreferencesSettingUpdated();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a SignUpObject from a summary response through mNabUtil and applies its upload size
     * limit. It copies two optional flags from the map, stores the object and caches it. A null
     * object, or one without an existing feature, stops before anything is stored or applied.
     */
    void buildSignUpObject(Map<String, Object> pDataMap) {
        mLog.d(TAG, "buildSignUpObject");
        SignUpObject signUpData = mNabUtil.updateSignUpObject(pDataMap);
        if ((null == signUpData) || (null == signUpData.getExistingFeature())) {
            mLog.e(TAG, "buildSignUpObject got null signup object or getExistingFeature, returning!");
            return;
        } else {
            mApiConfigManager.applyUploadSizeLimit(signUpData.featureCode);
        }
        // The casts expect allow_feature_change to hold a Boolean and deactivateCloudType a
        // String. A key mapped to another type throws ClassCastException, and an absent key leaves
        // the field as mNabUtil built it.
        if (pDataMap.containsKey("allow_feature_change")) {
            signUpData.allowFeatureChange = (Boolean) pDataMap.get("allow_feature_change");
        }
        if (pDataMap.containsKey("deactivateCloudType")) {
            signUpData.deactivateCloudType = (String) pDataMap.get("deactivateCloudType");
        }

        jsonStore.putObject("sign_up_object_13_5", signUpData);
        signUpObject = signUpData;
        // Each successful summary that reports the terms as not accepted opens the terms and
        // conditions screen again.
        if(!signUpObject.isTermsAccepted){
            mActivityLauncher.launchTermsAndConditions(getContext());
        }
    }

    /**
     * Throttles call 2. It skips the call when a success time is stored and less than
     * GET_ACCOUNT_SUMMARY_REQUEST_INTERVAL_MS has passed since then. For example, a last time of
     * 1,000,000 ms and a current time of 1,100,000 ms give a gap of 100,000, under 120,000, so
     * nothing is sent. At 1,130,000 ms the call goes out. A stored 0 never throttles, and only
     * successes record a time, so failures do not delay a retry.
     */
    public void callGetAccountSummary() {
        long lastGetAccountSummaryRequestTimeMs = mNabUtil.getNabPreferences().getLong("last_account_summary_time", 0);
        long currentTimeMs = System.currentTimeMillis();
        if (0 != lastGetAccountSummaryRequestTimeMs
                && GET_ACCOUNT_SUMMARY_REQUEST_INTERVAL_MS > (currentTimeMs - lastGetAccountSummaryRequestTimeMs)) {
            mLog.v(TAG, "Skipping GET_ACCOUNT_SUMMARY because too early");
            return;
        }

        final Map<String, Object> param = new HashMap<String, Object>();
        param.put("onlyAccountSummaryNeeded", true);
        syncServiceHandler.makeServiceCall(2, param);
    }

    /**
     * Acts once per deep link: when the host intent carries deepLinkWhatToBackup, it marks the app
     * RUNNING and removes the extra so a later onResume does not repeat this, then opens the data
     * class selection.
     */
    protected void checkAndDisplaySelectDataClassesOption() {
        Intent nabSettingsIntent = getNabSettingsActivity().getIntent();
        if (nabSettingsIntent != null) {
            Bundle bundle = nabSettingsIntent.getExtras();
            if (bundle != null && bundle.containsKey("deepLinkWhatToBackup")) {
                mApiConfigManager.updateApplicationState(ApplicationState.RUNNING);
                getNabSettingsActivity().getIntent().removeExtra("deepLinkWhatToBackup");
                showSelectDataClassesOption();
            }
        }
    }

    /**
     * Overwrites the short-lived token with a fixed invalid value rather than removing it, then
     * confirms with a toast. onItemClick reaches it through row 22, which is shown only in
     * debuggable builds.
     */
    protected void clearAccessToken() {
        authenticationStorage.setShortLivedToken("invalid_short_lived_token");
        Toast toast = mToastFactory.makeToastFromText("Access Token purged..", Toast.LENGTH_SHORT);
        toast.show();
    }

    protected void clearNabToken() {
        invalidateNabTokenAppFeature.launch(getFragmentActivity());
    }

    /**
     * Same as clearAccessToken, but for the context token, reached through the debug-only row 23.
     */
    protected void clearRefreshToken() {
        authenticationStorage.setContextToken("invalid_context_token");
        Toast toast = mToastFactory.makeToastFromText("Refresh Token purged..", Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * In two-pane mode, fills the right pane with the data class selection when the view is
     * created, provided that row exists.
     */
    protected void displayRightPaneForTablet() {
        if (mActivity.isTwoPane()) {
            showSelectDataClassesOption();
        }
    }

    /**
     * Returns the right pane fragment only when it is a SettingsDataClassesFragment; otherwise
     * returns null.
     */
    public SettingsDataClassesFragment getSettingsDataClassesFragment() {
        final Fragment fragment =
                getFragmentManager().findFragmentById(R.id.settings_right_pane);
        SettingsDataClassesFragment settingsFragment = null;
        if (null != fragment && fragment instanceof SettingsDataClassesFragment) {
            settingsFragment = (SettingsDataClassesFragment) fragment;
        }
        return settingsFragment;
    }

    /**
     * Does nothing once detached. Both branches dismiss the progress dialog. An error code equal
     * to REQUEST_CREDENTIALS (37) stops there; any other code posts an error dialog to the UI
     * thread, since this callback may run elsewhere.
     */
    protected void handleNabCallFail(final NabException exception) {
        final Activity activity = getFragmentActivity();
        if (activity == null) {
            return;
        }
        int errorCode = exception.getErrorCode();
        if (REQUEST_CREDENTIALS == errorCode) {
            mDialogFactory.dismissOnUiThread(activity, progressDialog);
        } else {
            mDialogFactory.dismissOnUiThread(activity, progressDialog);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new displayer is created for each failure and kept in errorDisplayer,
                    // replacing the previous one.
                    errorDisplayer = mErrorDisplayerFactory.create(activity);
                    errorDisplayer.showErrorDialog(exception);
                }
            });
        }

    }

    /**
     * Does nothing once detached. Otherwise it dismisses the progress dialog, then handles call 2
     * (account summary) and call 27 (account name update). Any other id is ignored.
     */
    public void handleNabCallSuccess(int servicecallId, final Map<String, Object> dataMap) {
        if (getFragmentActivity() == null) {
            return;
        }
        mDialogFactory.dismissOnUiThread(getFragmentActivity(), progressDialog);

        switch (servicecallId) {
            case 2:
                if (dataMap != null && !dataMap.isEmpty()) {
                    // The success time is written before parsing, so even a response that
                    // buildSignUpObject rejects still throttles the next summary for two minutes.
                    // A null or empty map records nothing and leaves the rows unchanged.
                    mNabUtil.getNabPreferences().edit().putLong("last_account_summary_time", System.currentTimeMillis()).apply();
                    buildSignUpObject(dataMap);
                    getSettingsAdapter().notifyDataSetChanged();
                }
                break;
            case 27:
                // Stores the name remembered in gedAccountName by updateGedAccountName, not a
                // value taken from the response map.
                mNabUtil.getSessionManagerInstance(mActivity)
                        .putString("ged_Account_Name", gedAccountName);
                break;
            default:
                break;
        }
    }

    /**
     * Registers for changes in mPep's preferences, which onDestroy undoes, and loads the cached
     * sign-up object. onCreateView runs this before building the rows.
     */
    protected void initialize() {
        mPep.getPreferences().registerOnSharedPreferenceChangeListener(this);
        signUpObject = jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
    }

    /**
     * Hides index 19, the logout row, when either the logOut feature or the
     * settings_display_logout resource is off.
     */
    protected boolean isLogoutNotAllowed(int position) {
        return (19 == position) &&
                ((!featureManagerProvider.get().isFeatureEnabled("logOut"))
                        || (!getResources().getBoolean(R.bool.settings_display_logout)));
    }

    /**
     * The message center row is fixed at index 0. It is hidden when either the
     * settings_display_message_center resource or the notifications inbox feature is off; any
     * other position returns false.
     */
    protected boolean isMessageCenterNotAllowed(int position) {
        int messageCenterPosition = 0;
        boolean isMessageCenterPosition = position == messageCenterPosition;
        boolean isDisplayMessageCenterEnabled = getResources().getBoolean(R.bool.settings_display_message_center);
        boolean isLocalyticsInboxFeatureEnabled = featureManagerProvider.get()
                .isFeatureEnabled("localyticsNotificationsInbox");
        mLog.d(TAG, "isMessageCenterNotAllowed called with isMessageCenterPosition as %b isDisplayMessageCenterEnabled as %b & isLocalyticsInboxFeatureEnabled as %b",
                isMessageCenterPosition, isDisplayMessageCenterEnabled, isLocalyticsInboxFeatureEnabled);
        return isMessageCenterPosition && (!isDisplayMessageCenterEnabled || !isLocalyticsInboxFeatureEnabled);
    }

    /**
     * Hides index 8 when the notification manager feature is off, or when isDvAccountBlocked,
     * isGovtAccount or isDvAccountActive is true.
     */
    boolean isNotificationManagerDisabled(int position) {
        return (8 == position) &&
                (!(featureManagerProvider.get().isNotificationManagerEnabled()) || mApiConfigManager.isDvAccountBlocked() || mApiConfigManager.isGovtAccount()
                        || mApiConfigManager.isDvAccountActive());
    }

    /**
     * The cast means attaching to any activity other than a NabSettingsActivity throws
     * ClassCastException. onDetach clears the field again.
     */
    @Override
    public void onAttach(Activity activity) {
        mActivity = (NabSettingsActivity) activity;
        super.onAttach(activity);
    }

    /**
     * Order matters here: initViews must find the list before setupSettingRows binds the adapter
     * to it. isSfoBlocked must be set before the adapter receives it. The callback must exist
     * before the handler is created and the summary call is made.
     */
    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through an inflater cloned onto the application context, with a null parent, so
        // the root takes no layout parameters from a container; the lint warning for that is
        // suppressed.
        View rootView =
                inflater.cloneInContext(getFragmentActivity().getApplicationContext()).inflate(R.layout.settings, null);
        initViews(rootView);
        initialize();
        int blockStatus = mNabUtil.getNabPreferences().getInt("dvAccountStatusCode", 0);
        // Either of the two stored status codes sets isSfoBlocked; any other value, including the
        // default 0, leaves it false.
        isSfoBlocked = (4548 == blockStatus) || (4546 == blockStatus);
        setupSettingRows();
        prepareNabCallBack();

        syncServiceHandler = mNabSyncServiceHandlerFactory.create(mNabCallBack);
        callGetAccountSummary();
        displayRightPaneForTablet();
        // The clickable deep link text is shown only when companion deep links are enabled and
        // backing up is disabled.
        if (mApiConfigManager.isCompanionDeepLinkEnabled() && isDisableBackUpSettings()) {
            setupClickableText(rootView);
        }
        return rootView;
    }

    /**
     * easSync ends as 1 if any data class is selected and 0 otherwise, because every selected
     * class ORs in the same bit. For example, three classes with only the second selected give 1.
     * None selected gives 0, which makes the contacts authority unsyncable and turns off its
     * automatic sync.
     */
    public void onDataClassSettingUpdated(final DataClass[] pDataClasses, final String accountName) {
        int easSync = 0;
        for (DataClass dataClass : pDataClasses) {
            if (dataClass.selected) {
                easSync |= 0x01;
            }
        }
        // A non-null name also starts call 27 and shows a progress dialog.
        if (accountName != null) {
            updateGedAccountName(accountName);
        }
        // The sync flags change only when an Android account exists; the adapter refresh, feedback
        // messages and toast run either way.
        if (androidAccountHelper.hasAccount()) {
            Account account = androidAccountHelper.buildAccount();
            ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, easSync);
            ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, easSync != 0);
        }
        settingsAdapter.swapDataClass(pDataClasses);
        settingsAdapter.notifyDataSetChanged();
        mLog.d(TAG, "AppFeedbackManager: onDataClassSettingUpdated() one of the setting changed from OFF to ON");
        appFeedbackManager.setMessage("SETTINGS_OFF_TO_ON");
        appFeedbackManager.setMessage("SETTINGS_CHANGED");
        Toast noteToast = mToastFactory.makeToastFromText(getString(R.string.select_dataclassesUpdToast), Toast.LENGTH_SHORT);
        noteToast.show();
    }

    /**
     * Unregisters from both preference stores before the base teardown so no change callback runs
     * afterwards, then clears adapter data. settingsAdapter is null if setupSettingRows never ran.
     */
    @Override
    public void onDestroy() {
        mPep.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
        if (mPreferences != null) {
            mPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
        superOnDestroySettingsFragment();
        if (settingsAdapter != null) {
            settingsAdapter.clearData();
        }
    }

    /**
     * Drops the activity reference set in onAttach before the base detach runs.
     */
    @Override
    public void onDetach() {
        setNabSettingsActivity(null);
        super.onDetach();
    }

    public void onIntervalSettingUpdated() {
        getSettingsAdapter().notifyDataSetChanged();
        appFeedbackManager.setMessage("SETTINGS_CHANGED");
        Toast noteToast = mToastFactory.makeToastFromText(getFragementResources().getString(R.string.setting_interval_upd_toast),
                Toast.LENGTH_SHORT);
        noteToast.show();
    }

    /**
     * Dispatches on the row's id rather than its position, because setupSettingRows drops rows and
     * positions shift. Ids 101 to 105 are the extra two-pane rows handled in the default branch.
     * The adapter is refreshed after every click.
     */
    @Override
    public void onItemClick(AdapterView<?> pParent, View pView, int pPosition, long pId) {
        SettingsRow row = getSettingsAdapter().getItem(pPosition);

        Map<String, String> testingMap = null;
        switch (row.getId()) {
            case 0:
                messageCenterSettingsModel.onClick(requireActivity());
                break;
            case 1:
                // Prefers the AB testing map of the clicked row's holder, taken from the view tag.
                // A null view, a missing or foreign tag, or an empty map falls back to a fresh
                // holder's default map before the event is tracked.
                if (pView != null) {
                    Object tag = pView.getTag();
                    if (tag != null && tag instanceof SettingsAdapter.SettingsRowHolder) {
                        SettingsAdapter.SettingsRowHolder holder = (SettingsAdapter.SettingsRowHolder) pView.getTag();
                        testingMap = holder.getAbTestingMap(true);
                    }
                }
                if (testingMap == null || testingMap.isEmpty()) {
                    SettingsAdapter.SettingsRowHolder holder = createSettingsRowHolder();
                    testingMap = holder.createDefaultAbTestingMap();
                }
                analytics.trackEvent(R.string.event_change_plan, testingMap);
                showUpgradeQuotaScreen();
                break;
            case 3:
                showNetworkSettingsDialog(row);
                break;
            case 16:
                helpSettingsModel.onClick(requireActivity());
                break;
            case 17:
                showAboutActivity();
                break;
            case 5:
                showMyAccountActivity();
                break;
            case 19:
                logoutSettingsModel.onClick(requireActivity());
                break;

            case 15:
                showAppConfigurationActivity();
                break;


            case 2:
                showDataClassesSettingsDialog(row);
                break;
            case 4:
                showIntervalSettingsDialog(row);
                break;
            case 7:
                showCloudForLifePlanScreen();
                break;
            case 6:
                showUpgradeQuotaScreen();
                break;
            case 8:
                showNotificationManager(null);
                mLog.d(TAG, "it's a notif");
                break;
            case 10:
                showSharedStorage();
                break;
            case 9:
                showTaggingSettings();
                break;
            case 11:
                analytics.trackEvent(R.string.event_settings_click_apps_using_cloud, null);
                showAppsUsingCloud();
                break;
            // Checked again here against isSfoBlocked, which comes from the stored status code,
            // unlike the isSfoBlock check that decides whether the row is shown.
            case 12:
                if (!isSfoBlocked) {
                    showToolsView(getActivity());
                }
                break;
            case 13:
                mergeAccountsAppFeature.launch(getActivity());
                break;

            case 14:
                mActivityLauncher.launchWifiLogin(getFragmentActivity(), 1);
                break;
            case 18:
                showUiPreferences();
                break;
            case 20:
                showSendLogsEmailActivity();
                break;
            case 21:
                clearNabToken();
                break;
            case 22:
                clearAccessToken();
                break;
            case 23:
                clearRefreshToken();
                break;
            case 24:
                resetNetworkSession();
                break;
            case 25:
                toggleProfileCompletedPreference();
                break;
            // Ids outside the index range come from the two-pane rows appended in
            // setupSettingRows. An unmatched id does nothing apart from the refresh below.
            default: {
                switch (row.getId()) {
                    case 101:
                        // Opening the terms row only shows the page.
                        showFullScreenWebView(localizedUrlHelper.getTermsAndConditionsUrl(), getString(R.string.terms_of_service));
                        break;
                    case 102:
                        mActivityLauncher.launchPrivacyPolicy(getContext(), false);
                        break;
                    case 105:
                        showFullScreenWebView(mApiConfigManager.getCcpaUrl2(), getString(R.string.ccpa_url));
                        break;
                    case 103:
                        showLicenseInfo();
                        break;
                    case 104:
                        showAppVersion();
                        break;
                }
            }
        }
        getSettingsAdapter().notifyDataSetChanged();
    }

    /**
     * Called when HowToBackUpActivity returns OK. It refreshes the rows, sends SETTINGS_CHANGED
     * and shows the network toast.
     */
    public void onNetworkSettingUpdated() {
        getSettingsAdapter().notifyDataSetChanged();
        appFeedbackManager.setMessage("SETTINGS_CHANGED");
        Toast noteToast = mToastFactory.makeToastFromText(getFragementResources().getString(R.string.setting_network_upd_toast),
                Toast.LENGTH_SHORT);
        noteToast.show();
    }

    /**
     * Handles any pending deep link extra before the base onResume, then reloads the sign-up
     * object. It also re-shows the notification pane if that pane is open and refreshes the unread
     * count.
     */
    @Override
    public void onResume() {
        checkAndDisplaySelectDataClassesOption();
        super.onResume();
        signUpObject = jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
        refreshRightPane();
        messageCenterSettingsModel.refreshUnreadCount();
    }

    /**
     * Receives changes from both mPep's store and GeneralPref. The work is posted to the UI thread
     * because setupSettingRows replaces the list adapter. A change to sign_up_object_13_5 reloads
     * the cached object, but only while the storage meter is enabled. A change to
     * current_session_id rebuilds every row.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences pSharedPreferences, String pKey) {
        if (getFragmentActivity() == null) {
            return;
        }
        getFragmentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (storageMeterHelper.isEnabled()) {
                    if ("sign_up_object_13_5".equals(pKey)) {
                        signUpObject = jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
                    }
                }
                if ("current_session_id".equals(pKey)) {
                    setupSettingRows();
                }
            }
        });
    }

    public void onUiPreferencesSettingUpdated() {
        getSettingsAdapter().notifyDataSetChanged();
        appFeedbackManager.setMessage("SETTINGS_CHANGED");
    }

    /**
     * Only in two-pane mode, and only when the right pane shows either notification settings
     * fragment, it calls showNotificationManager again. That re-picks the enabled or disabled
     * variant; above N_MR1 it launches the system screen instead.
     */
    public void refreshRightPane() {
        if (mActivity.isTwoPane()) {
            @SuppressWarnings("deprecation")
            Fragment fragment = getFragmentManager().findFragmentById(R.id.settings_right_pane);
            if ((fragment instanceof NotificationSettingsDisabledFragment)
                    || (fragment instanceof NotificationSettingsFragment)) {
                showNotificationManager(null);
            }
        }
    }

    /**
     * Turns the settings string array into rows, treating each index as a candidate id. The first
     * matching rule in the else-if chain decides the row, and an empty branch drops it. Several
     * indices appear in more than one rule, so order matters. For example, index 15 is dropped
     * when the app configuration feature is off and otherwise reaches its own labelled branch
     * further down.
     */
    void setupSettingRows() {
        final String[] settings = getFragementResources().getStringArray(R.array.settings);
        settingsData = new ArrayList<SettingsRow>();
        boolean isTabLayout = mActivity.isTwoPane();
        final boolean appDebugFlag = isApplicationDebuggable();
        mPreferences = getContext().getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        // A rebuild after a session change registers the same listener again. SharedPreferences
        // keeps listeners as map keys, so it is still held once.
        mPreferences.registerOnSharedPreferenceChangeListener(this);
        for (int index = 0; index < settings.length; index++) {
            // Two-pane layouts skip index 17, the About row; they get the license and version rows
            // appended below instead.
            if ((index == 17) && isTabLayout) {
                continue;
            }

            // Index 20 is added only while client logging is active, always with id 20 and its
            // array title, bypassing every other rule.
            if (20 == index) {
                if (clientLoggingUtils.isLoggingActive()) {
                    settingsData.add(getSettingsRow(20, settings[20]));
                }
            } else if (isManageStorageNotAllowed(index)) {

            } else if (isMyPlanNotAllowed(index)) {

            } else if (isChangePlanItemNotAllowed(index)) {

            } else if (isMyAccountNotAllowed(index)) {

            } else if (isToolsRowDisabled(index)) {

            } else if (isNotificationManagerDisabled(index)) {

            } else if (isTagAndSearchNotAllowed(index)) {

            } else if (isSharedStorageNotAllowed(index)) {

            } else if (isMessageCenterNotAllowed(index)) {

            } else if (isHelpNotAllowed(index)) {

            } else if (isLogoutNotAllowed(index)) {

            } else if ((21 == index) && !invalidateNabTokenAppFeature.isSupported()) {

            } else if ((25 == index) && !appDebugFlag) {

            } else if ((23 == index || 22 == index
                    || 24 == index) && !appDebugFlag) {

            } else if (((3 == index) && (mAuthenticationStorage.isDvAccountDeactivated() || isDisableBackUpSettings()))) {

            } else if ((15 == index) && !isAppConfigurationSettingEnabled()) {

            } else if ((14 == index) && isVobsEnabled() && isTabLayout) {

            } else if (((13 == index) && !mergeAccountsAppFeature.isSupported())) {

            } else if (((13 == index) || (14 == index)) &&
                    !isVobsEnabled()) {

            } else if ((14 == index) && isVobsEnabled() && !isTabLayout) {

            } else if ((5 == index) && !myAccountAppFeature.isSupported()) {

            } else if ((4 == index) && (!isShowWhenToBackUp() || isDisableBackUpSettings())) {

            } else if ((2 == index) && (isDisableBackUpSettings())) {

            } else if (11 == index) {
                // Index 11 never becomes a row, because no earlier rule matches it; reaching it
                // calls appsUsingCloud.stop() instead.
                appsUsingCloud.stop();
            } else if (6 == index) {
                // Index 6, once isManageStorageNotAllowed lets it through, takes its label from
                // storageString rather than from the array.
                settingsData.add(getSettingsRow(index, storageString.getManageStorageLabel()));
            } else if (1 == index) {
                // Index 1, once isChangePlanItemNotAllowed lets it through, takes its plan label
                // from storageString.
                settingsData.add(getSettingsRow(index, storageString.getPlanLabel()));
            } else if ((15 == index) && isAppConfigurationSettingEnabled()) {
                // Reached for index 15 only when the feature is on, since the earlier rule drops
                // it otherwise. An app in system space gets the disable wording; any other app
                // gets the uninstall wording.
                String label;
                if (!mNabUiUtils.isAppInSystemSpace(getFragmentActivity().getApplicationContext())) {
                    label = getString(R.string.how_to_uninstall_title);
                } else {
                    label = getString(R.string.how_to_disable_title);
                }
                settingsData.add(getSettingsRow(index, label));
            } else {
                // Every remaining index keeps its array title. One matching the UI preferences
                // label becomes id 18 and is kept only when isShowUiPreferences is true.
                int settingsId = getSettingsId(index, settings[index]);
                if (settingsId != 18 || isShowUiPreferences()) {
                    settingsData.add(getSettingsRow(settingsId, settings[index]));
                }
            }
        }
        // Two-pane layouts append extra rows. Terms, privacy and the second CCPA URL are added
        // only when storage permissions are granted, the network is not ready and the URL is
        // non-empty. The license and version rows are always added.
        if (isTabLayout) {
            if (mPermissionManager.checkSelfPermissions2(
                    getFragmentActivity(), mPermissionManager.getStoragePermissions())) {
                if (!mApiConfigManager.isNetworkReady() && !(android.text.TextUtils.isEmpty(localizedUrlHelper.getTermsAndConditionsUrl()))) {
                    settingsData.add(getSettingsRow(101, getString(R.string.terms_of_service)));
                }
                if (!mApiConfigManager.isNetworkReady() && !(android.text.TextUtils.isEmpty(localizedUrlHelper.getPrivacyPolicyUrl()))) {
                    settingsData.add(getSettingsRow(102, getString(R.string.privacy_policy)));
                }
                if (!mApiConfigManager.isNetworkReady() && !(android.text.TextUtils.isEmpty(mApiConfigManager.getCcpaUrl2()))){
                    settingsData.add(getSettingsRow(105, getString(R.string.ccpa_url)));
                }
            }
            settingsData.add(getSettingsRow(103, getString(R.string.license)));
            settingsData.add(getSettingsRow(104, getString(R.string.app_version)));
        }
        // A new adapter is built on every run from the current data classes and isSfoBlocked.
        // Later changes to these show only after the next rebuild.
        DataClass[] dataClasses = mDataClassUtils.getDataClasses();
        SettingsRow[] rows = new SettingsRow[settingsData.size()];
        settingsData.toArray(rows);
        settingsAdapter =
                new SettingsAdapter(mActivity, R.layout.setting_item, rows,
                        dataClasses, isSfoBlocked,
                        abTesting,
                        uiPreferencesModel, messageCenterSettingsModel, logoutSettingsModel,
                        helpSettingsModel, mLog);
        mList.setAdapter(settingsAdapter);
        mList.setOnItemClickListener(this);
    }

    protected void showAppsUsingCloud() {
        getFragmentActivity();
        appsUsingCloud.getIntent();
        Bundle extras = com.google.android.gms.cast.b_2.a(bundleFactory);
        extras.putBoolean("is_stand_alone_version", isContactOnlyUserButMediaUpgradeAllowed());
        // always ends with a NullPointerException
        throw null;
    }

    /**
     * Two-pane layouts replace the right pane with the selection fragment. Single-pane layouts
     * start SettingsDataClassesActivity for a result, whose OK answer reaches
     * onDataClassSettingUpdated through onActivityResult.
     */
    void showDataClassesSettingsDialog(SettingsRow pRow) {
        if (mActivity.isTwoPane()) {

            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            final SettingsDataClassesFragment settingsFragment = SettingsDataClassesFragment.newSettingsDataClassesFragment(true);
            ft.replace(R.id.settings_right_pane, settingsFragment, SettingsDataClassesFragment.class.getName());
            ft.commit();
        } else {
            Intent nabSettingsIntent = getNabSettingsActivity().getIntent();
            // The all-files-access deep link flag is passed on once, then removed from the host
            // intent so later openings start with it false.
            boolean allFilesAccess = nabSettingsIntent.getBooleanExtra("deepLinkWhatToBackupAllFilesAccess", false);
            Intent i = new Intent(getFragmentActivity(), SettingsDataClassesActivity.class)
                    .putExtra("SettingsDataClassesActivity.Title", pRow.getTitle())
                    .putExtra("deepLinkWhatToBackupAllFilesAccess", allFilesAccess);
            nabSettingsIntent.removeExtra("deepLinkWhatToBackupAllFilesAccess");
            startActivityForResult(i, REQUEST_SETTING_DATA_CLASSES);
        }
    }

    /**
     * Informational alert with a single OK button whose listener only dismisses it.
     */
    void showDialog(String title, String message) {
        mNabUiUtils.showAlertDialog(getFragmentActivity(), DialogDetails.MessageType.INFORMATION, title, message, null, null
                , getString(R.string.ok), new DismissClickListener());
    }

    /**
     * The same title is stored under both name and web_view_title, next to the URL, for
     * WebPageActivity.
     */
    protected void showFullScreenWebView(String webIndexUrl, String webIndexTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("name", webIndexTitle);
        bundle.putString("web_view_title", webIndexTitle);
        bundle.putString("web_view_url", webIndexUrl);
        Intent i = new Intent(getFragmentActivity(), WebPageActivity.class);
        i.putExtras(bundle);
        startActivity(i);
    }

    private void showAboutActivity() {
        Intent aboutIntent = new Intent(getFragmentActivity(), AboutActivity.class);
        startActivity(aboutIntent);
    }

    private void showAppConfigurationActivity() {
        if (mActivity.isTwoPane()) {

            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.settings_right_pane, new AppConfigurationFragment(), AppConfigurationSetting.class.getName());
            ft.commit();
        } else {
            Intent i = new Intent(getFragmentActivity(), AppConfigurationSetting.class);
            startActivity(i);
        }
    }

    /**
     * Acts only in two-pane mode, the only layout in which setupSettingRows adds the version row.
     */
    private void showAppVersion() {
        if (mActivity.isTwoPane()) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.settings_right_pane, new AppVersionFragment(), AppVersionFragment.class.getName());
            ft.commit();
        }
    }

    /**
     * Both layouts open the plan through cloudForLifeRouter: two-pane uses openPlanScreen and
     * single-pane uses openPlanActivity.
     */
    private void showCloudForLifePlanScreen() {
        if (mActivity.isTwoPane()) {
            getFragmentManager();
            isOttAppComplianceEnabled();
            cloudForLifeRouter.openPlanScreen();
        } else {
            getContext();
            isOttAppComplianceEnabled();
            cloudForLifeRouter.openPlanActivity();
        }
    }

    /**
     * Two-pane replaces the right pane; single-pane shows a dialog titled with the row's title.
     * Neither path uses a request code, so onNetworkSettingUpdated is not triggered from here.
     */
    void showLegacyHowToBackUp(SettingsRow pRow) {
        if (mActivity.isTwoPane()) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.settings_right_pane, new SettingsNetworkDialog(), SettingsNetworkDialog.class.getName());
            ft.commit();
        } else {
            SettingsNetworkDialog dialogFragment = SettingsNetworkDialog.newSettingsNetworkDialog(pRow.getTitle());
            dialogFragment.show(mActivity);
        }
    }

    void showLicenseInfo() {
        Intent licensesIntent = new Intent(getFragmentActivity(), LicensesInfoActivity.class);
        startActivity(licensesIntent);
    }

    /**
     * The use_new_how_to_back_up_ui feature chooses the flow. Only the new single-pane flow
     * reports back through onActivityResult.
     */
    void showNetworkSettingsDialog(SettingsRow settingsRow) {
        if (shouldShowNewHowToBackUp()) {
            showNewHowToBackUp();
        } else {
            showLegacyHowToBackUp(settingsRow);
        }
    }

    /**
     * The single-pane title replaces each exact, case-sensitive "back up" with "Back Up "
     * (trailing space included). For example, "When to back up" becomes "When to Back Up ", while
     * "Back up" passes through unchanged.
     */
    private void showIntervalSettingsDialog(SettingsRow pRow) {
        if (mActivity.isTwoPane()) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.settings_right_pane, new SettingsIntervalDialog(), SettingsIntervalDialog.class.getName());
            ft.commit();
        } else {
            SettingsIntervalDialog dialogFragment =
                    SettingsIntervalDialog.newSettingsIntervalDialog(pRow.getTitle().replace("back up",
                            "Back Up "));
            dialogFragment.show(mActivity);
        }
    }

    /**
     * The single-pane path starts HowToBackUpActivity for a result, so an OK result calls
     * onNetworkSettingUpdated.
     */
    void showNewHowToBackUp() {
        if (mActivity.isTwoPane()) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.settings_right_pane, new HowToBackUpFragment(), HowToBackUpFragment.class.getName());
            ft.commit();
        } else {
            Intent intent = new Intent(getContext(), HowToBackUpActivity.class);
            startActivityForResult(intent, REQUEST_CHANGE_HOW_TO_BACK_UP_SETTINGS);
        }
    }

    /**
     * Above N_MR1 (API 25) it launches the system notification settings with the given channel id.
     * Older versions get an in-pane fragment in two-pane layouts, chosen by
     * notificationManager.hasChannels(), or a separate activity in single-pane layouts.
     */
    void showNotificationManager(final String channelId) {
        if (getOsBuildVersion() > Build.VERSION_CODES.N_MR1) {
            mActivityLauncher.launchNotificationManagerOsActivity(getFragmentActivity(), channelId);
        } else {
            mLog.d(TAG, "launch the Notification Manager activity");
            if (mActivity.isTwoPane()) {
                if (notificationManager.hasChannels()) {
                    mLog.d(TAG, "native notif is enabled");
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.settings_right_pane, new NotificationSettingsFragment(), NotificationSettingsActivity.class.getName());
                    // commitAllowingStateLoss does not throw if the activity state has already
                    // been saved; in that case this pane change is lost on restore.
                    ft.commitAllowingStateLoss();
                } else {
                    mLog.d(TAG, "native notif is disabled");
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.settings_right_pane, new NotificationSettingsDisabledFragment(), NotificationSettingsActivity.class.getName());
                    ft.commitAllowingStateLoss();
                }
            } else {
                mActivityLauncher.launchNotificationManagerActivity(getFragmentActivity());
            }
        }
    }

    /**
     * Finds the first row whose title equals the what_to_back_up string and opens it; if no row
     * matches, nothing happens. The index found in settingsData is valid on the adapter because
     * both hold the rows in the same order.
     */
    void showSelectDataClassesOption() {
        int i = 0;
        boolean dataClassOption = false;
        for (i = 0; i < getSettingsDataList().size(); i++) {
            SettingsRow row = getSettingsDataList().get(i);
            if (row.getTitle().equals(getString(R.string.what_to_back_up))) {
                dataClassOption = true;
                break;
            }
        }

        if (dataClassOption) {
            SettingsRow row = getSettingsAdapter().getItem(i);
            showDataClassesSettingsDialog(row);
        }
    }

    /**
     * Creates a new non-cancelable spinner owned by the host activity each time; a null message
     * leaves it without text.
     */
    protected void showProgressDialog(String pMessage) {
        progressDialog = getProgressDialog();
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setOwnerActivity(getFragmentActivity());
        if (null != pMessage) {
            progressDialog.setMessage(pMessage);
        }
        progressDialog.show();
    }

    /**
     * Works only while client logging is active. Logging is paused while the recipient and log
     * file are read, then resumed. With no active log, or a file that is missing or unreadable, a
     * toast appears instead of the chooser.
     */
    @SuppressLint("IntentReset")
    private void showSendLogsEmailActivity() {
        final String[] emailTo = {""};
        final String[] emailCc = {""};
        File logFile = null;
        if (clientLoggingUtils.isLoggingActive()) {
            clientLoggingUtils.stopClientLogging();
            emailTo[0] = mApiConfigManager.getClientLoggingEmailRecipient();
            logFile = clientLoggingUtils.getLogFile();
            clientLoggingUtils.resumeClientLogging();
        }
        if ((null == logFile) || !logFile.exists() || !logFile.canRead()) {
            Toast toast = Toast.makeText(getFragmentActivity(), "File not found !", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The subject is the file name minus its last four characters; a file named
            // app_log.txt gives app_log.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, logFile.getName().substring(0, logFile.getName().length() - 4));
            emailIntent.putExtra(Intent.EXTRA_STREAM, fileProviderHandler.getUriForPath(logFile.getAbsolutePath()));
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.setType("vnd.android.cursor.item/email");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, emailTo);
            emailIntent.putExtra(Intent.EXTRA_CC, emailCc);
            try {
                startActivity(Intent.createChooser(emailIntent, "Choose email client"));
            } catch (ActivityNotFoundException e) {
                // When no activity can handle the chooser, this is only logged; the user sees no
                // message.
                mLog.d(TAG, " Exception during showSendLogsEmailActivity ", String.valueOf(e));
            }
        }
    }

    /**
     * Copies the host intent's is_stand_alone_version flag, false if absent, into the extras sent
     * to ToolsActivity.
     */
    void showToolsView(Activity activity) {
        Intent i = new Intent(activity, ToolsActivity.class);
        Bundle extras = com.google.android.gms.cast.b_2.a(bundleFactory);
        extras.putBoolean("is_stand_alone_version",
                getActivity().getIntent().getBooleanExtra("is_stand_alone_version", false));
        i.putExtras(extras);
        startActivity(i);
    }

    /**
     * The single-pane path starts UiPreferencesActivity for a result, so an OK result refreshes
     * the rows through onUiPreferencesSettingUpdated.
     */
    void showUiPreferences() {
        if (mActivity.isTwoPane()) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.settings_right_pane, new UiPreferencesFragment(),
                    UiPreferencesFragment.class.getName());
            ft.commit();
        } else {
            Intent intent = new Intent(getContext(), UiPreferencesActivity.class);

            startActivityForResult(intent, REQUEST_CHANGE_UI_PREFERENCES_SETTINGS);
        }
    }

    /**
     * Cycles a marker in the ch_prefs store. If the key is absent, it writes the dummy id. If the
     * key holds the dummy id, it removes it. If it holds any other id, it leaves it and says so in
     * a toast, so a real profile id is never overwritten or removed.
     */
    void toggleProfileCompletedPreference() {
        String profileIdKey = "cloud_for_life_user_id";
        SharedPreferences profilePrefs = getActivity().getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);

        if (!profilePrefs.contains(profileIdKey)) {
            mLog.d(TAG, "updating dummy OTT guid");
            profilePrefs.edit().putString(profileIdKey, DUMMY_CLOUD_FOR_LIFE_USER_ID).apply();
            mToastFactory.makeToastFromText(getString(R.string.dummy_profile_id_updated_toast), Toast.LENGTH_LONG).show();
        } else {
            String profileId = profilePrefs.getString(profileIdKey, "");
            if (DUMMY_CLOUD_FOR_LIFE_USER_ID.equals(profileId)) {
                mLog.d(TAG, "removing dummy OTT guid");
                profilePrefs.edit().remove(profileIdKey).apply();
                mToastFactory.makeToastFromText(getString(R.string.cleared_dummy_profile_id_toast), Toast.LENGTH_LONG).show();
            } else {
                mToastFactory.makeToastFromText(getString(R.string.profile_id_exists_toast), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Remembers the name for handleNabCallSuccess and for credentials retries, shows a progress
     * dialog, then starts call 27; the dialog is dismissed by whichever callback arrives.
     */
    void updateGedAccountName(String accountName) {
        gedAccountName = accountName;
        HashMap params =
                android.support.v4.media.session.d_2.c("ged_Account_Name", accountName);
        showProgressDialog(mActivity.getString(R.string.updating_account));
        syncServiceHandler.makeServiceCall(27, params);
    }

    /**
     * Uses the platform list id, so the settings layout must contain a ListView with
     * android.R.id.list, or later adapter calls fail.
     */
    private void initViews(View rootView) {
        mList = (ListView) rootView.findViewById(android.R.id.list);
    }

    /**
     * Hides index 1, the change plan row, unless UserType allows a media upgrade for a
     * contact-only user.
     */
    private boolean isChangePlanItemNotAllowed(int position) {
        return (1 == position) && !isContactOnlyUserButMediaUpgradeAllowed();
    }

    /**
     * Hides index 6 when quota management is not supported.
     */
    private boolean isManageStorageNotAllowed(int position) {
        return (6 == position) && !quotaManagementAppFeature.isSupported();
    }

    /**
     * Hides index 5, the my account row, for OTT users; setupSettingRows also drops it when
     * myAccountAppFeature is unsupported.
     */
    private boolean isMyAccountNotAllowed(int position) {
        return (5 == position) &&
                (UserType.isOTTUser(mNabUtil));

    }

    /**
     * Despite the similar name, this reads isDvAccountActive from the config manager, unlike the
     * isSfoBlocked field, which is set from the stored status code.
     */
    private boolean isSfoBlock() {
        return mApiConfigManager.isDvAccountActive();
    }
}
