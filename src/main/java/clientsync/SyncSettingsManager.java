/*
 * Keeps an in-memory copy of the sync settings table, read through the settings content URI, to
 * answer which sync types are on and to keep the recurring backup timer in step with them. start()
 * loads the table, settles the timer, then attaches a content observer and a config listener that
 * later call reloadSettings and restartTimer. Each reload is compared with the previous map: the
 * timer starts or stops when sync as a whole turns on or off, and listeners learn which keys
 * changed. Writes go through saveSetting to the provider and reach the map only on a later reload.
 */
package clientsync;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.feature.Placeholder;
import app.settings2.SettingsHelper;
import apiconfig.SncConfigManager;
import apiconfig.SncConfigManager.ConfigListener;
import com.bridato.syncdrive.android.model.util.BackupTimerManager;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.util.Logger;
import preferences.SharedPreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Utility class for managing sync settings and alarms.
 */
public final class SyncSettingsManager {

    /** Sync settings for available data types. */
    public static final String[] allSyncKeys = new String[] {
        "contacts.sync",
        "photos.sync",
        "videos.sync",
        "music.sync",
        "document.sync",
        "messages.sync",
        "calllogs.sync",
    };

    /**
     * Every entry of allSyncKeys except contacts.sync; resetMediaSettings writes exactly these
     * six.
     */
    public static final String[] nonContactsSyncKeys = new String[] {
        "photos.sync",
        "videos.sync",
        "music.sync",
        "document.sync",
        "messages.sync",
        "calllogs.sync",
    };

    /**
     * The four file-type keys checked by hasMediaSyncEnabled; messages and call logs are not
     * included.
     */
    public static final String[] mediaSyncKeys = new String[] {
            "photos.sync",
            "videos.sync",
            "music.sync",
            "document.sync"
    };

    /**
     * Callbacks run on the thread that triggered the reload or reset, while the listener list is
     * locked. The boolean from onSettingsChanged is not used by this class.
     */
    public interface SettingsListener {
        /**
         * Notifies the listener of the names of the changed settings.
         */
        public boolean onSettingsChanged(List<String> changed);
        public void onSettingsReset();
    }

    /**
     * reloadSettings reads column 0 as the key and column 1 as the value, so this order must stay
     * name, value.
     */
    private static final String[] settingColumns = new String[]{
        "name",
        "value",
    };

    private final Context context;
    private final SncConfigManager config;
    private final Logger logger;
    private final SyncBackupManager syncManager;
    private final BackupTimerManager alarmScheduler;
    private final SettingsObserver settingsObserver;

    private final String tag = SyncSettingsManager.class.getSimpleName();

    /**
     * Not set by the constructor; SyncSettingsManagerFactory assigns it right after construction.
     * It must be in place before rescheduleIfNeeded runs with a -86400 interval.
     */
    protected SharedPreferenceStore settingsStore;

    //Keeps Sync data till the module in context
    private HashMap<String, String> settings;

    /**
     * On a config change, a running timer whose frequency, interval or nightly window no longer
     * matches is cancelled. restartTimer then finds no timer running and starts a new one if any
     * sync key is enabled. A matching timer is left alone.
     */
    private final ConfigListener configListener = new ConfigListener() {
        @Override
        public void onConfigChanged2() {
            logger.d(tag, "onConfigChanged");

            if (alarmScheduler.isTimerSet()) {
                final int backupFrequency = config.getBackupDontStartSecs2();
                final int syncInterval = getSyncInterval();

                if (!isTimerScheduleUnchanged(backupFrequency, syncInterval)) {
                    logger.d(tag, "onConfigChanged: Timer is set, but needs to be restarted due to configuration changes to %d,%d",
                            backupFrequency, syncInterval);
                    alarmScheduler.cancelTimer();
                } else {
                    logger.d(tag, "onConfigChanged: Timer is set and does not need to be restarted. Configuration still set to %d,%d",
                            backupFrequency, syncInterval);
                }
            }

            restartTimer(false);
        }
    };

    /**
     * Guarded by synchronizing on the list itself in add, remove and both notification loops.
     */
    private final List<SettingsListener> listeners = com.elsadex.libs.spa.a_2.a();

    /**
     * action is only null-checked and not kept. The observer's handler uses the main looper, so
     * onChange runs on the main thread, but nothing is observed until start() registers the
     * observer.
     */
    public SyncSettingsManager(final Context context,
                               final SncConfigManager config,
                               final Logger logger,
                               final SyncBackupManager syncManager,
                               final BackupTimerManager alarmScheduler,
                               final Placeholder action){
        this.context = context;
        this.config = config;
        this.logger = logger;
        this.syncManager = syncManager;
        this.alarmScheduler = alarmScheduler;
        Objects.requireNonNull(action);
        settingsObserver = new SettingsObserver(this, new Handler(Looper.getMainLooper()));
    }

