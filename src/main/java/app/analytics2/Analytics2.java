package app.analytics2;

import java.util.Map;

/**
 * Analytics of the restore flow: its screens, the restore session, the counts restored and the
 * outcome of a restore run, and the scan that looks for content to restore.
 */
public interface Analytics2 {

    /** The restore screen was shown. */
    void tagScreenShown();

    /** The user touched the restore screen. */
    void tagScreenTouched();

    /** The number of items of fileType restored ("Messages", "Photos"...) and the restore type. */
    void tagRestoreCount(String fileType, int count, String restoreType);

    /** The total (retries included) and the restored counts of a media restore. */
    void reportRestoreCounts(int totalCount, int itemCount);

    void trackRestoreStarted();

    /** The outcome of a restore run with its attributes. */
    void trackRestoreResult(Map<String, String> attributes);

    void trackRestoreCancelled();

    void trackRestoreFailed();

    void resumeSession();

    void stopSession();

    void resetSession();

    /** Gets the scan for restorable content ready; startScan then runs it. */
    void prepareScan();

    void startScan();

    default void reportRestoreResult(Map<String, String> attributes) {
        trackRestoreResult(attributes);
    }
}
