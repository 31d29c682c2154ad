/*
 * Sets up and drives synchronisation sessions for a list of databases. The constructor builds
 * request options, loads the shared BSyncInfos and gives it, with the network manager, to a
 * SyncLauncher. startSync fills that same BSyncInfos with per-database connector parameters and
 * session settings. It then starts the launcher in mode 5 when a suspended session exists, or in
 * mode 4 otherwise, passing this object as the callback that receives onEvent. stopSync forwards
 * to the launcher's current session. resumeSuspended discards stored suspended sessions by
 * replaying each saved state into a new connector and wiping that database's mapping rows.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.ContentResolver;
import android.content.Context;

import sync.provider.columns.SyncIdsColumns;
import sync.provider.columns.SyncInfColumns;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Logger;
import app.config11.RequestOptions;
import app.sync.connector.ConnectorFactory;
import device.contacts.DeviceContactsHelper;
import app.util2.VersionTools;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Sync client entry point.
 */
public final class SyncClient implements SyncCallback {

    /**
     * Cast to ConnectorFactory in resumeSuspended and startSync, so the instance passed in must
     * implement that type or those calls throw ClassCastException.
     */
    protected SyncEngineFactory factory;
    protected Listener listener;
    protected Context context;
    protected Logger logger;
    protected SyncLauncher engine;
    /**
     * The same instance is handed to the launcher, so the settings startSync writes here are the
     * ones the launcher reads when it starts.
     */
    protected BSyncInfos syncInfos;

    // -------------------------------------------------------------------------
    // CONSTRUCTORS
    // -------------------------------------------------------------------------
    public SyncClient(Context context, Logger logger, NetworkManager networkManager, int dbMax, SyncEngineFactory factory, Listener listener) {

        this.factory = factory;
        this.listener = listener;
        this.context = context;
        this.logger = logger;

        DeviceContactsHelper.init(this.logger);

        // The version name gets a fixed "/0.00" suffix, so a version name of "2.1" becomes
        // "2.1/0.00", which is stored as the options' domain.
        final String version = VersionTools.getVersionName2(this.context, this.logger) + "/0.00";
        this.logger.i("NabCoreServices", "VersionTools - getVersion: " + version);

        final RequestOptions options = new RequestOptions();
        options.domain = version;
        options.secure = true;
        options.retry = false;
        options.cached = false;
        // The caller's dbMax becomes the retry count, even though retry is switched off on the
        // line above.
        options.retryCount = dbMax;
        // The sync connection's calls go through the network manager's default build service.
        options.sharedNetworkPolicy = 0x01000000;

        // Loaded from the request options before the launcher exists, because the launcher needs
        // it as a constructor argument.
        syncInfos = BSyncInfos.load(options, context, this.logger);

        this.engine = new SyncLauncher(networkManager, syncInfos, this.logger);

    }

    /**
     * Force suspended state delete every suspended state and reset all variables
     */
    public void resumeSuspended() {
        // In-memory sync state and last-sync infos are reset before the stored suspended sessions
        // are read, so the method leaves no suspended state either in memory or in storage.
        syncInfos.clean();
        syncInfos.resetFirstSync();
        syncInfos.getLastSyncInfos().clean();

        SyncEngineFactory a_SEFactory = factory;
        BSyncInfos a_BSyncInfos = syncInfos;
        Logger a_Logger = logger;
        BSuspendInfos suspendInfos = BSuspendInfos.load(a_BSyncInfos.getContext(), a_Logger);
        int          dbID;
        int          nRef;
        HashMap<String, Object> map;
        DataInputStream  dataInput = null;
        SyncEngine connector = null;
 
        if (suspendInfos.alreadyExist()) {
            try {
                // Each byte array is one suspended database: a dbId int, a reference int stored in
                // the map under "CR", and a UTF string that is read and dropped. Next comes a
                // resume header that BSyncEngine.skipResumeInfo skips, and then the connector's
                // own saved state.
                ArrayList inBuffers = suspendInfos.getByteArrays();
                // With no stored arrays the stored suspend infos are cleared at once and nothing
                // else is done.
                if (inBuffers == null) {
                    suspendInfos.clean();
                    return;
                } else {
                    Iterator it = inBuffers.iterator();
                    while (it.hasNext()) {
                        dataInput = new DataInputStream(new ByteArrayInputStream((byte[]) it.next()));
                        dbID = dataInput.readInt();
                        nRef = dataInput.readInt();
                        dataInput.readUTF();
                        map = new HashMap<String, Object>();
                        map.put("CR", nRef);
                        if (DeviceContactsHelper.getInstance(a_Logger) != null) {
                            map.put("DEVICE", DeviceContactsHelper.getInstance(a_Logger));
                        }

                        Context a_Context = a_BSyncInfos.getContext();
                        // newConnector may return null for an unknown dbId; the state is then not
                        // restored, but the stream is still closed and the mapping rows for that
                        // dbId are still removed.
                        if (null != (connector = ((ConnectorFactory)a_SEFactory).newConnector(dbID, a_Context))) {
                            // A failure in one connector is logged here and the loop carries on
                            // with the next saved session.
                            try {
                            	BSyncEngine.skipResumeInfo(a_Logger, dataInput);
                                connector.restoreState(map, dataInput);
                                connector.terminate();
                            } catch (Exception e) {
                                a_Logger.e("NabCoreServices", "SYNC", e);
                            }
                        }
                        dataInput.close();

                        Context a_Context2 = a_BSyncInfos.getContext();
                        // With persistent set to true, removeAll2 deletes both the SyncInf and the
                        // SyncIds rows for this dbId.
                        new SyncMappingStore(a_Context2, a_Logger, dbID, true).removeAll2();
                    } 
                } 
            } catch (Exception e) {
                a_Logger.e("NabCoreServices", "SYNC", e);
            } catch (OutOfMemoryError outOfMemoryError) {
                a_Logger.e("NabCoreServices", "SYNC", outOfMemoryError);
            }
            suspendInfos.clean();
        }
    }

