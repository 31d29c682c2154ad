/*
 * Drives authentication and the first sync. checkAuthAllowed or handleAuthRetry calls initCallback
 * under the object lock, which marks auth as in progress, builds a fresh AuthCallback and either
 * sends the request through the DeviceInfo requester or, with no accepted network, posts
 * AuthRetryTask and waits for network events through setSession. AuthCallback then writes this
 * class's package fields (authStage, syncEnabled, syncFailed) and blocks on syncLock until
 * onSyncSucceed or onSyncFailed wakes it. authenticate stores the returned lcid and tokens and
 * restores or provisions data-class settings, and resetAuth clears the in-progress flags.
 */
package auth;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.analytics5.AnalyticsService;
import app.callback7.TaskCallback;
import app.contacts.sync2.ContactSyncService;
import app.description.factory2.LocalDocumentsHandler;
import app.providers.FileFactory;
import app.query.VaultSyncManager;
import authtoken.AuthToken;
import app.search.session.SearchSession;
import app.search.session.SearchSessionListener;
import app.settings2.SettingsHelper;
import app.settings3.SettingsWriter;
import apiconfig.SncConfigManager;
import auth2.AtpHelper;
import clock.TextComparator;
import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AppVersionUpdater;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.features.notifier.NotifierActions;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.util.Logger;

import java.io.File;
import java.util.Objects;

import endpoint.DeviceInfo;
import offlinemode.auth.OfflineModeManager;

public final class AuthenticationHelper implements AuthStateManager, VaultSyncManager.SyncListener, SearchSessionListener {
    static final String LOG_TAG = "AuthenticationHelperImpl";
    private final AnalyticsService tokenStore;
    private final AppVersionUpdater dataCleaner;
    final SyncPreferenceStore prefs;
    private final AtpHelper accountManager;
    private final DeviceInfo authRequester;
    private final AuthenticationStorage sessionInfo;
    private final TextComparator configProvider;
    private final SncConfigManager preferenceStore;
    private final Context context;
    private final SearchSession networkMonitor;
    /**
     * Set by checkAuthAllowed and may be null; AuthCallback checks for null before reporting to
     * it.
     */
    protected callback.AuthCallback syncListener;
    /**
     * Replaced on every initCallback, so the request sent by authenticateUser reports to the most
     * recently built AuthCallback.
     */
    private TaskCallback<AuthToken> authCallback;
    final VaultSyncManager syncSession;
    final NotifierActions notifier;
    final OfflineModeManager statusReporter;
    private final UsageHelper usageTracker;
    private final ContactSyncService settingsSync;
    private final Handler handler;
    LocalDocumentsHandler backupManager;
    private final AppInfoProvider appVersion;
    private final FileFactory configPaths;
    final Logger logger;
    private final DataStorage fileLocator;
    private final AuthRetryTask retryTask;
    final AuthenticationCallback authenticationCallback;
    /**
     * True from initCallback until resetAuth. authenticateUser sends a request only while it is
     * set, and setSession ignores network events while it is clear.
     */
    private volatile boolean authInProgress;
    /**
     * Blocks further requests until resetAuth; it is set just before requestAuth, so repeated
     * network events send one request.
     */
    private boolean authRequestPosted;
    volatile boolean syncEnabled;
    volatile boolean syncFailed;
    /**
     * Set when initCallback finds no network; the next authenticateUser then registers this object
     * as a network listener and clears the flag.
     */
    private boolean waitingForNetwork;
    LocalMediaManager mediaManager;
    LocalThumbnailSource thumbnailManager;
    volatile boolean generalErrorFlag;
    /**
     * Monitor shared with AuthCallback.onSuccess, which waits on it; onSyncSucceed and
     * onSyncFailed call notifyAll on it.
     */
    Object syncLock = new Object();
    /**
     * Null until the first initCallback, which sets ALL_BLOCKED; after that it is also written by
     * AuthCallback and by setAuthResponseStage.
     */
    volatile Constants.AuthResponseStage authStage;

