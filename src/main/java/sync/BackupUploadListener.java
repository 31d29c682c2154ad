package sync;

import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.util.Logger;

import javax.inject.Provider;

/**
 * Tells the back-up manager what the upload managers do: a started upload ends the wait for Wi-Fi (the network now
 * lets uploads run), and a session cancelled while back-up items were queued counts as a cancelled back-up.
 * The manager is reached through a provider, because it builds the upload transport that calls this listener.
 */
public final class BackupUploadListener implements SyncConfiguration {

    private static final String TAG = "BackupUploadListener";

    private final Logger logger;
    private final Provider<SyncBackupManager> syncBackupManagerProvider;

    public BackupUploadListener(Logger logger, Provider<SyncBackupManager> syncBackupManagerProvider) {
        this.logger = logger;
        this.syncBackupManagerProvider = syncBackupManagerProvider;
    }

    @Override
    public void onUploadStarted() {
        logger.d(TAG, "onUploadStarted()");
        syncBackupManagerProvider.get().cancelWaitingForWifi();
    }

    @Override
    public void onUploadCancelled(boolean backUpItemsInQueue) {
        logger.d(TAG, "onUploadCancelled(%b)", backUpItemsInQueue);
        // Only a back-up session is marked; a cancelled manual upload leaves the back-up state alone.
        if (backUpItemsInQueue) {
            syncBackupManagerProvider.get().setBackupCancelled();
        }
    }
}