    @Override
    public void onEvent(int a_nSyncState, int a_nDbId, SyncCounters a_EventInf) {
        // Builds a one-line trace of the state, the database id and, if present, the counter
        // fields, and logs it at debug level.
        StringBuffer stringBuffer = new StringBuffer("event(");
        stringBuffer.append("a_nSyncState=");
        stringBuffer.append(a_nSyncState);
        stringBuffer.append(", _nDbId=");
        stringBuffer.append(a_nDbId);
        if (a_EventInf != null) {
            stringBuffer.append(", EventInf: ");
            stringBuffer.append("SendedItem=");
            stringBuffer.append(a_EventInf.retryCount);
            stringBuffer.append(", ItemCount=");
            stringBuffer.append(a_EventInf.deletedCount);
            stringBuffer.append(", SendedSize=");
            stringBuffer.append(a_EventInf.updatedCount);
            stringBuffer.append(", Size=");
            stringBuffer.append(a_EventInf.createdCount);
            stringBuffer.append(", Display=");
            stringBuffer.append(a_EventInf.cursor);
            stringBuffer.append(", HttpStatusCode=");
            stringBuffer.append(a_EventInf.type);
        } else {
            stringBuffer.append(", a_EventInf=null");
        }
        stringBuffer.append(")");
        logger.d("NabCoreServices", "SYNC - " + stringBuffer.toString());
        int i, nNbDatabases = 0;
        // Only states 7, 8 and 25 change anything; 4, 5, 12, 13, 24 and any other value are only
        // logged.
        switch (a_nSyncState) {
            case 4:
            case 5:
                break;
            case 7:
            case 8:
                // For states 7 and 8 with dbId 0, every database recorded in the last sync infos
                // gets unsetDatabaseFirstSync with its totalItems; with three recorded databases
                // that is three calls. With any other dbId the loop runs but does nothing.
                nNbDatabases = syncInfos.getLastSyncInfos().getNbDatabases();
                for (i = 0; i < nNbDatabases; i++) {
                    if (a_nDbId == 0) {
                        SyncState pDb =
                                syncInfos.getLastSyncInfos().getLastDatabase(i);
                        syncInfos.unsetDatabaseFirstSync(pDb.totalItems);
                    }
                }
                break;
            case 12:
            case 13:
            case 24:
                break;
            case 25:
                // State 25 forces a stop only when it concerns database id 1.
                if (a_nDbId == 1) {
                    logger.e("NabCoreServices", "SYNC - Alert error on SYNC_ACCOUNT => stop sync");
                    stopSync(true);
                }
                break;
        }

    }

