/*
 * Runs one local database's side of a sync through a connector built by the factory, tracking each
 * item's server id, hash and status in a SyncMappingStore. The constructor creates the connector
 * and restores its saved state. open() picks a full refresh or an incremental pass and records
 * start dates in the mapping. checkModifications() lists the connector's items, sorts them into
 * changed and deleted lists, and getNextReplaced()/getNextDeleted() hand them out.
 * receiveResponse() and commit() move buffered mapping changes into the store as server responses
 * arrive, commitBatchCmds() and addItem() apply server changes locally, and close() persists the
 * mapping by policy and saves the connector state.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.Context;
import android.text.TextUtils;

import com.minonia.android.util.Logger;

import compat.ComposeHelpersKt;

import app.sync.connector.ConnectorFactory;

import wbxml.GenericCommand;
import wbxml.SyncCommand;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One instance serves a single dbId; the flags and iterators below carry state from open() through
 * checkModifications() and the getNext calls to close().
 */
public final class SyncDataManager {

    /**
     * Every log line from this class uses this tag, including those written through the mapping
     * store's logger.
     */
    private static final String LOG_TAG = "NabCoreServices";

    /**
     * Set once in the constructor; if it is null or failed to initialise, the constructor throws,
     * so later methods call it without a null check (open() still checks).
     */
    protected SyncEngine connector;
    protected Logger logger;
    /**
     * Set only by cancel(). Only the light-mapping listing loop and its deletion pass look at it;
     * the full-mapping loop runs to the end regardless.
     */
    private boolean cancelled;
    /**
     * Number of changes to report: incremented once per changed or deleted item, or replaced by
     * connector.getCount() when refreshing.
     */
    protected int itemCount;
    /**
     * Cleared by open() and filled in close() from connector.hasChanges(), so it reflects the last
     * close.
     */
    private boolean parametersChanged = false;
    /**
     * Size of the deleted list built by the last checkModifications(); zeroed by
     * requestFullRefresh().
     */
    private int deletedCount;
    /**
     * First boolean of the restore stream and first value written to the resume stream in close();
     * reset to false after every close().
     */
    private boolean suspended;
    /**
     * Copy of open()'s resume argument; it chooses the connector mode and whether deletions are
     * detected.
     */
    private boolean resume;
    /** last modification date compared with the items modification dates */
    private long lastModificationDate;
    /** start date of the current sync */
    private long syncStartDate;
    /**
     * Built by checkModifications() and drained by getNextDeleted(); null when there is nothing to
     * hand out.
     */
    private Iterator<SyncItem2> deletedIterator;
    /**
     * Built by checkModifications() from the changed items and drained by getNextReplaced();
     * unused while refreshing, because items then come straight from the connector listing.
     */
    private Iterator<SyncItem2> replacedIterator;
    /**
     * True when every item is sent as new: set by open() (alternate mode, slow sync, no previous
     * start date, or connector request) or by requestFullRefresh().
     */
    protected boolean refreshing;
    private boolean forceRefresh;
    /**
     * Per-dbId store: mappings holds the last synced items, buffered holds pending changes until
     * commit() writes them.
     */
    protected SyncMappingStore mapping;
    /**
     * Mode given to open(); with resume it decides, through isAlternateSuccess, whether the
     * light-mapping deletion pass runs.
     */
    private int syncTask;
    private int dbId;
    /**
     * May be null; every onEvent call below is guarded.
     */
    private SyncCallback progressListener;
    /**
     * Created on the first commitBatchCmds() call and kept, so its retryCount keeps counting
     * across later batch calls.
     */
    private SyncCounters batchProgress;
    /** whether the mapping store is used */
    private boolean usesMapping;
    /** true if the mapping is being used for this current sync; false otherwise */
    private boolean mappingEnabled;
    /**
     * Set when restoring the connector fails with exception type 26; open() then forces a refresh
     * and returns true.
     */
    private boolean slowSyncRequested;
    /**
     * Read from the connector once at the end of the constructor; later methods read its fields
     * directly.
     */
    private SyncOptions syncOptions;

    /**
     * Create a manager to handle a specific service
     *
     * @param factory this must be a connector factory
     * @param dbid if the service handles multiple types of resources,
     *             specifies the current handled resource type
     * @param parameters the initial parameters for the service
     * @param restoreStream a stream allowing to restore the internal state of this manager,
     *                      it may be null
     *
     * @throws SyncException
     */
    public SyncDataManager(Logger logger, SyncEngineFactory factory, SyncCallback listener, int dbid, HashMap parameters, DataInputStream restoreStream, Context ctx, boolean useMapping) throws SyncException {
        // The logger is stored first because the restore error paths below log through it.
        this.logger = logger;
        usesMapping = useMapping;
        dbId = dbid;
        progressListener = listener;

        // Create appropriate connector
        connector = ((ConnectorFactory) factory).newConnector(dbid, ctx);
        // and run init()
        if (connector != null) {
            // The suspended flag is read before the stream reaches the connector, so the connector
            // reads from the position after it; close() writes the same two parts in the same
            // order.
            try {
                if (restoreStream != null) {
                    suspended = restoreStream.readBoolean();
                }
                connector.restoreState(parameters, restoreStream);
            } catch (SyncException se) {
                // Exception type 26 is not fatal: the connector is kept and open() will force a
                // refresh. Any other SyncException is rethrown as is.
                if (se.getExceptionType() == 26) {
                    logger.w(LOG_TAG, "SYNC DataManager: error while resuming the database. Slow sync requested.");
                    slowSyncRequested = true;
                } else {
                    logger.e(LOG_TAG, "SYNC DataManager: sync exception while initializing connector.", se);
                    throw se;
                }
            } catch (Exception e) {
                // Any other failure drops the connector, so the null check below turns it into
                // SyncException(22).
                connector = null;
                logger.e(LOG_TAG, "SYNC DataManager: error while initializing connector.", e);
            }
        }

        // We must have a connector !
        if (connector == null) {
            logger.e(LOG_TAG, "SYNC -  BDataManager: failed to initialise connector for db " + dbid);
            throw new SyncException(22);
        }

        // Initialize the mapping
        mapping = new SyncMappingStore(ctx, logger, dbid, useMapping);
        // The mapping store is created only once a connector exists, so a failed constructor
        // leaves no store behind.
        itemCount = 0;

        // Options are taken after the restore, so they reflect the restored connector state.
        syncOptions = connector.getOptions();
    }

