/*
 * Static setters that the injection graph uses to fill WaitForWifiService fields. The targets
 * differ from the method names: injectRepository sets preferences, injectSyncHelper sets
 * backupScheduler, and injectNotificationHelper sets networkMonitor. Each one overwrites one field
 * without checks.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.minonia.android.util.Logger;
import preferences.PreferenceStore;
import app.search.session.SearchSession;

public final class WaitForWifiServiceMembersInjector {
    public static void injectLogger(WaitForWifiService instance, Logger utilLogger) {
        instance.logger = utilLogger;
    }

    public static void injectRepository(WaitForWifiService instance, PreferenceStore stateRepository) {
        instance.preferences = stateRepository;
    }

    public static void injectSyncHelper(WaitForWifiService instance, SyncBackupManager syncHelper) {
        instance.backupScheduler = syncHelper;
    }

    public static void injectNotificationHelper(WaitForWifiService instance, SearchSession notificationHelper) {
        instance.networkMonitor = notificationHelper;
    }
}
