/*
 * Base activity that drives account provisioning from a sign-up object. A provisioned state goes
 * to the main screen; otherwise the flow can pass through offers, cloud user-preference loading,
 * permission requests, GED account and cloud-quota dialogs, and a create-account service call. The
 * call's outcome returns through baseNabCallBack. On success the activity adds the Android
 * account, updates user preferences, downloads config when not logged in and ends in
 * finishProvisioning; on failure it shows an error dialog on the UI thread. The signUpObject field
 * and the flags autoProvisionPending, isLaunchSignUpFlowCalled and isNewUserPriorProvision carry
 * state between these steps.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabConstants;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.model.util.EmptyMarker;
import com.bridato.syncdrive.android.ui.application.BaseApplication;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.GetContentActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.TermsAndConditionsFragment;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapter;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesData;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImpl;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesViewController;
import com.bridato.syncdrive.android.ui.nab.model.PermissionStatusNotifier;
import com.bridato.syncdrive.android.ui.nab.provisioning.ProvisioningServiceNotifier;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayer;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.printshop.PrintShopComponentUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.bridato.syncdrive.android.ui.util.SupportMenuInflater;
import com.minonia.android.features.notifier.NotifierActions;
import com.minonia.android.util.ByteSizeFormatter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;

import account3.AndroidAccountHelper;
import app.analytics5.AnalyticsConfigurations;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import app.activity2.ActivityIntentHandler;
import auth2.AtpHelper;
import auth2.AuthSession;
import app.autorestore.AutoRestoreService;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.config10.ConfigDownloadListener;
import app.config10.ConfigDownloadTaskFactory;
import dagger.android.AndroidInjection;
import app.di.factory3.AndroidSystemInfo;
import app.di.HuxManager;
import app.singleton.provider.HuxAnalytics;
import javax.inject.Provider;
import app.feature.Placeholder;
import app.producers.IntentFactory;
import app.notification.NotificationFacade;
import session.lifecycle.Lifecycle2;
import permission.PermissionManager;
import permission.PermissionRequest;
import preferences.PreferenceStore;
import app.session.UserAttributesReporter;
import app.singletons2.AutoProvisionAnalytics;
import account.Feature2;
import clientsync.SyncSettingsManager;
import clock.TextComparator;
import app.singleton2.TermsOfServicesManager;
import app.di5.PreferencesResult;
import app.di5.PreferencesCompletion;
import app.di5.UserPreferencesService;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Subclasses supply initView, which every setContentView overload triggers after the layout is
 * set. The ErrorDialogButtonClickCallBack methods let error dialogs built in handleOnNabCallFail
 * route their buttons back to this activity.
 */