    public final void addListener(final SettingsListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public final void removeListener(final SettingsListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public final boolean hasMediaSyncEnabled() {
        for (String key : mediaSyncKeys) {
            if (isSettingEnabled(key)) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasAnySyncEnabled() {
        for (String key : allSyncKeys) {
            if (isSettingEnabled(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the exact string "1" counts as enabled; "0", "true", a missing key or an unloaded map
     * all give false.
     */
    public final boolean isSettingEnabled(final String key) {
        if (settings != null) {
            return "1".equals(settings.get(key));
        } else {
            return false;
        }
    }

    /**
     * Writes "1" or "0" through the provider. isSettingEnabled keeps returning the old value until
     * reloadSettings runs again, for example from the observer.
     */
    public final void setFlag(final String key, final boolean value) {
        saveSetting(key, value ? "1" : "0");
    }

    /**
     * Accepts only 3600, 86400 and -86400; a missing, empty, unparsable or other value falls back
     * to 3600. Example: "86400" returns 86400, "7200" returns 3600, and "abc" logs the
     * NumberFormatException and returns 3600.
     */
    public final int getSyncInterval() {
        int syncInterval = -1;
        if (settings != null) {
            final String intervalString = settings.get("sync.interval.seconds");
            if (!TextUtils.isEmpty(intervalString)) {
                try {
                    syncInterval = Integer.parseInt(intervalString);
                } catch (final NumberFormatException e) {
                    logger.e(tag, "Failed to getSettingAsInt", e);
                }
            }
        }
        if (3600 == syncInterval
            || 86400 == syncInterval
            || -86400 == syncInterval) {
            return syncInterval;
        }
        return 3600;
    }

    /**
     * Returns the stored value of a setting, or null if the settings are not loaded.
     * @param key
     * @return setting value
     */
    public final String getSetting(final String key) {
        return (settings != null) ? settings.get(key) : null;
    }

    final boolean isTimerScheduleUnchanged(final int backupFrequency, final int syncInterval) {
        return alarmScheduler.isSameConfigRunning(backupFrequency, syncInterval,
                                                  config.getNightlyBackupWindowStartSecOfDay2(),
                                                  config.getNightlyBackupWindowEndSecOfDay2());
    }

    /**
     * Settings load before restartTimer so the timer decision sees the stored flags and interval.
     * The observer and config listener are attached last.
     */
    public final void start() {
        reloadSettings();
        restartTimer(false);
        context.getContentResolver().registerContentObserver(
                SettingsHelper.getSettingsUri(context), true, settingsObserver);
        config.addConfigListener(configListener);
    }

    /**
     * With a -86400 interval and no recorded success time (a missing key reads as 0), the timer is
     * cancelled first. This stops restartTimer from returning early on a matching config, so it
     * starts the timer again if any sync is enabled.
     */
    public final void rescheduleIfNeeded() {
        if ((-86400 == getSyncInterval()) &&
            (0 == settingsStore.getLong("last_schedule_sync_sucess_time", 0L))) {
            alarmScheduler.cancelTimer();
        }
        restartTimer(false);
    }

    /**
     * @param force passed on to the alarm scheduler when the timer is started
     */
    public final void restartTimer(final boolean force) {
        logger.d(tag, "restartTimer start");

        // A timer with identical settings is kept, and the method returns without looking at sync
        // flags. A differing timer is cancelled and restarted only when at least one sync key is
        // enabled; with all sync off it stays cancelled.
        if (alarmScheduler.isTimerSet()) {
            logger.i(tag, "timer already running");

            final int backupFrequency = config.getBackupDontStartSecs2();
            final int syncInterval = getSyncInterval();

            if (alarmScheduler.isSameConfigRunning(backupFrequency, syncInterval,
                                                   config.getNightlyBackupWindowStartSecOfDay2(),
                                                   config.getNightlyBackupWindowEndSecOfDay2())) {
                logger.i(tag, "timer already running with same setting");
                return;
            } else {
                logger.i(tag, "timer already running with different settings - cancelling.");
                alarmScheduler.cancelTimer();
            }
        }

        if (hasAnySyncEnabled()) {
            logger.d(tag, "restartTimer before start timer.");
            startTimer(force);
        }
    }

    /**
     * Sets every non-contacts sync flag to the given value and notifies the listeners.
     *
     */
    public final void resetMediaSettings(final boolean enabled) {
        // Each key is a separate provider write. onSettingsReset is sent after all six, even if
        // some writes failed and were only logged.
        for (String key : nonContactsSyncKeys) {
            setFlag(key, enabled);
        }
        synchronized (listeners) {
            if (!listeners.isEmpty()) {
                for (SettingsListener listener : listeners) {
                    listener.onSettingsReset();
                }
            }
        }
     }

    final void startTimer(final boolean force) {
        // With content backup disabled in config, no alarm is set, even when called from the
        // enable path of reloadSettings.
        if (config.isBackupContentEnabled()) {
            alarmScheduler.startTimer2(config.getBackupDontStartSecs2(), getSyncInterval(),
                                      config.getNightlyBackupWindowStartSecOfDay2(),
                                      config.getNightlyBackupWindowEndSecOfDay2(), force);
        } else {
            logger.d(tag, " startTimer not setting alarm schedule for content backup since backup disabled for client");
        }

    }

    /**
     * method to save the sync setting to be performed and its value
     */
    public final void saveSetting( final String key, final String value) {
        // Any exception is logged and swallowed, so callers get no signal that the write failed.
        try {
            final ContentValues values = new ContentValues();
            values.put("name", key);
            values.put("value", value);
            SettingsHelper.updateSettings(key, values, context);
        }
        catch (final Exception e) {
            logger.e(tag, "Could not save setting %s => %s", e, key, value);
        }
    }

    /**
     * Reads the whole table, ordered by name, into a new map and records keys whose value differs
     * from the previous map; TextUtils.equals treats two nulls as equal. If the query throws,
     * returns null or yields no rows, the old map is kept and nothing is notified. The first
     * successful load only fills the map.
     */
    protected final void reloadSettings() {
        final HashMap<String, String> oldSettings = settings;

        HashMap<String, String> newSettings = null;
        ArrayList<String> changedSettings = null;

        final ContentResolver contentResolver = context.getContentResolver();
        try {
            final Cursor cursor = contentResolver.query(SettingsHelper.getSettingsUri(context),
                                                        settingColumns, null, null, "name");
            if (cursor != null) {
                try {
                    newSettings = new HashMap<String, String>();
                    changedSettings = new ArrayList<String>();
                    while (cursor.moveToNext()) {
                        final String key = cursor.getString(0);
                        final String value = cursor.getString(1);
                        if (key != null) {
                            newSettings.put(key, value);
                            if ((oldSettings != null) && !TextUtils.equals(value, oldSettings.get(key))) {
                                changedSettings.add(key);
                            }
                        }
                    }
                }
                finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            logger.e(tag, "Failed to reloadSettings", e);
            newSettings = null;
        }

        if ((newSettings != null) && !newSettings.isEmpty()) {
            settings = newSettings;
            // Timer changes and listener notification happen only when an earlier map existed and
            // at least one key changed.
            if ((oldSettings != null) && !changedSettings.isEmpty()) {
                logger.d(tag, "onSettingsChanged");
                logger.d(tag, "dumpChangedSettings:");
                for (String key : changedSettings) {
                    final String value = newSettings.get(key);
                    logger.d(tag, " - %s => %s", key, TextUtils.isEmpty(value) ? "empty" : value);

                }

                // Sync counts as enabled when any of allSyncKeys is "1". Example: if the old map
                // has only photos.sync "1" and the new one sets it to "0", old is true and new is
                // false. The timer is then cancelled, its config cleared and any wait for wifi
                // cancelled.
                boolean oldSyncEnabled = false;
                boolean newSyncEnabled = false;
                for (String key : allSyncKeys) {
                    final String oldValue = oldSettings.get(key);
                    final String newValue = newSettings.get(key);

                    final boolean oldFlag = "1".equals(oldValue);
                    final boolean newFlag = "1".equals(newValue);

                    if (oldFlag) oldSyncEnabled = true;
                    if (newFlag) newSyncEnabled = true;
                }

                if (oldSyncEnabled != newSyncEnabled) {
                    if (newSyncEnabled) {
                        logger.d(tag, "Enabling recurring backup");
                        startTimer(false);
                    } else {
                        logger.d(tag, "Disabling recurring backup");
                        alarmScheduler.cancelTimer();
                        alarmScheduler.clearConfig();
                        syncManager.cancelWaitingForWifi();
                    }
                }

                // When is.wifi.on changes to anything other than "1" while sync is enabled, a
                // backup that was waiting for wifi is started at once with the current backup
                // state.
                if (changedSettings.contains("is.wifi.on")
                    && newSyncEnabled && !"1".equals(newSettings.get("is.wifi.on"))) {
                    // Backup allowed on any network
                    if (syncManager.isWaitingForWifi()) {
                        /*
                         * if waiting for wifi and backup allowed on any network again
                         * start backup immediately.
                         */
                        logger.d(tag, "Backup allowed on any network; Waiting for WiFi; Start backup #WFW");
                        syncManager.startBackupWithFlags(context, syncManager.getBackupState());
                    }
                }

                // Notify other components that need to reload settings
                synchronized (listeners) {
                    if (!listeners.isEmpty()) {
                        for (SettingsListener listener : listeners) {
                            listener.onSettingsChanged(changedSettings);
                        }
                    }
                }
            }
        }
    }
}
