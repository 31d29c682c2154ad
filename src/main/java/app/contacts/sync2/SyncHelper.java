/*
 * Blocking wrappers over the callback-based ContactSyncService calls. Each passes a callback that
 * stores the answer in a one-slot array and notifies on that array, then waits on it for at most
 * 3000 ms. A timeout or an interrupt returns whatever the slot holds, which is null or -1 when no
 * answer came. With ContactSyncBase the answers are posted to the main thread, so call these from
 * another thread.
 */
package app.contacts.sync2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SyncHelper {
    public static SyncAccount retrieveLastSyncInformationBlocking (ContactSyncService syncService, String accountName) {
        SyncAccount[] results = new SyncAccount[] { null };
        AtomicBoolean pending = new AtomicBoolean(true);

        syncService.retrieveLastSyncInformation(new BlockingSyncResultHolder(results, pending));
        try {
            synchronized(results) {
                // The callback uses this same monitor, so checking the flag here lets an answer
                // that came before this point skip the wait instead of missing its notify.
                if (pending.get()) {
                    results.wait(3000L);
                }
            }
        } catch (Throwable t) {
            // ignored; whatever result has arrived so far is returned
        }

        return results[0];
    }

    public static int retrievePendingContactsBlocking (ContactSyncService syncService, String accountName) {
        // -1 means no answer arrived within the timeout.
        int[] result = new int[] { -1 };
        AtomicBoolean pending = new AtomicBoolean(true);

        SyncCallback callback = new SyncCallback() {
            @Override
            public void onProgress(final int progress) {
                result[0] = progress;
                synchronized(result) {
                    pending.compareAndSet(true, false);
                    result.notifyAll();
                }
            }
        };
        syncService.retrievePendingContacts(callback, accountName);
        try {
            synchronized(result) {
                if (pending.get()) {
                    result.wait(3000L);
                }
            }
        } catch (Throwable t) {
            // ignored; whatever result has arrived so far is returned
        }
        return result[0];
    }
}
