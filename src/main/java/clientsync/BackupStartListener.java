package clientsync;

/**
 * Told by SyncBackupManager each time a backup run starts, before the permission and network
 * checks.
 */
public interface BackupStartListener {
    void onStart();
}
