/*
 * Static setters that each write one RestoreFragment field. Most setter names describe a different
 * role than the type and field they set, so the body is the only guide to which field a call
 * fills. The fields are assigned directly, so they must be visible from this package.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import app.analytics2.Analytics2;
import app.dialog2.LargeFileWarningIntentFactory;
import app.download3.DownloadQueue;
import dagger.MembersInjector;
import app.permissions.DefaultSmsAppChecker;
import app.providers.FileFactory;
import app.rcs.state.RcsFeatureFlags;
import app.search.session.SearchSession;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.mobilecomponents.android.restore.RestoreTaskFactory;
import permission.PermissionManager;
import preferences.PreferenceStore;

public final class SyncFragmentMembersInjector {
    /**
     * setPreferenceUtils fills sizeFormatter with the DataConverter.
     */
    public static void setPreferenceUtils(RestoreFragment restoreFragment, DataConverter dataConverter) {
        restoreFragment.sizeFormatter = dataConverter;
    }
    /**
     * setSyncUtils fills storagePathProvider with the DataStorage.
     */
    public static void setSyncUtils(RestoreFragment restoreFragment, DataStorage dataStorage) {
        restoreFragment.storagePathProvider = dataStorage;
    }
    /**
     * setDataProvider fills storageInfo with the FileFactory.
     */
    public static void setDataProvider(RestoreFragment restoreFragment, FileFactory fileFactory) {
        restoreFragment.storageInfo = fileFactory;
    }
    /**
     * setAnalyticsTracker fills downloadManager with the DownloadQueue.
     */
    public static void setAnalyticsTracker(RestoreFragment restoreFragment, DownloadQueue downloadQueue) {
        restoreFragment.downloadManager = downloadQueue;
    }
    /**
     * setPresenter fills restoreAnalytics with the Analytics2 instance.
     */
    public static void setPresenter(RestoreFragment restoreFragment, Analytics2 analytics2) {
        restoreFragment.restoreAnalytics = analytics2;
    }
    public static void setAppFeedbackHelper(RestoreFragment restoreFragment, AppFeedbackHandler appFeedbackHandler) {
        restoreFragment.appFeedback = appFeedbackHandler;
    }
    /**
     * setSessionManager fills smsAppChecker with the DefaultSmsAppChecker.
     */
    public static void setSessionManager(RestoreFragment restoreFragment, DefaultSmsAppChecker defaultSmsAppChecker) {
        restoreFragment.smsAppChecker = defaultSmsAppChecker;
    }
    /**
     * setTransportManager fills transportState with the DownloadDescriptionItemHolder.
     */
    public static void setTransportManager(RestoreFragment restoreFragment, DownloadDescriptionItemHolder downloadDescriptionItemHolder) {
        restoreFragment.transportState = downloadDescriptionItemHolder;
    }
    /**
     * setNavigator fills permissionHelper with the PermissionManager.
     */
    public static void setNavigator(RestoreFragment restoreFragment, PermissionManager permissionManager) {
        restoreFragment.permissionHelper = permissionManager;
    }
    /**
     * setStorageManager fills appStateProvider with the PreferenceStore.
     */
    public static void setStorageManager(RestoreFragment restoreFragment, PreferenceStore preferenceStore) {
        restoreFragment.appStateProvider = preferenceStore;
    }
    /**
     * setRestoreManager fills restoreTaskLauncher with the RestoreTaskFactory.
     */
    public static void setRestoreManager(RestoreFragment restoreFragment, RestoreTaskFactory restoreTaskFactory) {
        restoreFragment.restoreTaskLauncher = restoreTaskFactory;
    }
    /**
     * setScanHelper fills intentFactory with the LargeFileWarningIntentFactory.
     */
    public static void setScanHelper(RestoreFragment restoreFragment, LargeFileWarningIntentFactory largeFileWarningIntentFactory) {
        restoreFragment.intentFactory = largeFileWarningIntentFactory;
    }
    /**
     * RcsFeatureFlags is assigned to rcsFeatureFlags.
     */
    public static void setConnectivity(RestoreFragment restoreFragment, RcsFeatureFlags rcsFeatureFlags) {
        restoreFragment.rcsFeatureFlags = rcsFeatureFlags;
    }
    /**
     * setErrorReporter fills networkTypeChecker with the SearchSession.
     */
    public static void setErrorReporter(RestoreFragment restoreFragment, SearchSession searchSession) {
        restoreFragment.networkTypeChecker = searchSession;
    }
}
