/*
 * Runs one family-share vault sync for each handled intent. It builds a Repository from the
 * session and configures the shared ClientSyncServiceBuilder with the database, result holder,
 * session address and lazy providers. It then runs performSync and broadcasts success or failure
 * locally, with counts taken from the SyncResult.
 */
package com.minonia.android.features.obtazo.service;

import android.content.Intent;
import android.content.SyncResult;
import android.database.sqlite.SQLiteDatabase;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.minonia.android.common.injection.InjectedIntentService;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.sync.AbstractClientSyncService;
import com.minonia.mobilecomponents.android.clientsync.sync.ClientSyncService;
import com.minonia.mobilecomponents.android.clientsync.sync.ClientSyncServiceBuilder;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository;

import java.util.Objects;

import auth2.AuthSession;

import quaroza.QuaroZaClient;

import app.factory.provider.ObtaZoDatabase;

import app.producers.IntentFactory;

public class ObtaZoSyncAdapterIntentService extends InjectedIntentService {

    AuthSession clientConfig;
    Logger logger;
    javax.inject.Provider<String> userIdProvider;
    QuaroZaClient session;
    LocalBroadcastManager intentSender;
    IntentFactory broadcastManager;
    ObtaZoDatabase databaseHelper;
    javax.inject.Provider<IxvaVio> ixvaVioProvider;
    ClientSyncServiceBuilder syncBuilder;
    private final String logTag = "ObtaZoSyncAdapterIntentService";
    /**
     * Holds the sync service built on the most recent run. Each handled intent overwrites it.
     */
    AbstractClientSyncService syncService;

    public ObtaZoSyncAdapterIntentService() {
        super(ObtaZoSyncAdapterIntentService.class.getName());
    }

    /**
     * The builder is a single injected instance that is reconfigured on every call, so each setter
     * overwrites the value from the previous run before build(). The providers are passed as
     * method references, so the builder fetches values lazily.
     */
    private ClientSyncService createSync(SQLiteDatabase db, Repository repository, SyncResult syncResult) {
        syncBuilder.setRepository(repository);
        syncBuilder.setDatabase(db);
        syncBuilder.setSyncResult(syncResult);
        syncBuilder.setDvAddress(session.getShareUri().toString());
        syncBuilder.setUserUid(session.getShareUrl());
        syncBuilder.setIxvaVioProvider(ixvaVioProvider::get);
        syncBuilder.setAuthorizationTokenProvider(userIdProvider::get);
        return syncBuilder.build();
    }

    /**
     * The total is inserts plus deletes plus updates. For example, 3 inserts, 1 delete and 2
     * updates give a total of 6, with 3 inserted and 1 deleted. Updates are only sent inside the
     * total.
     */
    private void sendBroadcast(String action, SyncResult syncResult) {
        IntentFactory intentFactory = broadcastManager;
        // If broadcastManager was never injected, this throws before any intent is sent. On the
        // failure path that exception escapes onHandleIntent.
        Objects.requireNonNull(intentFactory);
        Intent syncIntent = new Intent(action);
        syncIntent.putExtra("command_extra", "command_repo_sync");
        syncIntent.putExtra("vault_sync_total_updated_count",
                ((syncResult.stats.numInserts + syncResult.stats.numDeletes) + syncResult.stats.numUpdates));
        syncIntent.putExtra("vault_sync_inserted_count", syncResult.stats.numInserts);
        syncIntent.putExtra("vault_sync_deleted_count", syncResult.stats.numDeletes);
        intentSender.sendBroadcast(syncIntent);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // Created outside the try so the catch can still report whatever counts the sync recorded;
        // they are zero if the failure came before any sync work.
        SyncResult syncResult = new SyncResult();
        try {
            logger.debug(logTag, "onHandleIntent");
            Repository repository = new Repository();
            // The same share message names the repository and is the argument to performSync
            // below.
            repository.setName(session.getShareMessage());
            repository.setType("Family Share");
            SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
            ClientSyncService clientSyncService = createSync(writableDatabase, repository, syncResult);
            // If the builder returns another ClientSyncService type, the cast throws
            // ClassCastException, and the catch reports a failed sync.
            syncService = (AbstractClientSyncService) clientSyncService;
            ((AbstractClientSyncService) clientSyncService).performSync(session.getShareMessage());
            sendBroadcast("com.bridato.syncdrive.intent.action.FAMILY_SHARE_VAULT_SYNC_SUCCEED", syncResult);
        } catch (Throwable th) {
            sendBroadcast("com.bridato.syncdrive.intent.action.FAMILY_SHARE_VAULT_SYNC_FAILED", syncResult);
            logger.error(logTag, "There was a problem executing sync()", th);
        }
    }
}