public abstract class NabBaseActivity extends AppCompatActivity
        implements NabConstants, ErrorDialogButtonClickCallBack {

    public ActivityLauncher mActivityLauncher;

    public SncConfigManager mApiConfigManager;

    public VzNabUtil mNabUtil;

    public NabUiUtils mNabUiUtils;

    public JsonStore jsonStore;

    protected UserPreferencesService userPreferencesService;

    NotificationFacade notificationManager;

    public PermissionManager permissionManager;

    public Logger mLog;

    SyncPreferenceStore preferenceManager;

    AndroidAccountHelper androidAccountHelper;

    public Provider<FeatureChecker> featureManagerProvider;

    public CampaignService campaignService;

    Lifecycle2 passwordManagerService;

    LocalBroadcastManager localBroadcastManager;

    protected PreferenceStore mPreferencesEndPoint;

    public AnalyticsService analytics;

    public AnalyticsSessionManager analyticsSessionManager;

    public AndroidSystemInfo androidSystemInfo;

    /**
     * Set by provisionUser before it starts the flow. While it is true, later provisionUser calls
     * return at once, so offer or sign-up screens are not opened twice.
     */
    public boolean isLaunchSignUpFlowCalled;
    /**
     * True while an automatic provision is waiting: either on a permission request from
     * launchSignUpFlowWithUserPreferences or after a callCreateAccount that skipped its progress
     * dialog. continueProvisioning passes it on to finishProvisioning and
     * SncConfigDownloadCallback, and handleRequestedPermissionResult resumes provisioning only
     * when it is set.
     */
    protected boolean autoProvisionPending = false;

    /**
     * Set true by callCreateAccount when the sign-up object describes a new user. It has to be
     * captured then, because handleOnNabCallSuccess replaces signUpObject with the response
     * values. It decides the new-trial analytics event and the provisioning-completed
     * notification.
     */
    boolean isNewUserPriorProvision = false;

    protected ActivityRuntimeState mActivityRuntimeState;

    private StateContentObserver stateContentObserver;

    IntentFactory mIntentFactory;

    protected AutoRestoreService autoRestoreService;

    protected SelectDataClassesAdapterFactory selectDataClassesAdapterFactory;

    protected DataClassesDataImplFactory dataClassesDataImplFactory;

    protected DataClassUtils dataClassUtils;

    protected ActivityHelper mBaseActivityUtils;

    protected ErrorDisplayerFactory mErrorDisplayerFactory;

    protected DialogFactory mDialogFactory;

    protected FileFormatHelper utils;

    protected NabSyncServiceHandlerFactory mNabSyncServiceHandlerFactory;

    protected ProvisioningServiceNotifier provisioningServiceNotifier;

    protected TextComparator textUtils;

    PreferenceStore preferencesEndPoint;

    AtpHelper atpHelper;

    AccountPropertiesManager accountPropertiesManager;

    DataConverter converter;

    EmptyMarker userTypeUtils;

    SyncSettingsManager syncConfigurationPrefHelper;

    protected TermsOfServicesManager termsOfServicesManager;

    UserAttributesReporter analyticsProfileExtras;

    protected AuthSession authenticationManager;

    protected AuthenticationStorage authenticationStorage;

    protected AutoProvisionAnalytics autoProvisionAnalytics;

    ActivityIntentHandler collectEmailNicknameAppFeature;

    ActivityIntentHandler offersAppFeature;

    AppLabelReplacer placeholderHelper;

    NotifierActions notifierHandler;

    BetaLabFeatureConfiguration betaLabFeatureConfiguration;

    Placeholder looperUtils;

    protected ConfigDownloadTaskFactory sncConfigTaskFactory;

    private TermsOfServicesManager.TosUpdateCallback tosUpdateListener = new TosUpdateListener();

    protected AnalyticsConfigurations analyticsConfigurations;

    HuxAnalytics huxAnalytics;

    HuxManager huxManager;

    /**
     * Subclass view setup; initializeActivity calls it after each setContentView overload, once
     * getActivityExtras has run.
     */
    public abstract void initView();

    /**
     * Built by prepareNabCallBacks in onCreate. Every sync service handler created by
     * callCreateAccount reports through it, so it must exist before the first create-account call.
     */
    protected NabCallback baseNabCallBack;

    /**
     * Sign-up state shared by the whole flow. It is set by checkUserEligibilityNewFlow and
     * replaced by the create-account response in handleOnNabCallSuccess. callCreateAccount,
     * provisionUser and isNewUser dereference it directly, so it must be set before they run.
     */
    protected SignUpObject signUpObject;

    /**
     * Refers to the dialog from the latest showProgressDialog call; dismissProgressDialog and
     * onDestroy dismiss this one.
     */
    protected ProgressDialog progressDialog;

    /**
     * Recreated on each callCreateAccount call from the factory, always with baseNabCallBack.
     */
    protected NabSyncServiceHandler syncServiceHandler;

    String environment;

    /**
     * Chosen per failure code in handleOnNabCallFail and then handed to NabFailureRunnable.
     */
    private ErrorDisplayer errorDisplayer;

    private String LOG_TAG = "NabBaseActivity";

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets the analytics session manager react when the activity is reused with a new intent.
        analyticsSessionManager.handleNewIntent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate. It goes through the final supportRequestWindowFeature override below.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        superCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
        }

        // Injection needs an application implementing HasAndroidInjector. Without one, nothing is
        // injected and no callbacks are built, so the activity hands over to
        // InvalidAppStateErrorActivity and finishes. Android then goes from onCreate straight to
        // onDestroy, which is why onDestroy checks mDialogFactory for null.
        if (isInjector()) {
            AndroidInjection.inject(this);
            prepareNabCallBacks();
        } else {
            Intent intent = new Intent(this, InvalidAppStateErrorActivity.class);
            startActivity(intent);
            finish();
        }
    }

    protected void showSncConfigFailureDialog() {
        // The dialog's dismiss handler calls onBackPressed, so closing it leaves this screen
        // through the normal back handling.
        mErrorDisplayerFactory.create(this).showSncConfigDownloadFailureDialog(this::handleSncConfigFailureDismissed);
    }

    private void handleSncConfigFailureDismissed(DialogInterface dialog, int which) {
        onBackPressed();
    }

    /** Click on the config failure dialog, from a listener outside the class. */
    static void onSncConfigFailureDismissed(NabBaseActivity activity, DialogInterface dialog, int which) {
        activity.handleSncConfigFailureDismissed(dialog, which);
    }

    @Override
    protected void onResume() {
        superOnResumeNabBaseActivity();
        // Throws a NullPointerException here if huxManager was not injected.
        Objects.requireNonNull(huxManager);
        mLog.d(LOG_TAG, "onResume");
        // While resumed, warnings follow getAllowConnectivityWarnings, which returns true unless
        // overridden; onPause turns them off again.
        mActivityRuntimeState.setAllowConnectivityWarnings(this, getAllowConnectivityWarnings());
        // Terms-of-service handling runs on resume only when the configuration is not logged out,
        // whereas onPause notifies the manager unconditionally.
        if (!mApiConfigManager.isLoggedOut()) {
            addTermsAndConditionsUpdateBar();
            termsOfServicesManager.onActivityResumed();
        }
        // Resumes the analytics session with this activity on every resume.
        analyticsSessionManager.resumeSession(this);
    }

    @Override
    protected void onPause() {
        superNabbaseOnPause();
        mActivityRuntimeState.setAllowConnectivityWarnings(this, false);
        termsOfServicesManager.onActivityPaused();
    }

    /**
     * Asks the terms manager to show pending terms, but only while the activity is neither
     * destroyed nor finishing and its layout contains the terms container view.
     */
    private boolean checkActivityStateAndPreConditions() {

        boolean result = true;
        if(!isDestroyed() && !isFinishing()) {
            View v = findViewById(R.id.terms_and_conditions_accept_fragment_container);
            if (v != null) {
                termsOfServicesManager.showPendingTerms();
            }
        } else {
            result = true;
        }
        return result;
    }

    protected void addTermsAndConditionsUpdateBar() {
        if (!checkActivityStateAndPreConditions()) {
            TermsAndConditionsFragment fragment = new TermsAndConditionsFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.terms_and_conditions_accept_fragment_container, fragment, null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The factory is injected, so it is null after an onCreate that skipped injection; the
        // check keeps teardown from failing in that case.
        if (mDialogFactory != null) {
            mDialogFactory.dismissOnUiThread(this, progressDialog);
        }
    }

    @Override
    public void onPositiveButtonClick() {
        createAccountWithContactsOnly(false);
    }

    /**
     * The negative choice does nothing and leaves the error dialog's outcome as it is.
     */
    @Override
    public void onNegativeButtonClick() {
    }

    protected void prepareNabCallBacks() {

        // Both callbacks forward to the protected handlers, which subclasses may override.
        baseNabCallBack = new NabCallback() {

            @Override
            public void onNabCallSuccess(final int callType, final Map<String, Object> bundle) {
                handleOnNabCallSuccess(callType, bundle);
            }

            @Override
            public void onNabCallFail(final NabException exception) {
                handleOnNabCallFail(exception);
            }
        };
    }

    public void setResultData(int resultCode, int action) {
        // Sends the result code back to the caller, with the given action under the extra
        // "back_key_action".
        Intent result = new Intent();
        result.putExtra("back_key_action", action);
        setResult(resultCode, result);
    }

    /**
     * True for a logged-in user or for either contacts-only user case, with or without a media
     * upgrade allowed. launchMainActivityAfterUpdateUserPreferences then picks the stand-alone
     * main activity, and enableAutoRestoreFlowIfNeeded skips auto restore.
     */
    private boolean isStandAloneMainActivityToLaunch() {
        return preferenceManager.isUserLoggedIn() || UserType.isContactOnlyUserButMediaUpgradeNotAllowed(
                signUpObject, mNabUtil) || UserType.isContactOnlyUserButMediaUpgradeAllowed(mNabUtil);
    }

    /**
     * Issues the create-account service call, type 3, whose outcome reaches handleOnNabCallSuccess
     * or handleOnNabCallFail through baseNabCallBack. Both signUpObject and baseNabCallBack must
     * be set beforehand.
     */
    public void callCreateAccount(boolean autoProvision) {
        analytics.trackScreen(R.string.screen_provisioning_account_dialog);
        if (isNewUser()) {
            isNewUserPriorProvision = true;
        }
        // Chooses the dialog: a user needing provision sees the provisioning message, an auto
        // provision shows none and only marks autoProvisionPending, and anything else sees the
        // restore message. For example, needProvision false with autoProvision true shows nothing.
        if (signUpObject.needProvision) {
            showProgressDialog(placeholderHelper.getStringWithLabel(R.string.nab_new_user_provision_dialog));
        } else if (autoProvision) {
            autoProvisionPending = true;
        } else {
            showProgressDialog(getString(R.string.nab_existing_user_restore_dialog));
        }
        HashMap<String, Object> params = new HashMap<>();
        // Fills the request parameters from the contacts-only state and whether auto restore is
        // enabled.
        mNabUtil.updateCreateAccountParamsByUserType(params, mNabUtil.isContactOnly(), autoRestoreService.isAutoRestoreEnabled());
        syncServiceHandler = mNabSyncServiceHandlerFactory.create(baseNabCallBack);
        syncServiceHandler.makeServiceCall(3, params);
    }

    @SuppressLint("DefaultLocale")
    protected void handleOnNabCallSuccess(final int callType, final Map<String, Object> bundle) {

        // Only call type 3, the create-account request sent by callCreateAccount, is handled here.
        if (callType == 3) {
            final int dvAccountStatusCode = mNabUiUtils.getDvAccountStatusCode(this);
            analyticsProfileExtras.tagUserAttributes();
            // setMediaDataclasses is called only for these three account status codes, and it runs
            // before the response values are applied.
            if ((4548 == dvAccountStatusCode
                    || 4552 == dvAccountStatusCode
                    || 4546 == dvAccountStatusCode)) {
                mNabUtil.setMediaDataclasses(syncConfigurationPrefHelper, authenticationStorage, false, true);
            }
            // From here on, signUpObject holds the values derived from this response, not the
            // object that started provisioning.
            signUpObject = mNabUtil.handleCreateAccountResponseValuesIfNeeded(syncConfigurationPrefHelper,
                    autoRestoreService,
                    bundle);
            PrintShopComponentUtils.enableComponent(getPackageManager(), getPackageName());
            androidAccountHelper.addAccount();
            // With user-preference backup on, preferences are fetched first and
            // UserPreferencesUpdateCallback then calls continueProvisioning; otherwise
            // continueProvisioning runs now.
            updateUserPreferencesAndContinueProvisioning();
            boolean vctMigratedUser = preferencesEndPoint.getBoolean("vct_trg_cloud_create_user_if_not_exists");
            String installSourceDetails = preferencesEndPoint.getString("InstallReferrer").toUpperCase();
            // The new-trial event is tagged only for premium users who carry the migration flag or
            // whose install referrer contains CONTENTTRANSFER. The referrer is upper-cased first,
            // so that match ignores case.
            if ((vctMigratedUser || installSourceDetails.contains("CONTENTTRANSFER")) && UserType
                    .isPremiumUser(signUpObject, mNabUtil)) {
                HashMap<String, String> reimagePropertyMap = new HashMap<>();
                // The contacts-only flag takes precedence over the new-user case and is removed
                // once used, so its event is sent a single time.
                if (preferencesEndPoint.getBoolean("vct_contacts_only_prior_provisioning")) {
                    preferencesEndPoint.remove("vct_contacts_only_prior_provisioning");
                    reimagePropertyMap.put("User Type", "Contacts Only-opting free trial user");
                    analytics.trackEvent(R.string.event_vct_cloud_new_trial_user, reimagePropertyMap);
                } else if (isNewUserPriorProvision) {
                    reimagePropertyMap.put("User Type", "New user");
                    analytics.trackEvent(R.string.event_vct_cloud_new_trial_user, reimagePropertyMap);
                }
            }
            // Runs after the contacts-only flag was read above, so the removal inside does not
            // hide that flag from the check.
            tagVctProvisionEventIfNeeded(false);
            // Opens the email collection screen only when that feature is available; a RESULT_OK
            // from it comes back through onActivityResult.
            launchEmailCollectionScreen();
            // Notifies the provisioning listener only when the user was new before the
            // create-account call.
            if (isNewUserPriorProvision) {
                provisioningServiceNotifier.onProvisionCompleted(bundle);
            }
        }
    }

    /**
     * When the provisioning-flow flag is set, logs it and removes both that flag and the
     * contacts-only flag, so the next call finds nothing to do.
     */
    private void tagVctProvisionEventIfNeeded(boolean isMainActivityLaunching) {
        if (preferencesEndPoint.getBoolean("vct_vzcloud_provisioning_flow_key")) {
            mLog.d(LOG_TAG, "TagEvent Vct-VzCloud Provisioning flow");
            preferencesEndPoint.getBoolean("vct_contacts_only_prior_provisioning");
            Objects.requireNonNull(huxAnalytics);
            preferencesEndPoint.remove("vct_vzcloud_provisioning_flow_key");
            preferencesEndPoint.remove("vct_contacts_only_prior_provisioning");
        }
    }

    /**
     * Builds a fresh displayer per call and shows the error on the UI thread. Unlike
     * handleOnNabCallFail, it leaves the progress indicators as they are.
     */
    protected void handleAnyNabExceptionAndDisplayErrorMessage(NabException exception) {
        ErrorDisplayer displayer = mErrorDisplayerFactory.create(this);
        runOnUiThread(new ErrorDialogRunnable(displayer, exception));
    }

    /**
     * Picks an error displayer by failure code, then posts NabFailureRunnable to hide progress and
     * show the dialog. Code 4600 passes the existing feature's quota as rounded size text. Codes
     * 4608, 4610 and 4611 register this activity for the dialog buttons, and 4610 and 4611 also
     * pass the rounded charge. Any other code gets a plain displayer.
     */
    protected void handleOnNabCallFail(final NabException exception) {
        if (4600 == exception.getErrorCode()) {
            ByteSizeFormatter b = getUnitPairValue(signUpObject.getExistingFeature());
            b.setRounding(true);
            String quota = b.toString();

            errorDisplayer = mErrorDisplayerFactory.create(this, quota);
        } else if (4608 == exception.getErrorCode()) {
            errorDisplayer = mErrorDisplayerFactory.create(this);
            errorDisplayer.setButtonClickListener(this);
        } else if (4611 == exception.getErrorCode() || 4610 == exception
                .getErrorCode()) {
            errorDisplayer = mErrorDisplayerFactory.create(this, getDisplayCharge());
            errorDisplayer.setButtonClickListener(this);
        } else {
            errorDisplayer = mErrorDisplayerFactory.create(this);
        }
        runOnUiThread(new NabFailureRunnable(this, errorDisplayer, exception));
    }

    /**
     * Treats the quota as megabytes and multiplies by 1024 twice to get bytes before formatting.
     * For example, a quota of 5120 gives 5120 × 1048576 = 5368709120, rounded to a long.
     */
    protected ByteSizeFormatter getUnitPairValue(Feature2 feature) {
        double megaByteQuota = feature.getQuota() * 1024.0 * 1024.0;
        return converter
                .formatByteSize(Math.round(megaByteQuota));
    }

    /**
     * Parses the existing feature's charge text and rounds it to the nearest whole number: "9.99"
     * becomes 9.99f, Math.round gives 10, and "10" is returned. Text that is not a number throws
     * NumberFormatException.
     */
    String getDisplayCharge() {
        float charge = Float.valueOf(signUpObject.getExistingFeature().getCharge());
        return String.valueOf(Math.round(charge));

    }

    /**
     * Sets autoProvisionPending to the opposite of the argument. Passing true clears it, so a
     * finished permission round does not resume again; passing false sets it. Then it starts the
     * GED and quota checks with data classes built from signUpObject.
     */
    public void createAccountAutoProvisionWithGedAndQuotaCheck(boolean isAutoProvision) {
        autoProvisionPending = !isAutoProvision;
        createAccountWithGedAndQuotaCheck(getUserPreferencesDataClassesInterfaces(), isAutoProvision);
    }

    /**
     * Each call builds a new holder, so the data classes load lazily once per check chain.
     */
    private DataClassesInterfacesImpl getUserPreferencesDataClassesInterfaces() {
        return new DataClassesInterfacesImpl(this, signUpObject, dataClassesDataImplFactory,
                selectDataClassesAdapterFactory, dataClassUtils);
    }

    public void createAccountWithGedAndQuotaCheck(DataClassesInterfaces dataClassesInterfaces,
            final boolean isAutoProvisioning) {
        // Nothing happens without a data class model, and nothing happens either when the contacts
        // data class is missing.
        DataClassesData dcd = dataClassesInterfaces.getDataClassesData();
        if (dcd == null) {
            return;
        }
        DataClass contactsDataClass = dcd.getDataClass("contacts.sync");
        if (contactsDataClass != null) {
            // A GED device with contacts selected goes through the GED account dialog first;
            // otherwise, when a sign-up object exists, it goes straight to the quota check.
            // Dialogs only start here, so the selection is saved before the user answers them.
            if (mNabUiUtils.isDeviceGED(this) && contactsDataClass.selected) {
                showGoogleAccountDialog(dataClassesInterfaces, isAutoProvisioning);
            } else if (signUpObject != null) {
                handleCloudQuotaLimit(dataClassesInterfaces, isAutoProvisioning);
            }
            dcd.saveDataClassesSelection();
        }
    }

    /**
     * Positive moves on to the upgrade confirmation. Negative shows data class details, which does
     * nothing with DataClassesInterfacesImpl because its view controller is null.
     */
    void showCloudTooSmallDialog(final DataClassesInterfaces dataClassesInterfaces, final boolean isAutoProvisioning) {
        mNabUiUtils.showCloudTooSmallDialog(dataClassesInterfaces, this, new NabUiUtils.TwoButtonsDialogListener() {
            @Override
            public void onClickPositive() {
                showConfirmUpgradeDialog(dataClassesInterfaces, isAutoProvisioning);
            }

            @Override
            public void onClickNegative() {
                if (dataClassesInterfaces.getDataClassesViewController() != null) {
                    dataClassesInterfaces.getDataClassesViewController().showDetails();
                }
            }
        });
    }

    /**
     * Positive switches the quota to the next feature and then creates the account; negative shows
     * details only when a view controller exists.
     */
    void showConfirmUpgradeDialog(final DataClassesInterfaces dataClassesInterfaces, final boolean isAutoProvisioning) {
        mNabUiUtils.showConfirmUpgradeDialog(dataClassesInterfaces, this, new NabUiUtils.TwoButtonsDialogListener() {
            @Override
            public void onClickPositive() {
                DataClassesData dataClassesData = dataClassesInterfaces.getDataClassesData();
                dataClassesData.changeQuota(dataClassesData.getNextFeature());
                callCreateAccount(isAutoProvisioning);
            }

            @Override
            public void onClickNegative() {
                DataClassesViewController viewController =
                        dataClassesInterfaces.getDataClassesViewController();
                if (viewController != null) {
                    viewController.showDetails();
                }
            }
        });
    }

    /**
     * Positive with a null account turns contacts sync off; with an account, it stores the name
     * under "ged_Account_Name". Both then run the quota check. Negative opens the just-so-you-know
     * dialog, whose negative returns here, so the two dialogs alternate until a positive choice.
     */
    void showGoogleAccountDialog(final DataClassesInterfaces dataClassesInterfaces, final boolean isAutoProvisioning) {
        mNabUiUtils.showGoogleAccountDialog(this, new NabUiUtils.GoogleTwoButtonDialogListener() {
            @Override
            public void onClickPositive(final String gedAccount) {
                if (gedAccount == null) {
                    syncConfigurationPrefHelper.setFlag("contacts.sync", false);
                } else {
                    mNabUtil.getSessionManagerInstance(NabBaseActivity.this).putString("ged_Account_Name", gedAccount);
                }
                handleCloudQuotaLimit(dataClassesInterfaces, isAutoProvisioning);
            }

            @Override
            public void onClickNegative() {
                showJustSoYouKnow(dataClassesInterfaces, isAutoProvisioning);
            }
        });
    }

    /**
     * Positive turns contacts sync off and proceeds to the quota check, while negative goes back
     * to the GED account dialog.
     */
    protected void showJustSoYouKnow(final DataClassesInterfaces dataClassesInterfaces,
            final boolean isAutoProvisioning) {
        mNabUiUtils.showJustSoYouKnow(this, new NabUiUtils.TwoButtonsDialogListener() {
            @Override
            public void onClickPositive() {
                syncConfigurationPrefHelper.setFlag("contacts.sync", false);
                handleCloudQuotaLimit(dataClassesInterfaces, isAutoProvisioning);
            }

            @Override
            public void onClickNegative() {
                showGoogleAccountDialog(dataClassesInterfaces, isAutoProvisioning);
            }
        });
    }

    /**
     * New users are checked against storage: a selection that does not fit opens the too-small
     * dialog, a contacts-only selection goes through createAccountWithContactsOnly, and any other
     * selection creates the account. Existing users always create the account, then start beta
     * enrollment in the background when a user uid is present.
     */
    protected void handleCloudQuotaLimit(final DataClassesInterfaces dataClassesInterfaces,
            final boolean isAutoProvisioning) {
        DataClassesData dataClassesData = dataClassesInterfaces.getDataClassesData();
        // Contacts only means contacts is selected and is the single selected class; contacts plus
        // one other class gives length 2 and therefore false.
        boolean contactOnly = dataClassesData.getDataClass("contacts.sync")
                .selected && 1 == dataClassesData.getSelectedDataClasses().length;
        if (isNewUser()) {
            // The storage quota is used as a byte count, while the selected media size is scaled
            // by 1024 × 1024 like a megabyte figure; for example, 300 gives 314572800. The two
            // formatted values are then compared by getBytesInUnit.
            ByteSizeFormatter maxQuota = converter.formatByteSize(Math.round((double) dataClassesData.getStorageQuota()));
            ByteSizeFormatter requiredQuota = converter.formatByteSize(Math
                    .round(dataClassesData.getTotalMediaSizeSelected() * 1024.0 * 1024.0));
            if ((maxQuota.getBytesInUnit()) < (requiredQuota.getBytesInUnit())) {
                showCloudTooSmallDialog(dataClassesInterfaces, isAutoProvisioning);
            } else if (contactOnly) {
                mLog.d(LOG_TAG, "handleCloudQuotaLimit triggerCreateAccountCall for contacts only");
                createAccountWithContactsOnly(isAutoProvisioning);
            } else {
                callCreateAccount(isAutoProvisioning);
            }
        } else {
            callCreateAccount(isAutoProvisioning);
            TextComparator textComparator = this.textUtils;
            String userUid = authenticationManager.getUserUid();
            Objects.requireNonNull(textComparator);
            if (!TextUtils.isEmpty(userUid)) {
                getBetaFeatureEnrollmentStatus();
            }
        }
    }

    /**
     * Runs enrollment off the calling thread through AsyncTask.execute.
     */
    protected void getBetaFeatureEnrollmentStatus(){
        AsyncTask.execute(this::enrollBetaFeatures);
    }

    private void enrollBetaFeatures() {
        try {
            betaLabFeatureConfiguration.enroll();
        } catch (Exception e) {
        }
    }

    /**
     * Each call builds a new callback carrying this activity and the settings and preferences
     * services.
     */
    private CloudUserPreferencesCallback getCloudGetUserPreferencesCallback() {
        return new CloudUserPreferencesCallback(this, syncConfigurationPrefHelper, userPreferencesService);
    }

    boolean isNewUser() {
        return isNewUser(signUpObject);
    }

    /**
     * A new user has no lcid (null or empty) and still needs provision; any non-empty lcid marks
     * an existing account.
     */
    boolean isNewUser(final SignUpObject signUpObject) {
        TextComparator textComparator = this.textUtils;
        String lcid = signUpObject.lcid;
        Objects.requireNonNull(textComparator);
        return TextUtils.isEmpty(lcid) && signUpObject.needProvision;
    }

    /**
     * Sets the DV-disable-dialog-shown flag that finishProvisioning reads, and sets auto restore
     * state 0, before the create-account call.
     */
    public void createAccountWithContactsOnly(boolean isAutoProvisioning) {
        mNabUiUtils.setDvDisableDiaglogShown(true);
        autoRestoreService.setAutoRestoreState(0);
        callCreateAccount(isAutoProvisioning);
    }

    /**
     * Does nothing when the factory is null, as after an onCreate that skipped injection.
     */
    public void dismissProgressDialog() {
        if (mDialogFactory != null) {
            mDialogFactory.dismissOnUiThread(this, progressDialog);
        }
    }

    /**
     * Each call builds a new non-cancelable spinner owned by this activity, stores it in
     * progressDialog and shows it on the UI thread through mDialogFactory.
     */
    public void showProgressDialog(String message) {
        progressDialog = getProgressDialog();
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setOwnerActivity(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        mDialogFactory.showOnUiThread(this, progressDialog);
    }

    /**
     * For a logged-in user whose DV disable dialog has not been shown, showDvAccountDisableDialog
     * may show it. When that returns true, finishing waits for the dialog's listener, which calls
     * finishActivity; otherwise finishActivity runs now.
     */
    protected void finishProvisioning(boolean autoProvision) {

        if (preferenceManager.isUserLoggedIn() && !mNabUiUtils.getDvDisableDiaglogShown(this) && mNabUiUtils
        .showDvAccountDisableDialog(this, getShowDvAccountDisableDialogOnClickListener(autoProvision))) {
            return;
        } else {
            finishActivity(autoProvision);
        }
    }

    ShowDvAccountDisableDialogOnClickListener getShowDvAccountDisableDialogOnClickListener(boolean autoProvision) {
        return new ShowDvAccountDisableDialogOnClickListener(this, autoProvision);
    }

    /**
     * Auto provision reuses the request-code-2 result path by calling onActivityResult with
     * RESULT_OK, which sets RESULT_OK and finishes. Otherwise the activity sets RESULT_OK and
     * finishes directly.
     */
    protected void finishActivity(boolean isAutoProvision) {
        if (isAutoProvision) {
            onActivityResult(2, RESULT_OK, null);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Makes sure the Android account exists, then ends with RESULT_OK.
     */
    protected void addAccountIfNotPresent() {
        androidAccountHelper.addAccount();
        setResult(RESULT_OK);
        finish();
    }

    public void setProgressFirstVisibility(int visibility) {
        // A resId of 0 keeps the splash text as it is.
        setProgressFirstVisibility(visibility, 0);
    }

    protected void setProgressFirstVisibility(final int visibility, final int resId) {
        // Posts to the UI thread so callers on any thread can use it. Missing splash views are
        // skipped, and the text changes only for a positive resId, though its visibility always
        // follows.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ProgressBar progress = (ProgressBar) findViewById(R.id.progressSplash);
                if (progress != null) {
                    progress.setVisibility(visibility);
                }
                FontTextView splashText = (FontTextView) findViewById(R.id.progress_splash_text);
                if (splashText != null) {
                    if (resId > 0) {
                        splashText.setText(resId);
                    }
                    splashText.setVisibility(visibility);
                }
            }
        });
    }

    AlertDialog.Builder getAlertDialogBuilder() {
        return new AlertDialog.Builder(this, R.style.commonux_app_compat_alert_dialog_style);
    }

    /**
     * Builds a non-cancelable dialog whose OK button finishes the activity; it is not shown once
     * the activity is finishing.
     */
    protected void constructDialogForNetwork(String title, String message) {
        AlertDialog.Builder builder = getAlertDialogBuilder();
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        if (!isFinishing()) {
            builder.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        // The permission manager records the result first, then the protected hook decides whether
        // provisioning resumes.
        permissionManager.onRequestPermissionsResult(requestCode, grantResults, true);
        handleRequestedPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns whether an auto provision was waiting on permissions. If so, it restarts the GED and
     * quota checks with auto provision on, which also clears autoProvisionPending.
     */
    protected boolean handleRequestedPermissionResult(int requestCode, final String[] permissions,
            final int[] grantResults) {
        boolean resumed = autoProvisionPending;
        if (resumed) {
            createAccountAutoProvisionWithGedAndQuotaCheck(true);
        }
        return resumed;
    }

    /**
     * For a user needing provision, marks the preference fetch as attempted and hides splash
     * progress and dialog. When the offers intent carries "offerType", the offer screen opens with
     * request code 2; otherwise the existing-user sign-up flow starts.
     */
    protected void provisionUser() {
        if (isLaunchSignUpFlowCalled) {
            return;
        }
        autoProvisionAnalytics.onProvisionStarted();
        isLaunchSignUpFlowCalled = true;
        if (signUpObject.needProvision) {
            userPreferencesService.markFetchAttempted();
            setProgressFirstVisibility(View.INVISIBLE);
            dismissProgressDialog();
        }
        enableAutoRestoreFlowIfNeeded();
        Intent intent = offersAppFeature.createIntent(this);
        if (intent.hasExtra("offerType")) {
            startActivityForResult(intent, 2);
        } else {
            launchSignUpFlowForExistingUser();
        }
    }

    /**
     * Sets auto restore state 1 only for an existing account (no provision needed, lcid present)
     * that will not get the stand-alone main activity, and only when the feature is enabled.
     */
    protected void enableAutoRestoreFlowIfNeeded() {
        mLog.d(LOG_TAG, "enableAutoRestoreFlowIfNeeded");
        if (!signUpObject.needProvision && !TextUtils.isEmpty(signUpObject.lcid) && !isStandAloneMainActivityToLaunch()
                && featureManagerProvider.get().isAutoRestoreEnabled()) {
            autoRestoreService.setAutoRestoreState(1);
        }
    }

    /**
     * Existing users with preference backup enabled first load cloud preferences through
     * CloudUserPreferencesCallback; new users, or users without backup, go straight to the new
     * sign-up flow.
     */
    protected void launchSignUpFlowForExistingUser() {
        if (!signUpObject.needProvision
                && featureManagerProvider.get().isUserPreferencesBackupEnabled()) {
            userPreferencesService.onPreferencesResult(getCloudGetUserPreferencesCallback());
        } else {
            launchSignUpFlowWithoutUserPreferences();
        }
    }

    /**
     * Shows the preparing text, then builds a permission request for enabled contacts, messages
     * and call log sync. A null request means there is nothing to ask, so the checks start at
     * once; otherwise autoProvisionPending is set and onRequestPermissionsResult resumes the flow
     * later.
     */
    protected void launchSignUpFlowWithUserPreferences() {
        setProgressFirstVisibility(View.VISIBLE, R.string.auto_provision_state_preparing);
        PermissionRequest permissionRequest = permissionManager.createRequest(this,
                syncConfigurationPrefHelper.isSettingEnabled("contacts.sync"),
                syncConfigurationPrefHelper.isSettingEnabled("messages.sync"),
                syncConfigurationPrefHelper.isSettingEnabled("calllogs.sync"));

        if (permissionRequest != null) {
            autoProvisionPending = true;
            permissionManager.requestPermissions(this, permissionRequest);
        } else {
            createAccountAutoProvisionWithGedAndQuotaCheck(true);
        }
    }

    /**
     * Thin wrappers that only call the matching super method; the lifecycle overrides above call
     * these instead of super.
     */
    void superCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    void superNabbaseOnPause() {
        super.onPause();
    }

    protected void superOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void superOnResumeNabBaseActivity() {
        super.onResume();
    }

    protected boolean getAllowConnectivityWarnings() {
        return true;
    }

    public void superSetContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    protected boolean superSupportRequestWindowFeature(int featureId) {
        return super.supportRequestWindowFeature(featureId);
    }

    /**
     * Final, so every supportRequestWindowFeature call passes here. FEATURE_NO_TITLE hides the
     * support action bar and reports true without reaching the framework; other features go
     * through superSupportRequestWindowFeature.
     */
    @Override
    public final boolean supportRequestWindowFeature(int featureId) {
        if (Window.FEATURE_NO_TITLE == featureId) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            return true;
        }

        return superSupportRequestWindowFeature(featureId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        superOnActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    protected void updateComplexPref() {
        // Persists the current sign-up object as JSON under the key "sign_up_object_13_5".
        jsonStore.putObject("sign_up_object_13_5", signUpObject);
    }

    /**
     * Adopts and persists the given object before launching, because the flow below reads the
     * signUpObject field.
     */
    protected void checkUserEligibilityNewFlow(final SignUpObject signUpObject1) {
        signUpObject = signUpObject1;
        updateComplexPref();
        launchSignUpFlow(signUpObject1);
    }

    protected void launchSignUpFlowWithoutUserPreferences() {
        mActivityLauncher.launchNewSignUpFlow(this, signUpObject);
    }

    /**
     * A provisioned state goes to the main screen; anything else starts provisioning, which works
     * from the signUpObject field rather than this argument.
     */
    public void launchSignUpFlow(SignUpObject signUpObject) {
        if (mNabUtil.isStateProvisioned()) {
            launchMainActivity();
        } else {
            provisionUser();
        }
    }

    /**
     * Preferences are fetched first only when no reset is pending, NAB authentication is done and
     * an update is pending. UserPreferencesUpdateCallback with true then calls
     * launchMainActivityAfterUpdateUserPreferences.
     */
    protected void launchMainActivity() {
        if (!isResetPending() && preferenceManager.isNabAuthenticated() && userPreferencesService.isUpdatePending()) {
            updateUserPreferences(true);
        } else {
            launchMainActivityAfterUpdateUserPreferences();
        }
    }

    /**
     * Picks one destination: the stand-alone main activity, the auto-restore activity when auto
     * restore is on, or the regular main activity. The regular path also resets the password
     * manager service when that feature is enabled. The choice then drives the component setting
     * below.
     */
    protected void launchMainActivityAfterUpdateUserPreferences() {
        boolean isStandaloneActivityToLaunch = false;
        overridePendingTransition(R.anim.short_fade_out, R.anim.short_fade_out);
        tagVctProvisionEventIfNeeded(true);
        if (isStandAloneMainActivityToLaunch()) {
            mActivityLauncher.launchStandAloneMainActivity(this, getIntent());
            isStandaloneActivityToLaunch = true;
        } else if (autoRestoreService.isAutoRestoreEnabled()) {
            mLog.d(LOG_TAG, "AutoRestoreInProgress is true , launching restore activity");
            mActivityLauncher.startAutoRestoreActivity(this);
        } else {
            mActivityLauncher.launchMainActivity(this, getIntent());
            if (featureManagerProvider.get().isFeatureEnabled("passwordManager")) {
                passwordManagerService.reset();
            }
        }

        PackageManager packageManager = getApplicationContext().getPackageManager();
        String packageName = getPackageName();

        ((BaseApplication) getApplication()).updateOneTouchUploadComponent(packageName, packageManager);

        // The content picker entry point is disabled for the stand-alone main activity
        packageManager.setComponentEnabledSetting(
                new ComponentName(packageName, GetContentActivity.class.getCanonicalName()),
                isStandaloneActivityToLaunch ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * A reset counts as pending whenever the NAB preferences contain the key
     * "resetPendingWithStatusCode", whatever its value.
     */
    protected boolean isResetPending() {
        return mNabUiUtils.getNabPreferences().contains("resetPendingWithStatusCode");
    }

    /**
     * Empty hook that initializeActivity calls just before initView.
     */
    public void getActivityExtras() {
    }

    public void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    public MenuInflater getSupportMenuInflater() {
        // Wraps the activity's menu inflater in a SupportMenuInflater built with the application
        // context.
        MenuInflater menuInflater = getMenuInflater();
        return new SupportMenuInflater(getApplicationContext(), menuInflater);
    }

    public ProgressDialog getProgressDialog() {
        // Returns a new dialog on each call, using the custom progress style; showProgressDialog
        // configures it.
        return new ProgressDialog(this, R.style.commonux_custom_progress_bar_dialog);
    }

    /**
     * Each setContentView overload runs initializeActivity after the content is set, so initView
     * can find its views.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initializeActivity();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initializeActivity();
    }

    @Override
    public void setContentView(int layoutResID) {
        // When inflation fails because no WebView is installed, the launcher's missing-WebView
        // handler runs; initializeActivity still runs afterwards.
        try {
            superSetContentView(layoutResID);
        } catch (InflateException e) {
            if (e.getMessage() != null) {
                if (e.getMessage().contains("No WebView installed")) {
                    mActivityLauncher.launchPlayStoreMissingWebViewPackageException(this);
                }
            }
        }
        initializeActivity();
    }

    protected void initializeActivity() {
        getActivityExtras();
        initView();
    }

    /**
     * With preference backup on, preferences are fetched and UserPreferencesUpdateCallback with
     * false then calls continueProvisioning; otherwise provisioning continues now.
     */
    protected void updateUserPreferencesAndContinueProvisioning() {
        if (featureManagerProvider.get().isUserPreferencesBackupEnabled()) {
            updateUserPreferences(false);
        } else {
            continueProvisioning();
        }
    }

    /**
     * A user not yet logged in needs the config download first, and its callback finishes
     * provisioning on success. The pending flag is captured when the callback is built, so later
     * changes do not reach it.
     */
    protected void continueProvisioning() {
        if (!preferenceManager.isUserLoggedIn()) {
            sncConfigTaskFactory.create(new SncConfigDownloadCallback(this, notifierHandler, autoProvisionPending))
                    .execute();
        } else {
            finishProvisioning(autoProvisionPending);
        }
    }

    public void analyticsSessionStart() {
        // Logs the concrete subclass name before starting the session.
        mLog.d(LOG_TAG, "analyticsSessionStart(), class name: %s", this.getClass().getName());
        getIntent();
        analyticsSessionManager.startSession();
    }

    public void analyticsSessionStop() {
        mLog.d(LOG_TAG, "analyticsSessionStop(), class name: %s", this.getClass().getName());
        analyticsSessionManager.stopSession();
    }

    /**
     * The flag only selects the continuation in UserPreferencesUpdateCallback: true launches the
     * main activity, false continues provisioning.
     */
    void updateUserPreferences(boolean isAutoProvisioning) {
        userPreferencesService.fetchUserPreferences(new UserPreferencesUpdateCallback(this, isAutoProvisioning));
    }

    /**
     * After a recorded crash, clears the crash flag, cancels all notifications, finishes, and
     * relaunches the app through its launcher intent.
     */
    public void checkIfAppForceCloseOrCrashed() {
        ApplicationState applicationState = mApiConfigManager.getApplicationState();
        if (ApplicationState.CRASHED == applicationState) {
            mPreferencesEndPoint.putBoolean("applicationCrashed", false);
            notificationManager.cancelAllNotifications();
            finish();

            Intent intent = getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(intent);
        }
    }

    protected void launchEmailCollectionScreen() {
        if (collectEmailNicknameAppFeature.isAvailable()) {
            // Progress is dismissed before the email screen opens; with request code 2, a
            // RESULT_OK from that screen finishes this activity.
            dismissProgressDialog();
            Intent intent = collectEmailNicknameAppFeature.createIntent(this);
            startActivityForResult(intent, 2);
        }
    }

    boolean isExistingFeatureCodeAvailable() {
        // True when any existing feature code is stored in the NAB preferences.
        return mNabUtil.getNabPreferences().getString("existing_feature_code", null) != null;
    }

    /**
     * AndroidInjection.inject needs an application implementing HasAndroidInjector; onCreate uses
     * this check to choose between injecting and handing over to the error activity.
     */
    boolean isInjector() {
        return (getApplication() instanceof dagger.android.HasAndroidInjector);
    }

    /**
     * The prepay offer applies only when the feature is on, the user is new, the account is
     * prepaid and no existing feature code is stored.
     */
    boolean checkAndShowPrepayOfferSelection() {
        return featureManagerProvider.get().isFeatureEnabled("premiumPrepaid")
                && isNewUser() && mNabUtil.isPrepaidAccount() && !isExistingFeatureCodeAvailable();
    }

    static final class StateContentObserver extends ContentObserver {

        protected StateContentObserver() {
            super(null);
        }
    }

    /**
     * Data-class source for the GED and quota checks, built from the sign-up object. It has no
     * view controller or permission notifier, so the dialogs' detail actions do nothing with it.
     */
    static final class DataClassesInterfacesImpl implements DataClassesInterfaces {

        private final Context context;
        private final SignUpObject signUpObject;
        private final DataClassesDataImplFactory dataClassesDataImplFactory;
        private final SelectDataClassesAdapterFactory selectDataClassesAdapterFactory;
        private final DataClassUtils dataClassUtils;
        private DataClassesDataImpl dataClassesData = null;

        DataClassesInterfacesImpl(Context context, SignUpObject signUpObject,
                DataClassesDataImplFactory dataClassesDataImplFactory,
                SelectDataClassesAdapterFactory selectDataClassesAdapterFactory, DataClassUtils dataClassUtils) {
            this.context = context;
            this.signUpObject = signUpObject;
            this.dataClassesDataImplFactory = dataClassesDataImplFactory;
            this.selectDataClassesAdapterFactory = selectDataClassesAdapterFactory;
            this.dataClassUtils = dataClassUtils;
        }

        @Override
        public DataClassesData getDataClassesData() {
            // Built lazily on first use and cached. The adapter receives the list from
            // getDataClasses(true) and is attached to the data object.
            if (dataClassesData == null) {
                dataClassesData = dataClassesDataImplFactory.create(context, signUpObject, false);
                SelectDataClassesAdapter adapter = selectDataClassesAdapterFactory.create(this, null);
                adapter.setDataClasses(dataClassUtils.getDataClasses(true), false);
                dataClassesData.setAdapter(adapter, null);
            }
            return dataClassesData;
        }

        @Override
        public void releaseDataClasses() {
            dataClassesData.free();
            dataClassesData = null;
        }

        @Override
        public DataClassesViewController getDataClassesViewController() {
            return null;
        }

        @Override
        public PermissionStatusNotifier getPermissionStatusNotifier() {
            return null;
        }
    }

    /**
     * The success method receives the download outcome: a null exception finishes provisioning,
     * and any exception hides progress and shows the config failure dialog. Notifier registration
     * runs in both cases.
     */
    static final class SncConfigDownloadCallback implements ConfigDownloadListener {

        private final NabBaseActivity activity;
        private final NotifierActions notifierHandler;
        private final boolean autoProvision;

        SncConfigDownloadCallback(NabBaseActivity activity, NotifierActions notifierHandler, boolean autoProvision) {
            this.activity = activity;
            this.notifierHandler = notifierHandler;
            this.autoProvision = autoProvision;
        }

        @Override
        public void sncConfigDownloadSuccess(Exception exception) {
            if (exception == null) {
                activity.finishProvisioning(autoProvision);
            } else {
                activity.setProgressFirstVisibility(View.GONE);
                activity.dismissProgressDialog();
                activity.showSncConfigFailureDialog();
            }
            notifierHandler.onRegisterNeeded();
        }
    }

    /**
     * Posted by handleOnNabCallFail to the UI thread. It hides the splash progress and the
     * progress dialog before showing the error.
     */
    static final class NabFailureRunnable implements Runnable {

        private final NabBaseActivity activity;
        private final ErrorDisplayer errorDisplayer;
        private final NabException exception;

        NabFailureRunnable(NabBaseActivity activity, ErrorDisplayer errorDisplayer, NabException exception) {
            this.activity = activity;
            this.errorDisplayer = errorDisplayer;
            this.exception = exception;
        }

        @Override
        public void run() {
            activity.setProgressFirstVisibility(View.GONE);
            activity.dismissProgressDialog();
            errorDisplayer.showErrorDialog(exception);
        }
    }

    /**
     * Holds the activity, sync settings and preferences service for the cloud preference result
     * requested in launchSignUpFlowForExistingUser.
     */
    static final class CloudUserPreferencesCallback implements PreferencesResult {

        private final NabBaseActivity activity;
        private final SyncSettingsManager prefHelper;
        private final UserPreferencesService userPreferencesService;

        CloudUserPreferencesCallback(NabBaseActivity activity, SyncSettingsManager prefHelper,
                UserPreferencesService userPreferencesService) {
            this.activity = activity;
            this.prefHelper = prefHelper;
            this.userPreferencesService = userPreferencesService;
        }
    }

    /**
     * Continuation after a user-preference fetch. The flag comes from updateUserPreferences:
     * launchMainActivity passes true and updateUserPreferencesAndContinueProvisioning passes
     * false.
     */
    static final class UserPreferencesUpdateCallback implements PreferencesCompletion, Runnable {

        private final NabBaseActivity activity;
        private final boolean autoProvision;

        UserPreferencesUpdateCallback(NabBaseActivity activity, boolean autoProvision) {
            this.activity = activity;
            this.autoProvision = autoProvision;
        }

        @Override
        public void run() {
            if (autoProvision) {
                activity.launchMainActivityAfterUpdateUserPreferences();
            } else {
                activity.continueProvisioning();
            }
        }
    }

    /**
     * Any button of the DV disable dialog finishes the activity, using the auto-provision mode
     * captured when the listener was built.
     */
    protected static class ShowDvAccountDisableDialogOnClickListener implements DialogInterface.OnClickListener {

        private final NabBaseActivity nabBaseActivity;
        private final boolean autoProvision;

        ShowDvAccountDisableDialogOnClickListener(NabBaseActivity nabBaseActivity, boolean autoProvision) {
            this.nabBaseActivity = nabBaseActivity;
            this.autoProvision = autoProvision;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            nabBaseActivity.finishActivity(autoProvision);
        }
    }
}
