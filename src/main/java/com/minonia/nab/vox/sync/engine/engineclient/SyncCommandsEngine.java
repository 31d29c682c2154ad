package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.Context;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.engine.parser.SyncParserException;

import app.sync.connector.ConnectorFactory;

import wbxml.ContentInfo;
import wbxml.MapEntry;
import wbxml.SyncCommand;
import wbxml.SyncDocument;
import wbxml.SyncMap;
import wbxml.CalneZoWriter;
import wbxml.SyncRequest;
import wbxml.SyncStatus2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;

/**
 * Handles the commands exchanged with the server for one database.
 */
public final class SyncCommandsEngine
{
    /** Log tag. */
    private static final String LOG_TAG = "NabCoreServices";

    /** Logging service  module. */
    protected Logger         logger;

    /** The current Sync engine instance. */
    private SyncManager  session;

    /** The current database holding the engine. */
    private SyncState    database;

    /** The listener to receive events associated with the Sync engine (progress and errors). */
    private SyncCallback    listener;

    /** The Sync data manager. */
    private SyncDataManager dataManager;

    /** The set of results from add operations returned in Map command. */
    private ArrayList<MapEntry> results;

    /** The pending target ids to map, by source id. */
    private Hashtable<String, String>   pendingIds;

    /** The command id of the last request. */
    private int    lastStatus;

    /** The message number of the last request. */
    private int    lastCount;

    /** The current engine progress instance. */
    private SyncCounters  progress;

    /** Whether the first response has been handled. */
    private boolean      headerSent;

    /** The item counter of the current run. */
    private int resultCount;

    /** The termination indicator. */
    private boolean terminated;


    /**
     * Initialize an instance of the command engine.
     *
     * @param logger    Log module.
     * @param session   The current Sync engine instance.
     * @param database  The database holding the engine.
     * @param listener  The listener of the Sync events.
     */
    public SyncCommandsEngine(Logger          logger,
                              SyncManager   session,
                              SyncState     database,
                              SyncCallback     listener,
                              String      appVersion)
                              throws SyncException
    {
        this.logger = logger;
        this.session = session;
        this.database = database;
        this.listener = listener;

        // Initialize progress bar indicators.
        progress = new SyncCounters();
        // Only 2001 databases get a results list and a data manager. sendResults and the 2001
        // branches depend on them, so they apply to those engines only.
        if (database.processedItems == 2001)
        {
            results = new ArrayList<MapEntry>();

            // Create and configure an instance of the Sync data manager to manage the item stores.
            HashMap<String,Object> parameters = new HashMap<String,Object>();
            parameters.put("SE", this.listener);
            // UI is passed only when the database holds a sync token.
            if (this.database.syncToken != null)
                parameters.put("UI", this.database.syncToken);

            this.dataManager = new SyncDataManager(this.logger,
                    this.session.serviceHandle,
                    this.listener,
                    this.database.totalItems, parameters, null, this.session.syncInfos.getContext(),
                    true);
        }
    }

    /**
     *
     * @return The result status.
     */
    public final boolean isTerminated()
    {
        logger.v(LOG_TAG, "SYNC - BCmdsEngine.isTerminated(): dbid=" + database.totalItems +
                        ", _terminated=" + terminated);

        return terminated;
    }

