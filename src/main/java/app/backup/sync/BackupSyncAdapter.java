/*
 * Runs a LocalBackupSession on the sync thread, but only for syncs flagged as started from the
 * app. onPerformSync prepares a Looper on the calling thread and records it in a lock-guarded
 * field. It then blocks in session.start() until the session quits that looper. onSyncCanceled can
 * be called from another thread; it quits the recorded looper, which ends the blocked
 * onPerformSync.
 */
package app.backup.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Looper;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.minonia.android.util.Logger;

import java.util.Objects;

import app.feature.SyncHelper;

/**
 * Sync adapter that runs a local backup session when the sync was requested from the app.
 */
@AutoFactory(allowSubclasses = true)
public final class BackupSyncAdapter extends AbstractThreadedSyncAdapter {

    private final Logger logger;

    private final LocalBackupSessionFactory sessionFactory;

    /**
     * Guards looper, which is shared between the sync thread and the cancel callback.
     */
    private final Object lock = new Object();

    /**
     * The looper of the thread currently inside a session, or null when none is running;
     * onSyncCanceled quits it.
     */
    private Looper looper;
    private final SyncHelper syncHelper;


    public BackupSyncAdapter(@Provided Context context,
                             @Provided Logger logger,
                             @Provided SyncHelper syncHelper,
                             @Provided LocalBackupSessionFactory sessionFactory) {
        // autoInitialize is true and allowParallelSyncs is false, so the framework runs at most
        // one onPerformSync at a time for this adapter.
        super(context, true, false);
        this.logger = logger;
        this.syncHelper = syncHelper;
        this.sessionFactory = sessionFactory;
    }

    /**
     * Sync threads may have no looper. One is prepared only when myLooper() is null, because
     * Looper.prepare() throws on a thread that already has one. The result is stored under lock so
     * that a cancel can see it.
     */
    final Looper prepareLooper() {
        synchronized (lock) {
            Objects.requireNonNull(syncHelper);
            Looper looper = Looper.myLooper();
            if (looper == null) {
                Objects.requireNonNull(syncHelper);
                Looper.prepare();
                Objects.requireNonNull(syncHelper);
                looper = Looper.myLooper();
            }
            this.looper = looper;
            return looper;
        }
    }

    @Override
    public final void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {

        // The boolean extra defaults to false, so syncs started by the system skip the session
        // entirely.
        final boolean fastSync = extras.getBoolean("com.bridato.syncdrive.android.model.util.sync.extra.FLAG_SYNC_FROM_APP");
        logger.i("BackupAdapter", "onPerformSync, appInitiatedSync==%b", fastSync);
        
        if (fastSync) {
            try {
                logger.i("BackupAdapter", "backup session started: %d", System.currentTimeMillis());
                int flags = extras.getInt("com.bridato.syncdrive.android.model.util.sync.extra.FLAGS");
                // ORs in 0x40 before the value is handed to the session as its sessionId. Example:
                // FLAGS 0x01 becomes 0x41 (65); a missing extra gives 0x40.
                flags = 0x40 | (flags);
                Looper looper = prepareLooper();
                // start() runs Looper.loop() and returns only after the session or onSyncCanceled
                // quits this looper.
                LocalBackupSession session = sessionFactory.create(looper, flags);
                session.start();
            } finally {
                logger.i("BackupAdapter", "backup session finished: %d", System.currentTimeMillis());
                Looper previousLooper = looper;
                synchronized (lock) {
                    if (looper == previousLooper) {
                        looper = null;
                    }
                }
            }
        } else {
            logger.i("BackupAdapter", "sync not requested, not doing background content sync");
        }
    }

    @Override
    public final void onSyncCanceled() {
        logger.i("BackupAdapter", "onSyncCanceled called");
        // Quitting under the lock avoids racing with prepareLooper and the clearing in
        // onPerformSync.
        synchronized (lock) {
            Looper looper = this.looper;
            if (looper != null) {
                looper.quit();
            }
        }
    }

}
