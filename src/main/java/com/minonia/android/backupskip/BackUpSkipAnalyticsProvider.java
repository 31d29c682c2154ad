package com.minonia.android.backupskip;

import android.content.Context;

import com.minonia.android.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import app.analytics5.AnalyticsService;
import app.backup2.BackUpController;
import app.backup2.BackUpListener;
import app.backup2.BackUpResultCode;
import permission.PermissionManager;
import preferences.PreferenceStore;

/**
 * Reports backups that have not happened for a while. It listens to the back-up controllers for the time of
 * the last completed backup and the reason of the last failure; {@link #launchCheckConditionsAndTag} (run at
 * app start, on the periodic alarm and before each backup) tags a "Backup Skipped" event when no backup has
 * completed for the trigger interval, at most once per interval, with the conditions that may have stopped it.
 */
public class BackUpSkipAnalyticsProvider implements BackUpListener {

    static final String EVENT_BACKUP_SKIPPED = "Backup Skipped";
    static final String KEY_LAST_BACKUP_TIME = "backup_skip_last_backup_time";
    static final String KEY_LAST_TAG_TIME = "backup_skip_last_tag_time";
    static final String KEY_LAST_FAILURE = "backup_skip_last_failure";
    /** Days without a completed backup before the event is tagged (the configuration's default). */
    static final int TRIGGER_INTERVAL_DAYS = 7;

    private static final String TAG = "BackUpSkipAnalyticsProvider";

    private final Context context;
    private final Logger log;
    private final Provider<AnalyticsService> analyticsService;
    private final PreferenceStore preferences;

    public BackUpSkipAnalyticsProvider(final Context context, final Logger log,
                                       final Provider<AnalyticsService> analyticsService,
                                       final PreferenceStore preferences) {
        this.context = context;
        this.log = log;
        this.analyticsService = analyticsService;
        this.preferences = preferences;
    }

    /**
     * Tags the "Backup Skipped" event when no backup has completed for {@link #TRIGGER_INTERVAL_DAYS} days and
     * the event was not tagged in that time. The first call only starts the count.
     */
    public void launchCheckConditionsAndTag(final Provider<PermissionManager> permissionManager) {
        final long now = System.currentTimeMillis();
        final long lastBackup = preferences.getLong(KEY_LAST_BACKUP_TIME, 0L);
        if (lastBackup <= 0L) {
            log.d(TAG, "launchCheckConditionsAndTag(), no backup known yet, counting from now");
            preferences.putLong(KEY_LAST_BACKUP_TIME, now);
            return;
        }
        final long interval = TimeUnit.DAYS.toMillis(TRIGGER_INTERVAL_DAYS);
        final long lastTag = preferences.getLong(KEY_LAST_TAG_TIME, 0L);
        if (now - lastBackup < interval || now - lastTag < interval) {
            log.d(TAG, "launchCheckConditionsAndTag(), nothing to tag, last backup: %d, last tag: %d",
                    lastBackup, lastTag);
            return;
        }
        final Map<String, String> attributes = new HashMap<>();
        attributes.put("Days Since Last Backup", String.valueOf(TimeUnit.MILLISECONDS.toDays(now - lastBackup)));
        attributes.put("Last Failure", failureName(preferences.getInt(KEY_LAST_FAILURE, BackUpResultCode.NONE)));
        final PermissionManager permissions = permissionManager.get();
        attributes.put("Permissions Granted",
                permissions.checkSelfPermissions2(context, permissions.getRequiredPermissions()) ? "Yes" : "No");
        attributes.put("All Files Access", permissions.hasAllFilesAccess() ? "Yes" : "No");
        log.d(TAG, "launchCheckConditionsAndTag(), tagging %s", attributes);
        analyticsService.get().tagEvent(EVENT_BACKUP_SKIPPED, attributes);
        preferences.putLong(KEY_LAST_TAG_TIME, now);
    }

    @Override
    public void onBackUpStarted(final BackUpController backUpController) {
        log.d(TAG, "onBackUpStarted()");
    }

    @Override
    public void onBackUpProgress(final BackUpController backUpController, final float fraction) {
        // progress says nothing about skipped backups
    }

    @Override
    public void onBackUpCompleted(final BackUpController backUpController) {
        log.d(TAG, "onBackUpCompleted()");
        preferences.putLong(KEY_LAST_BACKUP_TIME, System.currentTimeMillis());
        preferences.putInt(KEY_LAST_FAILURE, BackUpResultCode.NONE);
    }

    @Override
    public void onBackUpFailed(final BackUpController backUpController, final int result) {
        log.d(TAG, "onBackUpFailed(%d)", result);
        preferences.putInt(KEY_LAST_FAILURE, result);
    }

    /**
     * The analytics name of a back-up result code.
     */
    static String failureName(final int result) {
        switch (result) {
            case BackUpResultCode.NONE:
                return "None";
            case BackUpResultCode.PERMISSION_NOT_GRANTED:
                return "Permission Not Granted";
            case BackUpResultCode.BACKUP_IN_PROGRESS:
                return "Backup In Progress";
            case BackUpResultCode.VALID_NETWORK_UNAVAILABLE:
                return "Valid Network Unavailable";
            case BackUpResultCode.ACCOUNT_UNAVAILABLE:
                return "Account Unavailable";
            case BackUpResultCode.NO_ACCOUNT_SPACE_AVAILABLE:
                return "No Account Space";
            case BackUpResultCode.COMPLETED_WITH_ERRORS:
                return "Completed With Errors";
            case BackUpResultCode.BATTERY_BELOW_LIMIT:
                return "Battery Below Limit";
            case BackUpResultCode.NO_FREE_SPACE_ON_DEVICE:
                return "No Free Space On Device";
            case BackUpResultCode.NO_NETWORK:
                return "No Network";
            case BackUpResultCode.NO_DATA_CLASS_ENABLED_FOR_BACK_UP:
                return "Nothing Enabled For Backup";
            case BackUpResultCode.BACKUP_CANCELLED:
                return "Cancelled";
            default:
                return "Error " + result;
        }
    }
}