    /**
     * SYNC ONLY
     * @param changedItems
     */
    public final void applyChanges(List<SyncItem> changedItems, Map<ItemMetadata, SyncItem2> replacedItems2) {
        // Nothing happens when both collections are null or empty; either one may still be null
        // when the other has entries.
        if ((changedItems != null && changedItems.size() > 0) || (replacedItems2 != null && replacedItems2.size() > 0)) {
            // new changes, reset deleted item protection
            connector.resume();

            // Outside sequential mode only connector.resume() runs and the changes are not passed
            // on.
            if (syncOptions.sequential) {
                // Sequential mode
                connector.applyChanges(changedItems, replacedItems2);
            }
        }
    }

    /**
     * Reconcile changes according to mapping
     *
     * @throws SyncException
     */
    public final void checkModifications(boolean forceNoMapping) throws SyncException {
        // Used only by the deletion scan in the light-mapping branch.
        int i, size;

        /*
         * light mapping: for every item in the connector, search changes in mapping
         * items remaining in the mapping at the end of the listing are handled as deleted
         */
        boolean useLightMapping = syncOptions.calneZoLight;

        // Light mapping: this class compares the connector listing with the stored mapping. Full
        // mapping: the connector sets each item's type itself.
        if (useLightMapping) {
            long startTime = System.currentTimeMillis();
            // Start time
            logger.d(LOG_TAG, "SYNC -  checkModificationsWithMapping, Start at : " + startTime);

            // A refresh needs no comparison: the whole listing counts as changes and
            // getNextReplaced() pulls each item from it later.
            if (refreshing) {
                itemCount = connector.getCount();
                // getNextReplaced() pulls the items from the connector's listing.
                prepareListing();
                logger.d(LOG_TAG, "SYNC -  checkModificationsWithMapping, Refresh (" + (refreshing ? "_refresh" : "no mapping") + ")");
            } else {
                // The in-memory mapping is dropped and reloaded from the last persisted sync
                // before any comparison.
                if (forceNoMapping) {
                    logger.d(LOG_TAG, "SYNC -  checkModificationsWithMapping, reload mapping ");
                    mapping.removeAll2();
                    mapping.loadLastSync();
                }

                // Records every listed id, including items outside the filter, so those are not
                // treated as deleted later.
                ArrayList<String> noDeletedItems = new ArrayList<String>();
                ArrayList<SyncItem2> changedItems = new ArrayList<SyncItem2>();

                SyncItem2 remoteItem;
                SyncItem2 mappedItem;
                boolean itemChanged;

                // The listing must be prepared before hasNextItem()/nextItem() are used.
                prepareListing();

                logger.d(LOG_TAG, "SYNC -  checkModificationsWithMapping, Last modification date = " + lastModificationDate);

                // used for progress reporting
                SyncCounters progress = new SyncCounters();
                // deletedCount holds the total number of listed items here and retryCount the
                // number processed; event 19 is sent once before the loop.
                progress.deletedCount = connector.getCount();
                if (progressListener != null) {
                    progressListener.onEvent(19, dbId, progress);
                }

                while (connector.hasNextItem() && !cancelled) {
                    remoteItem = connector.nextItem(false);
                    progress.retryCount++;
                    // Event 20 is sent every fifth item and once more after the loop; with 12
                    // items it fires after items 5 and 10, then at the end.
                    if (progress.retryCount % 5 == 0) {
                        if (progressListener != null) {
                            progressListener.onEvent(20, dbId, progress);
                        }
                    }
                    // A null item ends the listing early, just like hasNextItem() returning false.
                    if (remoteItem != null) {
                        itemChanged = false;

                        // record item
                        noDeletedItems.add(remoteItem.itemId);

                        // look at mapping
                        if (mapping.firstSync) {
                            // On a first sync there is nothing to compare with, so every listed
                            // item is buffered as new.
                            mapping.addBuffered(remoteItem);
                            remoteItem.type = 1; // new
                            itemChanged = true;

                            logger.d(LOG_TAG, "SYNC -  checkModificationsWithMapping() - Id = " + remoteItem.itemId + " Modification date = " + remoteItem.modificationDate + " STATE_NEW");

                        } else {
                            // take the item out of the buffered mapped items
                            HashMap<String, SyncItem2> bufferedItems = mapping.mappings;
                            // mappings is set to null by an earlier deletion pass; a missing map
                            // makes every item look unmapped and therefore new.
                            if (bufferedItems == null) {
                                mappedItem = null;
                            } else {
                                // Removing the matched entry leaves only unlisted entries in
                                // mappings, and those become the deletion candidates after the
                                // loop.
                                mappedItem = bufferedItems.remove(remoteItem.itemId);
                            }
                            // The server id is copied over so getNextReplaced() can later report
                            // it as the item's path.
                            if (mappedItem != null) {
                                // mapped
                                remoteItem.serverId = mappedItem.serverId;
                            }

                            if (syncOptions.sequential)
                                if (mappedItem != null) logger.d(LOG_TAG, "SYNC -  checkModificationsWithMapping() - Id = " + remoteItem.itemId + " Old hash code = " + mappedItem.hashCode + " New hash code = " + remoteItem.hashCode);
                                else logger.d(LOG_TAG, "SYNC -  checkModificationsWithMapping() - New Id = " + remoteItem.itemId + " New hash code = " + remoteItem.hashCode);

                            // Sequential mode detects changes by hash. Otherwise the modification
                            // date is compared with lastModificationDate, which open() takes from
                            // the previous sync's end date.
                            if (syncOptions.sequential){

                                if(mappedItem == null){
                                    mapping.addBuffered(remoteItem);
                                    remoteItem.type = 1; // new
                                    itemChanged = true;
                                } else if(mappedItem.hashCode != remoteItem.hashCode){
                                    // A different hash buffers the item as an update even when its
                                    // date is unchanged.
                                    logger.d(LOG_TAG, "SYNC -  checkModificationsWithMapping() - " + mappedItem.itemId + " UPDATED, Old hashcode = " + mappedItem.hashCode + ", new hashcode = " + remoteItem.hashCode);
                                    mapping.updateBuffered(remoteItem);
                                    remoteItem.type = 2; // updated
                                    itemChanged = true;
                                } else if(mappedItem.status == 2) {
                                    // previous copy failed, try again
                                    mapping.updateBuffered(remoteItem);
                                    // An entry with status 2 (set in receiveResponse() for status
                                    // 611) is sent again even though its hash matches.
                                    remoteItem.type = 2; // updated
                                    itemChanged = true;
                                    logger.d(LOG_TAG, "SYNC -  checkModificationsWithMapping() - Id = " + remoteItem.itemId + " hashcode = " + remoteItem.hashCode + " STATE_UPDATED (TRY AGAIN)");
                                } else {
                                    remoteItem.type = 0; // no change
                                }
                            }else{

                                if(mappedItem == null){
                                    mapping.addBuffered(remoteItem);
                                    remoteItem.type = 1; // new
                                    itemChanged = true;
                                    logger.d(LOG_TAG, "SYNC -  checkModificationsWithMapping() - Id = " + remoteItem.itemId + " Modification date = " + remoteItem.modificationDate + " STATE_NEW");
                                }else{
                                    // Example: the previous sync ended at 1000; an item modified
                                    // at 1200 is updated, one modified at 900 is unchanged unless
                                    // its stored status is 2.
                                    if(remoteItem.modificationDate > lastModificationDate){
                                        mapping.updateBuffered(remoteItem);
                                        remoteItem.type = 2; // updated
                                        itemChanged = true;
                                        logger.d(LOG_TAG, "SYNC -  checkModificationsWithMapping() - Id = " + remoteItem.itemId + " Modification date = " + remoteItem.modificationDate + " STATE_UPDATED");
                                    }else{
                                        // Same retry rule as in sequential mode: a stored status
                                        // of 2 resends an otherwise unchanged item.
                                        if (mappedItem.status == 2){
                                            // previous copy failed, try again
                                            mapping.updateBuffered(remoteItem);
                                            remoteItem.type = 2; // updated
                                            itemChanged = true;
                                            logger.d(LOG_TAG, "SYNC -  checkModificationsWithMapping() - Id = " + remoteItem.itemId + " Modification date = " + remoteItem.modificationDate + " STATE_UPDATED (TRY AGAIN)");
                                        }else{
                                            remoteItem.type = 0; // no change
                                            logger.d(LOG_TAG, "SYNC -  checkModificationsWithMapping() - Id = " + remoteItem.itemId + " Modification date = " + remoteItem.modificationDate + " STATE_NO_CHANGE");
                                        }
                                    }
                                }
                            }
                        }

                        // only items in filter are reported as changed
                        if (!remoteItem.inFilter) {
                            // Items outside the filter may already be buffered in the mapping
                            // above, but they are neither counted nor sent.
                            itemChanged = false;
                        }
                        // itemCount counts only changes that will actually be sent.
                        if (itemChanged) {
                            itemCount++;
                            changedItems.add(remoteItem);
                        }

                    } else {
                        // if remoteItem == null that means there is no more items (list ends)
                        break;
                    }
                } // end while

                // now replaced items iterator contains newly updated items
                if (changedItems.size() > 0) {
                    // The iterator runs over a local list, so getNextReplaced() sees exactly the
                    // changes found in this pass.
                    replacedIterator = changedItems.iterator();
                } else {
                    replacedIterator = null;
                }
                if (progressListener != null) {
                    progressListener.onEvent(20, dbId, progress);
                }

                // mapped items that were not listed are handled as deleted
                if (!cancelled && !mapping.firstSync && (!resume || !ComposeHelpersKt.isAlternateSuccess(syncTask))) {
                    // The deletion pass is skipped when cancelled (the listing is incomplete), on
                    // a first sync, and on a resume whose syncTask passes isAlternateSuccess.
                    ArrayList<SyncItem2> deletedItems = new ArrayList<SyncItem2>();

                    Iterator<SyncItem2> allSavedItems;
                    HashMap<String, SyncItem2> bufferedItems = mapping.mappings;
                    // mappings is taken and set to null, so its leftover entries are handed to the
                    // scan only once.
                    if (bufferedItems != null && bufferedItems.size() != 0) {
                        allSavedItems = mapping.mappings.values().iterator();
                        mapping.mappings = null;
                    } else {
                        allSavedItems = null;
                    }
                    if (allSavedItems != null) {
                        // The listed ids are copied to an array so a matched id can be nulled and
                        // matched by at most one stored entry; the scan costs stored times listed
                        // comparisons.
                        size = noDeletedItems.size();
                        String[] noDeletedArray = new String[size];
                        noDeletedItems.toArray(noDeletedArray);

                        while (allSavedItems.hasNext()) {
                            // scan each item in mapping and try to find it in the listed items
                            SyncItem2 storedItem = allSavedItems.next();

                            boolean notDeletedItem = false;
                            // Example: listed ids [a, b] and a leftover stored entry c; no slot
                            // equals c, so c is marked deleted.
                            for (i = 0; i < size; i++) {
                                if (noDeletedArray[i] != null){
                                    if (noDeletedArray[i].compareTo(storedItem.itemId) == 0) {
                                        notDeletedItem = true;
                                        noDeletedArray[i] = null;
                                        break;
                                    }
                                }
                            }

                            // An unmatched entry is marked type 3 and put straight into buffered,
                            // so a later commit() for its id removes its sync info.
                            if (!notDeletedItem){
                                itemCount++;
                                deletedItems.add(storedItem);

                                storedItem.type = 3; // deleted
                                mapping.buffered.put(storedItem.itemId, storedItem);
                                mapping.logger.d(LOG_TAG, "SYNC - BMapping - delete() - Buffered, Delete Id = " + storedItem.itemId + " Hash code = " + storedItem.hashCode);
                            }
                        }
                    }

                    // deletedCount is set whenever this pass runs, even to zero.
                    deletedCount = deletedItems.size();
                    if (deletedItems.size() > 0) {
                        // The connector is told about deletions only when the lastSyncAuto option
                        // is set; the iterator is built either way.
                        if (syncOptions.lastSyncAuto)
                            connector.markDeleted(deletedItems);
                        deletedIterator = deletedItems.iterator();
                    }
                }

                // Start and end times are logged to give the duration of the light-mapping pass.
                long endTime = System.currentTimeMillis();
                logger.d(LOG_TAG, "SYNC -  checkModificationsWithMapping, end at : " + endTime);
                logger.d(LOG_TAG, "SYNC -  checkModificationsWithMapping, Duration (in ms) : " + (endTime-startTime));
            }
        } else {
            // _full_ mapping
            if (refreshing) {
                // only cache the number of items for refresh
                if (!resume) {
                    // On a resumed refresh the count is not recomputed and keeps its earlier
                    // value.
                    itemCount = connector.getCount();
                }
                logger.d(LOG_TAG, "SYNC -  checkModificationsWithConnector, Refresh");
            } else {
                // the connector reports the state of each item

                ArrayList<SyncItem2> deletedItems = new ArrayList<SyncItem2>();
                ArrayList<SyncItem2> changedItems = new ArrayList<SyncItem2>();

                // The full-mapping listing is prepared the same way, but no mapping is loaded or
                // compared.
                prepareListing();

                SyncItem2 remoteItem;
                // used for progress reporting
                SyncCounters progress = new SyncCounters();
                // Progress is reported with the same counters and events as in the light-mapping
                // loop.
                progress.deletedCount = connector.getCount();
                if (progressListener != null) {
                    progressListener.onEvent(19, dbId, progress);
                }

                // This loop does not check cancelled, so it always lists every item.
                while (connector.hasNextItem()) {
                    remoteItem = connector.nextItem(false);
                    progress.retryCount++;
                    if (progress.retryCount % 5 == 0) {
                        if (progressListener != null) {
                            progressListener.onEvent(20, dbId, progress);
                        }
                    }

                    if (remoteItem != null) {
                        // Items outside the filter are skipped before their type is read, so they
                        // are neither counted nor sent.
                        if (!remoteItem.inFilter) {
                            continue;
                        }
                        // Types 1 and 2 are both treated as changes and types 3 and 5 as
                        // deletions; any other value is ignored.
                        switch (remoteItem.type) {
                            case 0: // no change
                                break;

                            case 1: // new
                            case 2: // updated
                                changedItems.add(remoteItem);
                                itemCount++;
                                break;

                            case 3: // deleted
                            case 5:
                                deletedItems.add(remoteItem);
                                itemCount++;
                                break;
                        }
                    } else {
                        // if remoteItem == null that means there is no more items (list ends)
                        break;
                    }
                } // end while (connector.hasNextItem())

                // now replaced items iterator contains newly updated items
                if (changedItems.size() > 0) {
                    // As in the light branch, an empty change list leaves getNextReplaced() with
                    // nothing to iterate.
                    replacedIterator = changedItems.iterator();
                } else {
                    replacedIterator = null;
                }
                if (progressListener != null) {
                    progressListener.onEvent(20, dbId, progress);
                }
                // Unlike the light branch, the deleted iterator is reset to null here when nothing
                // was deleted.
                deletedCount = deletedItems.size();
                if (deletedCount > 0) {
                    deletedIterator = deletedItems.iterator();
                } else {
                    deletedIterator = null;
                }
            } // end if (!refreshing)
        } // end of _full_ mapping

        // Runs on every path, refreshes included, after the comparison has finished.
        mapping.persistLastSync();

    }

