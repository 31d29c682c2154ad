/*
 * Runs the authentication request behind the splash screen before opening the main screen.
 * onCreate either passes the launching intent to authController (handledByIntent) or drives
 * authentication itself: it checks storage, normalises the auth stage, builds the callback and
 * posts connectingRunnable. The runnable is posted at once when reachability accepts, or after 7
 * seconds with this activity registered as a reachability listener. setSession and restartRunnable
 * also lead to deviceInfo.requestAuth with the same callback. handleAuthError records success or
 * shows warnings, and onResume moves on to the main screen once authSucceeded is set and a
 * short-lived token exists.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import static com.minonia.mobilecomponents.android.storage.HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import offlinemode.auth.AuthController;
import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.mobilecomponents.android.storage.StorageHandler;
import com.minonia.pcloud.android.syncdrive.R;
import endpoint.DeviceInfo;
import authtoken.AuthToken;
import app.search.session.SearchSession;
import app.search.session.SearchSessionListener;
import app.callback7.TaskCallback;

public class SplashConnectingActivity extends BaseMainActivity implements SearchSessionListener {
    private final String tag = "SplashConnectingActivity";
    public javax.inject.Provider<apiconfig.FeatureChecker> featureCheckerProvider;
    /**
     * Set to true only by handleAuthError when it gets a null exception, and reset to false before
     * every requestAuth, so it reflects the latest request only.
     */
    boolean authSucceeded;
    com.bridato.syncdrive.android.model.util.AuthenticationStorage authenticationStorage;
    app.activity2.ActivityIntentHandler activityIntentHandler;
    StorageHandler storageHandler;
    DeviceInfo deviceInfo;
    TaskCallback<AuthToken> callback;
    Activity logoActivity;
    ProgressBar progressBar;
    /**
     * When true, authController owns the launch, and onRestart, onResume and onDestroy skip the
     * auth steps this activity would otherwise run.
     */
    private boolean handledByIntent;
    AuthController authController;
    private boolean transparent;
    private boolean getContentIntent;
    /**
     * Records whether this activity is registered with reachability, so that authenticateUser and
     * onDestroy each remove the listener at most once.
     */
    private boolean listeningForNetwork;
    Handler handler = new Handler();
    final SplashConnectingRunnable connectingRunnable = new SplashConnectingRunnable(this);
    /**
     * Re-requests authentication only while the application state is RUNNING, clearing
     * authSucceeded first so an earlier success cannot trigger navigation.
     */
    final Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            log.d(tag, "mRestartRunnable");
            if (ApplicationState.RUNNING == mApiConfigManager.getApplicationState()) {
                authSucceeded = false;
                deviceInfo.requestAuth(callback, true);
            }
        }
    };

    @Override
    public void onRefresh() {
    }

    @Override
    public void setSession(SearchSession session) {
        // Finishing all activities does not stop the call below, but authenticateUser returns
        // early when getExited() is true.
        if (getExited()) {
            finishAllActivities2();
        }
        authenticateUser();
    }

    @Override
    public String getText2() {
        // This is the value onCreate passes to reachability.accepts to decide whether
        // authentication can start immediately.
        return "Any";
    }

    /**
     * Create the main UI upon activity creation
     *
     * @param savedInstanceState (Bundle) - Bundle of extra information that can be used to restore an activity.
     *                           This is usually null as that is only set on destruction
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initOnCreate(savedInstanceState, true);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        log.d(tag, "> onCreate(), action: %s", getIntent().getAction());
        overridePendingTransition(R.anim.short_fade_out, R.anim.short_fade_out);
        // The intent is handed over either for an action authController enables, or for a
        // logged-in user whose initial sync has not finished.
        handledByIntent = authController.isActionEnabled(getIntent().getAction())
                || (preferenceManager.isUserLoggedIn() && !preferenceManager.isInitialSyncFinished());
        // The transparent layout is used when the caller asks for it or when authController
        // handles the intent, and the progress bar is skipped in that case.
        transparent = (getIntent().getBooleanExtra("is_transparent", false) || handledByIntent);
        getContentIntent = getIntent().getBooleanExtra("is_get_content_intent", false);
        // Returns before any layout is set, so progressBar stays null and onDestroy does not touch
        // it.
        if (getExited()) {
            return;
        }

        mIsListenToWifiInBase = false;

        if (!transparent) {
            setContentView(R.layout.splashscreen, false);
        } else {
            setContentView(R.layout.transparent_activity, false);
        }
        // Keeps the logo activity only if it is a SplashLogoActivity, so navigateToMain can finish
        // it. In that case the caller's "user_login_already" extra replaces the handledByIntent
        // value computed above.
        logoActivity = mApiConfigManager.getActivity();
        if (!(logoActivity instanceof SplashLogoActivity)) {
            logoActivity = null;
        } else {
            handledByIntent = getIntent().getBooleanExtra("user_login_already", false);
        }


        listeningForNetwork = false;

        // Confirm there is a SD card available and if not display an error and exit
        if (!"mounted".equals(storageHandler.getPrimaryStorageState(READ_WRITE_ACCESS))
            && "mounted".equals(storageHandler.getSecondaryStorageState(READ_WRITE_ACCESS))) {
            if (!syncSettings.isExternalStorageLocked()) {
                syncSettings.fallBackStorage(tag, READ_WRITE_ACCESS);
            }
        }
        // With no usable storage, a WarningActivity with DO_EXIT is shown and this activity
        // finishes; the progress bar setup at the end still runs for a non-transparent splash.
        if (!storageHandler.isStorageAvailable(READ_WRITE_ACCESS)) {
            Bundle b = androidx.appcompat.widget.f0_2.a("TITLE", R.string.warning, "HEAD",
                    R.string.warning_no_card_head);
            b.putInt("BODY", R.string.warning_no_card_body);
            b.putBoolean("DO_EXIT", true);
            Intent intent = new Intent(SplashConnectingActivity.this, WarningActivity.class);
            intent.putExtras(b);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            log.d(tag, "mHandledByIntentActivityManager: %b", handledByIntent);
            // This path returns before the progress bar is shown, so handled intents get no
            // spinner from this method.
            if (handledByIntent) {
                if (!nabUiUtils.isHomeScrFirstUse()) {
                    mNabUtil.setAppLaunch(true);
                }
                authController.handleIntent(getIntent());
                return;
            } else {
                // A stage is kept only if it is OFFLINE_MODE_ONLY or ALL_PASS and the user is
                // logged in. Any other stage, or either of those with no logged-in user, becomes
                // ALL_PASS.
                if (Constants.AuthResponseStage.OFFLINE_MODE_ONLY != authController.getAuthStage()
                        && Constants.AuthResponseStage.ALL_PASS != authController.getAuthStage()) {
                    authController.setAuthStage(Constants.AuthResponseStage.ALL_PASS);
                } else if (!authController.isLoggedIn()) {
                    authController.setAuthStage(Constants.AuthResponseStage.ALL_PASS);
                } else {
                    log.d(tag, "sync db, ignore");
                }

                log.d(tag, "initCallback()");
                // The callback must exist before connectingRunnable or restartRunnable call
                // requestAuth with it.
                callback = new SplashConnectingCallback(SplashConnectingActivity.this);

                // With no accepted network, the runnable still fires after 7000 ms. setSession can
                // start authentication sooner if the listener is notified first.
                if (reachability.accepts(getText2())) {
                    log.d(tag, "post to auth!");
                    handler.post(connectingRunnable);
                } else {
                    reachability.addListener(SplashConnectingActivity.this);
                    listeningForNetwork = true;
                    handler.postDelayed(connectingRunnable, 7000);
                }
            }
        }

        if (!transparent) {
            progressBar = (ProgressBar) findViewById(R.id.progressSplash);
            progressBar.setVisibility(View.VISIBLE);
        }
        log.d(tag, "< onCreate()");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The 500 ms delay leaves restartRunnable to re-authenticate only if the app is RUNNING by
        // then.
        if (!handledByIntent) {
            log.d(tag, "resume, onRestart");
            handler.postDelayed(restartRunnable, 500);
        }
    }

    /**
     * Perform activity destroy procedure
     * <ul>
     * <li>hide progress spin</li>
     * </ul>
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a connectingRunnable that has not run yet, so a destroyed activity does not begin
        // authenticating.
        handler.removeCallbacks(connectingRunnable);
        if (listeningForNetwork) {
            try {
                reachability.removeListener(SplashConnectingActivity.this);
            } catch (Exception e) {
                log.e(tag, "Failed to unregister user", e);
            }
            listeningForNetwork = false;
        }

        // The auth request is cancelled only when this activity issued it, not when authController
        // handled the intent.
        if (deviceInfo != null && !handledByIntent) {
            deviceInfo.cancel();
        }

        if (getExited()) {
            return;
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Perform activity resume procedure
     * <ul>
     * <li>initialize or reinitialize the UI</li>
     * </ul>
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!handledByIntent) {
            // Covers auth finishing while the activity was in the background: a success flag alone
            // is not enough without a non-empty short-lived token.
            if (authSucceeded && !TextUtils.isEmpty(authenticationStorage.getShortLivedToken())) {
                navigateToMain();
            }
        }

        if (!transparent) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar = (ProgressBar) findViewById(R.id.progressSplash);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        featureCheckerProvider.get().isFeatureEnabled("showSecureDevicePrompt");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloads the splashscreen layout whichever of the two layouts onCreate chose.
        setContentView(R.layout.splashscreen);
    }

    /**
     * For a get-content intent no main activity is started, and this activity just finishes. The
     * "waiting_for_auth" extra is the negation of isFirstLaunch, so a first launch sends false.
     */
    final void navigateToMain() {
        log.d(tag, "Check if first launch");
        if (!getContentIntent) {
            boolean waitForAuth = authController.isFirstLaunch();
            log.d(tag, "launch main menu activity: waitForAuth: %b", !waitForAuth);
            Intent myIntent = activityIntentHandler.createIntent(SplashConnectingActivity.this);
            myIntent.putExtra("waiting_for_auth", !waitForAuth);
            startActivity(myIntent);
        }
        finish();
        // Finishing the logo activity too keeps it from staying on the back stack under the main
        // screen.
        if (logoActivity != null) {
            logoActivity.finish();
        }
        mOfflineModeManager.registerReceiver();
    }

    /**
     * Synchronized so that calls arriving through the listener and through posted runnables do not
     * interleave on this instance.
     */
    final synchronized void authenticateUser() {
        log.d(tag, "authenticateUser start");
        if (getExited()) {
            return;
        }
        if (listeningForNetwork) {
            try {
                reachability.removeListener(SplashConnectingActivity.this);
            } catch (Exception e) {
                log.e(tag, "Failed to unregister user", e);
            }
            listeningForNetwork = false;
        }

        authSucceeded = false;
        deviceInfo.requestAuth(callback, true);
    }

    /**
     * Returns true only when a no-space or connectivity warning is started. It returns false for a
     * null exception (which marks success), a non-ModelException, disallowed warnings, the pin
     * error and any other code.
     */
    public boolean handleAuthError(Exception exception) {
        boolean ret = false;
        if (exception == null) {
            authSucceeded = true;
        } else if (exception instanceof ModelException) {
            if (mActivityRuntimeState.isConnectivityWarningAllowed()) {
                Bundle b = new Bundle();
                String errorCode = ((ModelException) exception).getCode();
                ret = true;
                if ("err_no_space_on_device".equals(errorCode)) {
                    Intent i = mWarningFactory.getWarningIntent(this, "err_no_space_on_device");
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // With no short-lived token the warning exits the app; with one it returns to
                    // the main screen.
                    if (TextUtils.isEmpty(authenticationStorage.getShortLivedToken())) {
                        b.putBoolean("DO_EXIT", true);
                    } else {
                        b.putBoolean("BACK_TO_MAIN", true);
                    }
                    i.putExtras(b);
                    startActivity(i);
                } else if (errorCode != null &&
                           (errorCode.contains("Network unreachable") ||
                            errorCode.contains("java.net.UnknownHostException") ||
                            errorCode.contains("err_conn"))) {
                    b.putInt("TITLE", R.string.no_internet_connectivity_title);
                    b.putInt("HEAD", R.string.no_internet_connectivity_body);
                    b.putBoolean("checking_initial_sync", false);
                    Intent i = new Intent(SplashConnectingActivity.this, WarningActivity.class);
                    i.putExtras(b);
                    startActivity(i);
                    finishAllActivities2();
                } else if ("err_io_snc_pin".equals(errorCode)) {
                    log.d(tag, "Ignoring SNC pin error, errorCode: %s", errorCode);
                    ret = false;
                } else {
                    log.e(tag, "Exception caught, %s", exception.getMessage());
                    ret = false;
                }
            }
        }
        return ret;
    }

    @Override
    protected void doAuthOnResume() {
        // no auth logic in this activity
    }

    @Override
    protected void setUpViews(Constants.AuthResponseStage stage, boolean stageChanged) {

    }

    @Override
    protected void refreshViews(boolean stageChanged) {
    }

    @Override
    protected boolean isApplicationStateValidForActivity(ApplicationState state) {
        return true;
    }

    /**
     * Overridden so the base class shows no initialization dialog over the splash.
     */
    @Override
    void createProgressDialogIfNeeded(boolean pause) {
        log.d(tag, "createProgressDialogIfNeeded called, avoid creating & showing initialization dialog");
    }
}
