/*
 * Boots the application process and keeps its persisted state consistent across restarts and
 * version upgrades. onCreate configures component enablement, logging and background services,
 * converts the stored call-log and message sync times once, and then calls fixPersistedState.
 * fixPersistedState repairs status flags that a killed process left "in progress" and, when the
 * stored version code differs from the running one, runs threshold-gated migrations keyed on the
 * previous version before recording the new version. The collaborator fields must be populated by
 * the time onCreate reads them, and the static icon map is filled there for getFileTypeIcon.
 * Callbacks handle an LCID change, with a service call, logout and relaunch, as well as cancel
 * toasts and sync disabling.
 */
package com.bridato.syncdrive.android.ui.application;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import account3.AndroidAccountHelper;
import analytics.FeatureAnalytics;
import app.story.alarm.StoryAlarmScheduler;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import apiconfig.ApiConfigManager;
import apiconfig.ConfigProperties;
import apiconfig.FeatureChecker;
import app.MultidexApplication;
import bridge.ApplicationBridge;
import appbridge.ApplicationHost;
import appbridge.StartupTasks;
import offlinemode.auth.AuthController;
import app.cloud.HowToBackUpNotifier;
import app.capability2.CapabilityListener;
import app.capability2.CapabilityProvider;
import app.crash.AppUncaughtExceptionHandler;
import app.deeplink3.DeepLinkPolicyRunner;
import app.dispatch.HibernationRegistrar;
import app.concurrency.DispatcherProvider;
import app.download3.DownloadQueue;
import events.AppEventListener;
import async.AsyncExecutor;
import app.favorites.FavoritesTracker;
import app.feedback3.ParamsStore;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.analytics.backup.HowToBackUpAnalyticsTracker;
import auth2.AtpHelper;
import app.di.HuxManager;
import app.session.ActivityLifecycleTracker;
import app.logout.LogOutTaskFactory;
import app.logout.LogoutCallbackImpl;
import migration.MigrationConfig;
import app.network2.NetworkSession;
import app.notification.FeatureNotificationScheduler;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import preferences.PreferenceStore;
import javax.inject.Provider;
import app.referrer.ReferrerTracker;
import registry.ApplicationRegistry;
import app.session4.SystemSessionStore;
import startup.StartupComponent;
import features.StoriesFlashbackGenerator;
import app.di.factory3.SubscriptionHelper;
import app.events2.SyncConditionListener;
import clientsync.SyncSettingsManager;
import textutil.TextUtilsWrapper;
import settings.prefs.UiPreferencesNotifier;
import app.di2.UiPreferencesCornerApplier;
import app.uipreferences.UiPreferencesSettingController;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import app.query.VaultSyncManager;

import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AlarmScheduler;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityNotificationHelper;
import com.bridato.syncdrive.android.ui.gui.activities.OneTouchUploadActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.printshop.PrintShopComponentUtils;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.DatabaseCleaner;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.applogs.ClientLoggingUtils;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.backupskip.BackUpSkipAppLaunchListener;
import com.minonia.android.devoptions.UiDeveloperOptionsActivity;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.flashbacks.FlashbacksManager;
import com.minonia.android.features.localcontent.LocalContentManager;
import com.minonia.android.features.migrate.DownloadMigrator;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.preferences.SharedPreferenceDocumentStore;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.syncdrive.android.image.util.PreviousCacheCleaner;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadFactory;

/**
 * The base class for the application
 */
