package com.minonia.nab.vox.sync.engine.engineclient;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.http.BHttpException;

import app.sync.http.BaseHttpConnection;
import app.sync.http2.HttpSyncConnection;

import wbxml.Chunk;
import wbxml.ContentInfo;
import wbxml.GenericCommand;
import wbxml.PutRequest;
import wbxml.SyncCommand;
import wbxml.SyncDocument;
import wbxml.SyncHeader;
import wbxml.SyncMarker;
import wbxml.SyncMessage;
import wbxml.SyncRequest;
import wbxml.SyncStatus;
import wbxml.SyncStatus2;
import wbxml.WbxmlContext;
import wbxml.WbxmlParser;
import wbxml.WbxmlWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A Sync session with the server: one {@link SyncEngine2} per database, whose messages are sent
 * together in one WBXML chunk per exchange until every engine is done, the session is stopped or
 * the server asks to stop. A suspended session saves, per engine, a buffer of: int database id,
 * int message number, UTF database name, the engine's resume information and the data manager
 * state; {@link #resumeSync} rebuilds the engines from these buffers.
 */
public final class SyncManager implements SyncMarker {

    /** Log tag. */
    private static final String LOG_TAG = "NabCoreServices";

    protected NetworkManager network;
    protected SyncEngineFactory serviceHandle;
    protected SyncCallback callback;
    protected BSyncInfos syncInfos;
    protected Logger logger;

    /** Whether a suspended session saves its suspend information. */
    public boolean saveSuspendInfos = true;
    /** The suspend information stored by the last suspended session. */
    public BSuspendInfos suspendInfos;
    /** Set when the session is stopped; the session then suspends after the current exchange. */
    public volatile boolean suspended;
    /** Set when the server asked to stop the session, to be resumed. */
    public volatile boolean serverStop;
    /** The last error status received from the server, 0 if none. */
    public int statusCode;
    /** The number of the current message. */
    public int msgNumber;

    private int cmdId;
    private final LinkedHashMap<Integer, SyncEngine2> engines = new LinkedHashMap<Integer, SyncEngine2>();
    private final ArrayList<GenericCommand> statuses = new ArrayList<GenericCommand>();
    private volatile BaseHttpConnection connection;
    /** The engine of the database the Sync command being parsed is addressed to, or null. */
    private BSyncEngine currentEngine;
    /** Whether the server's last message asked to suspend the session. */
    public boolean suspendMode;
    /** The maximum message size of the server, from its last message header; 0 when not given. */
    public int serverMaxMsgSize;

    public SyncManager(NetworkManager network, SyncEngineFactory serviceHandle, SyncCallback callback,
                       BSyncInfos syncInfos, Logger logger) {
        this.network = network;
        this.serviceHandle = serviceHandle;
        this.callback = callback;
        this.syncInfos = syncInfos;
        this.logger = logger;
        this.suspendInfos = BSuspendInfos.load(syncInfos.getContext(), logger);
    }

    /**
     * Creates an engine for every database of the last sync infos.
     *
     * @return 0, or the error code of the engine that could not be created
     */
    public int createEngines() {
        Iterator<SyncState> it = syncInfos.getLastSyncInfos().getDatabases();
        try {
            while (it.hasNext()) {
                SyncState database = it.next();
                engines.put(database.totalItems, new BSyncEngine(this, database, null));
            }
        } catch (SyncException e) {
            logger.e(LOG_TAG, "SYNC - createEngines", e);
            terminateSync(2);
            return e.getExceptionType();
        }
        return 0;
    }

    /**
     * Rebuilds the databases and their engines from the stored suspend information.
     *
     * @param tokens the sync token of each database, by database id
     * @return 0, or the error code of the failure (26 when there is nothing to resume)
     */
    public int resumeSync(Hashtable<Integer, Object> tokens) {
        ArrayList<byte[]> buffers = suspendInfos.alreadyExist() ? suspendInfos.getByteArrays() : null;
        if (buffers == null || buffers.isEmpty()) {
            logger.e(LOG_TAG, "SYNC - resumeSync: no suspend information");
            return 26;
        }
        BLastSyncInfos lastSyncInfos = syncInfos.getLastSyncInfos();
        try {
            for (byte[] buffer : buffers) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(buffer));
                int dbId = in.readInt();
                msgNumber = Math.max(msgNumber, in.readInt());
                logger.d(LOG_TAG, "SYNC - resumeSync: database " + dbId + " (" + in.readUTF() + ")");
                lastSyncInfos.addDatabase(dbId, 0, tokens.get(dbId), null);
                SyncState database = lastSyncInfos.getLastDatabase(lastSyncInfos.getNbDatabases() - 1);
                engines.put(dbId, new BSyncEngine(this, database, in));
                in.close();
            }
        } catch (SyncException e) {
            logger.e(LOG_TAG, "SYNC - resumeSync", e);
            terminateSync(2);
            return e.getExceptionType();
        } catch (Exception e) {
            logger.e(LOG_TAG, "SYNC - resumeSync", e);
            terminateSync(2);
            return 26;
        } finally {
            // The stored state is consumed once; a new suspend saves it again.
            suspendInfos.clean();
        }
        return 0;
    }

    public int[] getEngineIds() {
        int[] ids = new int[engines.size()];
        int i = 0;
        for (Integer id : engines.keySet()) ids[i++] = id;
        return ids;
    }

    /** @return the number of local changes of the engine, 0 for an unknown id */
    public int getEngineStatusById(int dbId) {
        SyncEngine2 engine = engines.get(dbId);
        return engine != null ? engine.getChangeCount() : 0;
    }

    public boolean isEngineSuspended(int dbId) {
        SyncEngine2 engine = engines.get(dbId);
        return engine != null && engine.isSuspended();
    }

    /**
     * Runs the exchanges with the server until every engine is done, the session is stopped or
     * the server stops it.
     *
     * @return 0, 8197 when the session was suspended, or the error code of the failure
     */
    public int performSync() {
        int sc = 0;
        serverStop = false;
        try {
            while (!suspended && !allTerminated()) {
                Chunk request = new Chunk();
                msgNumber++;
                request.session = syncInfos.getJSessionId();
                request.clientType = syncInfos.getAppId();
                request.correlator = Integer.toString(msgNumber);
                ArrayList<SyncMessage> messages = new ArrayList<SyncMessage>();
                for (SyncEngine2 engine : engines.values()) {
                    if (!engine.isTerminated()) messages.add(engine.buildMessage());
                }
                request.messages = messages.toArray(new SyncMessage[messages.size()]);

                WbxmlWriter writer = new WbxmlWriter(logger);
                writer.writeDocument(request);
                byte[] response = new byte[syncInfos.getMaxMaxMsgSize()];
                connection = new HttpSyncConnection(network, syncInfos, callback, response);
                int length = connection.send(syncInfos.getServerURL(), writer.toByteArray());
                connection = null;

                Chunk reply = new Chunk();
                new WbxmlParser(logger, reply).parseBytes(response, length);
                for (SyncEngine2 engine : engines.values()) {
                    if (!engine.isTerminated()) {
                        engine.handleMessage(findMessage(reply, engine.getDatabase().totalItems), reply.moreData);
                    }
                }
                if (reply.pending) {
                    logger.d(LOG_TAG, "SYNC - performSync: server stop");
                    stop(false, true);
                }
            }
        } catch (SyncException e) {
            logger.e(LOG_TAG, "SYNC - performSync", e);
            sc = e.getExceptionType();
        } catch (Exception e) {
            // The connection passes its failures on unchecked; 16 is a communication error.
            logger.e(LOG_TAG, "SYNC - performSync", e);
            sc = 16;
            if (e instanceof BHttpException) {
                sc = ((BHttpException) e).getExceptionType();
                statusCode = ((BHttpException) e).getStatusCode();
            }
        } finally {
            connection = null;
        }

        // A stop also ends the exchange in progress when forced, so it suspends whatever sc is.
        if (suspended) {
            saveSuspend();
            syncInfos.getLastSyncInfos().setLastSyncError(8197);
            return 8197;
        }
        terminateSync(sc == 0 ? 0 : 2);
        // The session's outcome and its time: the contacts' last back-up that the app shows.
        syncInfos.getLastSyncInfos().setLastSyncError(sc);
        return sc;
    }

    /**
     * Closes every engine with the given mapping policy (0 save, 1 clear, 2 nothing).
     */
    public void terminateSync(int freePolicy) {
        for (SyncEngine2 engine : engines.values()) {
            try {
                engine.close(freePolicy);
            } catch (Exception e) {
                logger.e(LOG_TAG, "SYNC - terminateSync", e);
            }
        }
        engines.clear();
    }

    /**
     * Stops the session: it suspends after the current exchange, or at once when forced.
     *
     * @param forced whether the exchange in progress is cancelled
     * @param byServer whether the server asked for the stop, so that the session is resumed
     */
    public void stop(boolean forced, boolean byServer) {
        logger.d(LOG_TAG, "SYNC - stop: forced = " + forced + ", server = " + byServer);
        suspended = true;
        if (byServer) serverStop = true;
        BaseHttpConnection current = connection;
        if (forced && current != null) current.stop();
    }

    /**
     * Adds the status answering a server command, to be sent by the engine that handled it.
     */
    public void addStatus(GenericCommand status) {
        statuses.add(status);
    }

    /** Takes the statuses added since the last call. */
    ArrayList<GenericCommand> takeStatuses() {
        ArrayList<GenericCommand> taken = new ArrayList<GenericCommand>(statuses);
        statuses.clear();
        return taken;
    }

    /** @return the next command id of the session */
    public int nextCmdId() {
        return ++cmdId;
    }

    /**
     * The header of a server message: keeps the maximum message size the server gives.
     */
    public void onSyncHeader(PutRequest header) {
        logger.d(LOG_TAG, "SYNC - onSyncHeader: source = " + locUri(header.source) + ", target = "
                + locUri(header.target) + ", max size = " + header.maxResults);
        if (header.maxResults > 0) serverMaxMsgSize = header.maxResults;
    }

    /**
     * A Sync command of the server starts: the commands it holds go to the engine of the
     * database it is addressed to, until {@link #clearCurrentEngine}.
     */
    public void onSyncCommand(SyncHeader sync) {
        currentEngine = findEngine(locUri(sync.targetInfo), locUri(sync.sourceInfo));
        if (sync.errorCode >= 400) statusCode = sync.errorCode;
        if (currentEngine == null) {
            logger.e(LOG_TAG, "SYNC - onSyncCommand: no database for target " + locUri(sync.targetInfo)
                    + ", source " + locUri(sync.sourceInfo));
        }
    }

    /** The Sync command of the server ends. */
    public void clearCurrentEngine() {
        currentEngine = null;
    }

    /**
     * A server command (Add, Replace, Delete and the like) within a Sync command: its items are
     * applied by the engine of the Sync command's database.
     */
    public void onSyncData(SyncDocument request) throws SyncException {
        if (currentEngine == null) {
            logger.e(LOG_TAG, "SYNC - onSyncData: command " + request.type + " outside a known database, ignored");
            return;
        }
        currentEngine.handleDocument(request);
    }

    /**
     * A status of the server on a command of ours. The status code is the element's data, read
     * into count; the source and target references name the local and the server item. Item
     * statuses go to the data manager of the engine concerned; header and database statuses only
     * keep an error code.
     */
    public void onGenericCommand(GenericCommand status) throws SyncException {
        status.status = status.count;
        status.itemId = status.sourceLocation;
        status.serverId = status.targetLocation;
        status.url = status.targetLocation;
        logger.d(LOG_TAG, "SYNC - onGenericCommand: command " + status.type + ", status " + status.status
                + ", source " + status.sourceLocation + ", target " + status.targetLocation);
        switch (status.type) {
            case 1:  // Alert
            case 2:  // Sync
            case 10: // SyncHdr
                if (status.status >= 400) statusCode = status.status;
                break;
            default:
                BSyncEngine engine = currentEngine != null ? currentEngine : findEngine(null, null);
                if (engine != null) {
                    engine.receiveStatus(status);
                } else {
                    logger.e(LOG_TAG, "SYNC - onGenericCommand: no database for the status of " + status.sourceLocation);
                }
                break;
        }
    }

    /**
     * An alert of the server: each record names a database, and the alert is acknowledged with a
     * status 200 sent in the next message.
     */
    public void onServerAlert(WbxmlContext alert) {
        int count = alert.records != null ? alert.records.length : 0;
        for (int i = 0; i < count; i++) {
            SyncCommand record = alert.records[i];
            String target = record != null ? locUri(record.target) : null;
            String source = record != null ? locUri(record.source) : null;
            logger.d(LOG_TAG, "SYNC - onServerAlert: code " + alert.recordCount + ", target " + target + ", source " + source);
            GenericCommand ack = new GenericCommand();
            ack.cmdId = nextCmdId();
            ack.type = 1;
            ack.status = 200;
            ack.itemId = target;
            ack.serverId = source;
            ack.url = source;
            addStatus(ack);
        }
    }

    /**
     * Device information items of the server: each payload is parsed as WBXML and its messages go
     * to the connectors of the databases they describe.
     */
    public void onDevInfo(SyncStatus2 results) throws SyncException {
        int count = results.items != null ? results.items.length : 0;
        for (int i = 0; i < count; i++) {
            SyncCommand item = results.items[i];
            if (item != null && item.payload != null) {
                Chunk chunk = new Chunk();
                new WbxmlParser(logger, chunk).parseBytes(item.payload, item.payload.length);
                deliverDevInf(chunk);
            }
        }
    }

    /**
     * A request of the server: device information its items carry (parsed while the request was
     * read) goes to the connectors of the databases it describes.
     */
    public void onMapRequest(SyncRequest request) throws SyncException {
        int count = request.commands != null ? request.commands.length : 0;
        for (int i = 0; i < count; i++) {
            SyncCommand item = request.commands[i];
            if (item != null && item.format != null) {
                deliverDevInf(item.format);
            } else {
                logger.d(LOG_TAG, "SYNC - onMapRequest: item without device information, command " + request.cmdRef);
            }
        }
    }

    /**
     * The server's status with the result of a device information exchange: its parsed device
     * information goes to the connectors, an error code is kept.
     */
    public void onDevInfoResult(SyncStatus result) throws SyncException {
        logger.d(LOG_TAG, "SYNC - onDevInfoResult: code " + result.code + ", " + result.message);
        if (result.code >= 400) statusCode = result.code;
        if (result.chunk != null) deliverDevInf(result.chunk);
    }

    /**
     * The server asks to suspend the session (true) or not; a suspend is a server stop, so the
     * session is resumed later.
     */
    public void setSuspendMode(boolean suspend) {
        suspendMode = suspend;
        if (suspend) stop(false, true);
    }

    private void deliverDevInf(Chunk chunk) throws SyncException {
        if (chunk.messages == null) return;
        for (SyncMessage message : chunk.messages) {
            if (message == null) continue;
            BSyncEngine engine = findEngine(message.sessionId, null);
            if (engine != null) {
                engine.handleDevInf(message);
            } else {
                logger.e(LOG_TAG, "SYNC - device information for unknown database " + message.sessionId);
            }
        }
    }

    /**
     * The engine whose database id or name is one of the given names; with no match, the only
     * engine of a session that has one; else null.
     */
    private BSyncEngine findEngine(String name, String other) {
        SyncEngine2 only = engines.size() == 1 ? engines.values().iterator().next() : null;
        for (SyncEngine2 engine : engines.values()) {
            String id = Integer.toString(engine.getDatabase().totalItems);
            String dbName = engine.getName();
            for (String n : new String[] {name, other}) {
                if (n != null && (n.equals(id) || n.equals(dbName))) {
                    only = engine;
                }
            }
        }
        return only instanceof BSyncEngine ? (BSyncEngine) only : null;
    }

    private static String locUri(ContentInfo info) {
        return info != null ? info.type : null;
    }

    private boolean allTerminated() {
        for (SyncEngine2 engine : engines.values()) {
            if (!engine.isTerminated()) return false;
        }
        return true;
    }

    private static SyncMessage findMessage(Chunk reply, int dbId) {
        if (reply.messages != null) {
            String id = Integer.toString(dbId);
            for (SyncMessage message : reply.messages) {
                if (message != null && id.equals(message.sessionId)) return message;
            }
        }
        return null;
    }

    /**
     * Saves the suspend buffer of every engine, or only closes the engines when suspend
     * information is not to be saved.
     */
    private void saveSuspend() {
        if (!saveSuspendInfos) {
            terminateSync(2);
            return;
        }
        BSuspendInfos infos = new BSuspendInfos(syncInfos.getContext(), engines.size());
        for (SyncEngine2 engine : engines.values()) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);
                out.writeInt(engine.getDatabase().totalItems);
                out.writeInt(msgNumber);
                out.writeUTF(engine.getName());
                engine.suspend(out);
                out.flush();
                infos.add(bytes.toByteArray());
            } catch (Exception e) {
                logger.e(LOG_TAG, "SYNC - saveSuspend", e);
            }
        }
        engines.clear();
        infos.save();
        suspendInfos = infos;
    }
}
