package app.contacts.sync2;

import app.backup2.BackUpController;
import app.backup2.BackUpListener;
import app.transfer.DataClassTransferObservers;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The contacts backup: starts and cancels a sync of the contacts sync service and tells its
 * backup listeners when the sync starts, succeeds, fails or is cancelled.
 */
public class ContactService implements BackUpController, SyncListener.Target {

    /** The failure code given to the listeners for a cancelled sync. */
    public static final int RESULT_CANCELLED = 3;

    private final ContactSyncService syncService;
    private final WeakReference<SyncListener> listenerReference;
    private final List<BackUpListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean running;
    private volatile boolean succeeded;
    private int syncType = 1;

    public ContactService(ContactSyncService syncService, WeakReference<SyncListener> listenerReference) {
        this.syncService = syncService;
        this.listenerReference = listenerReference;
        SyncListener listener = listenerReference != null ? listenerReference.get() : null;
        if (listener != null) {
            listener.setTarget(this);
        }
    }

    @Override
    public void addListener(BackUpListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(BackUpListener listener) {
        listeners.remove(listener);
    }

    /** 1 for an initial or manual sync, 2 for a scheduled one. */
    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public int getSyncType() {
        return syncType;
    }

    public boolean isRunning() {
        return running;
    }

    /** Starts a contacts sync; the listeners hear of the start at once and of the outcome later. */
    public void startSync() {
        SyncListener listener = listenerReference != null ? listenerReference.get() : null;
        if (listener != null) {
            listener.setTarget(this);
            syncService.getNotifier().setListener(listener);
        }
        running = true;
        succeeded = false;
        for (BackUpListener backUpListener : listeners) {
            backUpListener.onBackUpStarted(this);
        }
        // The sync service refuses a start while a sync runs or without the contacts permissions: this one ends as
        // cancelled.
        if (!syncService.supports(syncType)) {
            onSyncError("CANCELLED", 0);
        }
    }

    /** Stops a running sync; the listeners are told it failed as cancelled. */
    public void cancelSync() {
        if (!running) {
            return;
        }
        running = false;
        syncService.free();
        for (BackUpListener backUpListener : listeners) {
            backUpListener.onBackUpFailed(this, RESULT_CANCELLED);
        }
    }

    @Override
    public void startBackUp() {
        startSync();
    }

    @Override
    public void cancelBackUp() {
        cancelSync();
    }

    /** Contacts are not transferred as files, so there are no pending file transfers. */
    @Override
    public List<DataClassTransferObservers> getPendingItems() {
        return Collections.emptyList();
    }

    /** A success ends the sync: the notifier's complete message carries no object, and its handler drops such messages. */
    @Override
    public void onSyncSuccess() {
        succeeded = true;
        for (BackUpListener backUpListener : listeners) {
            backUpListener.onBackUpProgress(this, 1f);
        }
        onSyncComplete();
    }

    @Override
    public void onSyncError(String reason, int value) {
        if (!running) {
            return;
        }
        running = false;
        int result = "CANCELLED".equals(reason) ? RESULT_CANCELLED : value;
        for (BackUpListener backUpListener : listeners) {
            backUpListener.onBackUpFailed(this, result);
        }
    }

    @Override
    public void onSyncComplete() {
        if (!running) {
            return;
        }
        running = false;
        if (succeeded) {
            for (BackUpListener backUpListener : listeners) {
                backUpListener.onBackUpCompleted(this);
            }
        }
    }
}