    /**
     * Close the manager and terminate the connector
     *
     * @param freePolicy mapping policy: 0 save, 1 clear, 2 nothing
     * @param resumeParameters the resume page info, it may be null
     * @param codes the page info of skipped commands, it may be null
     * @param resumeStream a stream which allows persisting internal state of this manager
     * 	it may be null
     */
    public final void close(int freePolicy, HashMap<String, PageInfo> resumeParameters, HashMap<String, PageInfo> codes, DataOutputStream resumeStream) {
        // commit mapping to file if used
        if (mapping != null) {
            // Policy 0 saves, 1 clears and 2 only releases the store; any other value leaves the
            // mapping as it is.
            switch (freePolicy) {
                case 1:
                    logger.d(LOG_TAG, "SYNC -  BDataManager close(): CLEAR");
                    // Clearing drops every stored mapping entry, so the next open() finds no
                    // previous data to compare with.
                    mapping.removeAll2();
                    break;

                case 2:
                    logger.d(LOG_TAG, "SYNC -  BDataManager close(): NOTHING");
                    // Releasing frees the store without saving what this sync changed.
                    mapping.release();
                    break;

                case 0:
                    // For each resume entry whose length is 2 or 213, the mapping entry keyed by
                    // its etag is removed before saving; for example, an entry of length 213 with
                    // etag x removes item x.
                    if (resumeParameters != null) {
                        logger.d(LOG_TAG, "SYNC -  close(): SAVE: suspend info");
                        Iterator<String> keys = resumeParameters.keySet().iterator();
                        Object oKey;
                        while (keys.hasNext()) {
                            oKey = keys.next();
                            PageInfo pageInfo = resumeParameters.get(oKey);
                            if (pageInfo.length == 2 || pageInfo.length == 213) {
                                logger.d(LOG_TAG, "SYNC -  close(): SAVE: suspend info: remove " + pageInfo.etag);
                                mapping.removeSyncInfo(pageInfo.etag, false);
                            }
                        }
                    }

                    // The skipped-command page infos go through the same length test and removal.
                    if (codes != null) {
                        Iterator<String> keys = codes.keySet().iterator();
                        Object oKey;
                        while (keys.hasNext()) {
                            oKey = keys.next();
                            PageInfo pageInfo = codes.get(oKey);
                            if (pageInfo.length == 2 || pageInfo.length == 213) {
                                mapping.removeSyncInfo(pageInfo.etag, false);
                            }
                        }
                    }

                    // do the actual saving
                    mapping.lastStartSync = syncStartDate;
                    // open() reads these back next time: a start date of 0 forces a refresh, and
                    // the end date becomes lastModificationDate.
                    mapping.lastEndSync = System.currentTimeMillis();
                    // Only this save replaces the 0 start date that open() persisted, so a sync
                    // closed with policy 1 or 2 is followed by a refresh.
                    mapping.persistAll();
                    break;
            } // end switch
        } // end if (mapping != null)

        // save connector state
        try {
            // The flag is written before the connector state, in the order the constructor reads
            // them back.
            if (resumeStream != null) {
                resumeStream.writeBoolean(suspended);
            }
            // saveState() is called even when resumeStream is null, as restoreState() is in the
            // constructor.
            connector.saveState(resumeStream);

            parametersChanged = connector.hasChanges();
        } catch (SyncException se) {
            // Save failures are only logged, so terminate() and the flag reset below still run.
            logger.e(LOG_TAG, "SYNC", se);
        } catch (IOException e) {
            logger.e(LOG_TAG, "SYNC", e);
        }
        // The connector is terminated on every close, whatever the mapping policy was.
        connector.terminate();
        suspended = false;
    }

