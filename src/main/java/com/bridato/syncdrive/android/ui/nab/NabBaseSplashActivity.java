/*
 * Base splash screen that decides on each resume whether to request mandatory permissions, reset
 * the app, run sign-up or open the main screen, and that drives the global SNC config download and
 * handles its result. StartUpController is attached in onCreate and detached in onDestroy. Config
 * results arrive through configurationUpdated, which routes them to onError or onSuccess.
 * continueResetApp runs a logout task whose ResetAppResultReceiver clears the pending reset code,
 * sets media data classes and, unless the subclass takes over through handleResetResult, downloads
 * config again. Subclasses supply sign-up, progress and screen launching through the abstract
 * methods.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.view.Window;

import app.logout.LogOutTaskFactory;
import app.logout.LogoutCallbackImpl;
import app.di.providers.LoggingHelper;
import app.search.session.SearchSession;
import app.task.DeferredAction;

import clientsync.SyncSettingsManager;

import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.application.BaseApplication;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayer;
import com.bridato.syncdrive.android.ui.nab.util.LocalContentsTaskFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabHelper;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.snc.SncErrorReporter;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import com.minonia.pcloud.android.syncdrive.R;

import apiconfig.SncConfigManager;

import config.update.ConfigurationListener;

import startup.StartUpController;

import permission.PermissionGroups;
import permission.PermissionManager;

import java.util.Map;
import java.util.concurrent.ThreadFactory;

@SuppressLint("CustomSplashScreen")
public abstract class NabBaseSplashActivity extends NabBaseActivity
        implements StartUpController.StartUpListener, ConfigurationListener {

    protected boolean confListenerAlreadyTriggered;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; onError posts its error dialog
     * only while this holds, so no dialog is attempted for a window that is gone.
     */
    protected boolean isAttachedToWindows;
    /**
     * Snapshot of the provisioned state taken in initialize; the other methods here query mNabUtil
     * directly instead.
     */
    protected boolean isStateProvisioned;
    protected SyncSettingsManager mSyncConfigurationPrefHelper;
    static final String LOG_TAG = "NabBaseSplashActivity";

    public NabHelper nabHelper;

    ActivityLauncher activityLauncher;
    public NabSyncServiceHandlerFactory mNabSyncServiceHandlerFactory;
    LoggingHelper loggingHelper;
    SncErrorReporter sncErrorEventHandler;
    public SncConfigRequest sncConfigRequest;
    StartUpController startUpController;
    LogOutTaskFactory mLogOutTaskFactory;
    /**
     * Alias for this activity, used when building error displayers in showSncErrorDialogInternal.
     */
    Activity activity = this;
    LocalMediaManager mLocalMediaManager;
    LocalContentsTaskFactory mLocalContentsTaskFactory;
    SearchSession reachability;
    PermissionManager mPermissionManager;
    ThreadFactory mThreadFactory;
    AppLabelReplacer placeholderHelper;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        mLog.d(getLocalClassName(), "resultCode: %d", resultCode);
        // Request code 4 is the one checkAndLaunchMainActivity passes to launchPermissionActivity,
        // so this branch handles the return from the mandatory permission screen, and a refusal
        // closes the splash.
        if (4 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                mLog.d(getLocalClassName(), "Mandatory granted so launching normal flow");
                // onResume, which follows, runs checkAndLaunchMainActivity. The return keeps the
                // generic handling below from also launching the home screen.
                return;
            } else {
                finish();
            }
        }

        // For other request codes, OK opens the home screen without a network check and closes the
        // splash, a cancel only closes it, and any other result leaves the splash running.
        if (Activity.RESULT_OK == resultCode) {
            launchHomeScreenWithoutNetworkCheck();
            finish();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setFormat(1);
        // Set after the window format is applied; onError reads it to decide whether an error
        // dialog can be shown.
        isAttachedToWindows = true;
    }

    /**
     * Runs when config is downloaded but the user still has to sign in (see onSuccess); it sets up
     * the vobs feature and, on tablets only, opens the Wi-Fi login screen.
     */
    protected void onConfigDownloadSuccess() {
        mNabUtil.settingUpVobsFeature();
        if (mBaseActivityUtils.isTablet())
        {
            mActivityLauncher.launchWifiLogin(this, "Tablet users");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        superOnCreateParent(savedInstanceState);
        // Paired with detach in onDestroy; attach runs only after the parent onCreate has
        // finished.
        startUpController.attach(this);
        // Stores the string "false" on every creation of the splash, so the pin mismatch flag
        // starts fresh each time.
        preferenceManager.saveString("ssl_pin_mismatch_shown", String.valueOf(false));
    }

    @Override
    protected void onDestroy() {
        startUpController.detach(this);
        // Drops this activity as config observer before the parent tears the activity down,
        // matching the unregister done in configurationUpdated.
        sncConfigRequest.unregisterObserver(true, this);
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttachedToWindows = false;
    }

    public void onError(final SncException exception) {
        mLog.d(LOG_TAG, "SNC Config download - onError");

        // Ignore SSL PIN mismatch if user is not in logged in state.
        if ("err_io_snc_pin".equals(exception.getCode())) {
            // A pin mismatch is reported only for provisioned users; otherwise the error is
            // dropped and no dialog or launch follows.
            if (!mNabUtil.isStateProvisioned()) {
                mLog.d(LOG_TAG, "onError - Pin mismatch error, user is not logged in.");
                return;
            }
        }
        sncErrorEventHandler.reportSslError(exception);

        // With stored pins the error does not block startup and the main screen opens; with none,
        // an error action is posted to the UI thread, but only while the window is attached, else
        // nothing happens.
        if (mApiConfigManager.getPins().size() > 0) {
            mLog.d(LOG_TAG, "onError - Pins exist, open main activity.");
            launchMainActivity();
        } else if (isAttachedToWindows) {
            mLog.d(LOG_TAG, "onError - display error dialog");
            runOnUiThread(new DeferredAction(this, exception, 1));
        }
    }

    @Override
    protected void onResume() {
        superNabBaseSplashOnResume();
        // Runs on every resume, including the return from the permission screen, so the launch
        // decision is taken again each time.
        checkAndLaunchMainActivity();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void onSuccess() {
        mLog.d(LOG_TAG, "SNC Config Download - onSuccess");

        // The local contents task starts before the branch, so it runs on every successful
        // download.
        mLocalContentsTaskFactory.create(null).execute();

        // Example: a provisioned user who has not logged out and needs no extra sign-in goes
        // straight to the main screen; if any of the three changes, the sign-in path of
        // onConfigDownloadSuccess runs instead. Account properties are checked in both cases.
        if (!mNabUtil.isStateProvisioned() || mNabUiUtils.hasTheUserBeenLoggedOut() || isAdditionalSignRequired()) {
            onConfigDownloadSuccess();
        } else {
            launchMainActivity();
        }
        accountPropertiesManager.checkAndUpdateAccountProperties();
    }

    /**
     * Static entry that reaches the private dialog method on the given activity.
     */
    public static void showSncErrorDialog(NabBaseSplashActivity activity, SncException exception) {
        activity.showSncErrorDialogInternal(exception);
    }

    private void showSncErrorDialogInternal(SncException exception) {
        // Progress is updated first; the SSL dialog is used only when pinning is active, otherwise
        // the generic initialize error text is shown.
        updateProgress();
        if (featureManagerProvider.get().isSslPinningActive()) {
            mErrorDisplayerFactory.create(activity).showSslErrorDialog(exception, true);
        } else {
            mErrorDisplayerFactory.create(activity).showErrorDialog(getString(R.string.initialize_error));
        }
    }

    protected void checkAndLaunchMainActivity() {
        // Provisioned state marks a repeat launch; only then can missing permissions send the user
        // to the permission screen.
        boolean subsequentLaunch = mNabUtil.isStateProvisioned();

        mLog.d(getLocalClassName(), "subsequentLaunch FLAG : %b", subsequentLaunch);

        // Both branches yield true when something is missing: the tablet check reports granted,
        // hence the negation, while the mobile check already reports missing and is always false
        // below Marshmallow.
        boolean missingMandatoryPermission;
        if (mApiConfigManager.isTablet()) {
            missingMandatoryPermission = !checkPermissionsForTablet();
        } else {
            missingMandatoryPermission = checkMandatorySelfPermissionsForMobile();
        }
        // With permissions missing, a provisioned user on Marshmallow or later with no pending
        // disclaimer is sent to the permission screen with request code 4 and this method returns,
        // to run again from onResume; otherwise only the runtime state starts and no screen is
        // launched.
        if (missingMandatoryPermission) {
            if (subsequentLaunch && mApiConfigManager.isMarshmallowOrLater()
                    && !isPermissionsDisclaimerRequired()) {
                mActivityLauncher.launchPermissionActivity(this, 4, 2, true);
                return;
            }else {
                initRunTimeState();
            }
        } else {
            // To disable this flow, the shouldPerformReset should return false
            if (shouldPerformReset()) {
                mLog.d(LOG_TAG, "performing reset app");
                resetApp();
                return;
            }
            // With a reset pending, the stored status code, 0 when absent, picks the path: 4546
            // resets at once, while any other code, 0 included, first shows the status dialog,
            // whose confirm button resets.
            boolean isResetPending = isResetPending();
            if (isResetPending) {
                final int code = mNabUiUtils.getNabPreferences().getInt("resetPendingWithStatusCode", 0);
                mLog.d(getLocalClassName(), "RESET_PENDING_WITH_STATUS_CODE: %d", code);
                if (4546 != code) {
                    showDvStatusDialog();
                } else {
                    resetApp();
                }
            } else if (mNabUtil.checkMDNChange(true)) {
                // MDN changed: nothing is launched from here
            } else if (isAdditionalSignRequired()) {
                // additional sign-in required: nothing is launched from here
            } else if (isMainActivityToLaunch()) {
                checkIfAccountExistsAndAddAccount();
            } else {
                runThroughTheSignUpFlow();
            }
            // Reached by every non-returning branch of the granted-permission path, so syncing
            // starts whatever screen was chosen.
            initRunTimeState();
        }
    }

    protected void checkIfAccountExistsAndAddAccount() {
        // With no device account, one is added first; otherwise the home screen opens after a
        // network check.
        if (!androidAccountHelper.hasAccount()) {
            addAccountIfNotPresent();
        } else {
            launchHomeScreenWithNetworkCheck();
        }
    }

    /**
     * True means missing: the device runs Marshmallow or later and the storage permission set is
     * not granted.
     */
    boolean checkMandatorySelfPermissionsForMobile() {
        return mApiConfigManager.isMarshmallowOrLater() &&
                !mPermissionManager.checkSelfPermissions2(this, mPermissionManager.getPermissionsWithStorage());
    }

    boolean checkMandatorySelfPermissionsForTablet() {
        return mApiConfigManager.isMarshmallowOrLater() && !checkPermissionTabletWithSimSlot() && !checkSelfPermissionsWithOutSim();
    }

    private boolean checkPermissionTabletWithSimSlot() {
        return mPermissionManager.checkSelfPermissions2(this, mPermissionManager.getPermissionsWithStorage());
    }

    private boolean checkSelfPermissionsWithOutSim() {
        return mPermissionManager.checkSelfPermissions2(this, PermissionGroups.MEDIA_STORAGE);
    }

    @Override
    public void configurationUpdated(boolean aSuccess, SncException aException) {
        // Unregistered before dispatching, so one registration yields one result; an exception
        // routes to onError, no exception to onSuccess.
        sncConfigRequest.unregisterObserver(true, this);
        if (aException != null) {
            onError(aException);
        } else {
            onSuccess();
        }
    }

    /**
     * Status 4548 and 4546 each have their own header; any other status, including the default 0,
     * gets the generic information title.
     */
    protected String constructDialogTitle(int status) {
        if (4548 == status) {
            return getString(R.string.media_backup_available_notification_header);
        } else if (4546 == status) {
            return getString(R.string.media_activated_notification_header);
        } else {
            return getString(R.string.information_dialog_title);
        }
    }

    public void continueResetApp() {
        // The receiver built here continues the reset once the logout task reports back; see
        // ResetAppResultReceiver.
        mLogOutTaskFactory.createLogOutTask(
                new LogoutCallbackImpl(this.getApplicationContext(), mLog), true, createResetAppResultReceiver(), false)
                .execute();
    }

    protected void displayAlertDialog(String title, String message) {

        // The confirm button resets the app; exit closes the splash.
        mNabUiUtils.showAlertDialog(NabBaseSplashActivity.this, DialogDetails.MessageType.INFORMATION, title, message,
                getString(R.string.splash_screen_getStarted),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetApp();
                    }
                }, getString(R.string.exit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
    }

    protected boolean isAdditionalSignRequired() {
        return preferencesEndPoint.getBoolean("additional_sign_in_required");
    }

    /**
     * Returning true lets a subclass take over after a reset: ResetAppResultReceiver then skips
     * the account properties request and the config download.
     */
    protected boolean handleResetResult() {
        return false;
    }

    protected void downloadConfigAccountSummary() {
        mLog.d(LOG_TAG, "downloadConfigAccountSummary");
        ((BaseApplication) getApplication()).startSyncing();
        mLocalMediaManager.onScanTriggered();
        downloadGlobalSncConfig(true);
    }

    protected void initRunTimeState() {
        ((BaseApplication) getApplication()).startSyncing();
    }

    protected void launchHomeScreenWithNetworkCheck() {
        // Progress is shown before the reachability check, which runs on a new thread from
        // mThreadFactory, not on the UI thread.
        setProgressFirstVisibility(View.VISIBLE);
        mThreadFactory.newThread(new Runnable() {
            @Override
            public void run() {
                if (!reachability.accepts("Any")) {
                    // The dialog work is moved back to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            constructDialogForNetwork(getString(R.string.no_internet_connectivity),
                                    getString(R.string.no_internet_connectivity_message));
                        }
                    });
                } else {
                    mLog.d(LOG_TAG, "launchHomeScreenWithNetworkCheck : Network Available");

                    // Unless a reset is pending, expired pins trigger a fetch, and when that
                    // returns true this thread ends without launching the main screen.
                    if (!isResetPending() && sncConfigRequest.fetchGlobalConfigIfPinsExpired(NabBaseSplashActivity.this)) {
                        return;
                    }

                    mLog.d(LOG_TAG, "launchMainActivity");
                    // Called on the background thread, not the UI thread.
                    launchMainActivity();
                }
            }
        })
        .start();
    }

    public void downloadGlobalSncConfig(boolean retryOnFailure) {
        mLog.d(LOG_TAG, "downloadGlobalSncConfig(%b)", retryOnFailure);
        sncConfigRequest.fetchGlobalConfig(retryOnFailure, this);
    }

    /**
     * Example: status 4548 with a stored reactivation date gives the block-removed text, a
     * newline, the note, a space, the formatted date and a full stop; 4546 adds the same suffix to
     * the service-added text. With no stored date the plain text is used, and any other status
     * gets the plain service-added text.
     */
    String getDvStatusDialogMessage(final int status) {
        final String dateToReactivateDv = mNabUiUtils.getNabPreferences().getString("datetoreactivatedv", null);
        final String message;
        if(4548 == status){
            if (null != dateToReactivateDv){
                message = getMediaBlockRemovedMessage() + "\n" + getString(R.string.media_block_removed_note) + " " +
                        mNabUiUtils.getDvAccountDeletePendingMonthAndDate(getApplicationContext(), dateToReactivateDv) + ".";
            }else {
                message = getMediaBlockRemovedMessage();
            }
        } else if (4546 == status) {
            if (null != dateToReactivateDv) {
                message = getMediaServiceAddedMessage() + "\n" + getString(R.string.media_block_removed_note) + " " +
                        mNabUiUtils.getDvAccountDeletePendingMonthAndDate(getApplicationContext(), dateToReactivateDv) + ".";
            } else {
                message = getMediaServiceAddedMessage();
            }
        }else {
            message = getMediaServiceAddedMessage();
        }
        return message;
    }

    private String getMediaServiceAddedMessage() {
        return getTextWithApplicationLabel(R.string.media_service_added_dialog_message);
    }

    private String getTextWithApplicationLabel(int integer) {
        return placeholderHelper.getStringWithLabel(integer);
    }

    /**
     * Returns true when granted: devices with telephony must hold the full storage permission set,
     * others only the MEDIA_STORAGE group.
     */
    boolean checkPermissionsForTablet() {
        if (mPermissionManager.hasTelephony()) {
            return checkPermissionTabletWithSimSlot();
        } else {
            return checkSelfPermissionsWithOutSim();
        }
    }

    @Override
    public void handleAnyNabExceptionAndDisplayErrorMessage(final NabException exception) {
        // Parent handling runs first; the displayer is built on the calling thread, while hiding
        // progress and showing the dialog happen on the UI thread.
        super.handleAnyNabExceptionAndDisplayErrorMessage(exception);
        final ErrorDisplayer displayer = mErrorDisplayerFactory.create(this);
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        setProgressFirstVisibility(View.GONE);
                        displayer.showErrorDialog(exception);
                    }
                });
    }

    public abstract void handlePostAccountSummary(Map<String, Object> result);

    protected void initialize() {
        // Cached here and used again just below.
        isStateProvisioned = mNabUtil.isStateProvisioned();
        boolean permissionsMissingForTablet = true;
        if (mApiConfigManager.isTablet()) {
            permissionsMissingForTablet = !checkPermissionsForTablet();
        }

        // On phones permissionsMissingForTablet stays true, so the first part reduces to the
        // mobile check. Example: a phone with every permission granted and isVZTLoginFromTools
        // true goes to processGetStarted(false); otherwise setup starts unless the user is
        // provisioned and needs no extra sign-in.
        if ((permissionsMissingForTablet && checkMandatorySelfPermissionsForMobile())
                || !mNabUtil.isVZTLoginFromTools()) {
            initializeSetUp(isStateProvisioned && !isAdditionalSignRequired());
        } else {
            processGetStarted(false);
        }
    }

    @Override
    public void initView() {
    }

    /**
     * @param isAlreadyDone true to skip starting the setup
     */
    protected void initializeSetUp(boolean isAlreadyDone) {
        if (!isAlreadyDone)
        {
            startUpController.startSetUp();
        }
    }

    /**
     * Tablets need a provisioned user who has not logged out; phones need a provisioned user and
     * the not-first-run preference set.
     */
    protected boolean isMainActivityToLaunch() {
        if(mApiConfigManager.isTablet()) {
            mLog.d(getLocalClassName(), "isMainActivityToLaunch ");
            return mNabUtil.isStateProvisioned() && !mNabUiUtils.hasTheUserBeenLoggedOut();
        } else {
            boolean isCloudAccountFirstRun = nabHelper.getPreferenceNotFirstRun();
            mLog.d(getLocalClassName(), "isCloundAccountFirstRun " + isCloudAccountFirstRun);
            return (mNabUtil.isStateProvisioned() && isCloudAccountFirstRun);
        }
    }

    /**
     * Required only while the disclaimer has not been accepted and the showPermissionsDisclaimer
     * feature is on.
     */
    protected boolean isPermissionsDisclaimerRequired() {
        return !mPreferencesEndPoint.getBoolean("permission_disclaimer_accepted") &&
                featureManagerProvider.get().isFeatureEnabled("showPermissionsDisclaimer");

    }

    protected void launchHomeScreenWithoutNetworkCheck() {
        launchMainActivity();
    }

    /**
     * Does nothing in this class.
     */
    protected void processGetStarted(boolean aIsRegistered) {
    }

    protected abstract void runThroughTheSignUpFlow();

    @Override
    public abstract void setInitialSetup();

    @Override
    public abstract void showLoginActivity(String message);

    public abstract void showMainActivity();

    @Override
    public abstract void showNetworkErrorDialog();

    void superNabBaseSplashOnResume() {
        super.onResume();
    }

    protected void superOnCreateParent(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public String getMediaBlockRemovedMessage() {
        return getTextWithApplicationLabel(R.string.media_block_removed_dialog_message);
    }

    /**
     * Returns false here, which turns off the reset branch of checkAndLaunchMainActivity unless a
     * subclass overrides it.
     */
    protected boolean shouldPerformReset() {
        return false;
    }

    protected void showDvStatusDialog() {
        // Reads the same status code as checkAndLaunchMainActivity, 0 when absent, so the title
        // and the message both follow it.
        final int status = mNabUiUtils.getNabPreferences().getInt("resetPendingWithStatusCode", 0);

        final String message = getDvStatusDialogMessage(status);
        final String title = constructDialogTitle(status);

        displayAlertDialog(title, message);
    }

    protected void resetApp() {
        // Shows progress, clears the logged-out flag, refreshes local contents and restarts the
        // startup controller; unlike continueResetApp, no logout happens here.
        setProgressFirstVisibility(View.VISIBLE);
        mNabUtil.setLoggedOutFalse();

        mLocalContentsTaskFactory.create(null).execute();
        startUpController.restart();
    }

    public abstract void updateProgress();

    /**
     * Hands the receiver this activity's helpers plus the activity itself, which it calls back
     * into after the logout.
     */
    ResetAppResultReceiver createResetAppResultReceiver() {
        return new ResetAppResultReceiver(mApiConfigManager, mNabUiUtils, syncConfigurationPrefHelper, mNabUtil,
                authenticationStorage, mNabSyncServiceHandlerFactory, nabHelper, this);
    }

    /**
     * Continues a reset once the logout task reports: it restores the app identifier, clears the
     * pending reset code and sets media data classes before handing control back to the activity.
     */
    static final class ResetAppResultReceiver extends ResultReceiver {

        private final SncConfigManager apiConfigManager;
        private final NabUiUtils nabUiUtils;
        private final SyncSettingsManager syncConfigurationPrefHelper;
        private final NabUtil nabUtil;
        private final AuthenticationStorage authenticationStorage;
        private final NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory;
        private final NabHelper nabHelper;
        private final NabBaseSplashActivity splashActivity;

        ResetAppResultReceiver(SncConfigManager apiConfigManager, NabUiUtils nabUiUtils, SyncSettingsManager syncConfigurationPrefHelper,
                NabUtil nabUtil, AuthenticationStorage authenticationStorage,
                NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory, NabHelper nabHelper, NabBaseSplashActivity splashActivity) {
            // A null handler means onReceiveResult runs on whichever thread sends the result, not
            // on the UI thread.
            super(null);
            this.apiConfigManager = apiConfigManager;
            this.nabUiUtils = nabUiUtils;
            this.syncConfigurationPrefHelper = syncConfigurationPrefHelper;
            this.nabUtil = nabUtil;
            this.authenticationStorage = authenticationStorage;
            this.nabSyncServiceHandlerFactory = nabSyncServiceHandlerFactory;
            this.nabHelper = nabHelper;
            this.splashActivity = splashActivity;
        }

        @Override
        protected final void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            nabUtil.getSessionManagerInstance(splashActivity)
                    .putString("X-SNCR-APP-ID", apiConfigManager.getAppIdentifier());

            // With the key removed, later reads of the code fall back to 0.
            nabUiUtils.getNabPreferences().edit().remove("resetPendingWithStatusCode").apply();
            final boolean isTriggerDataClassesRequired = true;
            final boolean isSyncPreferenceEnable = false;

            nabUtil.setMediaDataclasses(syncConfigurationPrefHelper, authenticationStorage, isTriggerDataClassesRequired,
                    isSyncPreferenceEnable);

            // Unless the activity takes over, unprovisioned users first request account
            // properties, and then the config and account summary download runs.
            if (!splashActivity.handleResetResult()) {
                if (!nabUtil.isStateProvisioned()) {
                    nabHelper.getAccountProperties(nabSyncServiceHandlerFactory);
                }
                splashActivity.downloadConfigAccountSummary();
            }
        }
    }
}
