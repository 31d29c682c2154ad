package com.minonia.nab.vox.sync.engine.engineclient;

import com.minonia.android.util.Logger;

import wbxml.GenericCommand;
import wbxml.SyncCommand;
import wbxml.SyncDocument;
import wbxml.SyncMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Server engine of one database. The first message carries the connector's datastore
 * description and its reply goes back to the connector; every later message carries the local
 * changes (an item with meta data is an add or replace, one without is a delete) and the
 * statuses of the server commands of the previous reply, whose items are handled the same way
 * and applied through a {@link BatchCommands}. A status item has the meta namespace
 * {@link #STATUS_TYPE} and the status code as meta size.
 */
public final class BSyncEngine implements SyncEngine2 {

    /** Log tag. */
    private static final String LOG_TAG = "NabCoreServices";

    /** The meta namespace marking a status item. */
    static final String STATUS_TYPE = "status";

    /**
     * The suffix of the meta namespace of an item whose data is not text (an account's WBXML, with NUL bytes that no
     * inline string can hold): its data travels Base64-encoded.
     */
    static final String BASE64_SUFFIX = ";base64";

    protected Logger logger;
    private final SyncManager session;
    private final SyncState database;
    private final SyncDataManager dataManager;
    private final BatchCommands batch;
    private final int changeCount;
    private final boolean resumed;

    /** The statuses to send in the next message. */
    private final ArrayList<GenericCommand> statuses = new ArrayList<GenericCommand>();
    /** The local ids of the deletes sent and not yet acknowledged. */
    private final HashSet<String> sentDeletes = new HashSet<String>();

    private boolean devInfSent;
    private boolean devInfPending;
    private boolean localDone;
    private boolean terminated;

    /**
     * Opens the data manager of the database and lists its local changes.
     *
     * @param resumeStream the suspend buffer positioned after its header, or null for a new sync
     */
    public BSyncEngine(SyncManager session, SyncState database, DataInputStream resumeStream) throws SyncException {
        this.session = session;
        this.database = database;
        this.logger = session.logger;
        this.resumed = resumeStream != null;

        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("SE", session.callback);
        if (database.syncToken != null) parameters.put("UI", database.syncToken);

        try {
            if (resumed) readResumeInfo(resumeStream, database);
        } catch (IOException e) {
            throw new SyncException(26, e.getMessage());
        }
        // Results not acknowledged before the suspend are sent again.
        if (database.pagesById != null) {
            for (PageInfo pageInfo : database.pagesById.values()) {
                GenericCommand status = new GenericCommand();
                status.type = pageInfo.offset;
                status.itemId = pageInfo.etag;
                status.serverId = pageInfo.url;
                status.status = pageInfo.length;
                statuses.add(status);
            }
        }

        dataManager = new SyncDataManager(logger, session.serviceHandle, session.callback, database.totalItems,
                parameters, resumeStream, session.syncInfos.getContext(), true);
        try {
            dataManager.open(database.processedItems, resumed);
            dataManager.checkModifications(false);
        } catch (SyncException e) {
            // The connector is released, the mapping left as it was.
            dataManager.close(2, null, null, null);
            throw e;
        }
        changeCount = dataManager.itemCount + dataManager.getDeletedCount();
        batch = new BatchCommands(logger);
    }

    @Override
    public SyncState getDatabase() {
        return database;
    }

    @Override
    public String getName() {
        return dataManager.getDatabaseName();
    }

    @Override
    public int getChangeCount() {
        return changeCount;
    }

    @Override
    public boolean isSuspended() {
        return resumed;
    }

    @Override
    public boolean isTerminated() {
        return terminated;
    }

    @Override
    public SyncMessage buildMessage() throws SyncException {
        SyncMessage msg = null;
        if (!devInfSent) {
            devInfSent = true;
            devInfPending = true;
            msg = dataManager.connector.getMessage();
        }
        if (msg == null) msg = new SyncMessage();
        msg.sessionId = Integer.toString(database.totalItems);
        msg.msgId = Integer.toString(session.msgNumber);
        if (devInfPending) return msg;

        List<wbxml.SyncItem2> items = new ArrayList<wbxml.SyncItem2>();
        for (GenericCommand status : statuses) {
            items.add(newItem(status.itemId != null ? status.itemId : status.url, status.serverId,
                    true, STATUS_TYPE, null, status.status));
        }
        statuses.clear();

        // Local changes fill the message up to the maximum message size.
        int max = session.syncInfos.getMaxMsgSize(database.processedItems);
        int size = 0;
        ItemMetadata key = null;
        SyncItem2 deleted = null;
        while (!localDone && size < max) {
            if ((key = dataManager.getNextReplaced(0)) != null) {
                items.add(newItem(key.name, key.path, true, key.mimeType, key.thumbnail, (int) key.size));
                size += key.thumbnail != null ? key.thumbnail.length : 0;
            } else if ((deleted = dataManager.getNextDeleted()) != null) {
                items.add(newItem(deleted.itemId, deleted.serverId, false, null, null, 0));
                sentDeletes.add(deleted.itemId);
            } else {
                localDone = true;
            }
        }
        msg.items = items.toArray(new wbxml.SyncItem2[items.size()]);
        return msg;
    }

    @Override
    public void handleMessage(SyncMessage reply, boolean more) throws SyncException {
        if (devInfPending) {
            devInfPending = false;
            if (reply != null) dataManager.connector.handleMessage(reply);
            return;
        }

        int count = reply != null && reply.items != null ? reply.items.length : 0;
        for (int i = 0; i < count; i++) {
            wbxml.SyncItem2 item = reply.items[i];
            wbxml.SyncItem meta = item.metaInfos != null && item.metaInfos.length > 0 ? item.metaInfos[0] : null;
            GenericCommand cmd = new GenericCommand();
            cmd.cmdId = session.nextCmdId();
            cmd.itemId = item.target;
            cmd.serverId = item.source;
            cmd.url = item.source;
            if (meta != null && STATUS_TYPE.equals(meta.namespace)) {
                // Status of a local change sent before.
                cmd.type = sentDeletes.remove(item.target) ? 3 : 4;
                cmd.status = meta.size;
                if (cmd.status >= 400) session.statusCode = cmd.status;
                dataManager.receiveResponse(cmd);
            } else if (meta == null) {
                cmd.type = 3;
                batch.addDelete(item.target, cmd);
            } else {
                cmd.type = item.target == null ? 8 : 4;
                SyncDocument request = new SyncDocument(cmd.type);
                request.cmdId = cmd.cmdId;
                request.more = item.hasMoreData;
                ItemMetadata key = new ItemMetadata();
                key.name = item.target;
                key.path = item.source;
                key.mimeType = meta.namespace;
                key.size = meta.size;
                key.isDirty = item.hasMoreData;
                try {
                    key.thumbnail = meta.text != null ? meta.text.getBytes("UTF-8") : null;
                } catch (UnsupportedEncodingException e) {
                    logger.e(LOG_TAG, "SYNC", e);
                }
                if (meta.namespace != null && meta.namespace.endsWith(BASE64_SUFFIX)) {
                    String type = meta.namespace.substring(0, meta.namespace.length() - BASE64_SUFFIX.length());
                    key.mimeType = type.isEmpty() ? null : type;
                    key.thumbnail = meta.text != null ? android.util.Base64.decode(meta.text, android.util.Base64.NO_WRAP) : null;
                }
                batch.addReplace(request, key, cmd, dataManager);
            }
        }
        batch.flush(session, this, dataManager, database, count);
        statuses.addAll(session.takeStatuses());
        terminated = localDone && !more && statuses.isEmpty();
    }

    /**
     * Applies the items of a server command of the Sync command addressed to this database: a
     * Delete (3) by the item's target id, the others as add or replace of the item with its meta
     * type and data, through the batch. Their statuses are sent in the next message.
     */
    public void handleDocument(SyncDocument request) throws SyncException {
        int count = request.commands != null ? request.commands.length : 0;
        for (int i = 0; i < count; i++) {
            SyncCommand item = request.commands[i];
            GenericCommand cmd = new GenericCommand();
            cmd.cmdId = session.nextCmdId();
            cmd.type = request.type;
            cmd.itemId = item.target != null ? item.target.type : null;
            cmd.serverId = item.source != null ? item.source.type : null;
            cmd.url = cmd.serverId;
            if (request.type == 3) {
                batch.addDelete(cmd.itemId, cmd);
            } else {
                ItemMetadata key = new ItemMetadata();
                key.name = cmd.itemId;
                key.path = cmd.serverId;
                key.mimeType = item.data != null ? item.data.type : request.metaType;
                key.thumbnail = item.payload;
                key.size = item.payload != null ? item.payload.length : 0;
                key.isDirty = item.hasSizeInfo;
                batch.addReplace(request, key, cmd, dataManager);
            }
        }
        batch.flush(session, this, dataManager, database, count);
        statuses.addAll(session.takeStatuses());
    }

    /**
     * Passes the server's status of a local change sent before to the data manager.
     */
    public void receiveStatus(GenericCommand status) throws SyncException {
        if (status.type == 3 && status.itemId != null) sentDeletes.remove(status.itemId);
        if (status.status >= 400) session.statusCode = status.status;
        dataManager.receiveResponse(status);
    }

    /**
     * Passes the server's device information message to the connector.
     */
    public void handleDevInf(SyncMessage message) throws SyncException {
        devInfPending = false;
        dataManager.connector.handleMessage(message);
    }

    /**
     * Records the status given to the item of a server command.
     */
    public void setItemStatus(SyncDocument request, GenericCommand response, ItemMetadata key) {
        response.itemId = key.name;
        response.serverId = key.path;
        addSyncResult2(key.name != null ? key.name : key.path, request != null ? request.type : response.type,
                response.status, key.path);
    }

    /**
     * Records the result of a server command on the database, by item id.
     */
    public void addSyncResult2(String id, int type, int status, String url) {
        logger.d(LOG_TAG, "SYNC - addSyncResult() - DbId = " + database.totalItems + " Type = " + type
                + " Id = " + id + " Error = " + status);
        PageInfo pageInfo = new PageInfo();
        pageInfo.etag = id;
        pageInfo.offset = type;
        pageInfo.length = status;
        pageInfo.url = url;
        if (database.pagesById == null) database.pagesById = new LinkedHashMap<String, PageInfo>();
        database.pagesById.put(id, pageInfo);
    }

    @Override
    public void suspend(DataOutputStream out) throws IOException {
        out.writeInt(database.processedItems);
        out.writeInt(database.flags);
        int count = database.pagesById != null ? database.pagesById.size() : 0;
        out.writeInt(count);
        if (count > 0) {
            for (PageInfo pageInfo : database.pagesById.values()) {
                out.writeUTF(pageInfo.etag);
                out.writeInt(pageInfo.offset);
                out.writeInt(pageInfo.length);
                out.writeUTF(pageInfo.url != null ? pageInfo.url : "");
            }
        }
        dataManager.close(0, database.pagesById, database.pagesByName, out);
    }

    @Override
    public void close(int freePolicy) {
        dataManager.close(freePolicy, database.pagesById, database.pagesByName, null);
    }

    /**
     * Reads the resume information written by {@link #suspend} into the database.
     */
    static void readResumeInfo(DataInputStream in, SyncState database) throws IOException {
        database.processedItems = in.readInt();
        database.flags = in.readInt();
        int count = in.readInt();
        if (count > 0) database.pagesById = new LinkedHashMap<String, PageInfo>(count);
        for (int i = 0; i < count; i++) {
            PageInfo pageInfo = new PageInfo();
            pageInfo.etag = in.readUTF();
            pageInfo.offset = in.readInt();
            pageInfo.length = in.readInt();
            pageInfo.url = in.readUTF();
            if (pageInfo.url.length() == 0) pageInfo.url = null;
            database.pagesById.put(pageInfo.etag, pageInfo);
        }
    }

    /**
     * Skips the resume information and the data manager flag of a suspend buffer, leaving the
     * stream on the connector state.
     */
    public static void skipResumeInfo(Logger logger, DataInputStream in) throws IOException {
        SyncState skipped = new SyncState();
        readResumeInfo(in, skipped);
        boolean suspended = in.readBoolean();
        logger.d(LOG_TAG, "SYNC - skipResumeInfo: type = " + skipped.processedItems + ", results = "
                + (skipped.pagesById != null ? skipped.pagesById.size() : 0) + ", suspended = " + suspended);
    }

    private static wbxml.SyncItem2 newItem(String source, String target, boolean withMeta, String type, byte[] data,
                                           int size) {
        wbxml.SyncItem2 item = new wbxml.SyncItem2();
        item.source = source;
        item.target = target;
        if (withMeta) {
            wbxml.SyncItem meta = new wbxml.SyncItem();
            meta.namespace = type;
            meta.size = size;
            if (data != null && !isText(data)) {
                meta.namespace = (type != null ? type : "") + BASE64_SUFFIX;
                meta.text = android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
            } else {
                try {
                    meta.text = data != null ? new String(data, "UTF-8") : null;
                } catch (UnsupportedEncodingException e) {
                    meta.text = new String(data);
                }
            }
            item.metaInfos = new wbxml.SyncItem[] { meta };
        }
        return item;
    }

    /** Whether the bytes are UTF-8 text without NUL bytes, as an inline string carries them. */
    private static boolean isText(byte[] data) {
        for (byte b : data) {
            if (b == 0) return false;
        }
        try {
            java.nio.charset.StandardCharsets.UTF_8.newDecoder().decode(java.nio.ByteBuffer.wrap(data));
            return true;
        } catch (java.nio.charset.CharacterCodingException e) {
            return false;
        }
    }
}
