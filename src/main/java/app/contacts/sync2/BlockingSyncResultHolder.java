/*
 * Receives a SyncAccount for SyncHelper's blocking lookup: it stores the value in slot 0 of the
 * shared array, then clears the pending flag and wakes the waiting thread while holding that
 * array's monitor.
 */
package app.contacts.sync2;

import java.util.concurrent.atomic.AtomicBoolean;

final class BlockingSyncResultHolder implements SyncInformationCallback {
    final SyncAccount[] results;
    final AtomicBoolean pending;
    BlockingSyncResultHolder(SyncAccount[] results1, AtomicBoolean pending1) {
        results= results1;
        pending = pending1;
    }
    @Override
    public final void onResult(SyncAccount result) {
        this.results[0] = result;
        synchronized(results) {
            pending.compareAndSet(true,false);
            results.notifyAll();
        }
    }
}
