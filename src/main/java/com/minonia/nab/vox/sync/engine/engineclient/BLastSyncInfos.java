package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.Context;

import com.minonia.android.util.Logger;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Outcome of the last synchronization (error code, date, automatic or manual start) and the
 * per-database state of the current one. The outcome and the first-sync flags are kept in the
 * "lastsyncinfos" file; the database list only lives for the current session.
 */
public class BLastSyncInfos implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final String OBJECT_ID = "lastsyncinfos";

    private transient Context context;
    private transient Logger log;

    private int lastSyncError;
    private long lastSyncDate;
    private boolean lastSyncAuto;
    private int syncJournalSize;
    private int syncLastOperationsListSize;
    private HashMap<Integer, Boolean> firstSyncs = new HashMap<Integer, Boolean>();

    private transient ArrayList<SyncState> databases = new ArrayList<SyncState>();

    /**
     * Any failure to read the stored file falls back to a fresh instance, like BSyncInfos.load.
     */
    public static BLastSyncInfos load(Context aContext, Logger log) {
        BLastSyncInfos res = null;
        try {
            FileInputStream fis = aContext.openFileInput(OBJECT_ID);
            if (fis != null) {
                try {
                    ObjectInputStream in = new ObjectInputStream(fis);
                    res = (BLastSyncInfos) in.readObject();
                    in.close();
                } finally {
                    fis.close();
                }
            }
        } catch (Exception e) {
            log.e("NabCoreServices", "SYNC - Can not get infos for BLastSyncInfos:" + e.getMessage());
        }
        if (res == null) {
            res = new BLastSyncInfos();
        }
        res.context = aContext;
        res.log = log;
        if (res.databases == null) {
            res.databases = new ArrayList<SyncState>();
        }
        if (res.firstSyncs == null) {
            res.firstSyncs = new HashMap<Integer, Boolean>();
        }
        return res;
    }

    private BLastSyncInfos() {
    }

    public void save() {
        if (context == null) {
            return;
        }
        try {
            FileOutputStream fos = context.openFileOutput(OBJECT_ID, Context.MODE_PRIVATE);
            if (fos != null) {
                try {
                    ObjectOutputStream out = new ObjectOutputStream(fos);
                    out.writeObject(this);
                    out.flush();
                    out.close();
                } finally {
                    fos.close();
                }
            }
        } catch (IOException e) {
            log.e("NabCoreServices", "SYNC - Can not save " + OBJECT_ID + ":" + e.getMessage(), e);
        }
    }

    /**
     * Deletes the stored file and forgets the recorded outcome, flags and databases.
     */
    public void clean() {
        if (context != null) {
            context.deleteFile(OBJECT_ID);
        }
        lastSyncError = 0;
        lastSyncDate = 0;
        lastSyncAuto = false;
        firstSyncs.clear();
        databases.clear();
    }

    /**
     * Adds a database to synchronize: totalItems holds its id, processedItems its local status
     * (type), syncToken its status (connector parameters) and pageRefs its attachment references.
     */
    public void addDatabase(int index, int localStatus, Object status, PageRef[] attachRefs) {
        SyncState state = new SyncState();
        state.totalItems = index;
        state.processedItems = localStatus;
        state.syncToken = status;
        state.pageRefs = attachRefs;
        databases.add(state);
    }

    public void freeDataBases() {
        databases.clear();
    }

    public int getNbDatabases() {
        return databases.size();
    }

    public SyncState getLastDatabase(int i) {
        return databases.get(i);
    }

    public Iterator<SyncState> getDatabases() {
        return databases.iterator();
    }

    /**
     * @return the stored first-sync flag of the database, or null when none was recorded
     */
    public Boolean getFirstSync(int databaseIndex) {
        return firstSyncs.get(databaseIndex);
    }

    public void setFirstSync(int databaseIndex, boolean firstSync) {
        firstSyncs.put(databaseIndex, firstSync);
        save();
    }

    public int getLastSyncError() {
        return lastSyncError;
    }

    /**
     * Records the error code that ended the last sync, and the time it ended.
     */
    public void setLastSyncError(int lastSyncError) {
        this.lastSyncError = lastSyncError;
        this.lastSyncDate = System.currentTimeMillis();
        save();
    }

    public long getLastSyncDate() {
        return lastSyncDate;
    }

    public boolean isLastSyncAuto() {
        return lastSyncAuto;
    }

    public void setLastSyncAuto(boolean lastSyncAuto) {
        this.lastSyncAuto = lastSyncAuto;
        save();
    }

    public int getSyncJournalSize() {
        return syncJournalSize;
    }

    public void setSyncJournalSize(int syncJournalSize) {
        this.syncJournalSize = syncJournalSize;
    }

    public int getSyncLastOperationsListSize() {
        return syncLastOperationsListSize;
    }

    public void setSyncLastOperationsListSize(int size) {
        this.syncLastOperationsListSize = size;
    }
}
