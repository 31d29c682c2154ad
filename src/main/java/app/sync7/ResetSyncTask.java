/*
 * Queued by SyncClient.start to clean up and drop the client's API client and sync session, so
 * both are rebuilt on next use; afterwards it posts a callback if one is set.
 */
package app.sync7;

import app.contacts.sync2.SimpleCallback;
import com.minonia.android.util.Logger;
import com.minonia.nab.vox.api.FentaNorException;

final class ResetSyncTask implements Runnable {
    final SyncClient client;
    final SimpleCallback listener;

    @Override
    public final void run() {
        try {
            this.client.getApiClient().cleanUp();
            this.client.apiClient = null;
        } catch (FentaNorException exception) {
            Logger logger = this.client.logger;
            int logLevel = SyncClient.LOG_LEVEL;
            logger.w("c", "reset", exception, new Object[0]);
        }

        this.client.getSyncSession().resetSync();
        this.client.syncSession = null;
        if (this.listener != null) {
            this.client.messenger.post(this.listener);
        }
    }

    ResetSyncTask(SyncClient client) {
        this.client = client;
        this.listener = null;
    }
}
