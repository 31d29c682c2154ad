/*
 * Keeps one backup run's context in fields that every synchronized method shares. onStart or the
 * first reportStarted stamps the start time, and setProgress and trackBackupState update the
 * latest values. reportBackupStopped folds them into the stop event and clears the start time for
 * the next run. Each send goes through tag, which reads the configuration at send time, so
 * collection can switch on or off during a run.
 */
package app.analytics2;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import apiconfig.SncConfigManager;
import app.analytics5.AnalyticsService;
import clientsync.BackupStartListener;
import com.minonia.android.util.Logger;

/**
 * The analytics of backup runs, sent through the app's AnalyticsService. A run begins with
 * {@link #onStart()} (SyncBackupManager, before its checks); the outcome of each data class and the
 * stop of the run are tagged as events that carry the sync type, the last progress and state, and
 * the run's duration. Collected only while the configuration keeps the analytics session on.
 */
public class BackupRunAnalytics implements ConnectivityMonitor, BackupStartListener {

    static final String EVENT_BACKUP_STARTED = "Backup Started";
    static final String EVENT_BACKUP_STOPPED = "Backup Stopped";
    static final String EVENT_BACKUP_RESULT = "Backup Result";

    private static final String TAG = "BackupRunAnalytics";

    private final Logger log;
    private final SncConfigManager config;
    private final Provider<? extends AnalyticsService> analyticsService;

    private long runStartMillis;
    private int syncType;
    private int progress;
    /**
     * -1 means no state yet; stateName maps it, and any value outside 0 to 2, to "None". Only
     * onStart resets it, so a stop event without a new onStart carries the previous run's state.
     */
    private int state = -1;
    private boolean contentBackup;

    public BackupRunAnalytics(Logger log, SncConfigManager config, Provider<? extends AnalyticsService> analyticsService) {
        this.log = log;
        this.config = config;
        this.analyticsService = analyticsService;
    }

    @Override
    public synchronized void onStart() {
        runStartMillis = System.currentTimeMillis();
        progress = 0;
        state = -1;
    }

    @Override
    public boolean isEnabled() {
        return config.isAnalyticsSessionEnabled();
    }

    @Override
    public synchronized void reportStarted(int syncType) {
        this.syncType = syncType;
        // Zero means no run is open: onStart has not stamped one, or reportBackupStopped cleared
        // it. A run reported without onStart therefore still gets a duration.
        if (runStartMillis == 0) {
            runStartMillis = System.currentTimeMillis();
        }
        Map<String, String> attributes = new HashMap<>();
        attributes.put("Sync Type", syncTypeName(syncType));
        tag(EVENT_BACKUP_STARTED, attributes);
    }

    @Override
    public synchronized void report(int dataType) {
        log.d(TAG, "backup of %s started", dataTypeName(dataType));
    }

    @Override
    public synchronized void setProgress(int percent) {
        // Clamped to 0..100, e.g. 130 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(100, percent));
    }

    @Override
    public synchronized void trackBackupState(int state, boolean backupType) {
        this.state = state;
        this.contentBackup = backupType;
    }

    @Override
    public synchronized void logEvent(String status, int dataType, Map<String, String> attributes) {
        // Copies the caller's map so the added keys never change it; Status, Data Type and Sync
        // Type are put last and overwrite caller keys of the same name.
        Map<String, String> event = attributes != null ? new HashMap<>(attributes) : new HashMap<>();
        event.put("Status", status);
        event.put("Data Type", dataTypeName(dataType));
        event.put("Sync Type", syncTypeName(syncType));
        tag(EVENT_BACKUP_RESULT, event);
    }

    @Override
    public synchronized void reportBackupStopped(Map<String, String> contactsAttributes, Map<String, String> mediaAttributes,
            Map<String, String> callLogsAttributes) {
        Map<String, String> event = new HashMap<>();
        // Each part's keys get a prefix, e.g. "Count" of the contacts part becomes "Contacts
        // Count", so the three parts cannot clash; a null part adds nothing.
        putAll(event, "Contacts ", contactsAttributes);
        putAll(event, "Media ", mediaAttributes);
        putAll(event, "Call Logs ", callLogsAttributes);
        event.put("Sync Type", syncTypeName(syncType));
        event.put("Progress", Integer.toString(progress));
        event.put("State", stateName(state));
        event.put("Content Backup", Boolean.toString(contentBackup));
        if (runStartMillis != 0) {
            // Whole seconds, truncated: a run started at 10,000 ms and stopped at 71,500 ms gives
            // 61.
            event.put("Duration Seconds", Long.toString((System.currentTimeMillis() - runStartMillis) / 1000L));
        }
        tag(EVENT_BACKUP_STOPPED, event);
        // Closes the run so the next reportStarted stamps a fresh start time.
        runStartMillis = 0;
    }

    private void tag(String event, Map<String, String> attributes) {
        // The service provider is only asked for an instance when the event is actually sent.
        if (!isEnabled()) {
            log.d(TAG, "analytics off, %s not sent", event);
            return;
        }
        analyticsService.get().tagEvent(event, attributes);
    }

    private static void putAll(Map<String, String> target, String prefix, Map<String, String> source) {
        if (source != null) {
            for (Map.Entry<String, String> e : source.entrySet()) {
                target.put(prefix + e.getKey(), e.getValue());
            }
        }
    }

    static String syncTypeName(int syncType) {
        switch (syncType) {
            // Anything but 1 or 2, including the 0 held before any reportStarted, is reported as
            // "Unknown".
            case 1: return "Initial or Manual";
            case 2: return "Scheduled";
            default: return "Unknown";
        }
    }

    static String dataTypeName(int dataType) {
        switch (dataType) {
            case 0: return "Content";
            case 1: return "Messages";
            case 2: return "Contacts";
            default: return "Unknown";
        }
    }

    static String stateName(int state) {
        switch (state) {
            case 0: return "Scanning";
            case 1: return "In Progress";
            case 2: return "Complete";
            default: return "None";
        }
    }
}
