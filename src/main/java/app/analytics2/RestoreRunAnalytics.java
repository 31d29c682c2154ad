/*
 * Holds one restore session's tallies in fields shared by synchronized methods. Touches, counts
 * per file type, and the total and restored counts build up until finishRun folds them into a
 * result event, and only resetSession clears them. Cancel, failure and result all end in finishRun
 * and differ only in Status. Every send passes through tag, and tallies still build up while the
 * session is stopped; only the events are dropped.
 */
package app.analytics2;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import apiconfig.SncConfigManager;
import app.analytics5.AnalyticsService;
import com.minonia.android.util.Logger;

/**
 * The analytics of the restore flow, sent through the app's AnalyticsService. A restore session
 * (resumed, stopped, reset by the restore screens) gathers the screen touches, the counts restored
 * per file type and the scan for restorable content; each run's start, outcome, cancel or failure is
 * tagged with them. Sent only while the configuration keeps the analytics session on and the
 * restore session is not stopped.
 */
public class RestoreRunAnalytics implements Analytics2 {

    static final String EVENT_RESTORE_SCREEN = "Restore Screen";
    static final String EVENT_RESTORE_STARTED = "Restore Started";
    static final String EVENT_RESTORE_RESULT = "Restore Result";
    static final String EVENT_RESTORE_COUNT = "Restore Count";
    static final String EVENT_RESTORE_SCAN = "Restore Scan";

    private static final String TAG = "RestoreRunAnalytics";

    private final Logger log;
    private final SncConfigManager config;
    private final Provider<? extends AnalyticsService> analyticsService;

    /**
     * Set by stopSession and cleared by resumeSession or resetSession; while it is true, tag drops
     * every event.
     */
    private boolean sessionStopped;
    private int screenTouches;
    private int totalCount;
    private int restoredCount;
    private long runStartMillis;
    private long scanPreparedMillis;
    private final Map<String, Integer> countsByType = new HashMap<>();

    public RestoreRunAnalytics(Logger log, SncConfigManager config, Provider<? extends AnalyticsService> analyticsService) {
        this.log = log;
        this.config = config;
        this.analyticsService = analyticsService;
    }

    @Override
    public synchronized void tagScreenShown() {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("Action", "Shown");
        tag(EVENT_RESTORE_SCREEN, attributes);
    }

    @Override
    public synchronized void tagScreenTouched() {
        // Counted even while the session is stopped; the total is only sent with the next run's
        // result.
        screenTouches++;
    }

    @Override
    public synchronized void tagRestoreCount(String fileType, int count, String restoreType) {
        // A later count for the same file type replaces the earlier one; a null type is kept as a
        // key and sent as "null".
        countsByType.put(fileType, count);
        Map<String, String> attributes = new HashMap<>();
        attributes.put("File Type", String.valueOf(fileType));
        attributes.put("Count", Integer.toString(count));
        attributes.put("Restore Type", String.valueOf(restoreType));
        tag(EVENT_RESTORE_COUNT, attributes);
    }

    @Override
    public synchronized void reportRestoreCounts(int totalCount, int itemCount) {
        this.totalCount = totalCount;
        this.restoredCount = itemCount;
    }

    @Override
    public synchronized void trackRestoreStarted() {
        // Stamps the run's start; finishRun measures the duration from it and then clears it.
        runStartMillis = System.currentTimeMillis();
        tag(EVENT_RESTORE_STARTED, new HashMap<>());
    }

    @Override
    public synchronized void trackRestoreResult(Map<String, String> attributes) {
        Map<String, String> event = attributes != null ? new HashMap<>(attributes) : new HashMap<>();
        // A Status given by the caller is kept; otherwise the run counts as successful.
        if (!event.containsKey("Status")) {
            event.put("Status", "Successful");
        }
        finishRun(event);
    }

    @Override
    public synchronized void trackRestoreCancelled() {
        Map<String, String> event = new HashMap<>();
        event.put("Status", "Cancelled");
        finishRun(event);
    }

    @Override
    public synchronized void trackRestoreFailed() {
        Map<String, String> event = new HashMap<>();
        event.put("Status", "Failed");
        finishRun(event);
    }

    @Override
    public synchronized void resumeSession() {
        sessionStopped = false;
    }

    @Override
    public synchronized void stopSession() {
        sessionStopped = true;
    }

    @Override
    public synchronized void resetSession() {
        // Also resumes the session, so a reset ends any earlier stopSession.
        screenTouches = 0;
        totalCount = 0;
        restoredCount = 0;
        runStartMillis = 0;
        scanPreparedMillis = 0;
        countsByType.clear();
        sessionStopped = false;
    }

    @Override
    public synchronized void prepareScan() {
        scanPreparedMillis = System.currentTimeMillis();
    }

    @Override
    public synchronized void startScan() {
        Map<String, String> event = new HashMap<>();
        // Zero means prepareScan was not called since the last scan, so the event goes without a
        // preparation time. Clearing it below makes each preparation count only once.
        if (scanPreparedMillis != 0) {
            event.put("Preparation Millis", Long.toString(System.currentTimeMillis() - scanPreparedMillis));
        }
        scanPreparedMillis = 0;
        tag(EVENT_RESTORE_SCAN, event);
    }

    private void finishRun(Map<String, String> event) {
        // These are put after the caller's attributes, so caller keys with these names are
        // overwritten; counts per type become keys such as "Photos Count".
        event.put("Total Count", Integer.toString(totalCount));
        event.put("Restored Count", Integer.toString(restoredCount));
        event.put("Screen Touches", Integer.toString(screenTouches));
        for (Map.Entry<String, Integer> e : countsByType.entrySet()) {
            event.put(e.getKey() + " Count", Integer.toString(e.getValue()));
        }
        if (runStartMillis != 0) {
            // Whole seconds, truncated; omitted when trackRestoreStarted was not called since the
            // last finished run.
            event.put("Duration Seconds", Long.toString((System.currentTimeMillis() - runStartMillis) / 1000L));
        }
        tag(EVENT_RESTORE_RESULT, event);
        // Touches and counts are not cleared here, so the next run's result repeats them unless
        // resetSession runs first.
        runStartMillis = 0;
    }

    private void tag(String event, Map<String, String> attributes) {
        if (sessionStopped || !config.isAnalyticsSessionEnabled()) {
            log.d(TAG, "%s not sent (session stopped or analytics off)", event);
            return;
        }
        analyticsService.get().tagEvent(event, attributes);
    }
}