    /**
     * Receive the response data.
     *
     * @param command represents the data to commit into the native media
     **/
    public final void receiveResponse(GenericCommand command) {
        SyncItem2 item;

        // For a delete response the connector is updated first and then commit() removes the entry
        // that the deletion pass buffered as type 3.
        if (command.type == 3) {
            // delete command
            item = new SyncItem2(command.itemId, 3, null);
            connector.updateItem(item, command.serverId, command.status);
            commit(command.itemId, null);
        } else {
            // The buffered entry found here is the same object commit() will remove, so the type
            // and status set below reach the store.
            HashMap<String, SyncItem2> pendingItems = mapping.buffered;
            if (pendingItems == null) {
                item = null;
            } else {
                item = pendingItems.get(command.itemId);
            }
            // Without a buffered entry a new type 1 item is made for the connector; commit() then
            // only logs that the id doesn't exist.
            if (item == null) {
                item = new SyncItem2(command.itemId, null);
                item.type = 1; // new
            }
            // During a refresh every response is committed as new, so commit() adds sync info
            // rather than updating it.
            if (refreshing) {
                item.type = 1; // new
            }
            // 611 is checked before the 500 range, so 611 gives status 2 and, for example, 503
            // gives status 1.
            if (command.status == 611) {
                item.status = 2;
            } else if (command.status >= 500) {
                item.status = 1;
            }

            // Responses with status 215 or 213 are not committed and their buffered entry stays;
            // status 420 commits type 0, which commit() treats as an unknown state.
            if (command.status != 215 && command.status != 213) {
                if (command.status == 420) {
                    item.type = 0; // no change
                }
                commit(command.itemId, command.serverId);
            }

            if (command.items != null && command.items.length > 0) {
                for (SyncCommand element : command.items) {
                    // Each level (element, data, type) is checked for null before the data type
                    // string is compared.
                    if (element != null && element.data != null && element.data.type != null && element.data.type.equals("voxmobili/stream-hash")) {
                        if (element.payload != null){
                            try {
                                new String(element.payload, "UTF-8");
                            } catch (NumberFormatException e) {
                                logger.e(LOG_TAG, "SYNC", e);
                            } catch (UnsupportedEncodingException e) {
                                logger.e(LOG_TAG, "SYNC", e);
                            }
                        }
                    }
                }
            }

            // In this branch the connector is told last, after the mapping commit.
            connector.updateItem(item, command.serverId, command.status);
        }
    }

