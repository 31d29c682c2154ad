package events;

/**
 * Application-wide events that the application object handles itself.
 */
public interface AppEventListener {

    /**
     * A transfer was cancelled; {@code showBackupCanceled} asks for the backup-cancelled message
     * instead of the generic one.
     */
    void onCancelNotified(boolean showBackupCanceled);

    /** Sync was turned off, so the application stops syncing. */
    void onSyncDisabled();
}