    public AuthenticationHelper(Logger logger2, Context context2, AtpHelper atpHelper, AuthenticationStorage authenticationStorage, TextComparator textComparator, AnalyticsService analyticsService, ContactSyncService contactSyncService, AppInfoProvider appInfoProvider, DeviceInfo deviceInfo, SncConfigManager sncConfigManager, SearchSession searchSession, SyncPreferenceStore syncPreferenceStore, DataStorage storageProvider, FileFactory fileFactory, OfflineModeManager offlineModeManager, UsageHelper usageHelper, VaultSyncManager sessionManager, AuthenticationCallback authenticationCallback2, LocalThumbnailSource localThumbnailSource, LocalMediaManager localMediaManager, LocalDocumentsHandler localDocumentsHandler, AppVersionUpdater appVersionUpdater, NotifierActions notifierActions) {
        AuthenticationHelper authenticationHelper = this;
        authenticationHelper.authRequestPosted = false;
        // Created once, so every postDelayed schedules the same Runnable instance.
        this.retryTask = new AuthRetryTask(this);
        this.logger = logger2;
        this.context = context2;
        this.accountManager = atpHelper;
        this.sessionInfo = authenticationStorage;
        this.configProvider = textComparator;
        this.tokenStore = analyticsService;
        this.settingsSync = contactSyncService;
        this.appVersion = appInfoProvider;
        // Bound to the main looper, so the delayed AuthRetryTask runs on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.authRequester = deviceInfo;
        this.preferenceStore = sncConfigManager;
        this.networkMonitor = searchSession;
        this.prefs = syncPreferenceStore;
        this.fileLocator = storageProvider;
        this.configPaths = fileFactory;
        this.statusReporter = offlineModeManager;
        this.usageTracker = usageHelper;
        this.syncSession = sessionManager;
        this.authenticationCallback = authenticationCallback2;
        authenticationHelper.thumbnailManager = localThumbnailSource;
        authenticationHelper.mediaManager = localMediaManager;
        authenticationHelper.backupManager = localDocumentsHandler;
        this.dataCleaner = appVersionUpdater;
        this.notifier = notifierActions;
    }

    /**
     * Synchronized on this object, like resetAuth, so checking the flags and sending the request
     * cannot interleave with a release.
     */
    private synchronized void authenticateUser() {
        this.logger.d(LOG_TAG, "authenticateUser start", new Object[0]);
        if (this.authRequestPosted) {
            this.logger.d(LOG_TAG, "authentication request already posted, just return", new Object[0]);
        } else if (this.authInProgress) {
            if (this.waitingForNetwork) {
                try {
                    this.networkMonitor.addListener(this);
                } catch (Exception e) {
                    this.logger.e(LOG_TAG, "authenticateUser()", e, new Object[0]);
                }
                this.waitingForNetwork = false;
            }
            this.authRequestPosted = true;
            this.logger.d(LOG_TAG, "authenticateUser set mAuthRequestPosted true", new Object[0]);
            // The result goes to the AuthCallback built by the latest initCallback.
            this.authRequester.requestAuth(this.authCallback, false);
        } else {
            this.logger.d(LOG_TAG, "authenticateUser, auth still in progressing", new Object[0]);
        }
    }