    /**
     * Commit the buffered mapping change of an item
     *
     * @param keyId the item id
     * @param serverId the server id of the item
     */
    protected final void commit(String keyId, String serverId) {
        // The mapping's own logger is used so these lines match the store's other messages.
        SyncMappingStore store = mapping;
        store.logger.d(LOG_TAG, "SYNC - BMapping, commit() - Id = " + keyId);
        // A null or empty id is only logged.
        if (keyId != null && keyId.length() != 0) {
            // The entry leaves buffered whatever happens next, so a second commit() for the same
            // id logs that it doesn't exist.
            SyncItem2 item = store.buffered.remove(keyId);
            if (item == null) {
                store.logger.d(LOG_TAG, "SYNC - BMapping, commit() - Id = " + keyId + " doesn't exist");
            } else {
                // The item's revision and the stored commit date share one timestamp.
                long commitDate = item.revision = System.currentTimeMillis();
                item.serverId = serverId;
                // Type 5 is removed like type 3; type 0 and any other value fall to the default
                // and change nothing in the store.
                switch (item.type) {
                    case 1: // new
                        store.addSyncInfo(item, true);
                        break;
                    case 2: // updated
                        // An update keeps the item's hash, status and parent id along with the new
                        // server id and commit date.
                        store.updateSyncInfo(item.itemId, serverId, item.hashCode, item.status, commitDate, item.parentId, true);
                        break;
                    case 3: // deleted
                    case 5:
                        store.removeSyncInfo(item.itemId, true);
                        break;
                    default:
                        store.logger.d(LOG_TAG, "SYNC - BMapping, commit() - unknown state");
                        break;
                }
            }
        }
    }

