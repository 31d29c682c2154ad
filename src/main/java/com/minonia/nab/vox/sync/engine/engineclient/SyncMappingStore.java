/*
 * Stores, for one database, the mapping between local item ids, content hash codes, server ids,
 * status and account id. The data lives in two provider tables, SyncIds for items and SyncInf for
 * the last start and end sync times, and is mirrored in memory maps keyed by itemId. When
 * persistent is false, provider writes are skipped and only the memory maps change. Writes go to
 * the provider directly or are queued in a BatchModeCollector until batchApply commits them.
 * loadSyncInfos fills the map that exists, countUnsent and countBySource read; loadLastSync fills
 * a separate map and the firstSync flag.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.provider.SyncProvider;
import com.minonia.nab.vox.sync.tools.database.BatchModeCollector;
import sync.provider.columns.SyncIdsColumns;
import sync.provider.columns.SyncInfColumns;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map.Entry;
import java.util.Set;

public final class SyncMappingStore {

    protected Context context;
    protected Logger logger;
    /**
     * Kept as a string because it is only ever used as a provider selection argument or column
     * value.
     */
    protected String dbId;
    /**
     * Filled only by loadLastSync; it is null until then and again after release.
     */
    protected HashMap<String, SyncItem2> mappings;
    /**
     * The working map read by exists, countUnsent and countBySource; it is replaced by
     * loadSyncInfos and release.
     */
    private HashMap<String, SyncItem2> syncInfos;
    protected long lastStartSync;
    protected long lastEndSync;
    /**
     * Kept only in memory; a later put with the same itemId replaces the earlier item, and release
     * empties it.
     */
    protected HashMap<String, SyncItem2> buffered;
    /**
     * Starts true and becomes false only when loadLastSync finds item rows; removeAll2 sets it
     * back to true.
     */
    protected boolean firstSync;
    private boolean persistent;
    /**
     * Created on the first batch-mode write and set to null again by batchApply or release.
     */
    private BatchModeCollector batchCollector;

    /**
     * The order matters: the load methods read the cursor by index, 0 itemId through 4
     * extraLParam.
     */
    private static final String[] COLUMNS = { "itemId", "hashcode", "status", "syncId", "extraLParam" };

    public SyncMappingStore(Context context, Logger logger, int dbId,
                            boolean persistent) {
        this.logger = logger;
        this.firstSync = true;
        this.buffered = new HashMap<String, SyncItem2>();
        this.dbId = Integer.toString(dbId);
        this.context = context;
        this.syncInfos = new HashMap<String, SyncItem2>();
        this.persistent = persistent;
    }

    /**
     * Static and independent of any instance: counts SyncIds rows of database 2 with status 0, or
     * returns -1 when the query yields no cursor or no row.
     */
    public static int countPending(Context context) {
        Cursor cursor = null;
        int count = -1;
        try {
            cursor =
                    context.getContentResolver().query(SyncIdsColumns.contentUri, new String[] { "COUNT(*)" },
                            "dbId=? AND status=?", new String[] { String.valueOf(2), String.valueOf(0) },
                            null);

            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Tries an update first and inserts only when no row matched, so the first call for a dbId
     * creates the SyncInf row and later calls overwrite its two times.
     */
    private void upsertLastSync() {
        if (persistent) {
            ContentValues values = new ContentValues();
            values.put("lastStartSync", lastStartSync);
            values.put("lastEndSync", lastEndSync);
            int update = context.getContentResolver().update(SyncInfColumns.contentUri, values, "dbId=?", new String[] { dbId });
            if (update == 0) {
                values.put("dbId", dbId);
                context.getContentResolver().insert(SyncInfColumns.contentUri, values);
            }
        }
    }

    public final void addBuffered(SyncItem2 item) {
        buffered.put(item.itemId, item);

        logger.d("NabCoreServices", "SYNC- BMapping - SYNC - addSyncInf() - Buffered, Add Id = " + item.itemId
                + " Hash code = " + item.hashCode);
    }

    /**
     * getItemId() is stored as extraLParam, which the load methods read back as the account id.
     * syncDate is written only when revision is positive.
     */
    public final void addSyncInfo(SyncItem2 item, boolean inBatchMode) {
        if (persistent) {
            ContentValues values = new ContentValues();
            values.put("dbId", dbId);
            values.put("itemId", item.itemId);
            values.put("hashcode", item.hashCode);
            values.put("status", item.status);

            values.put("syncId", item.serverId);

            values.put("extraLParam", item.getItemId());
            values.put("extraSParam", item.parentId);

            if (item.revision > 0) {
                values.put("syncDate", item.revision);
            }

            // In batch mode the insert is only queued; nothing reaches the provider until
            // batchApply.
            if (inBatchMode) {
                if (batchCollector == null) {
                    batchCollector = new BatchModeCollector(context, logger, SyncProvider.authority);
                }
                batchCollector.queueInsert(ContentProviderOperation.newInsert(SyncIdsColumns.contentUri)
                        .withValues(values)
                        .build());
            } else {
                context.getContentResolver().insert(SyncIdsColumns.contentUri, values);

            }
        }

        // An itemId already in memory keeps its first item, even though the provider still
        // receives another insert.
        if (!this.syncInfos.containsKey(item.itemId)) {
            this.syncInfos.put(item.itemId, item);
        }

        logger.d("NabCoreServices", "SYNC - addSyncInf() - Add Id = " + item.itemId + " Hash code = " + item.hashCode);
    }

    /**
     * Does nothing when no batch-mode write has been made since the last commit.
     */
    public final void batchApply() {
        logger.d("NabCoreServices", "SYNC - batchApply.");
        if (batchCollector != null) {
            batchCollector.commit();
            batchCollector = null;
        }
    }

    public final void removeSyncInfo(String itemId, boolean inBatchMode) {
        if (persistent) {
            String[] selectionArgs = { itemId, dbId };
            if (inBatchMode) {
                if (batchCollector == null) {
                    batchCollector = new BatchModeCollector(context, logger, SyncProvider.authority);
                }
                batchCollector.queueDelete(ContentProviderOperation.newDelete(SyncIdsColumns.contentUri)
                        .withSelection("itemId=? and dbId=?", selectionArgs)
                        .build());
            } else {
                context.getContentResolver().delete(SyncIdsColumns.contentUri, "itemId=? and dbId=?", selectionArgs);
            }
        }
        // The memory entry is dropped at once, even when the provider delete is only queued.
        this.syncInfos.remove(itemId);
    }

    public final void updateSyncInfo(String itemId, String syncId, long hashCode, int status, long syncDate,
                                     String extraParam2, boolean inBatchMode) {
        if (persistent) {
            ContentValues values = new ContentValues();
            values.put("hashcode", hashCode);
            values.put("status", status);
            values.put("syncId", syncId);
            values.put("extraSParam", extraParam2);
            if (syncDate > 0) {
                values.put("syncDate", syncDate);
            }

            if (inBatchMode) {
                if (batchCollector == null) {
                    batchCollector = new BatchModeCollector(context, logger, SyncProvider.authority);
                }
                batchCollector.queueUpdate(ContentProviderOperation.newUpdate(SyncIdsColumns.contentUri)
                        .withValues(values)
                        .withSelection("itemId=? and dbId=?", new String[]{ itemId, dbId})
                        .build());
            } else {
                context.getContentResolver().update(SyncIdsColumns.contentUri, values, "itemId=? and dbId=?", new String[]{ itemId, dbId});
            }

        }
        // In memory only the status changes, and only for an item already present; hashcode,
        // syncId and extraSParam reach the provider alone.
        if (this.syncInfos.containsKey(itemId)) {
            SyncItem2 item = this.syncInfos.get(itemId);
            item.status = status;
            this.syncInfos.put(itemId, item);
        }
    }

    public final boolean exists(String itemId) {
        boolean result = false;
        // A null or empty id always gives false. Only the memory map is checked, so items are
        // found only after loadSyncInfos or addSyncInfo.
        if (TextUtils.isEmpty(itemId)) {
            return result;
        }

        if (this.syncInfos != null) {
            result = this.syncInfos.containsKey(itemId);
        }

        logger.d("NabCoreServices", "SYNC - exist() - Id = " + itemId + " => " + result);
        return result;
    }

    /**
     * Counts memory entries with status 0; for statuses 0, 1 and 0 it returns 2.
     */
    public final int countUnsent() {
        int count = 0;
        if (syncInfos != null && syncInfos.size() > 0) {
            Set<Entry<String, SyncItem2>> entrySet = syncInfos.entrySet();
            for (Entry<String, SyncItem2> entry : entrySet) {
                if (entry != null) {
                    SyncItem2 item = entry.getValue();
                    if ((item != null) && (item.status == 0)) {
                        count++;
                    }
                }
            }
        }

        return count;
    }

    /**
     * Groups status 0 entries by account id; for ids 5, 5 and 7 it returns {5=2, 7=1}, ordered as
     * first met while iterating the HashMap.
     */
    public final LinkedHashMap<Long, Integer> countBySource() {
        LinkedHashMap<Long, Integer> countBySource = new LinkedHashMap<Long, Integer>();
        if (syncInfos != null && syncInfos.size() > 0) {
            Set<Entry<String, SyncItem2>> entrySet = syncInfos.entrySet();
            for (Entry<String, SyncItem2> entry : entrySet) {
                if (entry != null) {
                    SyncItem2 item = entry.getValue();
                    if ((item != null) && (item.status == 0)) {
                        Integer current = countBySource.get(item.accountId);
                        try {
                            countBySource.put(item.accountId, current == null ? 1 : current + 1);
                        } catch (UnsupportedOperationException e) {
                            logger.e("NabCoreServices", "SYNC - MAPPING: Bad value of source. ", e);
                        }
                    }
                }
            }
        }
        return countBySource;
    }

    public final void loadLastSync() {
        Cursor cursor =
                context.getContentResolver().query(SyncInfColumns.contentUri, new String[] { "lastStartSync",
                        "lastEndSync" }, "dbId=?", new String[] { dbId }, null);

        // Item rows are read only when a SyncInf row exists for this dbId. Otherwise mappings and
        // firstSync keep their previous values.
        if (cursor != null && cursor.moveToFirst()) {
            this.lastStartSync = cursor.getLong(0);
            this.lastEndSync = cursor.getLong(1);
            cursor.close();
            // The last sync information exists
            cursor =
                    context.getContentResolver().query(SyncIdsColumns.contentUri, COLUMNS, "dbId=?", new String[] { dbId },
                            null);

            // firstSync is cleared only when at least one item row exists; an empty table leaves
            // it true.
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.getCount() != 0) {
                    this.firstSync = false;
                    this.mappings = new HashMap<String, SyncItem2>(cursor.getCount());

                    do {
                        String itemId = cursor.getString(0);
                        int hashcode = cursor.getInt(1);
                        int status = cursor.getInt(2);
                        String syncId = cursor.getString(3);
                        // Column 4 is extraLParam, stored from SyncItem2.getItemId() and loaded
                        // here as the account id.
                        Long sourceId = cursor.getLong(4);

                        logger.d("NabCoreServices", "SYNC - loadSyncInf() - Read Id = " + itemId + " syncId = " + syncId
                                + " Hash code = " + hashcode + " status = " + status);

                        SyncItem2 inf = new SyncItem2(itemId, syncId, hashcode, status);
                        inf.accountId = sourceId;
                        this.mappings.put(itemId, inf);

                    } while (cursor.moveToNext());
                    cursor.close();
                } else {
                    cursor.close();
                }
            } else if (cursor != null) {
                cursor.close();
            }

        } else if (cursor != null) {
            cursor.close();
        }
    }

    public final void loadSyncInfos() {
        Cursor cursor =
                context.getContentResolver().query(SyncIdsColumns.contentUri, COLUMNS, "dbId=?", new String[]{dbId}, null);
        // A null cursor leaves the previous map in place. Otherwise it is replaced, so entries
        // added in memory but never written to the provider are lost.
        if (cursor != null) {
            try {
                this.syncInfos = new HashMap<String, SyncItem2>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String itemId = cursor.getString(0);
                    int hashcode = cursor.getInt(1);
                    int status = cursor.getInt(2);
                    String syncId = cursor.getString(3);
                    Long sourceId = cursor.getLong(4);

                    logger.d("NabCoreServices", "SYNC - loadSyncInf() - Read Id = " + itemId + " syncId = " + syncId
                            + " Hash code = " + hashcode + " status = " + status);

                    SyncItem2 inf = new SyncItem2(itemId, syncId, hashcode, status);
                    inf.accountId = sourceId;
                    this.syncInfos.put(itemId, inf);
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Drops the in-memory maps and any batch still queued, without writing anything to the
     * provider.
     */
    public final void release() {
        logger.d("NabCoreServices", "SYNC - BMapping, release()");
        this.mappings = null;
        this.syncInfos = new HashMap<String, SyncItem2>();
        this.buffered = new HashMap<String, SyncItem2>();
        this.batchCollector = null;
    }

    /**
     * Provider rows of both tables go only when persistent is set. The memory maps are left
     * untouched, while the sync times and firstSync are reset.
     */
    public final void removeAll2() {
        if (persistent) {
            context.getContentResolver().delete(SyncInfColumns.contentUri, "dbId=?", new String[] { dbId });
            context.getContentResolver().delete(SyncIdsColumns.contentUri, "dbId=?", new String[] { dbId });
        }
        lastStartSync = 0;
        lastEndSync = 0;
        firstSync = true;

        logger.d("NabCoreServices", "SYNC - BMapping, removeAll()");
    }

    /**
     * Same as addBuffered: the item replaces any buffered entry with the same itemId.
     */
    public final void updateBuffered(SyncItem2 item) {
        buffered.put(item.itemId, item);

        logger.d("NabCoreServices", "SYNC - BMapping - update() - Buffered, Update Id = " + item.itemId
                + " Hash code = " + item.hashCode);
    }

    /**
     * Writes only the two sync times, not the item mappings.
     */
    public final void persistLastSync() {
        upsertLastSync();
    }

    /**
     * Like persistLastSync, this writes only the last start and end times through upsertLastSync.
     */
    public final void persistAll() {
        upsertLastSync();
    }

}