    /**
     * A true z forces a request even when the stage is already ALL_PASS; the return value tells
     * whether a request was sent or scheduled.
     */
    private boolean initCallback(boolean z) {
        this.dataCleaner.saveAppVersion();
        this.authInProgress = true;
        if (this.authStage == null) {
            this.authStage = Constants.AuthResponseStage.ALL_BLOCKED;
        }
        this.logger.d(LOG_TAG, "initCallback()", new Object[0]);
        this.authCallback = new AuthCallback(this);
        Constants.AuthResponseStage constants$AuthResponseStage = Constants.AuthResponseStage.ALL_PASS;
        // Offline mode is checked only when the stage is not ALL_PASS, and a positive check sets
        // OFFLINE_MODE_ONLY before any request.
        if (!(constants$AuthResponseStage == this.authStage || !isOfflineModeAvailable())) {
            this.authStage = Constants.AuthResponseStage.OFFLINE_MODE_ONLY;
        }
        // Example: z false with stage ALL_PASS gives z2 true, so no request is made and false is
        // returned, although authInProgress stays true until resetAuth. z true, or any other
        // stage, sends or schedules a request and returns true.
        boolean z2 = !z && constants$AuthResponseStage == this.authStage;
        boolean z3 = !z2;
        if (z3) {
            // Either accepted network type sends the request at once.
            if (this.networkMonitor.accepts("WiFi")) {
                authenticateUser();
            } else if (this.networkMonitor.accepts("Cellular")) {
                authenticateUser();
            } else {
                // No usable connection yet: watch the network and retry shortly.
                this.networkMonitor.removeListener(this);
                this.waitingForNetwork = true;
                // The retry runs authenticateUser, which sees waitingForNetwork, adds this object
                // back as a listener and sends the request.
                this.handler.postDelayed(this.retryTask, 200);
            }
        } else {
            this.logger.d(LOG_TAG, "no need for auth, mAuthResponseStage: %s, flag isAuthSucceededEarlier: %b", this.authStage, Boolean.valueOf(z));
        }
        // Runs on every path, including the one where no request is made.
        this.preferenceStore.updateApplicationState(ApplicationState.RUNNING);
        return z3;
    }

    /**
     * Does nothing while a mandatory upgrade is pending. Otherwise it refreshes usage, with
     * ActionConsumer id 0 logging any ModelException, and tells the callback that auth succeeded.
     */
    static void notifyAuthSucceed(AuthenticationHelper authenticationHelper) {
        if (!authenticationHelper.preferenceStore.isMandatoryUpgrade()) {
            authenticationHelper.usageTracker.updateUsage(new ActionConsumer(authenticationHelper, 0));
            authenticationHelper.authenticationCallback.onAuthSucceed();
        }
    }

    /**
     * Empty; only the success and failure callbacks notify syncLock.
     */
    @Override
    public final void onSyncStarted() {
    }

    /**
     * str is stored as the lcid in three places, str2 as the context token, and str3 as the
     * short-lived token only when it is non-empty. The method returns whether the stored user id
     * equals last_logged_in_user_id.
     */
    @Override
    public final boolean authenticate(String str, String str2, String str3) {
        Logger logger2 = this.logger;
        String str4 = LOG_TAG;
        Object[] objArr = new Object[2];
        // Each requireNonNull throws NullPointerException if the TextComparator was injected as
        // null; TextUtils itself is called statically.
        Objects.requireNonNull(this.configProvider);
        objArr[0] = Boolean.valueOf(TextUtils.isEmpty(str));
        Objects.requireNonNull(this.configProvider);
        objArr[1] = Boolean.valueOf(TextUtils.isEmpty(str2));
        logger2.d(str4, "onAuthSuccess(), lcid is null: %b, refreshToken is null %b", objArr);
        this.preferenceStore.setLoggedOut(false);
        this.accountManager.checkLcidChange(str);
        this.sessionInfo.setLcid(str);
        this.tokenStore.setLcid(str);
        this.sessionInfo.setContextToken(str2);
        String locationUri = this.preferenceStore.getLocationUri();
        Objects.requireNonNull(this.configProvider);
        // An empty or null location URI falls back to the SNC config URL.
        if (TextUtils.isEmpty(locationUri)) {
            SncConfigManager sncConfigManager = this.preferenceStore;
            sncConfigManager.setLocationUri(sncConfigManager.getSncConfigUrl());
        }
        this.prefs.saveNabAuthStatus(true);
        Objects.requireNonNull(this.configProvider);
        if (!TextUtils.isEmpty(str3)) {
            this.sessionInfo.setShortLivedToken(str3);
        }
        String userId = this.sessionInfo.getDvUserUid();
        String string = this.prefs.getBackUpPreferences().getString("last_logged_in_user_id", "");
        Objects.requireNonNull(this.configProvider);
        // TextUtils.equals treats two nulls as equal; a null user id against the "" default gives
        // false.
        boolean isEqual = TextUtils.equals(userId, string);
        if (isEqual) {
            this.prefs.clearDisplayWhatsNew();
        }
        // Three cases: with backup content disabled, a clean state is provisioned; for the same
        // user, the saved data classes are restored; for a different user, the contact settings
        // sync starts unless dataclass_settings_actioned is already set.
        if (!this.preferenceStore.isBackupContentEnabled()) {
            updateProvisionedSettings();
            this.preferenceStore.initLaunchForCleanState();
        } else if (isEqual) {
            String string2 = this.prefs.getBackUpPreferences().getString("selected_dataclasses", null);
            Objects.requireNonNull(this.configProvider);
            if (!TextUtils.isEmpty(string2)) {
                // Example: "contacts,photos" updates two settings, each with name set to the entry
                // and value 1.
                for (String str6 : string2.split(",")) {
                    ContentValues contentValues = new ContentValues();
                    String str7 = "value";
                    contentValues.put("name", str6);
                    contentValues.put(str7, Integer.valueOf(1));
                    SettingsHelper.updateSettings(str6, contentValues, this.context);
                }
            }
            // Clearing the saved list means a later login by the same user finds nothing to
            // restore.
            SharedPreferences.Editor edit = this.prefs.getBackUpPreferences().edit();
            edit.putString("selected_dataclasses", null);
            edit.apply();
            this.logger.d(LOG_TAG, "onSettingsUpdated for old user (%s)", string);
            updateProvisionedSettings();
            this.prefs.saveBoolean("dataclass_settings_actioned", true);
        } else if (!this.prefs.getBooleanPreference("dataclass_settings_actioned", false)) {
            this.settingsSync.start();
        }
        return isEqual;
    }

