/*
 * Counts started activities to tell when the app comes to the foreground or goes to the
 * background, and runs app-level work at each of these transitions. onActivityStarted and
 * onActivityStopped keep startedActivityCount up to date. onActivityResumed does foreground work
 * only when that count is exactly one, and onActivityStopped does background work when it falls to
 * zero. The shared resumedFromBackground flag is set by each start and cleared by each resume, so
 * an app launch is reported only for a resume that comes right after a start. Registered
 * AppForegroundListeners and the optional ActivityCallback are told about these transitions.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.EmptyNabCallback;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.ui.application.ActivityCallback;
import com.bridato.syncdrive.android.ui.application.AppForegroundListener;
import com.bridato.syncdrive.android.ui.nab.AppUpdateActivity;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;

import app.analytics5.ActionCallbacks;
import app.analytics5.AnalyticsService;
import app.singleton2.TermsOfServicesManager;
import apiconfig.SncConfigManager;
import app.retrofit.StateListener;
import preferences.PreferenceStore;
import ui.settings.noop.FileCleanup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks, StateListener {
    private static final String TAG = ActivityLifecycleTracker.class.getSimpleName();
    /**
     * Optional callback told when the last started activity stops; it is set and cleared through
     * setActivityListener and clearActivityListener, and checked for null before use.
     */
    ActivityCallback activityListener;
    private final AppLaunchReporter autoBackupController;
    private final NetworkManager connectivityMonitor;
    private final AppUpdateHandler appUpdateChecker;
    private final FileCleanup fileCleanup;
    private final JsonStore jsonStore;
    /**
     * Raw list of AppForegroundListener objects, each told about every foreground transition;
     * addListener keeps it free of duplicates by equals.
     */
    ArrayList listeners = new ArrayList();
    private final Logger logger;
    // True when the last resumed activity was not started with FLAG_ACTIVITY_CLEAR_TOP.
    boolean notClearTop;
    private final NabSyncServiceHandlerFactory serviceHandlerFactory;
    private final AuthenticationStorage networkStatusChecker;
    private final NabUtil nabUtil;
    private final AnalyticsService analyticsAgent;
    private final SncConfigRequest sncConfigRequest;
    /**
     * Set by every onActivityStarted and reset at the end of every onActivityResumed, so it is
     * true only for the first resume after a start.
     */
    private boolean resumedFromBackground;
    private final SessionTimer sessionMonitor;
    private final TermsOfServicesManager sessionManager;
    private final SyncPreferenceStore signUpStore;
    private final PreferenceStore preferenceStore;
    private ActionCallbacks syncStarter;
    private final SncConfigManager settingsPreferences;
    /**
     * Number of activities started and not yet stopped; 1 in onActivityResumed means exactly one
     * visible activity, and 0 in onActivityStopped means the app has gone to the background.
     */
    private int startedActivityCount;
    private final ThreadFactory threadFactory;
    private final UserAttributesReporter settingsStore;

    public ActivityLifecycleTracker(AppLaunchReporter appLaunchReporter, TermsOfServicesManager termsOfServicesManager, NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory, NabUtil nabUtil2, UserAttributesReporter userAttributesReporter, SessionTimer sessionTimer, AnalyticsService analyticsService, SncConfigManager sncConfigManager, AuthenticationStorage authenticationStorage, PreferenceStore preferenceStore2, NetworkManager networkManager, AppUpdateHandler appUpdateHandler, ThreadFactory threadFactory2, JsonStore jsonStore2, Logger logger2, ActionCallbacks actionCallbacks, FileCleanup fileCleanup2, SncConfigRequest sncConfigRequest2, SyncPreferenceStore syncPreferenceStore) {
        this.sessionManager = termsOfServicesManager;
        this.autoBackupController = appLaunchReporter;
        this.sessionMonitor = sessionTimer;
        this.serviceHandlerFactory = nabSyncServiceHandlerFactory;
        this.nabUtil = nabUtil2;
        this.analyticsAgent = analyticsService;
        this.settingsPreferences = sncConfigManager;
        this.settingsStore = userAttributesReporter;
        this.networkStatusChecker = authenticationStorage;
        this.preferenceStore = preferenceStore2;
        this.connectivityMonitor = networkManager;
        this.appUpdateChecker = appUpdateHandler;
        this.threadFactory = threadFactory2;
        this.jsonStore = jsonStore2;
        this.logger = logger2;
        this.syncStarter = actionCallbacks;
        this.fileCleanup = fileCleanup2;
        this.sncConfigRequest = sncConfigRequest2;
        this.signUpStore = syncPreferenceStore;
    }

    /**
     * Asks the sync service, through call id 26 with appInForeground set to true, to refresh
     * account data. It does so only if the last resume was not a clear-top one, the state is
     * provisioned and the global config is not loaded yet. The handler gets an EmptyNabCallback,
     * so nothing here sees the result. This is reached either directly from onActivityResumed or
     * later through onOpen after the blocked-domain check.
     */
    private void refreshAccountProperties() {
        if (this.notClearTop) {
            Logger logger2 = this.logger;
            String str = TAG;
            logger2.d(str, "getAccountProperties");
            if (this.nabUtil.isStateProvisioned() && !this.sncConfigRequest.isGlobalConfigLoaded()) {
                this.logger.d(str, "isStateProvisioned and global config refresh not started");
                NabSyncServiceHandler create = this.serviceHandlerFactory.create(new EmptyNabCallback());
                HashMap hashMap = new HashMap();
                hashMap.put("appInForeground", Boolean.TRUE);
                create.makeServiceCall(26, hashMap);
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * Adding the same listener twice has no effect, since contains is checked first.
     */
    public final void addListener(AppForegroundListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Any set bit under this mask counts as clear-top; storing the inverse lets
        // refreshAccountProperties skip the refresh when this resume was a clear-top one.
        boolean clearTop = (activity.getIntent().getFlags() & 67108864) > 0;
        this.notClearTop = !clearTop;
        // An intent with a non-empty "ll" extra is marked as opened from a notification, so later
        // readers of the same intent see that marker.
        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("ll"))) {
            activity.getIntent().putExtra("opened_from_notification", "true");
        }
        boolean canShowUpgrade = this.appUpdateChecker.canShowUpgrade();
        // When an upgrade is pending and the resumed screen is not the update screen, files are
        // cleaned, the update screen is launched and this activity finishes; the rest of this
        // method still runs, but the account refresh below is skipped.
        if (canShowUpgrade && !(activity instanceof AppUpdateActivity)) {
            this.fileCleanup.cleanUp();
            this.appUpdateChecker.launchUpdateScreen(activity.getApplicationContext());
            activity.finish();
        }
        boolean z2 = true;
        // Foreground work runs only when exactly one activity is started. Example: A resumes with
        // the count at 1 and runs it; A opens B, B starts (count 2) and resumes, so B skips it; A
        // then stops, leaving 1.
        if (1 != this.startedActivityCount) {
            z2 = false;
        }
        if (z2) {
            this.sessionMonitor.onPause();
            if (this.resumedFromBackground) {
                this.autoBackupController.reportAppLaunch(activity);
            }
            ArrayList arrayList = this.listeners;
            if (arrayList != null && arrayList.size() > 0) {
                Iterator it = this.listeners.iterator();
                while (it.hasNext()) {
                    ((AppForegroundListener) it.next()).onForeground();
                }
            }
            // When blocked domains must be checked, this object is passed as the
            // StateListener. Its onOpen also calls refreshAccountProperties. No refresh is
            // attempted while an upgrade is pending.
            if (!canShowUpgrade) {
                if (this.connectivityMonitor.hasBlockedDomains()) {
                    this.connectivityMonitor.checkBlockedDomainsAsync(this);
                } else {
                    refreshAccountProperties();
                }
            }
            // The location property and the config fetch run only while isAppRunning holds;
            // location is reported as a user property unless the account is a government or
            // restricted one.
            if (this.settingsPreferences.isAppRunning()) {
                if (!this.settingsPreferences.isGovtAccount() && !this.settingsPreferences.isRestrictedAccount()) {
                    if (this.nabUtil.getLocationServiceStatus()) {
                        this.analyticsAgent.setUserProperty("Location Services", "Enabled");
                    } else {
                        this.analyticsAgent.setUserProperty("Location Services", "Disabled");
                    }
                }
                // For non-premium users, the config fetch runs on a new thread from the injected
                // factory through DelayedTask kind 0, which calls fetchSncConfigAndWait(false) off
                // the calling thread; requireNonNull fails early if the request is null.
                if (!UserType.isPremiumUser(this.jsonStore.getObject("sign_up_object_13_5", SignUpObject.class), this.nabUtil)) {
                    ThreadFactory threadFactory2 = this.threadFactory;
                    SncConfigRequest sncConfigRequest2 = this.sncConfigRequest;
                    Objects.requireNonNull(sncConfigRequest2);
                    threadFactory2.newThread(new DelayedTask(sncConfigRequest2, 0)).start();
                }
            }
            long lastSessionTime = this.preferenceStore.getLong2("last_session_time", 0);
            long currentTimeMillis = System.currentTimeMillis();
            // Whole days since the previous foreground session, rounded down. It is 0 when no time
            // is stored yet; a gap of 3.5 days (302,400,000 ms) gives 3. The current time is then
            // saved for the next computation.
            long j2 = lastSessionTime == 0 ? 0 : (currentTimeMillis - lastSessionTime) / 86400000;
            this.preferenceStore.putLong("last_session_days", j2);
            this.preferenceStore.putLong("last_session_time", currentTimeMillis);
        }
        // Cleared on every resume, so reportAppLaunch above runs only for the resume that comes
        // directly after a start.
        this.resumedFromBackground = false;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Every start raises the count and marks that the next resume follows a start; uploads
        // stay paused while any activity is visible.
        this.startedActivityCount++;
        this.resumedFromBackground = true;
        this.sessionMonitor.recordActivity(activity);
        this.settingsPreferences.setUploadsPaused(true);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        int count = this.startedActivityCount - 1;
        this.startedActivityCount = count;
        // At zero no activity is visible: the terms manager is told the app is backgrounded, the
        // session timer's onResume runs, uploads are unpaused and the optional activity listener
        // gets the activity that stopped last.
        if (count == 0) {
            this.sessionManager.onAppBackgrounded();
        }
        if (this.startedActivityCount == 0) {
            this.sessionMonitor.onResume();
            this.settingsPreferences.setUploadsPaused(false);
            ActivityCallback activityCallback = this.activityListener;
            if (activityCallback != null) {
                activityCallback.onActivityReady(activity);
            }
        }
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void onOpen() {
        // Runs as the StateListener callback after checkBlockedDomainsAsync. It does the delayed
        // account refresh, resets the stored pin-mismatch flag and calls onDismiss on the injected
        // ActionCallbacks.
        refreshAccountProperties();
        this.signUpStore.savePinMismatchOccurredWithCurrentPins(false);
        this.syncStarter.onDismiss();
    }

    public final void setActivityListener(ActivityCallback activityCallback) {
        this.activityListener = activityCallback;
    }

    public final void flushSettings() {
        // Hands the tagging of collected user attributes to the UserAttributesReporter.
        this.settingsStore.tagUserAttributes();
    }

    public final void clearActivityListener() {
        this.activityListener = null;
    }
}