    /**
     * Handle response command according to the resource type according to the database supporting
     * the engine.
     */
    public final void handleResponse(SyncRequest request)
    {
        // For 2001, every response is an item to store; for 2002, only the first response is read.
        if (database.processedItems == 2001)
        {
            if (!headerSent)
            {
                // Event 13 with the page count is sent once, on the first response.
                headerSent = true;
                progress.deletedCount = database.pageRefs.length; // # of items to Sync.
                if (listener != null)  {
                    ((SyncCallback) listener).onEvent(13,
                            database.totalItems, progress);
                }
            }

            // When the first command has a source but no target id, the target id is taken from
            // pendingIds by source id. The map is dropped once it is empty.
            if (pendingIds != null && request.commands[0].source != null &&
                            request.commands[0].source.type != null &&
                            (request.commands[0].target == null || request.commands[0].target.type == null))
            {
                // Take the target id from the pending ids, by the source id.
                if (request.commands[0].target == null)  request.commands[0].target = new ContentInfo();
                request.commands[0].target.type = pendingIds.remove(request.commands[0].source.type);
                if (pendingIds.size() == 0) pendingIds = null;
            }

            // Build a metadata object from item information returned in response.
            ItemMetadata key = new ItemMetadata();
            // The request token is used as the name when there is no target.
            if (request.commands[0].target != null) key.name = request.commands[0].target.type;
            else key.name = request.token;

            // Do some reverse mapping with response.
            if (request.commands[0].source != null) key.path = request.commands[0].source.type;
            if (request.commands[0].meta != null) key.mimeType = request.commands[0].meta.type;
            if (request.commands[0].item != null)
            {
                String itemType = request.commands[0].item.type;
            }
            key.checksum = request.commands[0].data.checksum;
            key.thumbnail = request.commands[0].payload;
            key.isDirty = request.commands[0].hasSizeInfo;

            if (request.commands[0].data.size != null)
            {
                // A non-numeric size throws NumberFormatException out of this method.
                key.size = Integer.parseInt(request.commands[0].data.size);
            }

            int errorCode = 420;
            // Once addItem returns 420, the database is marked 8212 and later items skip the store
            // while keeping 420.
            if (database.flags != 8212)
            {
                // Update Database to reflect addition.
                errorCode = dataManager.addItem(key);
                if (errorCode == 420)
                {
                    database.flags = 8212;
                }
            }

            // resultCount advances only for commands without size info; commands with size info
            // call validateOptions instead.
            if (!request.commands[0].hasSizeInfo) progress.retryCount = ++resultCount;
            else
            {
                progress.retryCount = resultCount;
                dataManager.validateOptions();
            }

            if (request.commands[0].data.count != null)
            {
                progress.createdCount = Long.parseLong(request.commands[0].data.count);
            }

            // Update progress bar.
            progress.cursor = key.url;
            progress.token = key.path;
            // updatedCount is seeded with the item size after a reset, then grows by each payload.
            // For example, size 1000 and payload 200 give 1200.
            if (progress.updatedCount == 0)  progress.updatedCount = key.size;
            if (request.commands[0].payload != null)
            {
                progress.updatedCount += request.commands[0].payload.length;
            }

            progress.deletedCount = database.pageRefs.length; // # of items to Sync.
            if (listener != null)  {
                ((SyncCallback) listener).onEvent(5, database.totalItems, progress);
            }

            // Counters reset after notification unless the command carries size info, so progress
            // accumulates across the parts of one item.
            if (!key.isDirty) progress.reset();

            // A 201 with an empty name becomes 500 and is not mapped.
            if (errorCode == 201)
            {
                if (key.name == null || key.name.length() == 0) errorCode = 500;
                else
                {
                    MapEntry entry = new MapEntry();
                    entry.target = new ContentInfo();
                    entry.target.type = key.name;
                    entry.source = new ContentInfo();
                    entry.source.type = key.path;
                    results.add(entry);
                }
            }

            // Results of 213, and items without a name, are not recorded.
            if (errorCode != 213)
            {
                if (key.name != null)
                {
                    // Save result for update.
                    logger.d(LOG_TAG, "SYNC - addSyncResult() - DbId = " +
                                    database.totalItems + " Type = " + 1 +
                                    " Id = " + key.name + " Error = " + errorCode);

                    PageInfo   pageInfo = new PageInfo();
                    pageInfo.etag = key.name;
                    pageInfo.length = errorCode;
                    // Offset 1 matches the Type = 1 written in the log above.
                    pageInfo.offset = 1;

                    // Use Hash map to store Sync state.
                    if (database.pagesById == null)
                    {
                        // Insertion order is kept, and a repeated etag overwrites its earlier page
                        // info.
                        database.pagesById = new LinkedHashMap<String,PageInfo>();
                    }
                    database.pagesById.put(pageInfo.etag, pageInfo);
                }
            }
        }
        else if (database.processedItems == 2002 && !headerSent)
        {
            headerSent = true;
            // A 2002 header needs at least two commands, whose payloads are decimal counts. Other
            // text makes parseInt throw.
            if (request.commands != null && request.commands.length > 1)
            {
                progress.deletedCount = Integer.parseInt(new String(request.commands[0].payload));
                progress.createdCount = Integer.parseInt(new String(request.commands[1].payload));
                if (listener != null)  {
                    ((SyncCallback) listener).onEvent(13, database.totalItems, progress);
                }
            }
        }
    }

