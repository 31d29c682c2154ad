/*
 * Shared base for the contact sync service. Subclasses supply the sync state, the last sync
 * record, the contact count and the sync start, while this class decides when to start a sync and
 * hands out results. A contacts change seen while no sync runs sets syncPending. A later sync
 * information request runs SyncInformationTask on the notifier's worker. That task may start the
 * sync, queues the callback in pendingResults, and empties the queue through
 * readAndSendLastSyncInformation, whose replies SyncNotifier posts to the main thread. Every
 * concrete subclass must also implement SyncClient, because several methods cast this to it.
 */
package app.contacts.sync2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import app.feature.Placeholder;
import app.sync7.SyncClient;
import app.device.DeviceInfo;
import com.minonia.android.util.Logger;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ContactSyncBase implements ContactSyncService, ContactContentObserver.ContactChangeListener {
    public static final int DEFAULT_COUNT;
    /**
     * Callbacks waiting for the last sync record. SyncInformationTask adds to it on the worker
     * thread, and the flush and free empty it, always under this list's own monitor.
     */
    protected final ArrayList pendingResults;
    protected final ArrayList pendingContacts;
    public SyncNotifier messenger;
    protected final Context context;
    protected final DeviceInfo deviceInfo;
    public final Logger logger;
    protected ContactContentObserver contentObserver;
    /**
     * True when contacts changed while no sync was running. setUpdatedContactCount sets it, and a
     * flush that finds no sync running clears it.
     */
    protected boolean syncPending;
    /**
     * Through compareAndSet, lets only one SyncInformationTask start a sync at a time. It is
     * cleared again at the start of each flush.
     */
    protected AtomicBoolean syncRunning;

    static {
        DEFAULT_COUNT = 0;
    }

    public ContactSyncBase(Logger logger, Context context1, SyncNotifier notifier, Placeholder placeholder, DeviceInfo deviceInfo) {
        final ArrayList pr = 
                new ArrayList();
        pendingResults = pr;
        ArrayList pc = new ArrayList();
        pendingContacts = pc;
        AtomicBoolean sr = new AtomicBoolean();
        syncRunning = sr;
        context = context1;
        this.deviceInfo = deviceInfo;
        this.logger = logger;
        messenger = notifier;

        Objects.requireNonNull(placeholder);
        // The observer delivers change notifications through a main-looper Handler, so
        // onContactsChanged runs on the main thread.
        Looper looper = Looper.getMainLooper();
        Handler handler = new Handler(looper, null);
        ContactContentObserver o = 
                new ContactContentObserver(handler, logger, context1, deviceInfo, this);
        contentObserver = o;

        // Registers at once. Without the contact permissions this does nothing until
        // retrieveLastSyncInformation tries again.
        o.register();
    }

    public final void retrievePendingContacts(SyncCallback pendingResult, final String accountName) {
        logger.d("g", "retrievePendingContacts, pendingResult = %s", new Object[] {pendingResult});
        this.retrieveLastSyncInformation(new SyncInformationCallback() {
                @Override
                public void onResult(SyncAccount result) {
                    logger.d("g", "retrievePendingContacts, onSyncInformationResult = %s", result);
                    // Only the count of the last sync record is reported. With no callback or no
                    // record nothing is sent, so a blocking caller waits until its timeout.
                    if (pendingResult != null && result != null) {
                        pendingResult.onProgress(result.getCount());
                    }
                }
        });
    }

    /**
     * Detaches the observer and drops queued callbacks without answering them.
     */
    public final void free() {
        contentObserver.unregister();
        pendingContacts.clear();
        synchronized (pendingResults) {
            pendingResults.clear();
        }
    }

    protected abstract SyncAccount getLastSyncInformation();

    protected abstract boolean isSynchronizing();

    protected abstract void onSyncRequired();

    public final void retrieveLastSyncInformation(SyncInformationCallback lastSyncResult) {
        this.logger.d("g", "retrieveLastSyncInformation, lastSyncResult = %s", lastSyncResult);
        // Calling register again does nothing once the observer is attached, but it attaches the
        // observer if permissions were granted after construction.
        contentObserver.register();
        SyncInformationTask task =
                new SyncInformationTask(this, lastSyncResult);
        this.messenger.execute(task);
    }

    protected final void readAndSendLastSyncInformation() {
        // With no sync running, the pending mark is cleared before the waiters are answered.
        if (!((SyncClient)this).isSyncRunning()) {
            syncPending = false;
        }

        synchronized(pendingResults) {
            // Clearing syncRunning inside the lock lets the next SyncInformationTask start a sync
            // again.
            this.syncRunning.set(false);
            if (!this.pendingResults.isEmpty()) {
                // The record is read only when someone is waiting, and only once for all of them,
                // so every queued callback gets the same SyncAccount.
                SyncAccount lastSync = this.getLastSyncInformation();

                for (Object pending : this.pendingResults) {
                    SyncInformationCallback callback = (SyncInformationCallback) pending;
                    if (callback != null) {
                        this.logger.d("g", "readAndSendLastSyncInformation, postLastSyncInformation");
                        this.messenger.sendResult(callback, lastSync);
                    }
                }

                // Clearing after the loop means each queued callback is answered once per flush.
                // Null entries were skipped above.
                this.pendingResults.clear();
            }

        }
    }

    protected final void setUpdatedContactCount() {
        Object[] args = new Object[]{((SyncClient) this).isSyncRunning()};
        logger.d("g", "setUpdatedContactCount, synchronizing = %b", args);
        // Changes seen during a running sync do not set the pending mark; only changes made while
        // idle do.
        if (!((SyncClient) this).isSyncRunning()) {
            syncPending = true;
        }
    }

    /**
     * A sync that contacts changes asked for while the network was blocked starts once the domains are cleared.
     */
    public final void onBlockedDomainsCleared() {
        if (syncPending && !isSynchronizing()) {
            onSyncRequired();
        }
    }

    /**
     * Reads the count on the calling thread and calls back directly, not through the notifier.
     */
    public final void requestContactCount(SyncCallback callback) {
        callback.onProgress(getContactCount());
    }

    public final void onContactsChanged() {
        setUpdatedContactCount();
    }

    protected abstract int getContactCount();

    protected final void reportProgress(int code, int value) {
        messenger.sendProgress(code, value);
    }

    protected final void notifyComplete() {
        messenger.sendComplete();
    }
}
