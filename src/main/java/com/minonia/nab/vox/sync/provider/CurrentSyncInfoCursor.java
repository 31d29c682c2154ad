package com.minonia.nab.vox.sync.provider;

import android.database.MatrixCursor;

/**
 * The answer of the sync provider to a query of "currentsyncinf": one row with the dbId and
 * syncMode of the sync under way, or no row when no sync is recorded.
 */
class CurrentSyncInfoCursor extends MatrixCursor {

    CurrentSyncInfoCursor(SyncProvider.CurrentSyncInfo info) {
        super(new String[]{"dbId", "syncMode"});
        if (info != null) {
            addRow(new Object[]{info.dbId, info.syncMode});
        }
    }
}