    /**
     * Sends the next request of the engine.
     */
    public final void sendRequest(CalneZoWriter writer) throws SyncException
    {
        if (database.processedItems == 2001)
        {
            SyncStatus2 status  = new SyncStatus2();

            dataManager.open(2001, false);

            // The command id and message number are saved below so that matchesStatus can find the
            // status answering this request.
            status.statusCode = session.nextCmdId();
            status.targetRef = dataManager.getConnectorInfo();

            // Build optional parameters.
            String params  = dataManager.getConnectorParameters();
            if (params != null)
            {
                status.targetRef = status.targetRef + params;
            }

            // Generate a status node for each page reference.
            status.items = new SyncCommand[database.pageRefs.length];
            for (int i = 0; i < database.pageRefs.length; i++)
            {
                status.items[i] = new SyncCommand();
                status.items[i].target = new ContentInfo();
                status.items[i].target.type = database.pageRefs[i].pageKey;
                ContentInfo itemTarget = status.items[i].target;
                dataManager.connector.hasSizeInfo();
                dataManager.connector.isNewItem();
            }

            // Use the status code value to test the end of the sync of this engine.
            writer.writeAdd(status);
            terminated = false;
            lastStatus = status.statusCode;
            lastCount = session.msgNumber;
        }
        else if (database.processedItems == 2002)
        {
            // Do nothing, so no request is generated.
        }
        else if (database.processedItems == 2003)
        {
            // Generate a node for each page reference.
            SyncDocument sync = new SyncDocument(3);
            sync.cmdId = session.nextCmdId();

            SyncConnector2 helper;
            try
            {
                Context context = session.syncInfos.getContext();
                // An IOException from the connector becomes SyncException code 20.
                helper = ((ConnectorFactory) session.serviceHandle).newConnector(database.totalItems, context);
            }
            catch  (IOException e)
            {
                throw new SyncException(20, e.getMessage());
            }
            sync.syncInfo = helper.getSyncInfo();

            sync.commands = new SyncCommand[database.pageRefs.length];
            for (int i = 0; i < database.pageRefs.length; i++)
            {
                sync.commands[i] = new SyncCommand();
                sync.commands[i].target = new ContentInfo();
                sync.commands[i].target.type = database.pageRefs[i].pageKey;
            }

            try
            {
                writer.writeSync(sync);
            }
            catch (SyncParserException e)
            {
                if (e.getExceptionType() != 7)
                    throw new SyncException(e.getExceptionType());
                else
                    throw new SyncException(e.getExceptionType());
            }

            // Use the status code value to test the end of the sync of this engine.
            terminated = false;
            lastStatus = sync.cmdId;
            lastCount  = session.msgNumber;
        }
    }

    /**
     * Send the list of add results to the server in a Map command.
     */
    public final void sendResults(CalneZoWriter writer)
    {

        // No Map command is written when there are no add results.
        if (results.size() > 0)
        {
            SyncMap      map = new SyncMap();
            map.mapCount  = session.nextCmdId();
            map.target = new ContentInfo();
            map.target.type = dataManager.getConnectorState();
            map.source = new ContentInfo();
            map.source.type = dataManager.getConnectorInfo();
            map.entries = new MapEntry[results.size()];
            // The array is presized to the list, so toArray fills it in place.
            results.toArray(map.entries);
            writer.writeMap(map);
        }
    }

    /**
     * Sets the termination indicator.
     */
    public final void setTerminated(boolean fValue)
    {
        this.terminated = fValue;
    }

    /**
     * Gets the database holding the engine.
     */
    public final SyncState getDatabase()
    {
        return database;
    }

    /**
     * Checks whether the given command id and message number are the ones of the last request.
     */
    public final boolean matchesStatus(int pId, int pCount)
    {
        // Both values must match, so a status with the same command id from another message is not
        // taken as this engine's.
        return lastStatus == pId && lastCount == pCount;
    }
}
