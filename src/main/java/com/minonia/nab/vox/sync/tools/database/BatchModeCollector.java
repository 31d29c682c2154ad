/*
 * Queues content provider operations and applies them to one authority with applyBatch, flushing
 * early once more than 400 are pending and no set is open, so a set is never split across batches.
 * Callers group operations with startSet or startSetWithId and endSet; setIds maps each set's
 * start position in the pending list to its id. An insert that opens a set without an id gets a
 * negative temporary id, which result.byHash maps to the server id once the batch succeeds; if
 * applyBatch throws, every set in the batch gets 500 in result.byId. commit flushes everything and
 * returns result, after which the collector's lists are null and it cannot queue more.
 */
package com.minonia.nab.vox.sync.tools.database;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.engine.engineclient.BatchCollector;
import com.minonia.nab.vox.sync.engine.engineclient.SyncMaps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects content provider operations and applies them to the provider in batches.
 */
public final class BatchModeCollector implements SyncMaps, BatchCollector {

    private enum OpType {
        TYPE_INSERT,
        TYPE_UPDATE,
        TYPE_DELETE
    }

    private static final String TAG = "NabCoreServices";

    private static final int BATCH_SIZE = 400;

    private Context context;
    private String authority;
    protected Logger logger;

    private ArrayList<ContentProviderOperation> pendingOperations;
    private SparseArray<String> setIds;
    private HashMap bulkBuffers;
    private int currentSetIndex;
    private MapPair result;
    private int tempIdCounter;

    public BatchModeCollector(Context context, Logger logger, String authority) {
        this.context = context;
        this.logger = logger;
        this.authority = authority;
        pendingOperations = new ArrayList<ContentProviderOperation>();
        bulkBuffers = new HashMap();
        result = new MapPair();
        tempIdCounter = -1;
        setIds = new SparseArray<String>();
        currentSetIndex = -1;
    }

    /**
     * Returns the temporary id only when this insert is the first operation of a set that has no
     * id yet, and -1 in every other case.
     */
    private int addOperation(ContentProviderOperation op, OpType opType) {
        int ret = -1;

        // Flushing only outside an open set keeps all of a set's operations in one batch, because
        // set positions are indexes into the pending list, which a flush clears. With 401 pending
        // and no open set, the next add flushes first.
        if(currentSetIndex == -1 && pendingOperations.size() > BATCH_SIZE) {
            logger.d(TAG, "BatchModeCollector - add: flush batch list");
            flushOperations();
        }

        // Only the first operation of a set with no id reaches this block; once an id is stored at
        // the set's position, later operations skip it.
        if((currentSetIndex != -1) && (setIds.get(currentSetIndex) == null)) {

            // The set's start position must equal the current list size, meaning this operation is
            // the set's first; otherwise the set could never be given an id, so an error is
            // thrown.
            if(currentSetIndex != pendingOperations.size()) {
                String log = "BatchModeCollector - add: set doesn't have id.";
                logger.e(TAG, log);
                throw new IllegalAccessError(log);
            }

            String opId;
            if(opType == OpType.TYPE_INSERT) {
                // inserted rows get temporary negative ids until the batch is applied
                ret = --tempIdCounter;
                opId = String.valueOf(ret);

                if(result.byHash == null) {
                    result.byHash = new HashMap<String, String>(BATCH_SIZE);
                }
                // The "empty" placeholder marks the id as awaiting a server id, which
                // flushOperations writes over after a successful batch.
                result.byHash.put(opId, "empty");

            } else {
                // For updates and deletes the set id is the row id at the end of the target URI,
                // e.g. "42" for a URI ending in "/42".
                opId = op.getUri().getLastPathSegment();

            }
            setIds.put(currentSetIndex, opId);
        }

        pendingOperations.add(op);
        return ret;
    }


    public MapPair commit() {
        logger.d(TAG, "BatchModeCollector - commit.");

        // Closing any open set here means later flushes see no set in progress.
        currentSetIndex = -1;

        // Bulk inserts are sent before the batched operations.
        if(bulkBuffers.size() > 0) {
            logger.d(TAG, "BatchModeCollector - commit: flush bulks.");
            flushBulks();
        }
        if(pendingOperations.size() > 0) {
            logger.d(TAG, "BatchModeCollector - commit: flush ops.");
            flushOperations();
        }

        bulkBuffers = null;
        pendingOperations = null;

        return result;
    }


    public void endSet() {
        logger.d(TAG, "BatchModeCollector - endSet");

        // If nothing was queued since startSet, the id stored at this position is removed so that
        // it cannot be attached to whichever operation is queued next at the same index.
        if(currentSetIndex == pendingOperations.size()) {
            logger.d(TAG, "BatchModeCollector - endSet: empty set detected.");
            setIds.delete(currentSetIndex);
        }

        currentSetIndex = -1;

        // Set boundaries are the other place where an oversized list is flushed, since the set
        // just ended is complete.
        if(pendingOperations.size() > BATCH_SIZE) {
            logger.d(TAG, "BatchModeCollector - endSet: flush batch list");
            flushOperations();
        }
    }

