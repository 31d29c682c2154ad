/*
 * Entry screen that marks the application as STARTING, registers itself with mApiConfigManager so
 * SplashConnectingActivity can finish it later, and hands off to that activity. A logged-in user
 * is forwarded at once with a "user_login_already" extra and a resolved action. Otherwise a
 * StartConnectingRunnable is posted after displayLength and removed again in onDestroy. A static
 * orientation captured once per process is used to lock the screen orientation on configuration
 * changes.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.ui.application.BaseApplication;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.HashMap;

/**
 * First screen shown on application launch. Starts the SplashConnectingActivity right away when the user
 * is already logged in, otherwise after a short display delay.
 */
public class SplashLogoActivity extends BaseMainActivity {
    static final String TAG = SplashLogoActivity.class.getCanonicalName();
    /**
     * Static, with -1 meaning unset, so the orientation from the first onCreate in the process
     * survives recreation of the activity.
     */
    private static int savedOrientation = -1;
    Handler handler;
    boolean userLoggedIn;
    boolean isGetContent;
    private int displayLength;
    private Runnable startConnectingRunnable;
    com.bridato.syncdrive.android.model.util.SyncPreferenceStore syncPreferenceStore;
    com.minonia.android.features.appfeedback.AppFeedbackHandler appFeedbackHandler;

    @Override
    public void finishAllActivities2() {
        super.finishAllActivities2();
        log.d(TAG, "finishAllActivities()");
        overridePendingTransition(0, R.anim.zoom_exit);
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onConfigurationChanged(Configuration newConfig) {
        log.d(TAG, "onConfigurationChanged()");
        // 1 is Configuration.ORIENTATION_PORTRAIT; any other saved value, including landscape (2),
        // locks the screen to landscape.
        if (1 == savedOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint({"MissingSuperCall"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getIntent().putExtra("is_app_entry_activity", true);
        initOnCreate(savedInstanceState, true);

        log.d(TAG, "onCreate()");
        mApiConfigManager.setLoggedOut2(false);
        // Set at most once per launch, and only when it is currently false.
        if (!syncSettings.sdcardFallbackEnabled) {
            log.d(TAG, "\tisAppAlive -> true");
            syncSettings.sdcardFallbackEnabled = true;
        }

        mIsListenToWifiInBase = false;
        if (getExited()) {
            return;
        }
        // SplashConnectingActivity's restartRunnable re-authenticates only in RUNNING state, so
        // STARTING keeps it idle until that state changes.
        mApiConfigManager.setApplicationState(ApplicationState.STARTING);
        ((BaseApplication) getApplication()).checkInProgressTransfers();
        isGetContent = getIntent().getBooleanExtra("is_get_content_intent", false);
        setContentView(R.layout.splashscreen);
        displayLength = 2000;

        userLoggedIn = syncPreferenceStore.isUserLoggedIn();
        log.d(TAG, "Saved getInstance state %s, userLogin: %b, mDisplayLength: %dms", savedInstanceState, userLoggedIn, displayLength);

        // Store the Activity's current orientation
        if (-1 == savedOrientation) {
            savedOrientation = getResources().getConfiguration().orientation;
        }

        String requestedAction = null;
        if (getIntent() != null) {
            requestedAction = getIntent().getAction();
        }
        boolean isRequestedActionAvailable = false;
        // Action names are compared ignoring case. A match only leads to the feedback message
        // below and does not change where the activity goes.
        if (requestedAction != null
                && (requestedAction.equalsIgnoreCase(intentActivityManager.getActionContacts())
                || requestedAction.equalsIgnoreCase(intentActivityManager.getActionMusic())
                || requestedAction.equalsIgnoreCase(intentActivityManager.getActionVideos())
                || requestedAction.equalsIgnoreCase(intentActivityManager.getActionFiles())
                || requestedAction.equalsIgnoreCase(intentActivityManager.getActionSettings())
                || requestedAction.equalsIgnoreCase(intentActivityManager.getActionPictures())
                || requestedAction.equalsIgnoreCase(intentActivityManager.getActionGallery()))) {
            isRequestedActionAvailable = true;
        }

        // An intent to APP so log
        if (isRequestedActionAvailable) {
            appFeedbackHandler.setMessage("CLOUD_APP_INTERACTIONS");
        }

        int delayTime = displayLength;
        // SplashConnectingActivity reads this back through getActivity() and finishes it from
        // navigateToMain.
        mApiConfigManager.setActivity(SplashLogoActivity.this);
        if (userLoggedIn) {
            Intent intentClass = new Intent(SplashLogoActivity.this, SplashConnectingActivity.class);
            String action = getIntent().getAction();
            // The connecting screen uses this extra as handledByIntent. Since userLoggedIn is true
            // here, it passes the intent to authController.
            intentClass.putExtra("user_login_already", userLoggedIn);
            // The entry action that came in goes on to the connecting screen; MAIN or none picks
            // getActionMain().
            intentClass.setAction(Intent.ACTION_MAIN.equals(action) || TextUtils.isEmpty(action) ? intentActivityManager.getActionMain() : action);
            startActivity(intentClass);
            finish();
        } else {
            startConnectingRunnable = new StartConnectingRunnable(this);
            handler.removeCallbacks(startConnectingRunnable);
            // After 2000 ms the runnable starts the connecting flow unless onDestroy removed it
            // first.
            handler.postDelayed(startConnectingRunnable, delayTime);
            log.d(TAG, "Posted delayed Connecting activity");
        }
        // The provisioning analytics event is tracked on both the logged-in and delayed paths.
        HashMap acceptMap = android.support.v4.media.session.d_2.c("Accept", "Welcome");
        analyticsService.trackEvent(R.string.event_provisioning_flow_step, acceptMap);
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

    @Override
    public void onDestroy() {
        log.d(TAG, "onDestroy");
        if (handler != null && startConnectingRunnable != null) {
            handler.removeCallbacks(startConnectingRunnable);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the analytics session opened in onResume, so sessions pair up across pause and
        // resume.
        analyticsSessionStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsSessionStart();
    }
}
