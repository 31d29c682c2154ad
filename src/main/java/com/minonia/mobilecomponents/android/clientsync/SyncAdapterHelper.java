/*
 * Runs client sync of vault repositories between the server and local SQLite databases, and
 * reports progress to registered SyncStateListener objects. onPerformSync reads the request
 * Bundle. It either syncs a named private or secure repository through syncRepositoryByName, or
 * fetches the full repository list asynchronously with fetchRepositories, whose
 * RepositoriesCallback hands the response to handleRepositoriesResponse. Both paths end in
 * syncRepositories, which deletes local repositories the server no longer lists and starts a
 * ClientSyncService for each server repository that is new locally or whose ETag differs. Outcomes
 * reach listeners through reportSyncStats or handleSyncError, and both remove each listener after
 * telling it, so a listener must call addListener again for every sync.
 */
package com.minonia.mobilecomponents.android.clientsync;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SyncResult;
import android.content.SyncStats;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import app.config6.ClientSyncConfigurable;
import app.sync6.ContentValuesBuilder;
import app.lanmetra.SyncRequestBuilder;
import app.feature.id.FeatureMatcher;
import app.producers.IntentFactory;
import app.elvotix.PrivateRepositorySyncHelper;
import app.elvotix.PrivateRepositoryUsage;
import app.elvotix.ElvoTixDatabase;
import javax.inject.Provider;
import query.ClientSyncItemRepositoryQuery;
import app.recovery.finalize.RecoveryManager;
import app.clientsync.VaultDatabase;
import clock.TextComparator;
import app.feature.DefaultHelper;
import app.injection.singleton.TransactionRunner;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException;
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris;
import com.minonia.mobilecomponents.android.clientsync.sync.AbstractClientSyncService;
import com.minonia.mobilecomponents.android.clientsync.sync.ClientSyncService;
import com.minonia.mobilecomponents.android.clientsync.sync.ClientSyncServiceBuilder;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository;

import garnotra.NodeIdMigrator;

import syncrepository.AuthenticationStorageFactory;
import sync.db.InsertStatements;
import sync.db.RepositoryDao;
import sync.db.SQLiteStatementProvider;
import sync.db.SyncCommandProcessor;
import sync.db.SyncTaskFactory;
import sync.db.UpdateStatements;

