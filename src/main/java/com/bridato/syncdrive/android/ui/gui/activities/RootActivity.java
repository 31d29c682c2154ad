/*
 * Abstract base activity. After injection and the framework create step, onCreate compares the
 * saved session with the current Application object and checks the stored application state; when
 * they no longer match, it finishes the activity and may relaunch the app. It tracks resumed and
 * stopped flags, the open support action mode and the connectivity-warning setting. It finishes on
 * a local application-exit broadcast through a receiver created by registerReceiver. Configuration
 * results arrive in configurationUpdated, which unregisters the observer and then either shows an
 * SSL error dialog or updates account properties.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.bridato.syncdrive.android.ui.util.SupportMenuInflater;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import config.update.ConfigurationListener;
import dagger.android.AndroidInjection;
import app.producers.IntentFactory;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import javax.inject.Provider;

import java.lang.ref.WeakReference;

public abstract class RootActivity extends AppCompatActivity implements NetworkRequestHelper, ConfigurationListener {
    private static final String KEY_LAST_APP_SESSION = "LAST_APP_SESSION";
    private static final String LOG_TAG = "RootActivity";
    /**
     * Intent extra name; when an incoming intent carries it as true, checkIfAppForceCloseOrCrashed
     * clears the static relaunch flag.
     */
    public static final String RESET_RELAUNCHED = "RESET_RELAUNCHED";
    /**
     * Static, so one value is shared by every RootActivity in the process; once set, it blocks
     * further relaunches from checkIfAppForceCloseOrCrashed until it is cleared.
     */
    private static boolean mRelauched = false;
    AccountPropertiesManager accountPropertiesManager;
    public AnalyticsService analytics;
    public AnalyticsSessionManager analyticsSessionManager;
    RootActivity.ApplicationExitEventReceiver applicationExitEventReceiver;
    public CampaignService campaignService;
    public ErrorDisplayerFactory errorDisplayerFactory;
    public Provider<FeatureChecker> featureManagerProvider;
    /**
     * Set on the UI thread after the SSL error dialog is shown, and cleared in onPause, so onError
     * skips the dialog until the next pause.
     */
    boolean isSignatureValidationErrorShown;
    LocalBroadcastManager localBroadcastManager;
    public Logger log;
    /**
     * Holds the support action mode between onSupportActionModeStarted and
     * onSupportActionModeFinished; null when none is active.
     */
    private ActionMode mActionMode;
    public ActivityLauncher mActivityLauncher;
    public ActivityRuntimeState mActivityRuntimeState;
    public SncConfigManager mApiConfigManager;
    protected TextView mAppTitle;
    protected boolean mExited;
    FileFormatHelper utils;
    public IntentFactory mIntentFactory;
    /**
     * Volatile so that isInForeground and isStopped return the latest lifecycle value when called
     * from other threads.
     */
    private volatile boolean mIsResumed;
    private volatile boolean mIsStopped;
    /**
     * Session this activity belongs to, compared with getCurrentAppSession to detect that the
     * Application object has changed.
     */
    private int mLastAppSession;
    public NabUtil mNabUtil;
    protected AppInfoProvider mPackageNameHelper;
    public PermissionManager mPermissionManager;
    /**
     * Checked in onCreate only after the crash check passes: if true, the application state is set
     * back to RUNNING and the flag is cleared.
     */
    protected boolean mResetAppStateToRunning;
    public Toolbar mToolbar;
    protected View mUnderLine;
    public NabUiUtils nabUiUtils;
    public NotificationFacade notificationManager;
    public SyncPreferenceStore preferenceManager;
    SncConfigRequest sncConfigRequest;
    private final Runnable mInvalidateOptionsMenuRunnable = new RootActivity.InvalidateOptionsMenuRunnable(this);

    /**
     * Returns true only when it has finished the activity and the state is CRASHED, the session is
     * new or the launch state is not persisted. Trace: state EXITING, same session and a persisted
     * launch finishes the activity yet returns false, so onCreate continues.
     */
    protected boolean checkIfAppForceCloseOrCrashed() {
        ApplicationState state = this.mApiConfigManager.getApplicationState();
        BaseBundle extras = this.getIntent().getExtras();
        // Clearing the flag for an intent marked RESET_RELAUNCHED lets a later check in this
        // process relaunch again.
        if (extras != null && extras.getBoolean("RESET_RELAUNCHED", false)) {
            this.setRelaunched(false);
        }

        boolean newAppSession;
        // mLastAppSession comes from getLastAppSession, so a fresh start compares equal, while a
        // bundle saved by another Application object compares unequal.
        if (this.getCurrentAppSession() != this.mLastAppSession) {
            newAppSession = true;
        } else {
            newAppSession = false;
        }

        Logger logger = this.log;
        String tag = "RootActivity";
        String format = "checkIfAppForceCloseOrCrashed,appState:%b,newAppSession:%b,launch persisted:%b";
        Object[] args = new Object[]{!this.isApplicationStateValidForActivity(state), newAppSession, !this.mApiConfigManager.isLaunchStatePersisted2()};
        logger.d(tag, format, args);
        if (!this.isApplicationStateValidForActivity(state) || newAppSession || !this.mApiConfigManager.isLaunchStatePersisted2()) {
            // Recorded first so any later check in this instance compares against the current
            // session.
            this.mLastAppSession = this.getCurrentAppSession();
            this.notificationManager.cancelAllNotifications();
            logger = this.log;
            format = "checkIfAppForceCloseOrCrashed, setExited true, !isFinishing(): %b";
            args = new Object[]{!this.isFinishing()};
            logger.d(tag, format, args);
            this.setExited(true);
            if (!this.isFinishing()) {
                this.finish();
            }

            // A non-RUNNING state other than CRASHED, with the same session and a persisted
            // launch, finishes without relaunching.
            if (ApplicationState.CRASHED == state || newAppSession || !this.mApiConfigManager.isLaunchStatePersisted2()) {
                // Because the flag is static and set before relaunchApp, only one relaunch happens
                // until the flag is cleared.
                if (!this.isRelaunched()) {
                    this.setRelaunched(true);
                    this.relaunchApp();
                } else {
                    this.log.d(tag, "already relaunched!");
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Unregisters this observer before handling the result; the outcome depends only on whether
     * exception is null, with non-null going to onError and null to onSucess.
     */
    @Override
    public void configurationUpdated(boolean updated, SncException exception) {
        this.sncConfigRequest.unregisterObserver(true, this);
        if (exception != null) {

            this.onError(exception);

        } else {

            this.onSucess();

        }

    }

    public void destroyActionMode() {
        if (this.getActionMode() != null) {
            this.getActionMode().finish();
        }

    }

    public Bundle getExtras() {
        Intent intent = this.getIntent();
        Bundle extras;
        if (intent == null) {
            extras = null;
        } else {
            extras = intent.getExtras();
        }

        return extras;
    }

    /**
     * With a null bundle this returns the current session, so a fresh start never counts as new;
     * with a bundle lacking the key, current 7 gives ~7 = -8, which can never equal 7.
     */
    int getLastAppSession(Bundle bundle) {
        int session = this.getCurrentAppSession();
        if (bundle != null) {
            // Without a saved value, report a session that differs from the current one.
            session = bundle.getInt("LAST_APP_SESSION", ~session);
        }

        return session;
    }

    /**
     * The marker is removed before tracking, so onResume, which passes getIntent on every resume,
     * tracks the same opened push only once.
     */
    public void handlePushNotificationOpened(Intent intent) {
        if ("pushReceived".equals(intent.getStringExtra("trackedFromPush"))) {
            intent.removeExtra("trackedFromPush");
            this.campaignService.trackPushOpened(intent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 is consumed here and never reaches super; all other codes use the default
        // handling.
        if (3 == requestCode) {
            this.log.d("RootActivity", "Mandatory granted so re-launching app");
            this.relaunchApp();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    protected void onApplicationExitBroadcastReceived() {
        this.log.d("RootActivity", "onApplicationExitBroadcastReceived, setExited true");
        this.setExited(true);
        this.log.d("RootActivity", "onApplicationExitBroadcastReceived, setApplicationState exiting");
        this.mApiConfigManager.updateApplicationState(ApplicationState.EXITING);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // An open action mode absorbs the back press: it is closed and the activity stays.
        if (this.mActionMode != null) {
            this.mActionMode.finish();
        } else {
            this.superOnBackPressedRootActivity();
        }
    }

  /**
   * inject runs first so that log, mApiConfigManager, notificationManager and sncConfigRequest are
   * set before this method reads them. An early return after the crash check skips the RUNNING
   * reset and the global config fetch for an activity that is being finished.
   */
  @Override
  @SuppressLint("MissingSuperCall")
  protected void onCreate(Bundle savedInstanceState) {
    inject();
    appCompatActivityOnCreate(savedInstanceState);
    mLastAppSession = getLastAppSession(savedInstanceState);
    if (checkIfAppForceCloseOrCrashed()) {
        return;
    }
    if (mResetAppStateToRunning) {
      log.d("RootActivity", "onApplicationExitBroadcastReceived, setApplicationState running");
      mApiConfigManager.updateApplicationState(ApplicationState.RUNNING);
      mResetAppStateToRunning = false;
    }
    // Passes this activity as the observer; the result arrives in configurationUpdated.
    sncConfigRequest.fetchGlobalConfigIfPinsExpired(this);
  }

    protected void appCompatActivityOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void inject() {
        AndroidInjection.inject(this);
    }

    /**
     * Showing runs through runOnUiThread, so onError may be called from any thread; the flag is
     * set inside that runnable, after showSslErrorDialog returns.
     */
    public void onError(SncException exception) {

        if (isSignatureValidationErrorShown) {

            log.d("RootActivity", "Signature Validation Error dialog already shown to the user in the current session");

        } else {

            RootActivity mActivity = this;
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {

                    errorDisplayerFactory.create((Activity) mActivity).showSslErrorDialog(exception, false);
                    isSignatureValidationErrorShown = true;

                }

            });
        }
    }

    /**
     * setIntent makes later getIntent calls, such as the push check in onResume and getExtras, see
     * the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
    }

    /**
     * Clearing isSignatureValidationErrorShown here lets onError show the SSL dialog again once
     * the activity comes back.
     */
    @Override
    protected void onPause() {
        this.mIsResumed = false;
        this.setAllowConnectivityWarnings(false);
        this.isSignatureValidationErrorShown = false;
        this.superOnPauseRootActivity();
    }

  /**
   * Connectivity warnings are turned on only when checkMDNChange(true) returns false; the
   * push-open check runs on every resume.
   */
  @Override
  @SuppressLint("MissingSuperCall")
  protected void onResume() {
    superOnResumeRootActivity();
    mIsResumed = true;
    mIsStopped = false;
    if (!mNabUtil.checkMDNChange(true)) {
      setAllowConnectivityWarnings(true);
    }
    handlePushNotificationOpened(getIntent());
  }

    /**
     * Saving the current session lets a recreated activity in the same process compare equal; a
     * new Application object normally has a different hashCode, which marks a new session.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("LAST_APP_SESSION", this.getCurrentAppSession());
    }

    @Override
    protected void onStop() {
        this.mIsStopped = true;
        super.onStop();
    }

    public void onSucess() {
        this.log.d("RootActivity", "onSuccess");
        this.accountPropertiesManager.checkAndUpdateAccountProperties();
    }

    @Override
    public void onSupportActionModeFinished(ActionMode actionMode) {
        super.onSupportActionModeFinished(actionMode);
        this.mActionMode = null;
    }

    @Override
    public void onSupportActionModeStarted(ActionMode actionMode) {
        super.onSupportActionModeStarted(actionMode);
        this.mActionMode = actionMode;
    }

    boolean isGateKeeperForIntent(Intent intent) {
        return !TextUtils.isEmpty(intent.getAction());
    }

    /**
     * The receiver registers itself in its constructor, so localBroadcastManager must already be
     * set; a registration error there is caught without logging.
     */
    protected void registerReceiver() {
        synchronized(this) {
            this.applicationExitEventReceiver = new RootActivity.ApplicationExitEventReceiver();
        }
    }

  /**
   * Starts this package's launch intent with the launcher category added; this method does not
   * finish the current activity.
   */
  void relaunchApp() {
    PackageManager pm = getPackageManager();
    Intent packageIntent = pm.getLaunchIntentForPackage(getApplicationContext().getPackageName());
    packageIntent.addCategory("android.intent.category.LAUNCHER");
    log.d("RootActivity", "checkIfAppForceCloseOrCrashed, relaunch called");
    startActivity(packageIntent);
  }

    public synchronized void setExited(boolean exited) {
        this.mExited = exited;
    }

    protected void unregisterReceiver() {
        synchronized(this) {
            if (this.applicationExitEventReceiver != null) {
                this.applicationExitEventReceiver.unregister2();
                this.applicationExitEventReceiver = null;
            }
        }
    }

    public ActionMode getActionMode() {
        return this.mActionMode;
    }

    protected boolean getAllowConnectivityWarnings() {
        return true;
    }

    /**
     * The session id is the Application object's hashCode, compared against saved values in
     * checkIfAppForceCloseOrCrashed.
     */
    public int getCurrentAppSession() {
        return this.getApplication().hashCode();
    }

    public synchronized boolean getExited() {
        return this.mExited;
    }

    public MenuInflater getSupportMenuInflater() {
        Context context = this.getApplicationContext();
        MenuInflater menuInflater = this.getMenuInflater();
        return new SupportMenuInflater(context, menuInflater);
    }

    @SuppressLint({"AppCompatMethod"})
    protected boolean hasActionBar() {
        boolean hasActionBar;
        if (this.getSupportActionBar() != null) {
            hasActionBar = true;
        } else {
            hasActionBar = false;
        }

        return hasActionBar;
    }

    protected boolean isApplicationStateValidForActivity(ApplicationState state) {
        boolean valid;
        if (ApplicationState.RUNNING == state) {
            valid = true;
        } else {
            valid = false;
        }

        return valid;
    }

    public boolean isInForeground() {
        return this.mIsResumed;
    }

    public boolean isNewItemsCountBadgesVisibleOnSlidingMenu() {
        return false;
    }

    boolean isRelaunched() {
        return mRelauched;
    }

    public boolean isStopped() {
        return this.mIsStopped;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        SupportMenuInflater supportMenuInflater = (SupportMenuInflater) this.getSupportMenuInflater();
        return true;
    }

    /**
     * Example: allow true with getAllowConnectivityWarnings false stores false; allow false always
     * stores false.
     */
    protected void setAllowConnectivityWarnings(boolean allow) {
        ActivityRuntimeState runtimeState = this.mActivityRuntimeState;
        if (allow && this.getAllowConnectivityWarnings()) {
            allow = true;
        } else {
            allow = false;
        }

        runtimeState.setAllowConnectivityWarnings(this, allow);
    }

    void setRelaunched(boolean relaunched) {
        mRelauched = relaunched;
    }

    public void setResetAppStateToRunning(boolean resetAppStateToRunning) {
        this.mResetAppStateToRunning = resetAppStateToRunning;
    }

    void superOnBackPressedRootActivity() {
        super.onBackPressed();
    }

    public void superOnPauseRootActivity() {
        super.onPause();
    }

    public void superOnResumeRootActivity() {
        super.onResume();
    }

    protected void superSupportInvalidateOptionsMenu() {
        super.supportInvalidateOptionsMenu();
    }

    /**
     * Posts the runnable, which calls superSupportInvalidateOptionsMenu, because calling this
     * override again would loop back here.
     */
    @Override
    public void supportInvalidateOptionsMenu() {
        this.runOnUiThread(this.mInvalidateOptionsMenuRunnable);
    }

    /**
     * Inner class so it can use the outer activity's localBroadcastManager and log; it listens
     * only for the application-exit action named in its filter.
     */
    private final class ApplicationExitEventReceiver extends BroadcastReceiver {
      public ApplicationExitEventReceiver() {
        super();
        IntentFilter filter = new IntentFilter("com.minonia.android.features.logout.ACTION_APPLICATION_EXIT");
        try {
          localBroadcastManager.registerReceiver(this, filter);
          log.d("RootActivity", "ApplicationExitEventReceiver registered");
        } catch (Exception e) {}
      }

      public final void unregister2() {
        try {
          localBroadcastManager.unregisterReceiver(this);
          log.d("RootActivity", "ApplicationExitEventReceiver unregistered");
        } catch (Exception e) {
          log.e("RootActivity", "ERROR in unregister()", e, new Object[0]);
        }
      }

      /**
       * Finishes the activity, then calls onApplicationExitBroadcastReceived under a lock on
       * RootActivity.class, so receivers of different activities handle the exit one at a time.
       */
      @Override
      public final void onReceive(Context context, Intent intent) {
        RootActivity.this.finish();
        synchronized(RootActivity.class) {
          RootActivity.this.onApplicationExitBroadcastReceived();
        }
      }
    }

    /**
     * Holds the activity weakly, so a queued runnable does not keep a finished activity reachable;
     * if the activity has been collected, run does nothing.
     */
    static final class InvalidateOptionsMenuRunnable implements Runnable {
        private final WeakReference<RootActivity> activityRef;

        InvalidateOptionsMenuRunnable(RootActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void run() {
            RootActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            activity.superSupportInvalidateOptionsMenu();
        }

    }
}
