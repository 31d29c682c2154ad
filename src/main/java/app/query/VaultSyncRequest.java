/*
 * Wraps one DATA_CHANGED sync with a timeout and reports its outcome to an ActionListener. start
 * triggers the sync with a fresh request id, registers as a SyncListener and posts the timeout;
 * onSyncStarted removes the timeout, onSyncSucceed completes only for a matching id and calls
 * refresh, onSyncFailed calls prepare, and the timeout calls release. start may be called only
 * while neither requested nor completed, otherwise it throws IllegalStateException.
 */
package app.query;

import android.os.Handler;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType;
import clientsync.ActionListener;

import java.util.UUID;

@AutoFactory(allowSubclasses = true)
public final class VaultSyncRequest implements VaultSyncManager.SyncListener {
    private boolean completed;
    private final Handler handler;
    private final ActionListener listener;
    private final Logger logger;
    private String requestId;
    private boolean requested;
    private final VaultSyncManager syncManager;
    private final String tag = VaultSyncRequest.class.getSimpleName();
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public final void run() {
            VaultSyncRequest.onTimeout(VaultSyncRequest.this);
        }
    };
    private final long timeoutMillis;

    public VaultSyncRequest(@Provided VaultSyncManager vaultSyncManager, @Provided Handler handler, @Provided Logger logger, ActionListener actionListener, long timeoutMillis) {
        this.syncManager = vaultSyncManager;
        this.handler = handler;
        this.timeoutMillis = timeoutMillis;
        this.listener = actionListener;
        this.logger = logger;
    }

    /**
     * Marks the request completed so a later cancel does nothing.
     */
    static void onTimeout(VaultSyncRequest vaultSyncRequest) {
        vaultSyncRequest.syncManager.removeSyncListener(vaultSyncRequest);
        vaultSyncRequest.completed = true;
        vaultSyncRequest.listener.release();
    }

    public final void cancel() {
        if (!this.completed && this.requested) {
            this.syncManager.cancelSync(false);
            // Clears every callback and message on this handler, the timeout included.
            this.handler.removeCallbacksAndMessages((Object) null);
            this.syncManager.removeSyncListener(this);
            this.completed = true;
        }
    }

    public final boolean start() {
        if (this.requested || this.completed) {
            throw new IllegalStateException();
        }
        this.requestId = UUID.randomUUID().toString();
        // Calls triggerSync directly, skipping requestSync's throttling; a false result leaves
        // both flags false, so start may be tried again.
        this.requested = this.syncManager.triggerSync(RequestSyncType.DATA_CHANGED, this.requestId);
        this.logger.d(this.tag, "sync requested with requestId : %s", this.requestId);
        if (this.requested) {
            this.logger.d(this.tag, "onSyncRequested ,addOnVaultSyncedListener ", new Object[0]);
            this.syncManager.addSyncListener(this);
            this.handler.postDelayed(this.timeoutRunnable, this.timeoutMillis);
        }
        return this.requested;
    }

    @Override
    public final void onSyncFailed() {
        this.logger.d(this.tag, "onSyncFailed", new Object[0]);
        this.listener.prepare();
        this.syncManager.removeSyncListener(this);
    }

    @Override
    public final void onSyncStarted() {
        this.logger.d(this.tag, "onSyncStarted", new Object[0]);
        // Any sync starting removes the timeout, not only this request's, since the manager
        // notifies all listeners.
        this.handler.removeCallbacksAndMessages((Object) null);
    }

    @Override
    public final void onSyncSucceed(boolean withChanges, String syncRequestId) {
        this.logger.d(this.tag, "onSyncSucceed requestId : %s", syncRequestId);
        // The manager strips the private repo prefix before notifying, so the id matches whether
        // or not a private folder sync followed.
        if (this.requestId.equals(syncRequestId)) {
            this.logger.d(this.tag, "onSyncSucceed calling listener.onCompleted()", new Object[0]);
            this.completed = true;
            this.handler.removeCallbacks(this.timeoutRunnable);
            this.listener.refresh();
            this.syncManager.removeSyncListener(this);
        }
    }
}
