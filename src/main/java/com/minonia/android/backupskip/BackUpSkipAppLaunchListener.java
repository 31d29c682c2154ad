package com.minonia.android.backupskip;

import javax.inject.Provider;

import permission.PermissionManager;

/**
 * Told of each app launch; runs the backup-skipped check of {@link BackUpSkipAnalyticsProvider}, which
 * tags the "Backup Skipped" event when no backup has completed for its trigger interval.
 */
public class BackUpSkipAppLaunchListener {

    private final BackUpSkipAnalyticsProvider backUpSkipAnalytics;
    private final Provider<PermissionManager> permissionManager;

    public BackUpSkipAppLaunchListener(final BackUpSkipAnalyticsProvider backUpSkipAnalytics,
                                       final Provider<PermissionManager> permissionManager) {
        this.backUpSkipAnalytics = backUpSkipAnalytics;
        this.permissionManager = permissionManager;
    }

    public void onAppLaunch() {
        backUpSkipAnalytics.launchCheckConditionsAndTag(permissionManager);
    }
}
