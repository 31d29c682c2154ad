/*
 * Holds the state that the backup worker shares with code that can cancel it: the running and
 * cancelled-by-user flags, the current cancel action and message operation, and the progress
 * counters for contacts, call logs and media. Cancelling runs each pending cancel hook once and
 * drops it.
 */
package com.bridato.syncdrive.android.model.util.sync;

import app.backup2.BackUpController;
import app.sync.factories.BackupStats;
import app.sync.factories.EmptyBackupStats;
import app.sync.factories.PlaceholderBackupStats;
import app.sync.factories.RangedBackupStats;
import com.bridato.syncdrive.android.model.util.OneShotAction;
import com.minonia.android.util.Logger;

public final class SyncState {
    /**
     * Set by other classes in this package; cancelling calls cancelBackUp on it and then clears
     * it.
     */
    protected BackUpController messageOperation;
    /**
     * SyncRunnable sets this while it waits for the media scan, so a cancel during the wait runs
     * the action.
     */
    protected OneShotAction cancellable;
    private boolean running;
    private boolean cancelledByUser;
    private RangedBackupStats contactsProgress = new RangedBackupStats();
    private PlaceholderBackupStats callLogsProgress = new PlaceholderBackupStats();
    private EmptyBackupStats mediaProgress = new EmptyBackupStats();
    protected Logger logger;

    public SyncState(Logger utilLogger) {
        logger = utilLogger;
    }

    public final synchronized boolean isRunning() {
        logger.d("SyncState", "isRunning %b", running);
        return running;
    }

    /**
     * Passing true cancels both hooks and sets them to null, so a second cancel does nothing more.
     * Passing false only clears the flag and does not restore the hooks.
     */
    public final void setCancelledByUser(boolean value) {
        logger.d("SyncState", "setCancelledByUser %b", value);
        cancelledByUser = value;
        if (value) {
            if (cancellable != null) {
                cancellable.runOnce();
                logger.d("SyncState", "cancellable canceled");
                cancellable = null;
            }
            if (messageOperation != null) {
                messageOperation.cancelBackUp();
                logger.d("SyncState", "messageOperation canceled");
                messageOperation = null;
            }
        }
    }

    /**
     * Locked by the same monitor as isRunning, so a reader on another thread sees the latest
     * value.
     */
    public final synchronized void setRunning(boolean running) {
        this.running = running;
        logger.d("SyncState", "setRunning is %b", running);
    }

    /**
     * The progress objects are created with the state and never replaced, so each getter returns
     * the same instance on every call.
     */
    public final BackupStats getMediaProgress() {
        return mediaProgress;
    }

    public final RangedBackupStats getContactsProgress() {
        return contactsProgress;
    }

    public final BackupStats getCallLogsProgress() {
        return callLogsProgress;
    }

    public final synchronized boolean isCancelledByUser() {
        return cancelledByUser;
    }
}