    /**
     * Synchronized with authenticateUser, so a release cannot interleave with a request being
     * sent.
     */
    @Override
    public final synchronized void resetAuth() {
        this.logger.d(LOG_TAG, "releaseResources.called", new Object[0]);
        this.authRequestPosted = false;
        this.authInProgress = false;
        this.generalErrorFlag = false;
    }

    /**
     * Checks in order: the saved client_config_app_version must equal the running version code;
     * the carrier and client configs must each exist as a file or a stored preference; and the SNC
     * config must exist as a file, with no preference fallback.
     */
    final boolean isOfflineModeAvailable() {
        // Defaults to "0", so a missing value fails unless the version code is 0; a non-numeric
        // value throws NumberFormatException.
        int parseInt = Integer.parseInt(this.prefs.getStringPreference("client_config_app_version", "0"));
        int appVersionCode = this.appVersion.getAppVersionCode();
        if (parseInt != appVersionCode) {
            this.logger.d(LOG_TAG, "not equal, savedConfigAppVersion: %d, currentAppVersion: %d", Integer.valueOf(parseInt), Integer.valueOf(appVersionCode));
            return false;
        }
        FileFactory fileFactory = this.configPaths;
        String carrierConfigPath = this.fileLocator.getCarrierConfigPath();
        // Only requires the FileFactory to be non-null; the File is built directly with new.
        Objects.requireNonNull(fileFactory);
        if (!new File(carrierConfigPath).exists() && !this.preferenceStore.hasPreference("global_config_store")) {
            this.logger.d(LOG_TAG, "no global exist", new Object[0]);
            return false;
        }
        FileFactory fileFactory2 = this.configPaths;
        String clientConfigPath = this.fileLocator.getClientConfigPath();
        Objects.requireNonNull(fileFactory2);
        if (!new File(clientConfigPath).exists() && !this.preferenceStore.hasPreference("local_config_store")) {
            this.logger.d(LOG_TAG, "no local config exist ", new Object[0]);
            return false;
        }
        FileFactory fileFactory3 = this.configPaths;
        String sncConfigPath = this.fileLocator.getSncConfigPath();
        Objects.requireNonNull(fileFactory3);
        if (!new File(sncConfigPath).exists()) {
            this.logger.d(LOG_TAG, "no snc config", new Object[0]);
            return false;
        }
        this.logger.d(LOG_TAG, "all good, offline mode!", new Object[0]);
        return true;
    }