public abstract class BaseApplication extends MultidexApplication
    implements AppEventListener, ApplicationBridge, ApplicationHost {

    /**
     * Tag passed as the first argument of nearly every logger call in this class.
     */
    private static final String APPLICATION_SYNC_DRIVE = "application.SyncDrive";

    /**
     * Preference key for the last message sync time, rewritten once in onCreate from a date string
     * to epoch milliseconds.
     */
    private static final String MESSAGE_LAST_SYNC_KEY = "message_last_sync_key";

    /**
     * Preference key for the last call-log sync time, migrated the same way as the message key.
     */
    private static final String CALL_LOGS_LAST_SYNC_KEY = "call_logs_last_sync_key";

    /**
     * Flag written as true into the NAB preferences when the account is removed while
     * unprovisioned, or when an LCID change succeeds.
     */
    private static final String RESET_APP = "RESET_APP";

    /**
     * Extension-to-drawable map read by getFileTypeIcon; it stays null until onCreate assigns a
     * FileTypeIconMap, so lookups with non-empty input must happen after that.
     */
    public static HashMap<String, Integer> fileTypeIcons;

    /**
     * Clears transfer status notifications in checkInProgressTransfers and is passed to the
     * uncaught exception handler installed in onCreate.
     */
    protected NotificationFacade backgroundTaskManager;

    /**
     * clear2 is called on this at the very end of fixPersistedState, whether or not the upgrade
     * block threw.
     */
    protected DatabaseCleaner mainThreadHelper;

    ThreadFactory threadFactory;

    /**
     * Thread-like worker that onCreate names "MLT" and starts at low priority.
     */
    FileUtils2 mltThread;

    /**
     * Passed to the NullBackgroundTask that onCreate executes.
     */
    AsyncExecutor asyncExecutor;

    /**
     * Parses version names into major numbers and version codes, and date strings into Date
     * objects, for the migrations.
     */
    protected DataConverter versionUtils;

    /**
     * Supplies the running app's version name and code, which are compared with the stored
     * previous values.
     */
    protected AppInfoProvider versionInfo;

    protected NabUtil nabUtil;

    ConfigProperties debugSettings;

    protected NabUiUtils nabUiUtils;

    protected ThreadUtils threadUtils;

    /**
     * Provisioning preferences holding the fallback old version name, the upgrade-needed flag, the
     * phone number and the app id header.
     */
    protected SystemSessionStore provisionPreferences;

    protected Logger logger;

    public NetworkManager networkStatusManager;

    NetworkSession networkChangeListener;

    /**
     * Each get() call yields a factory used to build the handler for the LCID-change service call.
     */
    protected Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider;

    HibernationRegistrar appStartupHelper;

    /**
     * Premium storage alarm, cancelled during an upgrade once its stored time is in the past.
     */
    AlarmScheduler storageAlarmManager;

    protected SyncPreferenceStore accountSettings;

    Provider<AuthController> loginProvider;

    public PreferenceStore preferenceStore;

    Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider;

    /**
     * Queried for live backup state both in checkInProgressTransfers and for pending backups.
     */
    Provider<SyncBackupManager> syncServiceProvider;

    SyncConditionListener startupRunner;

    AccountPropertiesManager accountPropertiesManager;

    PackageManager packageManager;

    CapabilityProvider analyticsInitializer;

    AnalyticsSessionManager forceUploadHelper;

    Provider<DownloadQueue> downloadManagerProvider;

    ActivityNotificationHelper toastPresenter;

    ClientLoggingUtils appLogsManager;

    Provider<AppFeedbackHandler> appFeedbackProvider;

    /**
     * Given the provisioned MDN early in onCreate to pick a subscription.
     */
    SubscriptionHelper mdnReporter;

    AtpHelper deviceMigrationHelper;

    AnalyticsService lifecycleManager;

    CapabilityListener telemetryInitializer;

    ActivityLifecycleTracker activityLifecycleCallbacks;

    LocalContentManager localContentManager;

    FlashbacksManager flashbacksManager;

    FeatureFlaggedHowToBackUpTracker connectivityReceiver;

    HowToBackUpNotifier broadcastRegistrar;
    HowToBackUpAnalyticsTracker statusReceiver;
    /**
     * Added as an observer of componentRegistry at the end of onCreate.
     */
    UiPreferencesCornerApplier loginObserver;
    protected Provider<FeatureChecker> featureFlagsProvider;
    DeepLinkPolicyRunner housekeeper;
    StartupTasks startupTasks;
    DownloadMigrator downloadMigrator;
    FeatureNotificationScheduler settingsObserver;
    BackUpSkipAppLaunchListener backUpSkipManager;
    BackUpSkipAnalyticsProvider backUpSkipAnalytics;
    ReferrerTracker pushRegistrar;

    NetworkSwitchingDialogs networkSwitchingDialogs;

    /**
     * Each get() supplies the factory that builds the logout task after an LCID change.
     */
    Provider<LogOutTaskFactory> lcidChangeTaskProvider;

    /**
     * Read by applyUpgradeSyncDefaults to check whether any sync setting is on.
     */
    protected Provider<SyncSettingsManager> mediaAccessProvider;

    protected FavoritesTracker upgradeManager;

    UiPreferencesNotifier componentRegistry;

    Provider<PermissionManager> permissionProvider;

    UiPreferencesSettingController startupCleaner;

    /**
     * Set in the constructor, so every "took: %dms" log in onCreate measures from object
     * construction, not from onCreate entry.
     */
    protected long startTimeMillis;

    AuthenticationStorage syncControl;

    HuxManager featureFlags;

    VaultSyncManager loginSession;

    AppUpdateHandler nabRefreshHelper;

    AndroidAccountHelper sessionManager;

    LocalMediaManager localMediaManager;

    StoriesFlashbackGenerator appStateListener;

    protected Provider<DataStorage> sessionProvider;

    protected ApiConfigManager appConfig;

    DataClassUtils dataClassUtils;

    SncConfigRequest sncConfigRequest;

    TextUtilsWrapper textUtilsWrapper;

    MigrationConfig migrationConfig;

    FeatureAnalytics featureAnalytics;

    StartupComponent startupComponent;

    /**
     * Returns the icon mapped to a file extension, falling back to defaultIcon for null or empty
     * input, an unmapped extension, a null mapping or the generic default drawable.
     */
    @SuppressLint("DefaultLocale")
    public static int getFileTypeIcon(String lowerCase, int defaultIcon) {
        if (lowerCase == null || lowerCase.isEmpty()) {
            return defaultIcon;
        }

        // Lowercasing makes the lookup case-insensitive, so "PDF" and "pdf" hit the same entry,
        // and it means the map keys must be lowercase to match.
        lowerCase = lowerCase.toLowerCase();
        if (!fileTypeIcons.containsKey(lowerCase)) {
            return defaultIcon;
        }

        Integer icon = fileTypeIcons.get(lowerCase);
        // Treating the generic default drawable as a miss lets the caller's own fallback icon take
        // precedence over it.
        if ((icon == null)
            || (icon == R.drawable.asset_filetype_default)) {
            return defaultIcon;
        }

        return icon;
    }

    /**
     * Captures the start time as early as possible so the startup timing logs include the gap
     * before onCreate.
     */
    public BaseApplication() {
        startTimeMillis = System.currentTimeMillis();
    }

    static {
        int appCompatValue = androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode();
        // Runs once when the class is loaded, before any instance exists, enabling AppCompat's
        // vector-from-resources support process-wide.
        androidx.appcompat.widget.VectorEnabledTintResources.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Called once from onCreate, after the SNC config reload. Everything from the version lookup
     * to the version write sits in one try, so an exception skips the rest, including saving the
     * new version, and the upgrade path runs again on the next launch.
     */
    protected void fixPersistedState() {
        logger.d(APPLICATION_SYNC_DRIVE, "fixPersistedState");

        // getIntOrZero turns a missing key into 0, which the checks below treat as "no status".
        int backupStatus = preferenceStore.getIntOrZero("backup_status");
        int mmBackupStatus = preferenceStore.getIntOrZero("mm_backup_status");

        // Seeds initial_sync_key with 0 only when some backup status exists and the key was never
        // written, so later readers find it present.
        if (
            (backupStatus != 0)
                && (!preferenceStore.getPreferences().contains(
                "initial_sync_key"))
        ) {
            preferenceStore.putLong(
                "initial_sync_key", 0L);
            logger.d(
                APPLICATION_SYNC_DRIVE,
                "update INITIAL_SYNC_KEY, status: %d", backupStatus);
        }

        // 1 is the in-progress status, 3 the error status
        if ((1 == backupStatus)) {
            logger.d(APPLICATION_SYNC_DRIVE, "Stuck BACKUP_STATUS detected! Resetting BACKUP_STATUS_IN_PROGRESS to BACKUP_STATUS_ERROR");
            preferenceStore.putInt("backup_status",
                3);
        } else {
            logger.d(APPLICATION_SYNC_DRIVE, "Valid BACKUP_STATUS detected: %d",
                backupStatus);
        }

        // Same stuck-status repair as above for the mm backup status, with no log in the normal
        // case.
        if ((1 == mmBackupStatus)) {
            logger.d(APPLICATION_SYNC_DRIVE, "Stuck MM_BACKUP_STATUS detected! Resetting BACKUP_STATUS_IN_PROGRESS to BACKUP_STATUS_ERROR");
            preferenceStore.putInt("mm_backup_status",
                3);
        }
        try
        {
            String versionName = versionInfo.getAppVersionName2();
            logger.d(APPLICATION_SYNC_DRIVE, "<<<< The verisonName is -->" + versionName);
            int version = versionInfo.getAppVersionCode();
            logger.d(APPLICATION_SYNC_DRIVE, "The version is -->" + version);
            // On a fresh install this is usually 0, from the "0" fallback in getOldVersionCode, so
            // the upgrade block below runs on the first launch as well.
            int oldVersion = getOldVersionCode();
            String accountNumber = nabUtil.getProvisionedMDN();
            logger.d(APPLICATION_SYNC_DRIVE, "The accountNumber is -->" + accountNumber);
            // Entered only when the stored version code differs from the running one; a plain
            // restart of the same build skips every migration step.
            if (version != oldVersion)
            {
                logger.d(APPLICATION_SYNC_DRIVE, "version != oldVersion");
                // Both next-property times in the Account_props store are reset to 0 on each
                // version change.
                SharedPreferenceDocumentStore accountProps = SharedPreferenceDocumentStore.open(this, "Account_props");
                accountProps.putLong("nextPropertyTimeFromAll", 0L);
                accountProps.putLong("nextPropertyTimeFromConfig", 0L);

                String oldClientVersion = getOldVersionName();


                // The old version name may be null here, for instance on a fresh install with no
                // provisioning record.
                sncConfigRequest.checkGlobalDownloadRequired(oldClientVersion);
                sncConfigRequest.checkLocalDownloadRequired(oldClientVersion);

                // Runs on every version change, but only acts when the old name starts with
                // 15.2.30.
                migrateDedupeSetting(accountProps, oldClientVersion);

                // Three cases follow: a different major/minor version (a full upgrade with the
                // onAppUpgraded hook), the same major/minor version (the hook is not called), or
                // an unknown old name with a non-zero old code, which is recorded as "unknown".
                if (-1 != oldVersion) {
                    if ((oldClientVersion != null) &&
                        !isSameMajorVersion(versionName, oldClientVersion)){

                        // first track if application is upgraded
                        preferenceStore.putString("app_upgraded_from_name",
                            oldClientVersion);

                        // Need to keep track that it's not same level upgrade
                        preferenceStore
                            .putBoolean("app_upgraded_from_same_level",
                                false);

                        // Only the cross-level branch reports favorites with false and calls
                        // onAppUpgraded, after applying the sync defaults.
                        upgradeManager.reportFavoritesCountOnFirstSync(false);
                        applyUpgradeSyncDefaults();
                        onAppUpgraded();

                    } else if ((oldClientVersion != null) &&
                        isSameMajorVersion(versionName, oldClientVersion)) {

                        preferenceStore.putString("app_upgraded_from_name",
                            oldClientVersion);

                        // Need to keep track that it's a same level upgrade
                        preferenceStore
                            .putBoolean("app_upgraded_from_same_level",
                                true);

                        applyUpgradeSyncDefaults();
                    } else if (oldVersion != 0) {
                        preferenceStore.putString("app_upgraded_from_name",
                            "unknown");
                        preferenceStore
                            .putBoolean("app_upgraded_from_same_level",
                                false);
                        onAppUpgraded();
                    }
                    // Each gate compares against the major number derived from the old name; a
                    // value of 1803, for example, passes the 1804, 1806 and 1904 gates but not the
                    // 1703 one.
                    if (versionUtils.parseMajorVersion(oldClientVersion) < 1804) {
                        final String timeStoreKey =
                            String.format("dvfsb_%s_1", "GALLERY");

                        preferenceStore.putInt(timeStoreKey, 0);
                    }
                    // update the analytics attribute for each data class status
                    // only if user's previous version is lesser than 1806
                    try
                    {
                        if(versionUtils.parseMajorVersion(oldClientVersion)<1806){
                            dataClassUtils.tagProfileAttributeForAnalyticsDataClassStatus();
                        }
                    }
                    catch(Exception e){
                        logger.e(APPLICATION_SYNC_DRIVE, "exception during tagProfileAttributeForDataClasses : %s ",
                            e.getMessage());
                    }

                    if (versionUtils.parseMajorVersion(oldClientVersion) < 1904) {
                        // The runnable runs on its own thread and is not joined, so it proceeds
                        // concurrently with the rest of startup.
                        Thread st = threadFactory.newThread(new GalleryRunnable(this, 0));
                        st.start();
                    }

                    // clear the forced full sync flag when upgrading from version code 150227
                    if (versionUtils.parseVersionCode(oldClientVersion) == 150227) {
                        provisionPreferences.remove("FORCE_FULL_SYNC_NEEDED");
                        logger.d("sync drive", "FORCE_FULL_SYNC_NEEDED deleted");
                    }

                    // This tests the new version name, not the old one, as a substring; any
                    // current name containing "17.1" removes the two MCT_COMPLETED params.
                    if (!TextUtils.isEmpty(versionName) && versionName.contains("17.1")) {
                        ParamsStore paramsStore = new ParamsStore(this, logger);
                        paramsStore.removeParam("sum[MCT_COMPLETED]");
                        paramsStore.removeParam("count[MCT_COMPLETED]");
                    }

                    if (versionUtils.parseMajorVersion(oldClientVersion) <= 1703 ) {
                        nabUiUtils.removeExistingPromoCards();
                    }

                    // A missing alarm time reads as 0, which always compares as past.
                    long alarmSetTime = nabUtil.getNabPreferences().getLong("premium_storage_alarm_time",0l);

                    int currentMinute = StoryAlarmScheduler.NO_FLAGS;
                    // Long.compare is negative when the stored alarm time is earlier than now,
                    // e.g. alarm 1000 vs now 5000 gives -1, which cancels the alarm.
                    currentMinute = Long.compare(alarmSetTime, System.currentTimeMillis());

                    // Cancel the premium storage alarm once its time has passed
                    if(currentMinute < 0) {
                        storageAlarmManager.cancelAlarm();
                    }
                    nabRefreshHelper.clearMandatoryUpgrade();

                    // A failed forced upload is logged and ignored so the upgrade continues.
                    try {
                        forceUploadHelper.forceUpload();
                    } catch (Exception e) {
                        logger.e(APPLICATION_SYNC_DRIVE,"forceUpload exception", e);
                    }

                    // True when the old name is null or starts with "13" or "14"; for example
                    // "14.2.1" migrates and "15.0.0" does not.
                    boolean onBoardingMigrationNeeded =
                        oldClientVersion == null || oldClientVersion.startsWith("13") || oldClientVersion
                            .startsWith("14");

                    // Each moved value is copied to its new store and then removed from
                    // preferenceStore, so a later launch finds nothing left to move.
                    if (onBoardingMigrationNeeded) {
                        provisionPreferences.putBoolean("upgrade_needed",
                            true);
                        logger.d(APPLICATION_SYNC_DRIVE, "Setting Upgrade Needed to true");
                        // Store the provisioned phone number
                        provisionPreferences.putString("phoneNumber", accountNumber);
                        SharedPreferences chPrefs = preferenceStore.getPreferences();
                        if (chPrefs.contains("home_screen_ever_shown")) {
                            SharedPreferences.Editor nabPreferencesEditor =
                                nabUiUtils.getNabPreferences().edit();
                            boolean homeScreenWasShown = chPrefs
                                .getBoolean("home_screen_ever_shown",
                                    false);
                            nabPreferencesEditor.putBoolean("home_screen_ever_shown",
                                homeScreenWasShown);
                            nabPreferencesEditor.apply();
                            preferenceStore
                                .remove("home_screen_ever_shown");
                        }
                        if (chPrefs.contains("contacts_backup_status")) {
                            final int status = preferenceStore
                                .getIntOrZero("contacts_backup_status");
                            accountSettings.saveContactsBackupStatus(
                                status);
                            preferenceStore.remove("contacts_backup_status");
                        }
                    }
                }

                // Evaluated outside the -1 guard and true whenever either name is null or the old
                // name starts with 13 or 14, so a fresh install with no old name also gets a
                // randomized first sync time.
                boolean isFirstUpgrade =
                    !(versionName != null && oldClientVersion != null
                        && !oldClientVersion.startsWith("13") && !oldClientVersion.startsWith("14"));
                if (isFirstUpgrade) {
                    // The computed time is logged as a Date and saved through
                    // setUpgradeFirstSyncRandomizeTime for the first sync after the upgrade.
                    long firstSyncTime = nabUtil.calculateFirstSyncTimeOnUpgrade();
                    Date date = new Date();
                    date.setTime(firstSyncTime);
                    logger.d(APPLICATION_SYNC_DRIVE, "<<<< randomization time calculated after upgrade : " + date);
                    nabUtil.setUpgradeFirstSyncRandomizeTime(firstSyncTime);
                }

                // After any version change, the randomization days are refreshed from config, the
                // crash flag is cleared and the state is set to RUNNING.
                nabUtil.setCalculatedRandomizationConfigDays(appConfig.getRandomizationConfigDays());
                preferenceStore.putBoolean("applicationCrashed", false);
                appConfig.setApplicationStateValue(ApplicationState.RUNNING);

                // For users already logged in before the upgrade, NAB auth is marked done and the
                // restore-notification check is recorded as attempted.
                if (accountSettings.isUserLoggedIn()) {
                    accountSettings.saveNabAuthStatus(true);
                    logger.d(APPLICATION_SYNC_DRIVE, "update nabAuthStatus and RESTORE_NOTIFICATION_CHECK_ATTEMPTED for already logged in user");
                    preferenceStore.putBoolean("restore_notif_chk_attempted", true);
                }

                // Upgrades from 1603 or older flag both the stories and the premium storage alarms
                // for re-registration.
                if(versionUtils.parseMajorVersion(oldClientVersion) <= 1603){
                    SharedPreferences.Editor prefEdit = accountSettings.getChPreferences().edit();
                    prefEdit.putBoolean("upgrade_for_stories_alarm_registration", true);
                    prefEdit.apply();

                    SharedPreferences.Editor editor = accountSettings.getChPreferences().edit();
                    editor.putBoolean("upgrade_for_premium_storage_alarm_registration", true);
                    editor.apply();
                }

                // Returns at once for old major numbers above 1704.
                moveChannelPrefsToCloud(oldClientVersion);

                // An old code of 0 (the fresh-install fallback) skips the account summary update;
                // provisioning is required too.
                if (oldVersion != 0) {
                    if (isProvisioned()) {
                        accountPropertiesManager.updateAccountSummary();
                    }
                }

                nabUtil.saveMdnIfNeeded();
                // save mdn for OTT user if mdn not saved before
                if(UserType.isOTTUser(nabUtil) && (nabUtil.getLastSavedDeviceMdn() == null)){
                    nabUtil.saveDeviceMdn();
                }
                appStartupHelper.register(this,false);
            }

            // Runs on every launch, version change or not, repairing a contacts backup status left
            // at 1 to 3.
            int contactsFlag = accountSettings.getContactsBackupStatus(0);
            if (1 == contactsFlag) {
                logger.d(APPLICATION_SYNC_DRIVE, "Stuck CONTACT_BACKUP_STATUS detected! Resetting CONTACT_BACKUP_IN_PROGRESS to BACKUP_STATUS_ERROR");
                accountSettings.saveContactsBackupStatus(3);
            }
            // Recording the current version last means the next launch sees no version change,
            // unless something above threw first.
            preferenceStore.putInt("app_version_code", version);
            preferenceStore.putString("app_version_name", versionName);
            preferenceStore.putBoolean("new_user_flag", false);
        }
        catch (Exception e) {
            logger.e(APPLICATION_SYNC_DRIVE, "ex: %s", e);
        }

        // Outside the try, so it runs after both successful and failed migrations.
        mainThreadHelper.clear2();
    }

    protected final void migrateDedupeSetting(SharedPreferenceDocumentStore accountProps, String oldClientVersion) {
        logger.d(APPLICATION_SYNC_DRIVE, " Turning off de-dupe old Version is " + oldClientVersion);
        if (oldClientVersion != null) {
            if (oldClientVersion.startsWith("15.2.30")) {
                logger.d(APPLICATION_SYNC_DRIVE, " Before turning off de-dupe shared prefs value :: " + accountProps.getString("deviceContactsDedupeAllowed", "false"));
                //Turn off
                accountProps.putString("deviceContactsDedupeAllowed", "false");
                logger.d(APPLICATION_SYNC_DRIVE, " Turning off de-dupe when current Version starts with 15.2.30 :: " + accountProps.getString("deviceContactsDedupeAllowed", "false"));
            }
        }
    }

    /**
     * Compares the major/minor strings that FileFormatHelper derives from both names with equals;
     * it returns false without comparing when either name is null.
     */
    protected final boolean isSameMajorVersion(String versionName, String oldClientVersion) {
        boolean sameMajorVersion = false;
        if(versionName != null && oldClientVersion != null){

            String initialOldVersionDigit =
                FileFormatHelper.getMajorMinorVersion(oldClientVersion);
            String initialnewVersionDigit =
                FileFormatHelper.getMajorMinorVersion(versionName);
            logger.d(APPLICATION_SYNC_DRIVE, "initialOldVersionDigit :"+initialOldVersionDigit);
            logger.d(APPLICATION_SYNC_DRIVE, "initialNewVersionDigit : "+initialnewVersionDigit);
            sameMajorVersion = initialOldVersionDigit.equals(initialnewVersionDigit);
        }

        return sameMajorVersion;
    }

    /**
     * Writes the OneTouchUploadActivity enabled state on every call, enabled only when the
     * one-touch feature is on; DONT_KILL_APP avoids the package manager killing the running
     * process.
     */
    public final void updateOneTouchUploadComponent(final String packageName, final PackageManager pm) {
        ComponentName oneTouchUploadActivity = new ComponentName(packageName,
            OneTouchUploadActivity.class.getCanonicalName());
        logger.d(APPLICATION_SYNC_DRIVE, "onCreate(), disableOneTouchUpload");
        if(!appConfig.isOneTouchFeatureEnabled()) {
            pm.setComponentEnabledSetting(oneTouchUploadActivity,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            logger.d(APPLICATION_SYNC_DRIVE, "onCreate(), disableOneTouchUpload true");
        } else {
            pm.setComponentEnabledSetting(oneTouchUploadActivity,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            logger.d(APPLICATION_SYNC_DRIVE, "onCreate(), disableOneTouchUpload false");
        }
    }

    /**
     * Returns the label of the repository with the given name, or the name itself when no label matches.
     */
    public final String getRepositoryLabel(String repositoryName) {
        String[] repositoryNames = getResources().getStringArray(R.array.repository_names);
        String[] repositoryLabels = getResources().getStringArray(R.array.repository_labels);
        // Names and labels are paired by index, so mismatched array lengths skip the lookup
        // entirely; matching ignores case, and the first match wins.
        if (repositoryNames.length == repositoryLabels.length) {
            for (int i = 0; i < repositoryNames.length; i++) {
                if (repositoryNames[i].equalsIgnoreCase(repositoryName)) {
                    return repositoryLabels[i];
                }
            }
        }
        return repositoryName;
    }

    /**
     * The stored app_version_code uses -1 as its "absent" sentinel. In that case the client config
     * string, default "0", is parsed instead, and a non-numeric value makes Integer.valueOf throw
     * NumberFormatException.
     */
    protected final int getOldVersionCode() {
        int oldVersion = preferenceStore.getInt(
            "app_version_code", -1);
        if (-1 == oldVersion) {
            oldVersion = Integer.valueOf(accountSettings
                .getStringPreference("client_config_app_version",
                    "0"));
        }
        logger.d(APPLICATION_SYNC_DRIVE, "The oldVersion is -->" + oldVersion);
        return oldVersion;
    }

    /**
     * Prefers the name saved by fixPersistedState, falls back to the provisioning record, and
     * returns null when neither exists.
     */
    protected final String getOldVersionName() {
        String oldClientVersion = null;
        oldClientVersion = preferenceStore
            .getStringOrDefault(
                "app_version_name", null);
        if (oldClientVersion == null) {
            oldClientVersion = provisionPreferences.getString(
                "ProvisionHandler/version", null);
        }
        logger.d(APPLICATION_SYNC_DRIVE, "The oldClientVersion is -->" + oldClientVersion);
        return oldClientVersion;
    }

    /**
     * Clears the logged-out flag, makes sure sdcard fallback is on and sets the STARTING state
     * before reconciling the stored transfer flags with live state.
     */
    public final void startSyncing() {
        appConfig.setLoggedOut2(false);
        if (!sessionProvider.get().sdcardFallbackEnabled) {
            sessionProvider.get().sdcardFallbackEnabled = true;
        }

        appConfig.setApplicationStateValue(ApplicationState.STARTING);
        checkInProgressTransfers();
    }

    /**
     * Copies two keys from the channel (NAB) prefs into the cloud prefs, removing each from the
     * channel prefs only after it is written. For provisioned users it also marks the battery
     * message as dismissed; old major numbers above 1704, e.g. 1705, skip all of it.
     */
    final void moveChannelPrefsToCloud(String oldClientVersion) {
        int oldMajorVersion = versionUtils.parseMajorVersion(oldClientVersion);
        // here we can just return for newer versions
        if(oldMajorVersion > 1704){
            return;
        }
        SharedPreferences channelPrefs = nabUtil.getNabPreferences();
        SharedPreferences cloudPrefs = preferenceStore.getPreferences();
        SharedPreferences.Editor cloudPrefsEditor;

        String methodName = "moveChPrefToCloudPref";

        logger.d(APPLICATION_SYNC_DRIVE, methodName);

        // transfer and remove EXISTING_FEATURE_CODE
        if (channelPrefs.contains("existing_feature_code")) {
            String existingFeatureCode = channelPrefs.getString("existing_feature_code", null);

            cloudPrefsEditor = cloudPrefs.edit();
            cloudPrefsEditor.putString("existing_feature_code", existingFeatureCode);
            cloudPrefsEditor.apply();
            // now remove from channel Prefs
            channelPrefs.edit().remove("existing_feature_code").apply();
            logger.d(APPLICATION_SYNC_DRIVE,methodName + " EXISTING_FEATURE_CODE removed from ch_pref file");
        }

        // transfer and remove PHOTO_SERVICE_ENTRY_COUNT
        if (channelPrefs.contains("Photo_Service_Entry_Count")) {
            int photoServiceEntryCount = channelPrefs.getInt("Photo_Service_Entry_Count", 0);

            cloudPrefsEditor = cloudPrefs.edit();
            cloudPrefsEditor.putInt("Photo_Service_Entry_Count", photoServiceEntryCount);
            cloudPrefsEditor.apply();
            // now remove from channel Prefs
            channelPrefs.edit().remove("Photo_Service_Entry_Count").apply();
            logger.d(APPLICATION_SYNC_DRIVE,methodName + " PHOTO_SERVICE_ENTRY_COUNT removed from ch_pref file");
        }

        // mark the battery message as dismissed for provisioned users
        logger.d(APPLICATION_SYNC_DRIVE,"saveUserDismissBatteryMessage");

        if (isProvisioned()) {

            cloudPrefsEditor = cloudPrefs.edit();
            cloudPrefsEditor.putBoolean(
                "user_battery_message_dismissed", true);
            cloudPrefsEditor.apply();
            logger.d(APPLICATION_SYNC_DRIVE,"saveUserDismissBatteryMessage USER_BATTERY_MESSAGE_DISMISSED updated to True");
        }
    }


    /**
     * Set the values in the shared preferences for flags that indicate device type.
     */
    protected void setDeviceTypeFlags() {
        TelephonyManager tm = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        boolean isTablet = tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE;
        logger.d(
            APPLICATION_SYNC_DRIVE, "Queried TelephonyManager - Setting %s : %b - phoneType: %d", "device_tablet_type",
            isTablet, tm.getPhoneType());
        appConfig.setDeviceTablet(isTablet);
        appConfig.setTabletLayout(isTablet);
    }

    /*
     * Resets the last save times after an upgrade when no sync setting is enabled.
     */
    final void applyUpgradeSyncDefaults(){

        // return if any sync setting is turned on
        String[] syncKeys = SyncSettingsManager.allSyncKeys;
        for (int i = 0; i < 7; i++) {
            String key = syncKeys[i];
            if(mediaAccessProvider.get().isSettingEnabled(key)){
                return;
            }
        }
        accountSettings.setPhotosLastSaveTime(1L);
        accountSettings.setVideosLastSaveTime(1L);
        accountSettings.setMusicLastSaveTime(1L);
        accountSettings.setDocumentsLastSaveTime(1L);
        backUpSkipAnalytics.launchCheckConditionsAndTag(permissionProvider);
    }

    /**
     * The order matters: config is initialized before the features that read it, the SNC reload
     * reads the old version before fixPersistedState overwrites it, and the observers are
     * registered at the end.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate() {
        // The superclass setup runs before anything below touches the collaborator fields.
        super.onCreate();

        ApplicationRegistry.instance.register((ApplicationHost) this);
        /* Set the values in the shared preferences for flags that indicate device type. */
        setDeviceTypeFlags();

        // The developer options activity is enabled only when dev options are on, and the package
        // manager is written only when the current state differs.
        boolean disabledMultiProviderSwitch = appConfig.isDevOptionsEnabled();
        int defaultFlags = disabledMultiProviderSwitch ?
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        ComponentName component = new ComponentName(this.getPackageName(), UiDeveloperOptionsActivity.class.getName());
        if(defaultFlags != getPackageManager().getComponentEnabledSetting(component)){
            getPackageManager().setComponentEnabledSetting(component,
                defaultFlags,
                PackageManager.DONT_KILL_APP);
        }

        appConfig.initConfig();

        mdnReporter.autoSelectSubscription(nabUtil.getProvisionedMDN());
        // Logcat logging turns on if any one holds: log.to.file, a debuggable build, or
        // log.to.logcat.
        boolean isDebugMode = debugSettings.getBoolean("log.to.file", false)
            || (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
            || debugSettings.getBoolean("log.to.logcat", false);
        logger.setLogToLogCat(isDebugMode);
        // Initialize Client Logger
        if (appLogsManager.isClientLoggingEnabled()) {
            appLogsManager.resumeClientLogging();
            // store debug mode info into settings
            accountSettings.saveBoolean("in_debug_mode", isDebugMode);
        }

        telemetryInitializer.refresh();
        analyticsInitializer.registerCapabilities();
        localContentManager.start();
        lifecycleManager.init(this);
        networkStatusManager.setDomainChecker(networkChangeListener);
        nabUtil.startCheckMDNChangeThread();
        boolean isProvisioned = isProvisioned();
        SharedPreferences chPrefs = nabUiUtils.getNabPreferences();
        // Only unprovisioned devices have the account removed; RESET_APP is set only if an account
        // was actually present.
        if (!isProvisioned) {
            if(sessionManager.removeIfPresent()) {
                SharedPreferences.Editor chPrefsEditor = chPrefs.edit();
                chPrefsEditor.putBoolean(RESET_APP, true);
                chPrefsEditor.apply();
            }
        }

        // Determine if the print shop component should be enabled
        PackageManager pm = getPackageManager();
        String packageName = this.getPackageName();
        // The print shop component needs both the print service flag and the one-touch feature; in
        // that case an account is built if none is set, and the component is toggled only when its
        // state differs.
        if (featureFlagsProvider.get().isPrintServiceEnabled() && appConfig.isOneTouchFeatureEnabled()) {
            if(loginSession.getAccount() == null) {
              loginSession.setAccount(sessionManager.buildAccount());
            }
            if(!PrintShopComponentUtils.isComponentEnabled(pm, packageName)) {
                PrintShopComponentUtils.enableComponent(pm, packageName);
            }
        }
        else {
            if(PrintShopComponentUtils.isComponentEnabled(pm, packageName)) {
                PrintShopComponentUtils.disableComponent(pm, packageName);
            }
        }

        updateOneTouchUploadComponent(packageName,pm);

        settingsObserver.start();

        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        // Captured for the "before onCreate" timing log further down.
        long now = System.currentTimeMillis();
        NullBackgroundTask trick = new NullBackgroundTask(logger, asyncExecutor);
        trick.execute();

        // Logging the log source requires both a debuggable build and the log.include.log.source
        // setting.
        if (((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) && debugSettings.getBoolean(
            "log.include.log.source", false)) {
            logger.setIncludeLogSource(true);
        } else {
            logger.setIncludeLogSource(false);
        }

        // Migrate the call log and message sync keys to millisecond values, once

        SharedPreferences chPrefs1 = preferenceStore.getPreferences();

        // A missing mms_migrated key falls into the migration, and a stored true skips it.
        if (chPrefs1.contains("mms_migrated") && chPrefs1.getBoolean("mms_migrated", true)) {
            logger.d(APPLICATION_SYNC_DRIVE, "already migrated");
        } else {
            try {
                // Only a non-empty string that is not all digits is parsed and replaced with its
                // millisecond value. Null, empty or all-digit strings such as "12345" are removed,
                // as are unparseable ones.
                String calls = chPrefs1.getString(CALL_LOGS_LAST_SYNC_KEY, null);
                boolean removeCall;
                if (!TextUtils.isEmpty(calls)
                    && !TextUtils.isDigitsOnly(calls)) {
                    try {

                        Date callsDate = versionUtils.parseDate(calls);
                        // we would put time in milliseconds
                        preferenceStore
                            .remove(CALL_LOGS_LAST_SYNC_KEY);
                        preferenceStore
                            .putLong(CALL_LOGS_LAST_SYNC_KEY,
                                callsDate.getTime());
                        removeCall = false;
                    } catch (ParseException e) {
                        logger.d(APPLICATION_SYNC_DRIVE, "can't convert, calls: %s", calls);
                        removeCall = true;
                    }
                } else {
                    removeCall = true;
                }
                // A value already stored as a non-string makes getString throw ClassCastException,
                // which leaves that value untouched.
                if (removeCall) {
                    preferenceStore.remove(CALL_LOGS_LAST_SYNC_KEY);
                }
            } catch (ClassCastException cce) {
                // the value is not stored as a string
            }
            try {
                String messages = chPrefs1.getString(MESSAGE_LAST_SYNC_KEY, null);
                boolean removeMessage;
                if (!TextUtils.isEmpty(messages)
                    && !TextUtils.isDigitsOnly(messages)) {
                    try {
                        Date messagesDate = versionUtils.parseDate(messages);

                        // we would put time in milliseconds
                        preferenceStore
                            .remove(MESSAGE_LAST_SYNC_KEY);
                        preferenceStore
                            .putLong(MESSAGE_LAST_SYNC_KEY,
                                messagesDate.getTime());
                        removeMessage = false;
                    } catch (ParseException e) {
                        logger.d(APPLICATION_SYNC_DRIVE, "can't convert, mms: %s", messages);
                        removeMessage = true;
                    }
                } else {
                    removeMessage = true;
                }
                if (removeMessage) {
                    preferenceStore.remove(MESSAGE_LAST_SYNC_KEY);
                }
            } catch (ClassCastException cce) {
                // the value is not stored as a string
            }
            // Set after both attempts, even failed ones, so the conversion never runs twice.
            preferenceStore.putBoolean("mms_migrated", true);
        }

        // Overridable hook that by default only starts the startup runner listening.
        initNabServices();

        // Start MLT
        mltThread.setName("MLT");
        // Thread.MIN_PRIORITY is 1, so the thread runs at priority 2.
        mltThread.setPriority(Thread.MIN_PRIORITY + 1);
        mltThread.start();

        networkSwitchingDialogs.init2();

        logger.d(
            APPLICATION_SYNC_DRIVE, "onCreate(), before onCreate, took: %dms, already took: %dms", (now - startTimeMillis),
            (System.currentTimeMillis() - startTimeMillis));
        startupTasks.run();
        // The config listeners must be initialized before the three listeners are added.
        appConfig.initConfigListeners();
        appConfig.addConfigListener(flashbacksManager);
        appConfig.addConfigListener(settingsObserver);
        appConfig.addConfigListener(componentRegistry);
        loginSession.addSyncListener(appStateListener);

        sncConfigRequest.init();
        // This runs before fixPersistedState writes the new code, so getOldVersionCode still
        // returns the previous build's code here.
        if(accountSettings.isUserLoggedIn() || isProvisioned()) {
            int newVersionCode = versionInfo.getAppVersionCode();
            int oldVerisonCode = getOldVersionCode();

            logger.d(APPLICATION_SYNC_DRIVE, "reloadSncConfig old version:  %d : version : %d", oldVerisonCode, newVersionCode);
            sncConfigRequest.reloadConfigsOnUpdate(newVersionCode, oldVerisonCode);
        }

        provisionPreferences.putString("X-SNCR-APP-ID",appConfig.getAppId());
        localMediaManager.startOrRetry();

        permissionProvider.get().syncPermissionSettings();

        // The new handler receives the one that was installed before it, along with the
        // notification manager, preference store and config.
        threadUtils.setDefaultUncaughtExceptionHandler(new AppUncaughtExceptionHandler(logger,
            threadUtils.getDefaultUncaughtExceptionHandler(), backgroundTaskManager,
            preferenceStore, (apiconfig.SncConfigManager) appConfig));

        // From here on getFileTypeIcon can look up extensions.
        fileTypeIcons = new FileTypeIconMap();

        pushRegistrar.connect(this.getApplicationContext());

        // Fix persisted state
        fixPersistedState();
        logger.d(APPLICATION_SYNC_DRIVE, "onCreate, after notification, took: %dms", System
            .currentTimeMillis()
            - startTimeMillis);

        // sending app feedback if any
        appFeedbackProvider.get().sendFeedback(getApplicationContext(), null);
        logger.d(APPLICATION_SYNC_DRIVE, "onCreate, after appenrich, took: %dms", System
            .currentTimeMillis()
            - startTimeMillis);
        // Auth is triggered only when init login is enabled, the user is logged in and the initial
        // sync has not finished; otherwise the reason is logged.
        if (appConfig.isInitLoginEnabled()) {
            boolean userLogin = accountSettings.isUserLoggedIn();
            boolean initSyncDone = false;
            if (userLogin) {
                initSyncDone = accountSettings.isInitialSyncFinished();
                if (!initSyncDone) {
                    logger.d(APPLICATION_SYNC_DRIVE, "init login triggered");
                    AuthController authController = loginProvider.get();
                    authController.doAuth();
                } else {
                    logger.d(
                        APPLICATION_SYNC_DRIVE, "init login ignored, userLogin: %b, initSyncDone: %b",
                        userLogin, initSyncDone);
                }
            } else {
                logger.d(
                    APPLICATION_SYNC_DRIVE, "init login ignored, userLogin: %b, initSyncDone: %b", userLogin,
                    initSyncDone);
            }
        }

        // Settings flush failures are logged and do not stop startup.
        try {
            activityLifecycleCallbacks.flushSettings();
        } catch (Exception e) {
            logger.e(APPLICATION_SYNC_DRIVE, "Exception during setProfileAnalytics %s", e.getMessage());
        }

        SharedPreferences softSettings = accountSettings.getGeneralPreferences();
        // Written only while the stored value is 0, so the first launch time is kept.
        if (0 == softSettings.getLong("app_installed_time", 0)) {
            SharedPreferences.Editor prefEdit = softSettings.edit();
            prefEdit.putLong("app_installed_time", System.currentTimeMillis());
            prefEdit.apply();
        }

        logger.d(APPLICATION_SYNC_DRIVE, "onCreate, finished, took: %dms", (System
            .currentTimeMillis() - startTimeMillis));

        int flags = getApplicationInfo().flags;

        upgradeManager.registerPrefListener();
        preferenceStore.putBoolean("app_first_launch", true);
        new PreviousCacheCleaner(this.getApplicationContext(), logger, new DispatcherProvider()).cleanMigratedImages();

        // Uses the provisioned state captured before fixPersistedState ran.
        if (isProvisioned) {
            sncConfigRequest.fetchSncConfig(false, null);
        }

        if (featureFlags.isEnabled()) {
            deviceMigrationHelper.addItem(featureFlags);
        }

        housekeeper.run();
        backUpSkipManager.onAppLaunch();
        downloadMigrator.runMigration();
        broadcastRegistrar.addObserver(connectivityReceiver);
        broadcastRegistrar.addObserver(statusReceiver);
        componentRegistry.addObserver(loginObserver);
        startupCleaner.notifyChange();
        // The same register call also ends the upgrade block of fixPersistedState, so on a version
        // change it runs twice.
        appStartupHelper.register(this, false);
    }

    @Override
    public final void onLcidChanged() {
        logger.d(APPLICATION_SYNC_DRIVE, "lcidChanged");
        NabSyncServiceHandler nabSyncServiceHandler = nabSyncServiceHandlerFactoryProvider.get()
            .create(new NabCallback() {

                @Override
                public final void onNabCallSuccess(final int reqId,
                                                   final Map<String, Object> responseMap) {
                    logger.d(
                        APPLICATION_SYNC_DRIVE, "lcidChanged onNabCallSuccess");
                    SharedPreferences.Editor prefEditor =
                        nabUiUtils.getNabPreferences().edit();
                    prefEditor.putBoolean(RESET_APP, true);
                    prefEditor.apply();
                    sessionManager.removeIfPresent();
                    // The ResultReceiver is built with a null Handler, so onReceiveResult runs on
                    // whichever thread sends the result.
                    lcidChangeTaskProvider.get().createLogOutTask(new LogoutCallbackImpl
                            (BaseApplication.this, logger), false,
                        new ResultReceiver(null) {

                            @Override
                            protected final void onReceiveResult(final int resultCode,
                                                                 final Bundle resultData) {
                                super.onReceiveResult(resultCode, resultData);
                                SystemSessionStore sharedPreferences = provisionPreferences;
                                localMediaManager.onScanTriggered();
                                final String packageName = getPackageName();
                                final Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                startActivity(launchIntent);
                            }
                        }, false).execute();
                }

                @Override
                public final void onNabCallFail(final NabException ne) {
                }
            });
        logger.d(APPLICATION_SYNC_DRIVE, "lcidChanged calling RESET_APP  ");
        nabSyncServiceHandler.makeServiceCall(9,null);
    }

    /**
     * Reconciles the persisted transfer flags with live state: a download or upload flag is
     * cleared when nothing is actually transferring, and backup_status becomes 3 when a backup is
     * marked in progress with nothing pending. For example, a download flag of true with no active
     * download sets the flag to false and clears the status notifications once.
     */
    public final void checkInProgressTransfers() {
        final boolean isDownInProgress =
            preferenceStore.getBoolean("is_download_in_progress_key");
        final boolean isUpInProgress =
            preferenceStore.getBoolean("is_upload_in_progress_key");
        final boolean isBackupInProgress = syncServiceProvider.get().isBackupInProgress();
        logger.d(
            APPLICATION_SYNC_DRIVE, "isDownInProgress: %b, isUpInProgress: %b, isBackupInProgress: %b", isDownInProgress,
            isUpInProgress, isBackupInProgress);
        boolean statusNotifCleared = false;
        if (isDownInProgress) {
            if (!downloadManagerProvider.get().isDownloading()) {
                preferenceStore.putBoolean("is_download_in_progress_key", false);
                statusNotifCleared = true;
            }
        }
        if (isUpInProgress) {
            if (!digitalVaultBackUpServiceProvider.get().isTransferActive()) {
                preferenceStore.putBoolean("is_upload_in_progress_key", false);
                statusNotifCleared = true;
            }
        }
        if (isBackupInProgress) {
            if (!syncServiceProvider.get().hasPendingBackup()) {
                preferenceStore.putInt("backup_status",
                    3);
                statusNotifCleared = true;
            }
        }
        if (statusNotifCleared) {
            backgroundTaskManager.clearStatusNotifications();
        }
    }

    /**
     * Overridable; by default it delegates to the NAB provisioning state.
     */
    protected boolean isProvisioned() {
        return nabUtil.isStateProvisioned();
    }

    protected void initNabServices() {
        startupRunner.listen();
    }

    /**
     * Empty hook called for cross-level and unknown-origin upgrades but not for same major/minor
     * upgrades.
     */
    protected void onAppUpgraded() {

    }

    @Override
    public final void onCancelNotified(boolean showBackupCanceled) {
        // The backup-canceled text is shown when showBackupCanceled is true, and the generic file
        // action canceled text otherwise.
        int stringId = R.string.autosync_notification_backup_canceled;
        if (!showBackupCanceled) {
            stringId = R.string.file_action_cancelled;
        }
        toastPresenter.showToast(getString(stringId));
    }

    @Override
    public final void onSyncDisabled() {
        // Only turns the sync-enabled flag off; nothing here turns it back on.
        syncControl.setSyncEnabled(false);
    }
}