    private void flushBulks() {
        logger.d(TAG, "BatchModeCollector - flushBulks: # of bulks = " + bulkBuffers.size());

        if(bulkBuffers.size() > 0) {

            // Each entry pairs a URI with its buffered rows; each list is copied to an array,
            // emptied, and sent with one bulkInsert.
            for (Object item : bulkBuffers.entrySet()) {
                Map.Entry<Uri, List<ContentValues>> entry = (Map.Entry<Uri, List<ContentValues>>) item;

                List<ContentValues> bulk = entry.getValue();
                ContentValues[] values = new ContentValues[bulk.size()];
                bulk.toArray(values);
                bulk.clear();

                logger.d(TAG, "BatchModeCollector - flushOps: bulk size = " + values.length + " for URI " + entry.getKey());
                int res = context.getContentResolver().bulkInsert(entry.getKey(), values);
                logger.d(TAG, "BatchModeCollector - flushOps: # of successfully inserted = " + res);
            }

            bulkBuffers.clear();
        }

    }

    public void flushOperations() {
        logger.d(TAG, "BatchModeCollector - flushOps: # of ops = " + pendingOperations.size() + " for authority " + authority);
        boolean flushSuccessful = true;
        try {
            ContentProviderResult[] res = context.getContentResolver().applyBatch(authority, pendingOperations);

            // Ids are only resolved when there is one result per operation, so res[position] lines
            // up with the set's start position.
            if ((res != null) && (res.length == pendingOperations.size())) {
                logger.d(TAG, "BatchModeCollector - flushOps: flush entirely succeeded.");

                if ((result.byHash != null) && (setIds != null)) {

                    int i = 0;
                    while (i < setIds.size()) {
                        int position = setIds.keyAt(i);
                        String setId = setIds.valueAt(i);

                        // Only temporary ids from inserts are in byHash, so only those are
                        // resolved. Example: a set that started at position 3 with id "-2" and
                        // whose result URI ends in "/57" gets byHash["-2"] = "57".
                        if (result.byHash.containsKey(setId)) {
                            String serverId = res[position].uri.getLastPathSegment();
                            result.byHash.put(setId, serverId);
                        }

                        i++;
                    }
                }

            }

        } catch (Exception e) {
            logger.e(TAG, "BatchModeCollector - flushOps: Exception while applying batch.", e);
            flushSuccessful = false;
        }

        // Only an exception counts as failure; a result count that does not match leaves the ids
        // unresolved but records no error.
        if(!flushSuccessful) {
            if(result.byId == null) {
                result.byId = new HashMap<String, Integer>(pendingOperations.size());
            }

            // operations without their own set id belong to the last set seen before them
            String lastSetId = null;
            for(int i=0; i<pendingOperations.size(); i++) {
                // get returns the id stored at position i, or else the one carried forward from
                // the previous position. With sets at 0 ("a") and 3 ("b"), operations 0 to 2 map
                // to "a" and 3 onward to "b"; each id gets 500 once, and operations before the
                // first set map to a null key.
                lastSetId = setIds.get(i, lastSetId);
                if(!result.byId.containsKey(lastSetId)) {
                    result.byId.put(lastSetId, 500);
                }
            }
        }

        // Both are cleared whatever the outcome, so positions restart at zero for the next batch.
        setIds.clear();
        pendingOperations.clear();

    }

    @Override
    public int getNextOperationPosition() {
        logger.d(TAG, "BatchModeCollector - getNextOperationPosition");

        // The index the next queued operation will take in the current batch; it returns to zero
        // after each flush.
        return pendingOperations.size();
    }

    @Override
    public int startSet() {
        logger.d(TAG, "BatchModeCollector - startSet");

        // The set starts at the index its first operation will take.
        currentSetIndex = pendingOperations.size();
        return currentSetIndex;
    }

    @Override
    public int startSetWithId(String setId) {
        logger.d(TAG, "BatchModeCollector - startSet, with setId=" + setId);
        int position = startSet();
        // Storing the id at the start position stops addOperation from giving the set a generated
        // id.
        setIds.put(currentSetIndex, setId);

        return position;
    }

    public void queueDelete(ContentProviderOperation op) {
        addOperation(op, OpType.TYPE_DELETE);
    }

    public int queueInsert(ContentProviderOperation op) {
        return addOperation(op, OpType.TYPE_INSERT);
    }

    public void queueUpdate(ContentProviderOperation op) {
        addOperation(op, OpType.TYPE_UPDATE);
    }
}