    public final ItemMetadata getItem(String id, int typeFilter) throws SyncException {
        // The connector is prepared before metadata is built from an item that carries only the
        // id.
        connector.prepare();
        return connector.buildMetadata(new SyncItem2(id));
    }

    /**
     * Commit the batched commands into the connector
     *
     * @return the result of the batch mode end
     */
    public final SyncMaps.MapPair commitBatchCmds(BatchCommands cmds, SyncState syncState, int total) {
        // The counters are created once and reused, so progress keeps adding up across calls.
        if (batchProgress == null) {
            batchProgress = new SyncCounters();
        }

        // Delete ids are collected before the pending command list is read below.
        cmds.collectDeleteIds();

        // Maps are cleared first, so getMaps() at the end reports only this batch.
        connector.clearMaps();

        // deletedCount holds the caller's total and retryCount the number of commands handled, as
        // in checkModifications().
        batchProgress.deletedCount = total;
        logger.d(LOG_TAG, "SYNC -  Commiting commands in batch mode");
        // The raw double cast lets the pending command list be iterated as SyncTask objects.
        Iterator<SyncTask> iter = ((ArrayList<SyncTask>) (ArrayList) cmds.getPendingCommands()).iterator();
        SyncTask batchTask;
        SyncItem syncItem;
        while (iter.hasNext()) {
            batchTask = iter.next();
            syncItem = batchTask.item;
            // Tasks without an item are skipped without counting progress.
            if (syncItem == null) continue;
            // The item's dbId selects the operation here: 3 deletes by client id, while 1 adds and
            // 2 replaces, both of which need a key.
            if (syncItem.dbId == 3 && syncItem.itemId != null) {
                // delete
                try {
                    logger.d(LOG_TAG, "SYNC -  batch-delete item with client id " + syncItem.itemId);
                    connector.deleteEntry(syncItem.itemId);
                    // A successful delete gets 200 and a failed one 8200.
                    syncItem.errorCode = 200;
                } catch (SyncException se) {
                    logger.e(LOG_TAG, "commitBatchCmds: sync exception while batch-deleting item " + syncItem.itemId, se);
                    syncItem.errorCode = 8200;
                } catch (IOException e) {
                    logger.e(LOG_TAG, "commitBatchCmds: io exception while batch-deleting item " + syncItem.itemId, e);
                    syncItem.errorCode = 8200;
                }

                // The mapping entry is removed whether or not the connector delete succeeded.
                mapping.removeSyncInfo(syncItem.itemId, true);
            } else if (syncItem.key != null && (syncItem.dbId == 1 || syncItem.dbId == 2)) {
                // add or replace
                if (syncState.flags == 8212) {
                    // Once flags is 8212, set below when the connector throws type 18, the
                    // remaining adds and replaces are not tried; if the third item throws, items
                    // four onward get 420 without a connector call.
                    syncItem.errorCode = 420;

                } else {
                    try {
                        // 500 is preset so that any exception not mapped below leaves that code.
                        syncItem.errorCode = 500;
                        if (syncItem.dbId == 1) {
                            logger.d(LOG_TAG, "SYNC -  batch-add item with server id " + syncItem.key.path);
                            // The connector returns the stored item, and its new client id goes
                            // back in message.
                            syncItem.info = connector.addEntry(syncItem.key);
                            syncItem.errorCode = 201;
                            syncItem.message = syncItem.info.itemId;

                        } else if (syncItem.dbId == 2) {
                            logger.d(LOG_TAG, "SYNC -  batch-replace item with client id " + syncItem.key.name);
                            ItemMetadata key = syncItem.key;
                            // The replaced item is built from the key: name as the client id, path
                            // as the server id and no parent.
                            syncItem.info = new SyncItem2(key.name, 0L);
                            syncItem.info.serverId = key.path;
                            syncItem.info.parentId = null;
                            // The connector's returned hash and the current time become the item's
                            // new hash and modification date.
                            long hashcode = connector.replaceEntry(syncItem.info, key);
                            syncItem.info.hashCode = hashcode;
                            syncItem.info.modificationDate = System.currentTimeMillis();
                            logger.d(LOG_TAG, "SYNC -  batch-replace item with client id " + syncItem.key.name + ", new hashcode = " + hashcode);
                            syncItem.errorCode = 200;
                        }
                    } catch (SyncException se) {
                        logger.e(LOG_TAG, "SYNC -  SyncException when " + (syncItem.dbId == 1 ? "add" : "replace") + " in batch mode with type " + se.getExceptionType(), se);
                        // Type 18 gives 420 and stops later adds and replaces, type 19 gives 424,
                        // and any other type keeps 500.
                        if (se.getExceptionType() == 18) {
                            syncItem.errorCode = 420;
                            syncState.flags = 8212;

                        } else if (se.getExceptionType() == 19) {
                            syncItem.errorCode = 424;
                        }
                    } catch (Exception e) {
                        logger.e(LOG_TAG, "SYNC -  IOException when " + (syncItem.dbId == 1 ? "add" : "replace") + " in batch mode", e);
                        syncItem.errorCode = 500;
                    }
                }

                // The cursor is updated only for add or replace commands.
                batchProgress.cursor = syncItem.key.url;
            }

            // Event 5 is sent once per non-null task, deletes included.
            batchProgress.retryCount++;
            if (progressListener != null) {
                progressListener.onEvent(5, dbId, batchProgress);
            }
        }

        logger.d(LOG_TAG, "SYNC -  BDataManager - batchModeEnd");
        // Returns only the maps the connector built since clearMaps() above.
        return connector.getMaps();
    }

