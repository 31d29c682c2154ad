/*
 * Runs on the notifier's worker and decides how to answer one sync information request. During
 * synchronizing, or when an idle SyncClient has a pending contacts change, the callback is queued.
 * The task then either starts a sync and flushes the queue, or flushes it at once. Otherwise the
 * callback is answered directly with the current contact count.
 */
package app.contacts.sync2;

import com.minonia.android.util.Logger;
import app.sync7.SyncClient;

import java.util.ArrayList;

final class SyncInformationTask implements Runnable {
    final SyncInformationCallback callback;
    final ContactSyncBase syncBase;
    SyncInformationTask(ContactSyncBase syncBase, SyncInformationCallback callback) {
        this.syncBase = syncBase;
        this.callback = callback;
    }

    public final void run() {
        Logger logger = syncBase.logger;
        Object[] objects = new Object[] { syncBase.isSynchronizing() };
        logger.d("g", "retrieveLastSyncInformation, run = %b", objects);
        if (syncBase.isSynchronizing()) {
            if (callback != null) {
                ArrayList pendingResults = syncBase.pendingResults;
                synchronized(pendingResults) {
                    syncBase.pendingResults.add(callback);
                }
            }

            if (!((SyncClient) syncBase).isSyncRunning() && syncBase.syncPending) {
                // If another task won this flag, no second sync starts, and the queued callback is
                // answered by a later flush.
                if (syncBase.syncRunning.compareAndSet(false,true)) {
                    syncBase.onSyncRequired();
                    syncBase.readAndSendLastSyncInformation();
                }
            } else {
                // A running SyncClient or no pending change means there is nothing to start, so
                // waiting callbacks get the current record at once.
                syncBase.readAndSendLastSyncInformation();
            }
        } else if (!((SyncClient) syncBase).isSyncRunning() && syncBase.syncPending) {
            if (callback != null) {
                ArrayList pendingResults = syncBase.pendingResults;
                synchronized(pendingResults) {
                    syncBase.pendingResults.add(callback);
                }
            }

            if (syncBase.syncRunning.compareAndSet(false,true)) {
                syncBase.onSyncRequired();
                syncBase.readAndSendLastSyncInformation();
            }
        } else {
            // With nothing pending and no sync running, the reply is a new SyncAccount with the
            // current contact count and fixed values in its other fields. The last sync record is
            // not read.
            int count = syncBase.getContactCount();
            if (callback != null) {
                syncBase.messenger.sendResult(
                    callback,
                    new SyncAccount (0, -1L, -1, -1, count
                ));
            }
        }
    }
}
