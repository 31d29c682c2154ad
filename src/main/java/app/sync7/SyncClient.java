/*
 * Contact sync client that lazily builds and reuses an API client and a sync session, runs each
 * sync as a task on the messenger, and reports the outcome as a state code plus a user error code.
 * supports() marks a sync as running on the caller's thread; the queued task then syncs, clears
 * the running and cancel flags, refreshes the last-sync data and calls reportProgress. cancelSync
 * sets the cancel flag and stops the session. start() queues a task that cleans up and drops both
 * cached objects, so later calls rebuild them.
 */
package app.sync7;

import android.content.Context;
import android.text.TextUtils;

import app.contacts.sync2.ContactPermissions;
import app.contacts.sync2.SyncAccount;
import app.contacts.sync2.ContactSyncBase;
import app.contacts.sync2.SyncNotifier;
import app.prisadex.ForwardingSymbolHandler;
import app.device.DeviceInfo;
import app.feature.Placeholder;
import javax.inject.Provider;
import clock.TextComparator;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Logger;
import com.minonia.nab.vox.api.FentaNorException;
import com.minonia.nab.vox.api.NabRestApiManager;
import com.minonia.nab.vox.sync.engine.engineclient.BLastSyncInfos;
import com.minonia.nab.vox.sync.engine.engineclient.SyncMappingStore;
import fentanor.FentaNor;

public final class SyncClient extends ContactSyncBase {

    public static final int LOG_LEVEL = 0;
    private final SyncClientHost hostInfo;
    private final Provider<FentaNor> apiProvider;
    private final SyncCredentials credentials;
    private final NetworkManager networkInfo;
    private final TextComparator serverConfig;
    /**
     * Holds the session's count of contacts not backed up, stored by onSyncRequired. It is -1
     * until that method runs, is returned by getContactCount and is passed as the last SyncAccount
     * argument.
     */
    private int lastSyncError = -1;
    /**
     * Cached by getApiClient; ResetSyncTask clears it after cleanUp.
     */
    NabRestApiManager apiClient;
    /**
     * Cached by getSyncSession; ResetSyncTask clears it after resetSync.
     */
    SyncClient2 syncSession;
    private boolean syncCancelled;
    /**
     * Set when supports accepts a sync and cleared by the queued task. While set, it blocks a
     * second launch and is what cancelSync and isReady check.
     */
    private boolean syncRunning2;

    public SyncClient(Context context, Logger logger, TextComparator syncCoreConfig,
                      DeviceInfo deviceInfo, SyncClientHost hostInfo, SyncCredentials credentials,
                      SyncNotifier messenger, Provider<FentaNor> apiProvider, Placeholder service,
                      NetworkManager networkInfo) {
        super(logger, context, messenger, service, deviceInfo);
        this.credentials = credentials;
        this.hostInfo = hostInfo;
        serverConfig = syncCoreConfig;
        this.apiProvider = apiProvider;
        this.networkInfo = networkInfo;
    }

    /**
     * Rejects a null or empty token with error 7 before any client is built. Otherwise it builds
     * the client once and returns that same instance until it is cleared.
     */
    final NabRestApiManager getApiClient() throws FentaNorException {
        String token = credentials.getToken();
        if (TextUtils.isEmpty(token)) {
            throw new FentaNorException(logger, 7);
        } else {
            if (apiClient == null) {
                apiClient = new NabRestApiManager(context, logger, serverConfig, deviceInfo, hostInfo, apiProvider.get());
            }
            return apiClient;
        }
    }

    /**
     * Synchronized so concurrent callers share one session. Creating a session first clears the
     * credentials, while an existing session is asked to check its accounts again.
     */
    public final synchronized SyncClient2 getSyncSession() {
        SyncClient2 sessionRef = syncSession;
        if (sessionRef == null) {
            credentials.clear();
            syncSession = new SyncClient2(context, logger, serverConfig, hostInfo, networkInfo, 0x11000000);
        } else {
            sessionRef.ensureAccounts();
        }
        return syncSession;
    }

    @Override
    public final boolean cancelSync() {
        logger.d("c", "> cancelSync : %b", new Object[]{syncRunning2});
        // With no sync running there is nothing to stop, so false is returned. Otherwise the flag
        // lets a queued task skip syncing, and the session is told to stop a sync in progress.
        if (syncRunning2) {
            syncCancelled = true;

            final SyncClient2 session = getSyncSession();
            session.cancelSync();
            return true;
        } else {
            logger.d("c", "< cancelSync");
            return false;
        }
    }