    /**
     * Request next item from connector
     *
     * @param type type of the item to be retrieved
     *
     * @return an item descriptor, or null if there is no more item
     * @throws SyncException
     */
    public final ItemMetadata getNextReplaced(int type) throws SyncException {
        // prepare() runs on every call, before the listing or iterator is read.
        connector.prepare();

        ItemMetadata item;

        // When refreshing, items come straight from the connector listing and items outside the
        // filter are skipped.
        if (refreshing) {
            // take the first available next item
            while (connector.hasNextItem()) {
                SyncItem2 syncItem = connector.nextItem(true);
                // item in filter? if not skip
                if (syncItem != null && syncItem.inFilter == true) {
                    // report progress
                    if (progressListener != null) {
                        SyncCounters progress = new SyncCounters();
                        progress.token = syncItem.itemId;
                        progressListener.onEvent(15, dbId, progress);
                    }

                    // When metadata is built, the item is buffered as new so the response's
                    // commit() adds its sync info.
                    item = connector.buildMetadata(syncItem);
                    if (item != null) {
                        syncItem.type = 1; // new
                        // add the item to mapping
                        mapping.addBuffered(syncItem);
                        // Refreshed items are always reported with status 1.
                        item.status = 1;
                    }
                    return item;
                }
            }
        } else {
            // items are retrieved from the change iterator
            if (replacedIterator != null) {
                // Otherwise the changes found by checkModifications() are returned in order, and
                // items whose metadata is null are skipped.
                while (replacedIterator.hasNext()) {
                    SyncItem2 syncItem = replacedIterator.next();

                    // report progress
                    if (progressListener != null) {
                        SyncCounters progress = new SyncCounters();
                        progress.token = syncItem.itemId;
                        progressListener.onEvent(15, dbId, progress);
                    }

                    item = connector.buildMetadata(syncItem);
                    if (item != null) {
                        // status carries the item type (1 new, 2 updated) and path the mapped
                        // server id, which is null for unmapped items.
                        item.status = syncItem.type;
                        item.path = syncItem.serverId;
                        return item;
                    }
                }
            }
        }

        logger.d(LOG_TAG, "SYNC -  getNextReplaced - no more id");
        // Once nothing is left the iterator is dropped, so later calls return null straight away.
        replacedIterator = null;
        return null;
    }

    public final SyncItem2 getNextDeleted() {
        SyncItem2 item = null;
        // Returns null while refreshing and drops the iterator in that case too.
        if (deletedIterator != null && !refreshing && deletedIterator.hasNext()) {
            item = deletedIterator.next();
        } else {
            deletedIterator = null;
        }
        return item;
    }

    /**
     * @return whether the mapping is used for the current sync
     */
    public final boolean isMappingEnabled() {
        return mappingEnabled;
    }

    /**
     * @return true if the connector parameters changed, as reported when closing
     */
    public final boolean hasParametersChanged() {
        return parametersChanged;
    }

    /**
     * Get the number of deleted items associated to the current resource
     *
     * @return number of deleted items
     */
    public final int getDeletedCount() {
        return deletedCount;
    }

    public final boolean isEnabled() {
        return syncOptions.enabled;
    }

    public final boolean isNetworkWifi() {
        return syncOptions.networkWifi;
    }

    public final boolean isAutoSync() {
        return syncOptions.autoSync;
    }

    public final String getDatabaseName() {
        return connector.getDbName();
    }

    public final String getConnectorName() {
        return connector.getDbName();
    }

    /**
     * Check whether the item with the key exists

     @param key The key identifying the item to check
     @return true if the item corresponding to the key exists
     */
    public final boolean itemExists(String key) {
        // An empty or null key never exists.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Only light mapping can look the key up; full mapping reports every non-empty key as
        // existing, so addItem() tries a replace first.
        if (syncOptions.calneZoLight) {
            return mapping.exists(key);
        } else {
            return true;
        }
    }