    /**
     * Writes app.state as 1 through SettingsWriter.
     */
    final void updateProvisionedSettings() {
        this.logger.d(LOG_TAG, "updateProvisionedSettings()", new Object[0]);
        SettingsWriter.putSetting("app.state", 1, this.context);
    }

    /**
     * syncListener is assigned before the lock is taken, so it changes even while another thread
     * is inside initCallback; handleAuthRetry keeps the previous listener.
     */
    @Override
    public final boolean checkAuthAllowed(boolean z, callback.AuthCallback statusListener) {
        this.syncListener = statusListener;
        synchronized (this) {
            z = initCallback(z);
        }
        return z;
    }

    /**
     * A failure wakes the waiter just as success does; AuthCallback then decides the outcome from
     * prefs.
     */
    @Override
    public final void onSyncFailed() {
        this.logger.d(LOG_TAG, "sync failed!, notify", new Object[0]);
        synchronized (this.syncLock) {
            this.syncLock.notifyAll();
        }
    }

    @Override
    public final void onSyncSucceed(boolean z, String str) {
        this.logger.d(LOG_TAG, "onSyncSucceed.called", new Object[0]);
        synchronized (this.syncLock) {
            this.syncLock.notifyAll();
        }
    }

    /**
     * Returns the fixed text Any.
     */
    @Override
    public final String getText2() {
        return "Any";
    }

    /**
     * Network-available event: reruns authenticateUser only while auth is in progress.
     */
    @Override
    public final void setSession(SearchSession searchSession) {
        this.logger.d(LOG_TAG, "networkIsReachable", new Object[0]);
        if (!this.authInProgress) {
            this.logger.d(LOG_TAG, "onReceive, auth is not under processing, may get canceled or finished already.", new Object[0]);
            return;
        }
        this.logger.d(LOG_TAG, " data connection established, do auth", new Object[0]);
        authenticateUser();
    }

    /**
     * Only logs; a lost connection changes no state.
     */
    @Override
    public final void onRefresh() {
        this.logger.d(LOG_TAG, "no data connection", new Object[0]);
    }

    @Override
    public final Constants.AuthResponseStage getAuthResponseStage() {
        return this.authStage;
    }

    /**
     * Returns authInProgress.
     */
    @Override
    public final boolean isSessionValid() {
        return this.authInProgress;
    }

    @Override
    public final void setAuthResponseStage(Constants.AuthResponseStage constants$AuthResponseStage) {
        this.authStage = constants$AuthResponseStage;
    }

    /**
     * Returns syncFailed, which AuthCallback sets on a null error.
     */
    @Override
    public final boolean isTokenExpired() {
        return this.syncFailed;
    }

    /**
     * Sets generalErrorFlag, which resetAuth clears again.
     */
    @Override
    public final void setRememberMe(boolean z) {
        this.generalErrorFlag = z;
    }

    /**
     * Returns syncEnabled, which is set on success only.
     */
    @Override
    public final boolean isLoggedIn() {
        return this.syncEnabled;
    }

    /**
     * Same as checkAuthAllowed but leaves syncListener unchanged.
     */
    @Override
    public final synchronized boolean handleAuthRetry(boolean z) {
        return initCallback(z);
    }

    /**
     * Resets only syncFailed.
     */
    @Override
    public final void clearCredentials() {
        this.syncFailed = false;
    }

    /**
     * Used by ActionConsumer id 0 as the usage-refresh error handler.
     */
    public static void logRefreshUsageError(AuthenticationHelper authenticationHelper, ModelException modelException) {
        authenticationHelper.logger.e(LOG_TAG, "ERROR in refreshUsage()", modelException, new Object[0]);
    }

    /**
     * Static bridge that lets AuthRetryTask reach the private authenticateUser.
     */
    public static void authenticateUserAsync(AuthenticationHelper authenticationHelper) {
        authenticationHelper.authenticateUser();
    }
}