    /// METHODS /////////////////////////////////////////////////////////
    public void removeAllForDbIds(int[] dbIds) {
        int itemsDeleted = 0;
        int mappingDeleted = 0;
        ContentResolver contentResolver = context.getContentResolver();
        boolean first = true;

        logger.d("NabCoreServices", "SYNC - BMapping, removeAll() with dbIds = " + Arrays.toString(dbIds));

        // For dbIds {1, 2, 3} this builds " IN (1,2,3)", so each provider delete uses the
        // selection "dbId IN (1,2,3)". An empty array yields "dbId IN ()", which is passed on as
        // is.
        StringBuilder query = new StringBuilder();
        query.append(" IN (");
        for (int id : dbIds) {
            if (first) {
                first = false;
            } else {
                query.append(",");
            }
            query.append(id);
        }
        query.append(")");
        logger.v("NabCoreServices", "SYNC - BMapping, removeAll() - query = %s", query.toString());
        // Removes the last-sync time rows and then the item mapping rows for all the listed
        // databases, one provider call per table.
        itemsDeleted = contentResolver.delete(SyncInfColumns.contentUri, "dbId" + query.toString(), null);
        mappingDeleted = contentResolver.delete(SyncIdsColumns.contentUri, "dbId" + query.toString(), null);
        logger.v("NabCoreServices", "SYNC - BMapping, removeAll() - deleted entries: lastsyncinf = %d, mapping = %d", itemsDeleted, mappingDeleted);
    }

    public int startSync(int[] dbIds, int[] dbTypes, String appId, String url) {
        boolean firstSync;

        // Connector parameters are built before the databases are re-added below, so
        // isDatabaseFirstSync reflects the state left by the previous run. dbTypes must be at
        // least as long as dbIds.
        Object[] paramParts = new Object[dbIds.length];

        for (int i = 0; i < dbIds.length; i++) {
            firstSync = syncInfos.isDatabaseFirstSync(dbIds[i]);
            // Database id 2 is always given firstSync false, whatever the stored flag says.
            if (dbIds[i] == 2) {
                paramParts[i] = ((ConnectorFactory) factory).newConnectorParams(dbIds[i], context, false,
                        ((ConnectorFactory) factory).getConnectorParams(dbIds[i]));
            } else {
                paramParts[i] = ((ConnectorFactory) factory).newConnectorParams(dbIds[i], context, firstSync,
                        ((ConnectorFactory) factory).getConnectorParams(dbIds[i]));
            }
        }

        logger.v("NabCoreServices", "SYNC -  StartSync");

        syncInfos.setSequential(true);
        syncInfos.setNetworkType("wifi");
        syncInfos.setCalneZoLight(true);
        syncInfos.setServerURLs(url, url);
        // The database list is emptied first, so after the loop below it holds only the databases
        // of this call.
        syncInfos.getLastSyncInfos().freeDataBases();
        syncInfos.setAppId(appId);

        // Set the databases to be synchronized
        for (int i = 0; i < dbIds.length; i++) {
            syncInfos.addDatabase(dbIds[i], dbTypes[i], paramParts[i], null);
        }

        // Start mode 3 marks the last sync as not automatic; every other mode marks it as
        // automatic.
        if (syncInfos.getStartSyncMode() == 3) {
            syncInfos.getLastSyncInfos().setLastSyncAuto(false);
        } else {
            syncInfos.getLastSyncInfos().setLastSyncAuto(true);
        }

        syncInfos.getLastSyncInfos().setSyncLastOperationsListSize(0);
        syncInfos.getLastSyncInfos().setSyncJournalSize(20);

        syncInfos.setNewVersion(null);

        // A suspended sync is resumed, either from the running session or from stored suspend infos
        SyncLauncher launcher = engine;
        // A running session answers through its suspended flag. Otherwise a SyncManager is built
        // only to check whether stored suspend infos exist.
        boolean resumable = launcher.running
                ? launcher.session.suspended
                : new SyncManager(null, null, null, launcher.syncInfos, logger).suspendInfos.alreadyExist();
        if (resumable) {
            logger.v("NabCoreServices", "SYNC -  Resume");
            // The returned int is whatever the launcher's start returns for mode 5 (resume) or
            // mode 4 (fresh start).
            return engine.start(factory, this, 5);
        }
        logger.v("NabCoreServices", "SYNC -  Start");
        return engine.start(factory, this, 4);
    }

    public void stopSync(boolean forcedStop) {
        // The same error code is logged whether or not the stop is forced.
        logger.v("NabCoreServices", "SYNC -  StopSync - errorCode : 8197");

        SyncLauncher launcher = engine;
        SyncManager session = launcher.session;
        // With no session nothing is running and the call does nothing. A failing stop is logged
        // through the launcher's logger and not thrown.
        if (session != null) {
            try {
                session.stop(forcedStop, false);
            } catch (Exception e) {
                launcher.logger.e("NabCoreServices", "SYNC", e);
            }
        }

    }

    // --------------------------------------------------------------------------
    // ACCESSORS
    // --------------------------------------------------------------------------
    public BSyncInfos getInfos() {
        // Returns the live instance shared with the launcher, so a caller's changes affect the
        // next startSync.
        return syncInfos;
    }

    public interface Listener {
    }

}