    /**
     * Open the connector for a sync.
     *
     * @param syncTask sync mode
     * @param resume whether to resume or not
     * @return true if a refresh is forced because a slow sync was requested
     */
    public final boolean open(int syncTask, boolean resume) throws SyncException {
        boolean refreshAll;
        boolean forceRefresh2 = false;
        // Per-sync flags are reset at the start of every open.
        parametersChanged = false;
        this.resume = resume;
        this.syncTask = syncTask;

        logger.d(LOG_TAG, "SYNC -  open() begin for dbids "+dbId+", syncTask="+syncTask+", resume="+resume);

        if (connector == null) {
            throw new SyncException(5);
        }

        // Alternate mode without resume refreshes but returns false; a failed restore refreshes
        // and returns true; otherwise the sync is incremental.
        if (!resume && ComposeHelpersKt.isAlternateSuccess(syncTask)) {
            refreshing = true;
            refreshAll = false;
        } else if (slowSyncRequested) {
            // the database could not be resumed
            logger.d(LOG_TAG, "SYNC -  DataManager open(): force refresh.");
            refreshing = true;
            refreshAll = true;
        } else {
            refreshing = false;
            refreshAll = false;
        }

        // Taken before the mapping is loaded; close() stores it as the next lastStartSync.
        syncStartDate = System.currentTimeMillis();
        if (!refreshing) {
            // A previous start date of 0 means no earlier sync was saved by close(), so the
            // mapping is cleared and a refresh forced.
            mapping.loadLastSync();
            long lastStartSyncDate = mapping.lastStartSync;

            if (lastStartSyncDate == 0) {
                refreshing = true;
                mapping.removeAll2();
                logger.d(LOG_TAG, "SYNC -  DataManager open(): force refresh. lastStartSyncDate " + lastStartSyncDate);
            } else {
                // Items modified after this date count as updated in checkModifications() outside
                // sequential mode.
                this.lastModificationDate = mapping.lastEndSync;
            }

            // persist a reset start date so that a failing close() leads to a full refresh next time
            mapping.lastStartSync = 0;
            mapping.persistAll();
            // Only the persisted copy is 0; the loaded value is put back in memory.
            mapping.lastStartSync = lastStartSyncDate;
        } else {
            // A refresh keeps a 0 start date in memory until close() saves the new one.
            mapping.lastStartSync = 0;
        }

        // The connector gets toAlternateStatus(syncTask) on refresh, 225 on resume, and otherwise
        // syncTask unchanged.
        int d_syncTask = syncTask;
        if (refreshing) {
            d_syncTask = ComposeHelpersKt.toAlternateStatus(syncTask);

        } else if (resume) {
            d_syncTask = 225;
        }

        try {
            // The connector can ask for a refresh only when none was chosen above; forceRefresh2
            // records that it did.
            boolean refreshNeeded = connector.open(d_syncTask);
            if (!refreshing) {
                // the connector may ask for a refresh
                refreshing = refreshNeeded;
                forceRefresh2 = refreshNeeded;
            }
        } catch (Exception e) {
            // Any connector failure is reported as SyncException(5), the same code as a missing
            // connector.
            logger.e(LOG_TAG, " Error opening database " + connector.getDbName(), e);
            throw new SyncException(5);
        }

        if (refreshing) {
            Objects.requireNonNull(syncOptions);
            if (forceRefresh2) {
                // A refresh requested by the connector keeps mapping enabled only when this is not
                // the first sync; other refreshes enable it.
                mappingEnabled = !mapping.firstSync;
            } else {
                mappingEnabled = true;
            }
            // Every refresh starts from an empty mapping, since all items will be buffered as new
            // again.
            mapping.removeAll2();
        }

        Objects.requireNonNull(syncOptions);
        // True only in the slow-sync case, whatever the connector requested.
        return refreshAll;
    }

    public final long getSyncStartDate() {
        return syncStartDate;
    }

    /**
     * Ask manager to get parameters from the connector
     *
     * @return the connector parameters
     */
    public final String getParameters() {
        // Returns whatever the connector reports, with no processing here.
        return connector.getParameters();
    }

    public final void onItemSynced() {
        Objects.requireNonNull(syncOptions);
    }

    public final void prepareListing() throws SyncException {
        // The refreshing flag tells the connector which kind of listing to build; it must run
        // before hasNextItem()/nextItem().
        connector.createListIds(refreshing);
    }

    public final void cancel() {
        // Only the light-mapping listing and deletion pass observe this flag, and it is never
        // reset.
        cancelled = true;
    }

    public final void acknowledge() {
        Objects.requireNonNull(syncOptions);
    }

    public final void validateOptions() {
        Objects.requireNonNull(syncOptions);
    }

    /**
     * Switch to a full refresh: clear the mapping and the pending changes
     */
    public final void requestFullRefresh() throws SyncException {
        // Switches to refresh mode so getNextReplaced() reads the listing and getNextDeleted()
        // returns null.
        refreshing = true;
        forceRefresh = true;
        itemCount = 0;
        deletedCount = 0;
        if (replacedIterator != null) {
            // Pending changes from checkModifications() are dropped.
            replacedIterator = null;
        }
        mapping.removeAll2();
        // The count becomes the whole listing, as in a refresh of checkModifications().
        itemCount = connector.getCount();
    }

    /**
    * Add the given item to the connector, or replace it if it already exists
    @param key the item to be added
    @return the result code
    */
    public final int addItem(ItemMetadata key) {
        // An existing item is replaced; in sequential mode its sync info is updated with the new
        // hash, with status 0 and the current time.
        if (itemExists(key.name)) {
            try{
                long hashcode = connector.replaceEntry(null, key);
                if (syncOptions != null && syncOptions.sequential) {
                    mapping.updateSyncInfo(key.name, key.path, hashcode, 0, System.currentTimeMillis(),null, false);
                }
                return 200;
            } catch (SyncException se) {
                logger.e(LOG_TAG, "SYNC", se);
                // Type 18 gives 420; type 21 also removes the mapping entry before returning 500,
                // as every other type does.
                if (se.getExceptionType() == 18) {
                    return 420;
                } else if (se.getExceptionType() == 21) {
                    mapping.removeSyncInfo(key.name, false);
                }
                return 500;
            }
        }

        SyncItem2 item;
        try {
            // Add failures map to 420 for type 18 and 500 otherwise.
            item = connector.addEntry(key);
        } catch (SyncException e) {
            logger.e(LOG_TAG, "SYNC", e);
            if (e.getExceptionType() == 18) {
                return 420;
            } else {
                return 500;
            }
        }

        // A stored item renames the key to its new client id and records it in the mapping (201);
        // no item with a dirty key gives 213, otherwise 500.
        if (item != null) {
            key.name = item.itemId;
            item.revision = System.currentTimeMillis();
            mapping.addSyncInfo(item, false);
            return 201;
        } else if (key.isDirty) {
            return 213;
        } else {
            return 500;
        }
    }
}
