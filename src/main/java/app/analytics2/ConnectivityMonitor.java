package app.analytics2;

import java.util.Map;

/**
 * Analytics of the backup runs: their start, progress, state, outcome per data class and stop.
 * Sync and data types are numbers: 0 content, 1 messages/media, 2 contacts.
 */
public interface ConnectivityMonitor {

    /** Whether backup analytics is collected. */
    boolean isEnabled();

    /** A backup of the given sync type started (1 initial or manual, 2 scheduled). */
    void reportStarted(int syncType);

    /** The backup of the given data type started. */
    void report(int dataType);

    /** The backup progress, in percent. */
    void setProgress(int percent);

    /** The state shown for the backup (-1 none, 0 scanning, 1 in progress, 2 complete). */
    void trackBackupState(int state, boolean backupType);

    /** The outcome ("Successful" or "Failed") of the backup of a data type, with its attributes. */
    void logEvent(String status, int dataType, Map<String, String> attributes);

    /** The backup was stopped; the attributes of the contacts, media and call logs parts. */
    void reportBackupStopped(Map<String, String> contactsAttributes, Map<String, String> mediaAttributes,
            Map<String, String> callLogsAttributes);
}