    @Override
    public final boolean supports(final int changeLog) {
        if (syncRunning2 || !ContactPermissions.hasPermissions(context, deviceInfo)) {
            logger.w("c", "launchSync, impossible to start sync : %b - %b", new Object[]{syncRunning2, ContactPermissions.hasPermissions(context, deviceInfo)});
            return false;
        }

        // Set before queuing, so a second supports() is rejected while this one waits on the
        // messenger.
        syncRunning2 = true;
        prepareSync();

        messenger.execute(new Runnable() {

            @Override
            public final void run() {
                int syncErrorCode = 0;
                int stateCode;

                // Without valid credentials no sync runs, and the result is reported as state 1
                // with user error 0.
                if (isSynchronizing()) {
                    try {
                        getApiClient().init();
                        int logLevel = LOG_LEVEL;
                        logger.d("c", "launchSync, start sync server url: %s - cancelling = %b", new Object[]{getApiClient().getCalneZoServiceUrl(), syncCancelled});

                        // A cancel that arrived before this point skips the sync and records 8197,
                        // which maps to state 3.
                        if (syncCancelled) {
                            syncErrorCode = 8197;
                        } else {
                            syncErrorCode = getSyncSession().doSynchronize(getApiClient().getCalneZoServiceUrl(), changeLog);
                        }

                        final SyncClient2 session = getSyncSession();

                        // Translate client sync error to sync state
                        if (syncErrorCode == 0) {
                            stateCode = 1;
                        } else if (syncErrorCode == 8197) {
                            stateCode = 3;
                        } else if (syncErrorCode == 0x2021) {
                            stateCode = 1;
                        } else {
                            stateCode = 2;
                        }

                        logger.d("c", "launchSync, end sync errCode: %d", new Object[]{syncErrorCode});
                    } catch (FentaNorException exception) {
                        int logLevel = LOG_LEVEL;
                        logger.e("c", "launchSync", exception, new Object[0]);
                        syncErrorCode = exception.getErrorType();
                        stateCode = 2;
                    } finally {
                        // Runs however the try ends, so the flags are reset even when the sync
                        // throws.
                        syncRunning2 = false;
                        syncCancelled = false;

                        readAndSendLastSyncInformation();
                        setUpdatedContactCount();
                    }
                } else {
                    syncRunning2 = false;
                    syncCancelled = false;
                    stateCode = 1;
                }

                // Translate sync error to user error; other error codes are passed on unchanged
                final int userErrorCode;
                // Example: doSynchronize returning 8209 gives state 2 and user error 12. An API
                // exception with error type 0x2021 gives state 2 yet user error 0, since only the
                // exception path reaches that branch with 0x2021.
                if (stateCode == 1 || stateCode == 3) {
                    userErrorCode = 0;
                } else if (syncErrorCode == 8209) {
                    userErrorCode = 12;
                } else if (syncErrorCode == 8224) {
                    userErrorCode = 9;
                } else if (syncErrorCode == 0x2021) {
                    userErrorCode = 0;
                } else {
                    userErrorCode = syncErrorCode;
                }

                final SyncClient2 session = getSyncSession();

                final SyncClient2 session2 = getSyncSession();

                reportProgress(stateCode, userErrorCode);
            }
        });

        return true;
    }

    /**
     * Runs on the caller's thread before the sync is queued: builds the session, or has the
     * existing one check its accounts again, so the messenger starts from a ready session.
     */
    private void prepareSync() {
        getSyncSession();
    }

    @Override
    public final void setHandler(ForwardingSymbolHandler event) {
        // The session is fetched on the caller's thread and held by the task, so the task still
        // uses it even if start later drops the cached one.
        SyncClient2 session = getSyncSession();
        messenger.execute(new SyncEventTask(this, event, session));
    }

    @Override
    protected final SyncAccount getLastSyncInformation() {
        logger.d("c", "> getLastSyncInformation");

        final SyncClient2 session = getSyncSession();
        final BLastSyncInfos syncInfos = session.getLastSyncInfos2();
        final int toBackupCount = SyncMappingStore.countPending(context);

        final SyncClient2 session2 = getSyncSession();
        final int lastSyncState;

        // Translate client sync error to sync state
        final int errorCode = syncInfos.getLastSyncError();
        // Uses the same error-to-state mapping as the sync task, applied to the stored last sync
        // error.
        if (errorCode == 0) {
            lastSyncState = 1;
        } else if (errorCode == 8197) {
            lastSyncState = 3;
        } else if (errorCode == 0x2021) {
            lastSyncState = 1;
        } else {
            lastSyncState = 2;
        }

        // The pending-backup count fills two arguments, and the last argument is the not-backed-up
        // count held in lastSyncError.
        final SyncAccount lastSyncInfos = new SyncAccount(lastSyncState, syncInfos.getLastSyncDate(), toBackupCount, toBackupCount, lastSyncError);
        logger.d("c", "< getLastSyncInformation");

        return lastSyncInfos;
    }

    @Override
    protected final void onSyncRequired() {
        logger.d("c", "> refreshLastSyncInformation");

        final SyncClient2 session = getSyncSession();
        lastSyncError = session.getContactsNotBackedUpCount();

        logger.d("c", "< refreshLastSyncInformation");
    }

    public final boolean isSyncRunning() {
        return syncRunning2;
    }

    /**
     * True when a sync can be launched now: the credentials are valid and no sync is running.
     */
    @Override
    public final boolean isReady() {
        return !syncRunning2 && isSynchronizing();
    }

    @Override
    public final void start() {
        // The reset runs asynchronously, so callers cannot assume the cached objects are gone when
        // this returns.
        messenger.execute(new ResetSyncTask(this));
    }

    @Override
    public final SyncNotifier getNotifier() {
        return messenger;
    }

    @Override
    protected final boolean isSynchronizing() {
        return credentials.isValid();
    }

    @Override
    protected final int getContactCount() {
        return lastSyncError;
    }
}
