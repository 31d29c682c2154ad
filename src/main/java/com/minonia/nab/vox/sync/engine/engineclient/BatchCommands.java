package com.minonia.nab.vox.sync.engine.engineclient;

import android.text.TextUtils;

import com.minonia.android.util.Logger;

import wbxml.GenericCommand;
import wbxml.SyncDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the item commands to apply in batch before their status is reported.
 */
public final class BatchCommands
{
    /** Log tag. */
    private static final String LOG_TAG = "NabCoreServices";

    /** Access API to logging service. */
    protected Logger logger;

    /** The collection of commands to hold in batch mode before sending to server. */
    private ArrayList pendingCommands;

    /** The identifiers of the pending items already mapped in database. */
    private ArrayList deleteIds;

    /**
     * Initializes a new instance of a batch command holder.
     *
     * @param pLogger The running logger instance.
     */
    public BatchCommands(Logger pLogger)
    {
        // deleteIds is not created here. collectDeleteIds must run before a flush that has pending
        // commands, because flush reads deleteIds.size().
        logger = pLogger;

        // Initialize batch map for commands.
        pendingCommands = new ArrayList();
    }

    /**
     * Adds a pending delete command for the item with the given id.
     */
    public final void addDelete(String id, GenericCommand response)
    {
        // With a null id, nothing is queued and the response status is left untouched.
        if (id == null)
        {
            logger.e(LOG_TAG, "SYNC -  deleteEntry: client ID not defined.");
            return;
        }

        // Keep request command in batch for later computing.
        SyncTask task = new SyncTask();
        // The status is preset to 200, and flush may replace it with the item's error code.
        response.status = 200;
        task.response = response;
        // Item type 3 marks a delete, which has no metadata key; flush reports it by url instead.
        task.item = new SyncItem(3, id, null);

        pendingCommands.add(task);
    }

    /**
     * Collects the ids of the pending items already mapped in database.
     */
    public final void collectDeleteIds()
    {
        // Count the pending items already mapped in database.
        int numDelete = 0;
        int numReplace = 0;
        for (SyncTask task : (ArrayList<SyncTask>) pendingCommands)
        {
            // Only type 2 items (mapped at add time in addReplace) are counted, to presize the
            // list.
            if (task.item == null || task.item.dbId != 2) continue;
            numReplace++;
        }

        logger.d(LOG_TAG, "SYNC - : # deletes = " + numDelete +
                        ", # replaces = " + numReplace);
        deleteIds = new ArrayList(numReplace);
        // Collect the ids of these items.
        for (SyncTask task : (ArrayList<SyncTask>) pendingCommands)
        {
            if (task.item != null && task.item.dbId == 2)
            {
                deleteIds.add(task.item.key.name);
            }
        }
    }

