/*
 * Schedules vault syncs, runs them through ClientSyncManager and reports results to SyncListeners.
 * requestSync is driven by callers and by changes to the monitored timestamp preferences; it picks
 * a request type and a delay and posts the single shared SyncRunnable on the main-thread handler.
 * The runnable drops requests that arrive too soon after the last issued sync and otherwise calls
 * startSync, which goes through triggerSync. The onStart, onFinish and onError callbacks update
 * the timing and status fields that the next requestSync reads. An account must be set through
 * setAccount or startInitialSync first, or triggerSync refuses.
 */
package app.query;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import account3.AndroidAccountHelper;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import apirequest.ApiRequestHeaders;
import app.analytics5.AnalyticsService;
import app.feature.Placeholder;
import auth2.AuthSession;
import clientsync2.ClientSyncCompletionListener;
import clientsync2.ClientSyncListener;
import clock.TextComparator;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.AppPreferences;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import preferences.PreferenceStore;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class VaultSyncManager implements SharedPreferences.OnSharedPreferenceChangeListener, ClientSyncListener, ClientSyncCompletionListener {
    /**
     * Fired from onStart, notifySyncFailed and notifySyncSucceeded; the requestId given to
     * onSyncSucceed is the one passed to triggerSync, with the private repo name removed when it
     * came back through the private folder sync.
     */
    public interface SyncListener {
        void onSyncFailed();

        void onSyncStarted();

        void onSyncSucceed(boolean withChanges, String requestId);
    }

    /**
     * One instance is reused for every scheduled sync: requestSync sets requestType before posting
     * it, and run stores it as lastRequestType and resets it to UNKNOWN, so each run compares
     * against the previous request.
     */
    final class SyncRunnable implements Runnable {
        private RequestSyncType lastRequestType = RequestSyncType.UNKNOWN;
        volatile RequestSyncType requestType = RequestSyncType.UNKNOWN;

        @Override
        public final void run() {
            // DATA_CHANGED and PULL_TO_REFRESH count as forced requests, checked for both the
            // current and the previous request.
            boolean current = Arrays.asList(RequestSyncType.DATA_CHANGED, RequestSyncType.PULL_TO_REFRESH).contains(this.requestType);
            boolean last = Arrays.asList(RequestSyncType.DATA_CHANGED, RequestSyncType.PULL_TO_REFRESH).contains(this.lastRequestType);
            // Measured from the time triggerSync last stamped; before any sync is issued that
            // field is 0, so the gap is the whole epoch time and the request is never noise.
            long gap = System.currentTimeMillis() - VaultSyncManager.this.lastSyncIssuedTime;
            if (current) {
                // The time of a forced request is recorded even when it is then dropped as noise;
                // requestSync reads it to decide whether a pull-to-refresh runs at once.
                VaultSyncManager.this.lastForcedSyncTime = System.currentTimeMillis();
            }
            // A request that comes too soon after the last issued sync is treated as noise
            boolean noise;
            // Example: a pull-to-refresh 1000 ms after a forced sync is dropped, but 1000 ms after
            // a NORMAL sync it runs; a non-forced request needs more than 60000 ms after a forced
            // one and more than 30000 ms after a non-forced one.
            if (current) {
                noise = last && gap <= 1250;
            } else if (last) {
                noise = gap <= 60000;
            } else {
                noise = gap <= 30000;
            }
            if (noise) {
                VaultSyncManager.this.logger.d(VaultSyncManager.TAG, "noise, ignore, interval: %dms, cRST: %s, pRST: %s", Long.valueOf(gap), this.requestType, this.lastRequestType);
            } else {
                VaultSyncManager.this.logger.d(VaultSyncManager.TAG, "SyncRunnable.run, RST: %s, withChanges: %b", this.requestType, Boolean.valueOf(VaultSyncManager.this.withChanges));
                VaultSyncManager.this.startSync(this.requestType);
            }
            this.lastRequestType = this.requestType;
            this.requestType = RequestSyncType.UNKNOWN;
        }
    }

    /**
     * Preference keys holding millisecond timestamps of local data changes; the constructor seeds
     * lastLocalChangeTime from their maximum, and onSharedPreferenceChanged reacts only to these
     * keys.
     */
    private static final String[] TIMESTAMP_KEYS = {"data_change_type_all_timestamp", "data_change_type_delete_timestamp", "data_change_type_favorite_timestamp", "data_change_type_upload_timestamp", "data_change_type_print_folder_timestamp", "data_change_type_screenshots_timestamp"};
    private static final String TAG = "VaultSyncManager";
    private final String syncAuthority;
    private final SyncRunnable syncRunnable;
    private final TextComparator textComparator;
    private volatile Account account;
    private final AndroidAccountHelper accountManager;
    /**
     * Together with accumulatedSyncCount, tracks a run of syncs that finished without changes: a
     * successful finish increments the count and sets this start time on the first, a finish with
     * changes or an error clears both, and requestSync stretches its delays within a one-hour
     * window from this start.
     */
    private volatile long accumulationStartTime;
    private final AtomicInteger accumulatedSyncCount = new AtomicInteger(0);
    private final AuthSession authTokenFetcher;
    private final ClientSyncManagerFactory clientSyncManagerFactory;
    private final Provider<FeatureChecker> featureFlagsProvider;
    private final Logger logger;
    Handler mainHandler;
    private final PreferenceStore preferences;
    private final SncConfigManager repoIdProvider;
    private final AnalyticsService statusStore;
    private final ThreadFactory threadFactory;
    private final ApiRequestHeaders userSession;
    private final AppPreferences settings;
    /**
     * Set just before a sync starts and used to log how long it took.
     */
    private long syncStartTime;
    final ArrayList<SyncListener> syncListeners = new ArrayList<>();
    private volatile boolean vaultEnabled;
    private volatile boolean localDbDirty;
    /**
     * Set from onFinish's contentChanged and cleared whenever notifySyncSucceeded runs, so it
     * stays true after a completion only when that completion handed off to the private folder
     * sync.
     */
    private boolean withChanges;
    private volatile boolean lastSyncSucceeded = true;
    private volatile boolean initialSyncComplete;
    private volatile boolean syncInProgress;
    private long lastForcedSyncTime;
    /**
     * Stamped by triggerSync on every attempt; lastSyncCompletedTime is stamped on each successful
     * finish, and lastLocalChangeTime holds the newest monitored preference timestamp, all in
     * System.currentTimeMillis milliseconds.
     */
    private long lastSyncIssuedTime;
    private volatile long lastSyncCompletedTime;
    private volatile long lastLocalChangeTime;
    private int triggeredSyncCount;

    /**
     * Extra observers attached to every ClientSyncManager created in triggerSync, after this class
     * itself.
     */
    final ArrayList<ClientSyncListener> syncObservers = new ArrayList<>();

    public VaultSyncManager(Logger logger, Context context, PreferenceStore preferenceStore, AppPreferences privatePreferences, Placeholder dispatcherProvider, ThreadFactory threadFactory, SncConfigManager repoIdProvider, AndroidAccountHelper androidAccountHelper, ClientSyncManagerFactory clientSyncManagerFactory, TextComparator textComparator, ApiRequestHeaders userSession, AuthSession authTokenFetcher, Provider<FeatureChecker> featureFlagsProvider, AnalyticsService statusStore) {
        String[] strArr = TIMESTAMP_KEYS;
        this.logger = logger;
        this.accountManager = androidAccountHelper;
        // Authority passed to ContentResolver.cancelSync in cancelSync.
        this.syncAuthority = context.getPackageName() + ".vault.sync";
        this.preferences = preferenceStore;
        this.settings = privatePreferences;
        // Starts from the persisted initial-sync flag; triggerSync and each successful finish
        // refresh it.
        this.vaultEnabled = privatePreferences.isInitialSyncFinished();
        this.mainHandler = new Handler(Looper.getMainLooper());
        preferenceStore.getPreferences().registerOnSharedPreferenceChangeListener(this);
        // Takes the newest stored timestamp; keys that are missing read as 0 and never win.
        for (String key : strArr) {
            long ts = this.preferences.getLong(key, 0);
            if (ts > this.lastLocalChangeTime) {
                this.lastLocalChangeTime = ts;
            }
        }
        this.syncRunnable = new SyncRunnable();
        this.threadFactory = threadFactory;
        this.repoIdProvider = repoIdProvider;
        this.textComparator = textComparator;
        this.userSession = userSession;
        this.authTokenFetcher = authTokenFetcher;
        this.clientSyncManagerFactory = clientSyncManagerFactory;
        this.featureFlagsProvider = featureFlagsProvider;
        this.statusStore = statusStore;
    }

    /**
     * Starts one sync at once, bypassing requestSync's scheduling. Returns false when no account
     * is set or when fetching a token fails with ModelException (listeners then get onSyncFailed);
     * otherwise returns true, even when no user id is available afterwards and no sync is started.
     */
    protected final boolean triggerSync(RequestSyncType requestSyncType, String requestId) {
        this.logger.d(TAG, "sync(%s, %s)", requestSyncType, requestId);
        if (this.account == null) {
            this.logger.w(TAG, "sync(), ignored mAccount is null", new Object[0]);
            return false;
        }
        ClientSyncManager clientSyncManager = this.clientSyncManagerFactory.createWithSyncType("", requestSyncType);
        clientSyncManager.setRequestId(requestId);
        // Dropping the pending runnable keeps a sync scheduled by requestSync from running on top
        // of this one.
        this.mainHandler.removeCallbacks(this.syncRunnable);
        this.triggeredSyncCount++;
        long nowIssued = System.currentTimeMillis();
        this.logger.d(TAG, "trigger a sync, interval: %dms, nowIssued: %dms, total triggered: %d", Long.valueOf(nowIssued - this.lastSyncIssuedTime), Long.valueOf(nowIssued), Integer.valueOf(this.triggeredSyncCount));
        // Stamped before the token check, so a failed attempt still counts as issued for the noise
        // and throttle checks.
        this.lastSyncIssuedTime = nowIssued;
        this.vaultEnabled = this.settings.isInitialSyncFinished();
        // A token is fetched only when either the user id or the short-lived token is empty.
        if (TextUtils.isEmpty(this.userSession.getUserUid()) || TextUtils.isEmpty(this.userSession.getShortLivedToken())) {
            try {
                this.authTokenFetcher.fetchAuthToken();
            } catch (Exception e) {
                // fetchAuthToken does not declare the ModelException it can throw; others pass on.
                if (!(e instanceof ModelException)) {
                    throw e;
                }
                this.logger.e(TAG, "getAuthenticationToken throw: ", e, new Object[0]);
                notifySyncFailed();
                return false;
            }
        }
        // The user id is checked again after a possible fetch; if it is still empty nothing
        // starts.
        if (!TextUtils.isEmpty(this.userSession.getUserUid())) {
            // This class is attached so that onStart, onFinish and onError update the shared
            // state, then each extra observer is attached too.
            clientSyncManager.addObserver(this);
            Iterator<ClientSyncListener> it = this.syncObservers.iterator();
            while (it.hasNext()) {
                clientSyncManager.addObserver(it.next());
            }
            this.syncStartTime = System.currentTimeMillis();
            clientSyncManager.startSync();
        }
        return true;
    }

    /**
     * Records the node-id full-sync migration as completed in analytics and persists the
     * NODE_ID_MIGRATION_STATUS flag as true.
     */
    @Override
    public final void onAborted() {
        this.logger.d(TAG, "nodeIdMigrationCompleted after fullSync", new Object[0]);
        this.statusStore.setAttribute("repositoryNodeIdFullSyncMigration", "Completed");
        this.settings.saveBoolean("NODE_ID_MIGRATION_STATUS", true);
    }

    @Override
    public final void onCompleted() {
        this.logger.d(TAG, "nodeIdMigrationStarted with fullSync", new Object[0]);
        this.statusStore.setAttribute("repositoryNodeIdFullSyncMigration", "In Progress");
    }

    @Override
    public final void onStart(ClientSyncManager clientSyncManager) {
        // Cleared again by a successful finish or by onError; while set, requestSync uses the
        // longer soft delay and deltaSync does nothing.
        this.syncInProgress = true;
        synchronized (this.syncListeners) {
            Iterator<SyncListener> it = this.syncListeners.iterator();
            while (it.hasNext()) {
                SyncListener item = it.next();
                if (item != null) {
                    item.onSyncStarted();
                }
            }
        }
    }

    /**
     * Records a successful sync and updates the accumulation counters. If the private folder
     * feature is on, the private folder preference is false, and this request is not itself the
     * private sync, it starts a private folder sync whose id is the private repo name prefixed to
     * this one and returns without notifying; that sync's own finish then notifies listeners with
     * the prefix removed and its own changed flag.
     */
    private void updateVariablesValuesAfterSync(ClientSyncManager clientSyncManager, boolean contentChanged) {
        this.withChanges = contentChanged;
        this.lastSyncCompletedTime = System.currentTimeMillis();
        boolean flaged = false;
        this.vaultEnabled = this.settings.isInitialSyncFinished();
        // The first completion ever persists the flag and forces changed to true for listeners,
        // even when the sync reported no content change.
        if (!this.vaultEnabled) {
            this.settings.saveInitialSyncFinished(true);
            this.vaultEnabled = true;
            flaged = true;
        }
        this.initialSyncComplete = true;
        this.lastSyncSucceeded = true;
        this.syncInProgress = false;
        this.settings.markSyncCompleted();
        // The count is incremented even for a sync with changes and then cleared below; example:
        // three change-free syncs leave count 3 with the start time from the first, and a fourth
        // with changes resets both to 0.
        if (1 == this.accumulatedSyncCount.incrementAndGet()) {
            this.accumulationStartTime = System.currentTimeMillis();
        }
        if (this.withChanges) {
            this.accumulatedSyncCount.set(0);
            this.accumulationStartTime = 0;
        }
        this.logger.d(TAG, "updateVariablesValuesAfterSync , took %dms, withChanges: %b, startOfAcc: %dms, accSyncs: %d", Long.valueOf(this.lastSyncCompletedTime - this.syncStartTime), Boolean.valueOf(contentChanged), Long.valueOf(this.accumulationStartTime), Integer.valueOf(this.accumulatedSyncCount.get()));
        boolean changed = flaged || contentChanged;
        this.logger.d(TAG, "syncCompleted for request id : withChanges %b ", Boolean.valueOf(contentChanged));
        this.logger.d(TAG, "syncCompleted for request id : %s, check for private folder repo %s sync", clientSyncManager.getRequestId(), this.repoIdProvider.getPrivateRepoName());
        // The preference defaults to true, so the private folder sync is skipped until it has been
        // stored as false.
        if (this.featureFlagsProvider.get().isPrivateFolderEnabled() && !this.settings.getBooleanPreference("private_folder_first_time_access", true) && !clientSyncManager.getRequestId().contains(this.repoIdProvider.getPrivateRepoName())) {
            this.logger.d(TAG, "syncCompleted : start private folder repo %s sync", this.repoIdProvider.getPrivateRepoName());
            ClientSyncManager privateFolderSyncManager = this.clientSyncManagerFactory.createWithSyncType(this.repoIdProvider.getPrivateRepoName(), RequestSyncType.NORMAL);
            privateFolderSyncManager.setRequestId(this.repoIdProvider.getPrivateRepoName().concat(clientSyncManager.getRequestId()));
            // Only this class observes the private folder sync; the extra observers in
            // syncObservers are not attached to it.
            privateFolderSyncManager.addObserver(this);
            privateFolderSyncManager.startSync();
            return;
        }
        String requestId = clientSyncManager.getRequestId();
        if (requestId != null && requestId.contains(this.repoIdProvider.getPrivateRepoName())) {
            requestId = requestId.replace(this.repoIdProvider.getPrivateRepoName(), "");
        }
        notifySyncSucceeded(changed, requestId);
    }

    @Override
    public final void onFinish(ClientSyncManager clientSyncManager, boolean contentChanged) {
        updateVariablesValuesAfterSync(clientSyncManager, contentChanged);
    }

    /**
     * Counts as completing the initial attempt, so requestSync stops dropping early requests,
     * while lastSyncSucceeded being false makes needsSync return false.
     */
    @Override
    public final void onError(ClientSyncManager clientSyncManager, List<? extends Exception> list) {
        this.initialSyncComplete = true;
        this.lastSyncSucceeded = false;
        this.syncInProgress = false;
        this.accumulatedSyncCount.set(0);
        this.accumulationStartTime = 0;
        notifySyncFailed();
    }

    /**
     * The listener is added on a new thread from threadFactory under the list lock, so it is
     * registered asynchronously and can miss callbacks fired right after this returns; a listener
     * already present by identity is not added again.
     */
    public final void addSyncListener(final SyncListener syncListener) {
        this.threadFactory.newThread(new Runnable() {
            @Override
            public final void run() {
                synchronized (VaultSyncManager.this.syncListeners) {
                    Iterator<SyncListener> it = VaultSyncManager.this.syncListeners.iterator();
                    while (it.hasNext()) {
                        if (syncListener == it.next()) {
                            return;
                        }
                    }
                    VaultSyncManager.this.syncListeners.add(syncListener);
                }
            }
        }).start();
    }

    /**
     * Removes any pending scheduled sync and asks ContentResolver to cancel syncs for the account
     * under this authority; with eraseAccount the account is cleared and triggerSync refuses until
     * setAccount is called again.
     */
    public final boolean cancelSync(boolean eraseAccount) {
        if (this.account == null) {
            return false;
        }
        this.mainHandler.removeCallbacks(this.syncRunnable);
        ContentResolver.cancelSync(this.account, this.syncAuthority);
        this.logger.d(TAG, "cancelSync: %s, wipeAccount: %b", this.account, Boolean.valueOf(eraseAccount));
        if (eraseAccount) {
            this.account = null;
        }
        return true;
    }

    /**
     * Marks the local db dirty and writes the current time to the all-types timestamp key, which
     * onSharedPreferenceChanged picks up to call requestSync and then clear the dirty flag; while
     * a sync runs the call is only logged.
     */
    public final void deltaSync() {
        if (!this.syncInProgress) {
            this.localDbDirty = true;
            this.preferences.putLong("data_change_type_all_timestamp", System.currentTimeMillis());
            return;
        }
        this.logger.w(TAG, "deltaSync() ignored sync is in progress!", new Object[0]);
    }

    /**
     * True only when the db is not dirty, the last sync succeeded, and either no sync has
     * completed this session or the newest local change is older than the last completion;
     * example: change at 1000 and completion at 2000 gives true, change at 3000 gives false.
     */
    public final boolean needsSync() {
        if (!this.localDbDirty && this.lastSyncSucceeded) {
            return !this.initialSyncComplete || this.lastLocalChangeTime < this.lastSyncCompletedTime;
        }
        this.logger.d(TAG, "dirtyLocalDb: %b, lastSyncSuccess: %b", Boolean.valueOf(this.localDbDirty), Boolean.valueOf(this.lastSyncSucceeded));
        return false;
    }

    /**
     * Only a monitored key whose timestamp is newer than any seen so far triggers
     * requestSync(null); any monitored key clears localDbDirty, even one with an older timestamp.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        boolean monitored = false;
        int i = 0;
        while (true) {
            if (i >= TIMESTAMP_KEYS.length) {
                break;
            } else if (TIMESTAMP_KEYS[i].equals(key)) {
                monitored = true;
                break;
            } else {
                i++;
            }
        }
        if (monitored) {
            long changedTs = this.preferences.getLong(key, 0);
            this.logger.d(TAG, "key: %s, changedT: %dms, latestLocal: %dms", key, Long.valueOf(changedTs), Long.valueOf(this.lastLocalChangeTime));
            // lastLocalChangeTime is updated before requestSync so that its DATA_CHANGED check
            // sees the new change.
            if (changedTs > this.lastLocalChangeTime) {
                this.lastLocalChangeTime = changedTs;
                requestSync((ListQueryDto) null);
            }
            this.localDbDirty = false;
        }
    }

    public final void notifySyncFailed() {
        synchronized (this.syncListeners) {
            Iterator<SyncListener> it = this.syncListeners.iterator();
            while (it.hasNext()) {
                SyncListener item = it.next();
                if (item != null) {
                    item.onSyncFailed();
                }
            }
        }
    }

    public final void notifySyncSucceeded(boolean changed, String requestId) {
        // Cleared before listeners run, so a requestSync made from a callback does not take the
        // NORMAL branch.
        this.withChanges = false;
        synchronized (this.syncListeners) {
            Iterator<SyncListener> it = this.syncListeners.iterator();
            while (it.hasNext()) {
                SyncListener item = it.next();
                if (item != null) {
                    item.onSyncSucceed(changed, requestId);
                }
            }
        }
    }

    /**
     * Runs asynchronously on a new thread under the list lock and removes the first entry that is
     * the same object; an absent listener is ignored.
     */
    public final void removeSyncListener(final SyncListener syncListener) {
        this.threadFactory.newThread(new Runnable() {
            @Override
            public final void run() {
                synchronized (VaultSyncManager.this.syncListeners) {
                    int i = 0;
                    while (true) {
                        if (i >= VaultSyncManager.this.syncListeners.size()) {
                            break;
                        } else if (syncListener == VaultSyncManager.this.syncListeners.get(i)) {
                            VaultSyncManager.this.syncListeners.remove(i);
                            break;
                        } else {
                            i++;
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Posts SyncRunnable on the main handler, replacing any pending post, using the first matching
     * case: DATA_CHANGED at once when local changes are newer than the last issued sync,
     * PULL_TO_REFRESH for a query starting at item 1 or lower that allows sync, NORMAL while
     * withChanges is set, otherwise an accumulation sync whose delay grows with consecutive
     * change-free syncs. A null query skips the pull-to-refresh case.
     */
    public final void requestSync(ListQueryDto query) {
        this.logger.d(TAG, "requestSync(%s)", query);
        long nowIssued = System.currentTimeMillis();
        long softDelay = this.syncInProgress ? 5000 : 2500;
        // Until a sync completes this session, a request within softDelay of the last issued one
        // is dropped; example with no sync running: 2000 ms after issuing is dropped, 3000 ms is
        // not.
        if (!this.initialSyncComplete && nowIssued - this.lastSyncIssuedTime < softDelay) {
            this.logger.d(TAG, "session initial sync is not complete, just ignore!", new Object[0]);
            return;
        }
        this.mainHandler.removeCallbacks(this.syncRunnable);
        boolean matched = false;
        if (!needsSync()) {
            long latestIssued = this.lastSyncIssuedTime;
            // The 0 check makes the first request, before any sync was issued, fall through to
            // DATA_CHANGED.
            if (latestIssued >= this.lastLocalChangeTime && 0 != latestIssued) {
                this.logger.d(TAG, "latestIssued: %dms, localChanged: %dms", Long.valueOf(latestIssued), Long.valueOf(this.lastLocalChangeTime));
            } else {
                this.syncRunnable.requestType = RequestSyncType.DATA_CHANGED;
                this.mainHandler.postDelayed(this.syncRunnable, 0);
                matched = true;
            }
        }
        if (!matched && query != null && 1 >= query.getStartItem() && query.isSyncAllowed()) {
            this.syncRunnable.requestType = RequestSyncType.PULL_TO_REFRESH;
            // Example with softDelay 2500: a pull 6000 ms after the last forced sync runs at once,
            // one 4000 ms after it waits 2500 ms.
            if (nowIssued - this.lastForcedSyncTime > 2 * softDelay) {
                this.mainHandler.postDelayed(this.syncRunnable, 0);
            } else {
                this.mainHandler.postDelayed(this.syncRunnable, softDelay);
            }
            matched = true;
        }
        if (!matched) {
            long sfxDelay = softDelay;
            if (this.withChanges) {
                this.syncRunnable.requestType = RequestSyncType.NORMAL;
                // Waits 30000 ms if the last completion was within 60000 ms or the last issue
                // within 30000 ms, otherwise runs at once.
                if (60000 >= nowIssued - this.lastSyncCompletedTime || 30000 > nowIssued - this.lastSyncIssuedTime) {
                    this.mainHandler.postDelayed(this.syncRunnable, 30000);
                } else {
                    this.mainHandler.postDelayed(this.syncRunnable, 0);
                }
            } else {
                // Without changes the delay grows with the number of accumulated syncs, within one hour
                boolean atCapacity = false;
                // Once an hour has passed since the first change-free sync, the counters reset and
                // an ACCUMULATION_RESET sync runs without delay.
                if (0 != this.accumulationStartTime && TimeUnit.HOURS.toMillis(1) <= nowIssued - this.accumulationStartTime) {
                    this.accumulationStartTime = 0;
                    this.accumulatedSyncCount.set(0);
                    this.syncRunnable.requestType = RequestSyncType.ACCUMULATION_RESET;
                    atCapacity = true;
                }
                // With a zero count and no reset the request is ACCUMULATION_INIT and keeps
                // softDelay as its delay.
                if (this.accumulatedSyncCount.get() == 0) {
                    if (!atCapacity) {
                        this.syncRunnable.requestType = RequestSyncType.ACCUMULATION_INIT;
                    } else {
                        sfxDelay = 0;
                    }
                } else if (3 >= this.accumulatedSyncCount.get()) {
                    this.syncRunnable.requestType = RequestSyncType.ACCUMULATION_PROJECTION;
                    // Example with softDelay 2500: count 1 gives 2500, count 2 gives 20000, count
                    // 3 gives 67500, and the 90000 floor makes all three wait 90000 ms.
                    sfxDelay = Math.max(90000, softDelay * ((long) this.accumulatedSyncCount.get()) * ((long) this.accumulatedSyncCount.get()) * ((long) this.accumulatedSyncCount.get()));
                } else {
                    this.syncRunnable.requestType = RequestSyncType.ACCUMULATION_PROJECTION;
                    // Example with softDelay 2500: count 4 gives 640000 ms, count 6 gives 3240000
                    // ms, and count 7 gives 6002500 ms, capped at 3600000.
                    sfxDelay = Math.min(softDelay * ((long) this.accumulatedSyncCount.get()) * ((long) this.accumulatedSyncCount.get()) * ((long) this.accumulatedSyncCount.get()) * ((long) this.accumulatedSyncCount.get()), TimeUnit.HOURS.toMillis(1));
                }
                // The delay is also capped by the time left in the hour window; example: a window
                // started 50 minutes ago leaves 600000 ms, so count 4 waits 600000 instead of
                // 640000. With no window started the subtraction yields about the epoch time and
                // the cap does not apply.
                this.mainHandler.postDelayed(this.syncRunnable, Math.min(sfxDelay, Math.abs(TimeUnit.HOURS.toMillis(1) - (nowIssued - this.accumulationStartTime))));
            }
        }
    }

    /**
     * After this, needsSync returns false and requestSync again drops early requests until a sync
     * completes.
     */
    public final void resetSyncState() {
        this.vaultEnabled = false;
        this.initialSyncComplete = false;
        this.lastSyncSucceeded = false;
    }

    public final void setAccount(Account account) {
        this.logger.d(TAG, "setAccount: %s", account);
        this.account = account;
    }

    /**
     * Adopts the first cloud account returned; if none is returned the previous account stays and
     * triggerSync refuses when that is null.
     */
    public final boolean startInitialSync() {
        this.accountManager.addAccount();
        Account[] accounts = this.accountManager.getCloudAccounts();
        if (accounts != null && accounts.length > 0) {
            setAccount(accounts[0]);
        }
        return startSync(RequestSyncType.INITIAL);
    }

    public final void markLocalDbDirty() {
        this.localDbDirty = true;
    }

    public final Account getAccount() {
        return this.account;
    }

    public final boolean isEnabled() {
        return this.settings.isSyncEnabled();
    }

    public final boolean isInitialSyncComplete() {
        return this.initialSyncComplete;
    }

    public final boolean isSyncInProgress() {
        return this.syncInProgress;
    }

    public final boolean startSync(RequestSyncType requestSyncType) {
        // Each call gets a fresh random request id, so listeners waiting on a specific id never
        // match it.
        return triggerSync(requestSyncType, UUID.randomUUID().toString());
    }
}