import java.io.IOException;
import java.net.MalformedURLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SyncAdapterHelper implements ClientSyncMarker {

    private static final String LOG_TAG = "SyncAdapterHelper";

    private final ContentResolver contentResolver;

    private final Logger logger;

    private final VaultDatabaseHelper dbHelper;

    private final Provider<ElvoTixDatabase> writableDbProvider;

    private final VaultUris uriProvider;

    private final IntentFactory intentHelper;

    private final TextComparator configProvider;

    /**
     * Statement holder exposed through getListenerRegistry; syncRepositories sets its statement
     * back to null at the end of every run.
     */
    private final SQLiteStatementProvider listenerRegistry = new SQLiteStatementProvider();

    private final PrivateRepositorySyncHelper repositoryService;

    private final Provider<IxvaVio> ixvaVioProvider;

    private final RecoveryManager recoveryManager;

    private final ClientSyncConfigurable session;

    private final PrivateRepositoryUsage conflictPolicy;

    private final Provider<VaultDatabase> secureDbProvider;

    private final DefaultHelper transactionHelper;

    private final Context context;

    private final Provider<String> sourceProvider;

    private final Provider<FeatureMatcher> featureProvider;

    private final NodeIdMigrator repositoryUpdater;

    private final AuthenticationStorageFactory repositoryUpdateFactory;

    private final ClientSyncServiceBuilder syncTaskBuilder;

    private final RepositoryDao repositoryStore;

    private final InsertStatements usageFactory;

    private final UpdateStatements indexFactory;

    /**
     * Raw list of SyncStateListener objects, read and changed only while holding this helper's
     * monitor. Every walk runs from the last index down, so removing the current element never
     * shifts the entries still to visit.
     */
    private ArrayList listeners = new ArrayList();

    public SyncAdapterHelper(ContentResolver contentResolver, ClientSyncConfigurable session, Logger logger,
                             VaultDatabaseHelper dbHelper, Provider<ElvoTixDatabase> writableDbProvider,
                             Provider<VaultDatabase> secureDbProvider, VaultUris uriProvider, IntentFactory intentHelper,
                             TextComparator configProvider, SyncPreferenceStore syncPreferenceStore, Provider<IxvaVio> ixvaVioProvider,
                             RecoveryManager recoveryManager, PrivateRepositorySyncHelper repositoryService,
                             PrivateRepositoryUsage conflictPolicy, DefaultHelper transactionHelper, Context context, Provider<String> sourceProvider,
                             Provider<FeatureMatcher> featureProvider, SyncRequestBuilder syncRequestBuilder,
                             AuthenticationStorageFactory repositoryUpdateFactory, InsertStatements usageFactory, UpdateStatements indexFactory, RepositoryDao repositoryStore,
                             ClientSyncServiceBuilder syncTaskBuilder) {

        this.contentResolver = contentResolver;
        this.logger = logger;
        this.dbHelper = dbHelper;
        this.writableDbProvider = writableDbProvider;
        this.secureDbProvider = secureDbProvider;
        this.uriProvider = uriProvider;
        this.intentHelper = intentHelper;
        this.configProvider = configProvider;
        this.repositoryService = repositoryService;
        this.ixvaVioProvider = ixvaVioProvider;
        this.recoveryManager = recoveryManager;
        this.session = session;
        this.conflictPolicy = conflictPolicy;
        this.transactionHelper = transactionHelper;
        this.context = context;
        this.sourceProvider = sourceProvider;
        this.featureProvider = featureProvider;
        // The migrator receives this helper itself and method references to the providers rather
        // than resolved values, so it resolves them again on each call; the preference store and
        // request builder are kept only inside the migrator.
        this.repositoryUpdater = new NodeIdMigrator(featureProvider::get, session, this, ixvaVioProvider::get,
                syncPreferenceStore, logger, syncRequestBuilder, sourceProvider::get, repositoryStore);
        this.repositoryUpdateFactory = repositoryUpdateFactory;
        this.usageFactory = usageFactory;
        this.indexFactory = indexFactory;
        this.repositoryStore = repositoryStore;
        this.syncTaskBuilder = syncTaskBuilder;
    }

    /**
     * A callback to handle the deserialized data returned by the server request in {@link #fetchRepositories}
     **/
    final class RepositoriesCallback implements Callback<Repositories> {

        private final SyncResult syncResult;

        private final Bundle bundle;

        private final Intent intent;

        private final String requestId;

        /**
         * Holds the per-request SyncResult, intent, bundle and request id, because Retrofit calls
         * back after fetchRepositories has already returned and these are needed to finish the
         * sync there.
         */
        RepositoriesCallback(SyncResult result, Intent intent, Bundle bundle, String requestId) {

            syncResult = result;
            this.bundle = bundle;
            this.intent = intent;
            this.requestId = requestId;
        }

        @Override
        public final void onFailure(Call<Repositories> call, Throwable t) {

            // Transport and conversion failures go through the same type-based handling as
            // synchronous errors.
            handleSyncError(t, syncResult, requestId, bundle);
        }

        @Override
        public final void onResponse(Call<Repositories> call, Response<Repositories> response) {

            // The outer helper is passed explicitly because handleRepositoriesResponse is static.
            handleRepositoriesResponse(SyncAdapterHelper.this, response, syncResult, intent, bundle, requestId);
        }
    }

    public final SQLiteStatementProvider getListenerRegistry() {

        return listenerRegistry;
    }

    /**
     * Handles three outcomes. A successful response is synced into the writable database. A 401 is
     * only logged. Any other status is passed to handleSyncError with a null exception, which logs
     * that repositories could not be fetched and fails every listener.
     */
    static void handleRepositoriesResponse(SyncAdapterHelper helper, Response<Repositories> response, SyncResult result,
                                           Intent intent, Bundle bundle, String requestId) {

        if (response.isSuccessful()) {
            Repositories repositories = response.body();
            // A null body or null list becomes an empty list. A successful empty response
            // therefore makes every local repository an orphan in syncRepositories, and all of
            // them are deleted.
            List<Repository> repositoryEntries = repositories == null ? null : repositories.getRepositoryList();
            if (repositoryEntries == null) {
                repositoryEntries = new ArrayList<>(0);
            }
            helper.logger.d(LOG_TAG, "get repositories is succesful , size :  %d", repositoryEntries.size());
            try {
                SQLiteDatabase db = helper.dbHelper.getWritableDatabase();
                if (db != null) {
                    // The null policy reaches SyncTaskFactory.setSyncSession for repositories
                    // whose ETag already matches.
                    helper.syncRepositories(db, result, repositoryEntries, null);
                    helper.contentResolver.notifyChange(helper.uriProvider.buildBaseUri(), null, false);
                }
                // This check runs even when no database was opened, and it decides whether
                // listeners get a success event.
                if (helper.shouldRefreshUi(repositoryEntries, db)) {
                    helper.reportSyncStats(result.stats, bundle.getBoolean("vault_sync_to_refresh_ui", false), requestId);
                }
            } catch (Throwable t) {
                helper.handleSyncError(t, result, requestId, bundle);
            }
        } else if (401 == response.code()) {
            helper.logger.d(LOG_TAG, "just returning when there is 401 Token expiry");
        } else {
            helper.handleSyncError(null, result, requestId, bundle);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a Bundle key that is missing or blank adds no
     * header.
     */
    private void putIfNotEmpty(Map<String, String> headerMap, String headerName, String value) {

        if (!TextUtils.isEmpty(value)) {
            headerMap.put(headerName, value);
        }
    }

    /**
     * Copies seven headers whose Bundle keys match the header names. Bundle.getString returns null
     * for an absent key, so absent keys are skipped.
     */
    private Map<String, String> buildHeaders(Bundle bundle) {

        Map<String, String> headerMap = new HashMap<>();

        putIfNotEmpty(headerMap, "X-Client-Platform", bundle.getString("X-Client-Platform"));
        putIfNotEmpty(headerMap, "X-Client-Identifier", bundle.getString("X-Client-Identifier"));
        putIfNotEmpty(headerMap, "User-Agent", bundle.getString("User-Agent"));
        putIfNotEmpty(headerMap, "Accept", bundle.getString("Accept"));
        putIfNotEmpty(headerMap, "Authorization", bundle.getString("Authorization"));
        putIfNotEmpty(headerMap, "Feature-Code", bundle.getString("Feature-Code"));
        putIfNotEmpty(headerMap, "Connection", bundle.getString("Connection"));
        return headerMap;
    }

    /**
     * Marker for events delivered to the registered sync listeners.
     */
    interface SyncEventSink<T> {
    }

    /**
     * Success path: each listener is taken from the end of the list and removed before the event
     * is dispatched to it. The sink must be a SyncCallbackEvent, as reportSyncStats builds it. The
     * log line is written once per entry, null entries included.
     */
    private synchronized void notifyListeners(SyncEventSink eventSink) {

        int listenerCount = listeners.size();
        for (int i = listenerCount; i > 0; i--) {
            SyncStateListener listener = (SyncStateListener) listeners.get(i - 1);
            listeners.remove(i - 1);

            if (listener != null) {
                ((SyncCallbackEvent) eventSink).dispatch(listener);
            }
            logger.d(LOG_TAG, "Network synchronization succeed");
        }
    }

    /**
     * Starts the network request and returns at once; the SyncResult and listeners are updated
     * later on Retrofit's callback, outside the lock onPerformSync holds.
     */
    final void fetchRepositories(SyncResult result, Intent intent, Bundle bundle, String requestId, Map<String, String> headers) {

        try {
            session.isSyncEnabled();
            // An empty or missing short-lived token fails all listeners right away, without any
            // network call.
            String token = session.getShortLivedToken();
            if (TextUtils.isEmpty(token)) {
                handleSyncError(null, result, requestId, bundle);
                return;
            }

            // The URL comes from the request Bundle, and the headers are the ones buildHeaders
            // copied from it.
            Call<Repositories> call = ixvaVioProvider.get().listRepositories(bundle.getString("vault_sync_url"), headers);
            call.enqueue(new RepositoriesCallback(result, intent, bundle, requestId));

        } catch (Throwable t) {
            // Catches errors thrown while resolving IxvaVio or creating and enqueuing the call.
            handleSyncError(t, result, requestId, bundle);
        }
    }

    /**
     * Logs the error by type, sets SyncResult.databaseError for RemoteException,
     * OperationApplicationException and any unlisted type, then removes every listener and calls
     * onSyncFailed on each. The branch order matters: MalformedURLException is a subclass of
     * IOException, so it must be tested before the IOException branch.
     */
    final void handleSyncError(Throwable exception, SyncResult result, String requestId, Bundle bundle) {

        if (exception == null) {
            logger.e(LOG_TAG, "Repositories could not be fetched");
        } else if (exception instanceof MalformedURLException) {
            logger.e(LOG_TAG, "Feed URL is malformed ", exception, new Object[0]);
        } else if ((exception instanceof XmlPullParserException) || (exception instanceof ParseException)) {
            logger.e(LOG_TAG, "Error parsing feed: %s, %s", exception.toString(), exception);
        } else if (exception instanceof IOException) {
            logger.e(LOG_TAG, "Error reading from network: %s, %s", exception.toString(), exception);
        } else if ((exception instanceof RemoteException) || (exception instanceof OperationApplicationException)) {
            logger.e(LOG_TAG, "Error updating database: %s", exception, new Object[]{exception.toString()});
            result.databaseError = true;
        } else if (exception instanceof IllegalStateException) {
            logger.e(LOG_TAG, "Exception at : %s", exception, new Object[]{exception.toString()});
            reportSyncStats(result.stats, bundle.getBoolean("vault_sync_to_refresh_ui", false), requestId);
            return;
        } else {
            logger.e(LOG_TAG, "Error updating database: %s", exception, new Object[]{exception.toString()});
            result.databaseError = true;
        }

        synchronized (this) {
            SyncStateListener listener;
            int listenerCount = listeners.size();
            for (int i = listenerCount; i > 0; i--) {
                listener = (SyncStateListener) listeners.get(i - 1);
                listeners.remove(i - 1);

                if (listener != null) {
                    listener.onSyncFailed();
                }
                logger.d(LOG_TAG, "Network synchronization failed");
            }
        }
    }

    /**
     * Syncs one private repository by name. The result is reported when no database was available
     * or when shouldRefreshUi allows it. ClientSyncException, IOException and
     * XmlPullParserException propagate to the caller.
     */
    public final void syncRepositoryByName(SyncResult result, String repoName, String requestId, boolean refreshUi) throws ClientSyncException, IOException, XmlPullParserException {

        List<Repository> repositoryList = null;

        SQLiteDatabase db;
        // The secure database is used only when the feature check matches and the name equals
        // SECURE_REPO, ignoring case. Every other case uses the ElvoTix database.
        if (featureProvider.get().matches(androidx.compose.foundation.text.b_2.d()) && repoName.equalsIgnoreCase("SECURE_REPO")) {
            db = secureDbProvider.get().getWritableDatabase();
        } else {
            db = writableDbProvider.get().getWritableDatabase();
        }
        if (db != null) {
            repositoryList = repositoryService.getPrivateRepositories(repoName);
            // An empty list skips syncing, but shouldRefreshUi on an empty list returns true, so
            // stats are still reported.
            if (!repositoryList.isEmpty()) {
                try {
                    syncRepositories(db, result, repositoryList, conflictPolicy);
                } catch (ClientSyncException e) {
                    // Only a 404 that also carries error code 2100 is recovered here; any other
                    // ClientSyncException is rethrown.
                    if (404 != e.getHttpCode() || Integer.parseInt("2100") != e.getDvErrorCode()) {
                        throw e;
                    }
                    // Repository missing on the server: create it and store it locally
                    String createRepo = repositoryService.createPrivateRepository(repoName).getName();
                    ContentValuesBuilder builder = new ContentValuesBuilder();
                    builder.putString("name", createRepo);
                    // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so an existing row with
                    // the same key is replaced. insertWithOnConflict returns -1 on failure, so the
                    // insert is counted only on success.
                    if (-1L != db.insertWithOnConflict("repository", null, builder.build(), 5)) {
                        result.stats.numInserts++;
                    }
                }
            }
        }
        // repositoryList stays null only when no writable database was returned; in that case
        // stats are reported without the refresh check.
        if (repositoryList == null || shouldRefreshUi(repositoryList, db)) {
            reportSyncStats(result.stats, refreshUi, requestId);
        }
    }

    /**
     * Recovery is queued only when the session's logging flag is on; otherwise the request is just
     * logged.
     */
    public final void startClientRecovery(ClientSyncItemRepositoryQuery recoveryQuery) {

        if (session.isLoggingEnabled()) {
            logger.d(LOG_TAG, "client recovery started.");
            recoveryManager.enqueue(recoveryQuery);
        } else {
            logger.d(LOG_TAG, "client recovery requested but not enabled.");
        }
    }

    /**
     * Returns true when the feature check does not match. Otherwise it returns false as soon as
     * any entry has a local row with a first-page ETag. For example, with entries A and B, where
     * only B's local row has an ETag, the result is false; with an empty list it is true.
     */
    protected final boolean shouldRefreshUi(List<Repository> entries, SQLiteDatabase db) {

        if (!featureProvider.get().matches(androidx.compose.foundation.text.b_2.e())) {
            return true;
        }

        for (Repository entry : entries) {
            LocalRepository local = repositoryStore.findRepositoryByName(db, entry.getName());
            if (local != null) {
                if (local.getFirstPageETag() != null) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Unlike the success and failure paths, the migration callbacks leave every listener
     * registered.
     */
    public final void onNodeIdMigrationCompleted() {

        synchronized (this) {
            int len = listeners.size();
            for (int i = len; i > 0; i--) {
                SyncStateListener listener = (SyncStateListener) listeners.get(i - 1);
                if (listener != null) {
                    listener.onNodeIdMigrationCompleted();
                }
                logger.d(LOG_TAG, "nodeId migration completed");
            }
        }
    }

    public final void onNodeIdMigrationStarted() {

        synchronized (this) {
            int len = listeners.size();
            for (int i = len; i > 0; i--) {
                SyncStateListener listener = (SyncStateListener) listeners.get(i - 1);
                if (listener != null) {
                    listener.onNodeIdMigrationStarted();
                }
                logger.d(LOG_TAG, "nodeId migration started");
            }
        }
    }

    /**
     * Synchronized on the helper, so two syncs never run this method at once; the Retrofit
     * callback still finishes outside this lock.
     */
    public final synchronized void onPerformSync(Bundle bundle, SyncResult result) {

        Map<String, String> headerMap;

        logger.d(LOG_TAG, "Beginning network synchronization");
        IntentFactory intentFactory = intentHelper;
        Objects.requireNonNull(intentFactory);
        // The action is the package name joined directly to the suffix, with no separator.
        Intent intent = new Intent(context.getPackageName() + "intent.action.VAULT_SYNC_STARTED");

        // Listeners hear onSyncStarted before the Bundle is checked, so they get it even when a
        // null Bundle ends the sync with no outcome event.
        notifySyncStarted();

        String requestId = null;
        String repoName;

        if (bundle != null) {
            if (bundle.containsKey("vault_sunc_request_id")) {
                requestId = bundle.getString("vault_sunc_request_id");
            }
            headerMap = buildHeaders(bundle);
        } else {
            headerMap = null;
            return;
        }

        intent.putExtra("vault_sync_url", bundle.getString("vault_sync_url"));

        intent.putExtra("vault_sync_started_timestamp", System.currentTimeMillis());

        intent.putExtra("vault_sunc_request_id", requestId);

        repoName = bundle.getString("repository_name");
        this.logger.d(LOG_TAG, "repoName %s", repoName);

        // A repository name takes precedence over a sync URL.
        if (!TextUtils.isEmpty(repoName)) {

            // Only these two exact names are synced one by one; any other name is only logged, and
            // no outcome reaches listeners.
            if ("PRIVATE_REPO".equals(repoName) || "SECURE_REPO".equals(repoName)) {
                try {
                    logger.d(LOG_TAG, "Private repo sync started");

                    syncRepositoryByName(result, repoName, requestId, bundle.getBoolean("vault_sync_to_refresh_ui", false));
                } catch (Throwable e) {
                    this.logger.e(LOG_TAG, "private repo can't be synced because ", e, new Object[0]);
                    handleSyncError(e, result, requestId, bundle);
                }
            } else {
                logger.d(LOG_TAG, "Repository %s sync is not handled", repoName);
            }
        } else if (!TextUtils.isEmpty(bundle.getString("vault_sync_url"))) {
            fetchRepositories(result, intent, bundle, requestId, headerMap);
        }
    }

    /**
     * Null is ignored, and so is a listener already in the list by equals, so it is never notified
     * twice.
     */
    public final void addListener(SyncStateListener listener) {

        if (listener != null) {
            synchronized (this) {
                if (listeners.contains(listener)) {
                    return;
                }

                listeners.add(listener);
            }
        }
    }

    /**
     * The event carries deletes and total changes. For example, 2 deletes, 3 inserts and 1 update
     * give 2 and 6.
     */
    final void reportSyncStats(SyncStats stats, Boolean refreshUi, String requestId) {

        long annualReportStatusDrawableId = stats.numDeletes;
        long modifiedStmt = (annualReportStatusDrawableId + stats.numInserts) + stats.numUpdates;
        notifyListeners(new SyncCallbackEvent(annualReportStatusDrawableId, modifiedStmt, refreshUi, requestId));
    }

    /**
     * Tells every listener the sync began, without removing any of them.
     */
    final void notifySyncStarted() {
        synchronized (this) {
            int len = listeners.size();
            for (int i = len; i > 0; i--) {
                SyncStateListener listener = (SyncStateListener) listeners.get(i - 1);
                if (listener != null) {
                    listener.onSyncStarted();
                }
                logger.d(LOG_TAG, "Network synchronization started");
            }
        }
    }

    /**
     * The parameter named session is the PrivateRepositoryUsage and shadows the field, so
     * this.session is used where the configuration is meant. The method requires a non-null
     * database and fails fast with NullPointerException when it gets null.
     */
    final void syncRepositories(SQLiteDatabase db, SyncResult result, List<Repository> entries, PrivateRepositoryUsage session) throws ClientSyncException, IOException, XmlPullParserException {

        logger.d(LOG_TAG, "> beginTransaction");

        Objects.requireNonNull(db, "@AutoFactory method argument is null but is not marked @Nullable. Argument index: 1");
        TransactionRunner tx = new TransactionRunner(db);

        // Local rows are read before any change, so orphans are judged against the state at the
        // start of the run.
        final List<LocalRepository> repositories = repositoryStore.listRepositories(db);

        // Local repositories that the server no longer lists
        final List<LocalRepository> orphaned = new ArrayList<>();
        // Orphans are found by exact name match. For example, local A, B, C against server B, C, D
        // leaves A to delete, and D has no local row, so it is synced as new.
        for (LocalRepository repository : repositories) {

            boolean deleted = true;
            for (Repository entry : entries) {

                if (entry.getName().equals(repository.getName())) {
                    deleted = false;
                    break;
                }
            }

            if (deleted) {
                orphaned.add(repository);
            }
        }

        // All orphan deletions run in one transaction, each through a fresh processor bound to
        // this run's SyncResult.
        tx.runInTransaction(db2 -> {

            for (LocalRepository repository : orphaned) {
                SyncTaskFactory syncTaskFactory = repositoryUpdateFactory.createSyncTaskFactory();
                syncTaskFactory.setSyncResult(result);

                SyncCommandProcessor syncCommandProcessor = syncTaskFactory.build();
                syncCommandProcessor.deleteLocalRepository(db2, repository);
            }
        });

        for (Repository entry : entries) {

            logger.d(LOG_TAG, "Processing server repository %s", entry.getName());
            String repositoryName = entry.getName();
            LocalRepository local = repositoryStore.findRepositoryByName(db, repositoryName);

            // The shared builder gets every setter again on each pass, so the previous
            // repository's values are overwritten before build.
            syncTaskBuilder.setRepository(entry);
            syncTaskBuilder.setDatabase(db);
            syncTaskBuilder.setClientSyncListener(this);
            syncTaskBuilder.setSyncResult(result);
            syncTaskBuilder.setDvAddress(this.session.getBaseUrl());
            syncTaskBuilder.setUserUid(this.session.getUserUid());
            syncTaskBuilder.setIxvaVioProvider(ixvaVioProvider::get);
            syncTaskBuilder.setClientId(context.getPackageName() + "intent.action.VAULT_SYNC_PARTIALLY_SUCCEED");
            syncTaskBuilder.setAuthorizationTokenProvider(sourceProvider::get);
            ClientSyncService service = syncTaskBuilder.build();

            // A server repository with no local row is synced with a null name. An existing one is
            // compared by ETag against its stored version.
            if (local != null) {

                logger.d(LOG_TAG, "Processing local repository %s", local.getName());

                String eTag = entry.getETag();
                String version = local.getVersion();
                logger.d(LOG_TAG, "repositoryETag: %s; localRepositoryVersion: %s;", eTag, version);

                // A missing server ETag or one that differs from the stored version triggers a
                // full sync by name and skips the usage and attribute steps below.
                if (eTag == null || !eTag.equals(version)) {
                    ((AbstractClientSyncService) service).performSync(repositoryName);
                    continue;
                }

                SyncTaskFactory syncTaskFactory = repositoryUpdateFactory.createSyncTaskFactory();
                syncTaskFactory.setSyncResult(result);
                syncTaskFactory.setSyncSession(session);
                SyncCommandProcessor syncCommandProcessor = syncTaskFactory.build();

                // With the ETag unchanged, only the usage total and the client attributes are
                // brought up to date.
                if (local.getUsage() != entry.getTotalUsage()) {
                    logger.d(LOG_TAG, "usage details not in sync, hence updating to %d", entry.getTotalUsage());
                    syncCommandProcessor.updateRepository(db, local.getId(), false, true, eTag, repositoryName);
                }

                syncCommandProcessor.processClientAttributes(db, local.getId(), entry.getAttributes());
            } else {
                ((AbstractClientSyncService) service).performSync(null);
            }
        }

        // Migration runs once all repositories are processed, over the full server list.
        repositoryUpdater.migrate(result, db, entries);

        // Cached statements are released at the end of every run.
        indexFactory.clearCachedStatements();
        usageFactory.clearCachedStatements();
        listenerRegistry.setStatement(null);
        logger.d(LOG_TAG, "> onAfterTransaction");
    }

    /**
     * Callback contract for sync progress. onSyncFailed is delivered once and the listener is
     * removed from the list. Success events are dispatched to listeners that are removed the same
     * way. onSyncStarted and the migration callbacks keep the listener registered.
     */
    public interface SyncStateListener {

        void onNodeIdMigrationStarted();

        void onNodeIdMigrationCompleted();

        void onSyncFailed();

        void onSyncStarted();

        void onSyncSucceeded(long numDeletes, long numChanges, boolean refreshUi, String requestId);
    }
}