    /**
     * Dispatches server responses to batch commands.
     */
    public final void flush(SyncManager   sSession,
                            SyncEngine2       sServer,
                            SyncDataManager   sDataManager,
                            SyncState         state,
                            int               errorCode)
    {
        logger.d(LOG_TAG, "SYNC - : flushCommands, # contexts " +
                        pendingCommands.size());

        // With nothing pending, commit is skipped, but applyBatch below still runs.
        if (pendingCommands.size() > 0)
        {
            SyncMaps.MapPair mappings;
            String  id;
            Integer status;

            // Apply batch for Delete and Replace.
            mappings = sDataManager.commitBatchCmds(this, state, errorCode);

            //
            // Update properties, status and send back a result status for all commands.
            // Prepare collections for updates of properties in database.
            List<SyncItem> updProps = (mappings.byHash != null ? new ArrayList<SyncItem>(mappings.byHash.size()) : null);
            // Every type 2 task was counted by collectDeleteIds, so delProps exists whenever the
            // dbId 2 branch below is reached, provided no task was added afterwards.
            Map<ItemMetadata, SyncItem2> delProps = (deleteIds.size() > 0 ? new HashMap<ItemMetadata, SyncItem2>(deleteIds.size()) : null);

            // For each task done (= command) report their status to the server.
            for (SyncTask task : (ArrayList<SyncTask>) pendingCommands)
            {
                if (task.item != null)
                {
                    // Search error information with the item key.
                    status = null;
                    // The lookup key depends on the type: type 1 uses message, type 2 uses the key
                    // name, and any other type uses itemId.
                    id = (task.item.dbId == 1?task.item.message:(
                            task.item.dbId == 2?task.item.key.name:task.item.itemId));

                    if (id != null && mappings.byId != null)
                    {
                        status = (Integer) mappings.byId.get(id);
                    }

                    // A status returned by the commit takes precedence over the hash and mapping
                    // updates below.
                    if (status != null)
                    {
                        // The status has been found, associate the status
                        // with the item corresponding to the server command.
                        task.item.errorCode = status;
                    }
                    else
                    {
                        // Verify if item inserted by hash has been found and update its server ID in the appropriate property.
                        if (task.item.dbId == 1 &&
                                        task.item.errorCode == 201 &&
                                        !TextUtils.isEmpty(task.item.message) && mappings.byHash != null)
                        {
                            id = (String) mappings.byHash.get(task.item.message);
                            if (!TextUtils.isEmpty(id))
                            {
                                task.item.key.name = id;
                                if (task.item.info != null)
                                {
                                    task.item.info.itemId = id;
                                    updProps.add(task.item);
                                }
                                else
                                {
                                    logger.e(LOG_TAG, "SYNC - endSync: added item hasn't SyncId.");
                                }
                            }
                        }
                        //
                        // Prepare updating sync mapping records according to remote status.
                        else if (task.item.dbId == 2 && task.item.errorCode == 200)
                        {
                            delProps.put(task.item.key, task.item.info);
                        }
                    }
                    // Status has been set now set it in the command response.
                    if (task.response.status != 201 || task.item.errorCode != 200)
                    {
                        task.response.status = task.item.errorCode;
                    }
                    sSession.addStatus(task.response);

                    // Update server if it is currently connected.
                    if (sServer != null)
                        if (task.item.key != null) {
                            ((BSyncEngine)sServer).setItemStatus(task.request, task.response, task.item.key);
                        } else if (task.response.url != null) {
                            ((BSyncEngine)sServer).addSyncResult2(task.response.url,
                                    3, task.response.status, null);
                        }
                }
                else
                {
                    // Add status to server.
                    sSession.addStatus(task.response);
                }
            }

            // Synchronize Database with updated itemIds and mapped items.
            if ((updProps != null && updProps.size() > 0) || (delProps != null && delProps.size() > 0))
            {
                // Update mapping properties in database.
                sDataManager.applyChanges(updProps, delProps);
                // Remapping follows applyChanges, so the mapping cache reflects rows already
                // written.
                if (updProps != null)
                {
                    for (SyncItem item : updProps)
                    {
                        sDataManager.mapping.addSyncInfo(item.info, true);
                    }
                }

                if (delProps != null)
                {
                    for (SyncItem2 dItem : delProps.values())
                    {
                        sDataManager.mapping.updateSyncInfo(dItem.itemId, dItem.serverId, dItem.hashCode, 0, System.currentTimeMillis(), dItem.parentId, true);
                    }
                }
            }
        }

        // End the batch operations on data.
        sDataManager.logger.d(LOG_TAG, "SYNC -  BDataManager - batchApply");
        // The mapping batch is applied on every flush, even an empty one.
        sDataManager.mapping.batchApply();

        // Clear all pending commands.
        pendingCommands.clear();
        // deleteIds is dropped, so each batch needs a fresh collectDeleteIds call.
        if (deleteIds != null)
        {
            deleteIds.clear();
            deleteIds = null;
        }
    }

    /**
     * Adds a pending command for the given item, typed by whether the item is already mapped.
     */
    public final void addReplace(SyncDocument          request,
                                 ItemMetadata               key,
                                 GenericCommand   response,
                                 SyncDataManager sDataManager)
    {
        // A null key queues nothing and leaves the response untouched.
        if (key == null) return;

        // Already mapped names are typed 2, and all others are typed 1 (added).
        boolean isReplace = sDataManager.itemExists(key.name);
        if (isReplace && key.name == null)
        {
            logger.e(LOG_TAG, "SYNC -  replaceEntry: sync item not defined.");
            return;
        }

        // Keep status command for later computing
        SyncTask task = new SyncTask();
        task.request = request;
        task.response = response;
        task.item = new SyncItem(isReplace? 2 : 1,
                null, key);
        response.status = 200;
        pendingCommands.add(task);
    }

    /**
     * Adds a pending command without sync item. Its response status is set to 213.
     */
    public final void addPlaceholder(SyncDocument          request,
                                     GenericCommand   response)
    {
        // Keep status command for later computing
        SyncTask task = new SyncTask();
        task.request = request;
        task.response = response;
        task.item = null;
        // Because item is null, flush sends this 213 unchanged.
        response.status = 213;
        pendingCommands.add(task);
    }

    /**
     * Gets the list of pending transactions for the application to perform on all concerned tables.
     *
     * @return The pending syncTask.
     */
    public final List<SyncTask> getPendingCommands()
    {
        // This returns the live list, so any change made by the caller alters the pending batch.
        return pendingCommands;
    }
}
