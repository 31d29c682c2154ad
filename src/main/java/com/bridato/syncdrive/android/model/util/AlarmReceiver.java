/*
 * Handles the recurring sync alarm. On each broadcast it injects its dependencies and applies a
 * pending session reset. It re-registers the stories and premium-storage alarms that an upgrade
 * left flagged, stores when the next sync is due and restarts the sync timer. Once NAB
 * authentication has finished, it waits for a global config fetch or a blocked-domain check, or
 * goes straight to checkAndScheduleSync. The receiver is the listener for both of those
 * asynchronous paths, so configurationUpdated and onOpen re-enter checkAndScheduleSync, which then
 * either handles an MDN change, schedules sync, or authenticates first.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.android.features.melvilin.MediaNewFolderHandler;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.snc.exception.SncException;

import app.analytics5.ActionCallbacks;
import app.story.alarm.StoryAlarmScheduler;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import clientsync.SyncSettingsManager;
import config.update.ConfigurationListener;
import app.contacts.sync2.ContactSyncService;
import app.contacts.sync2.SyncAccount;
import app.contacts.sync2.SyncInformationCallback;
import endpoint.DeviceInfo;
import app.analytics2.MessageCenterCountHandler;
import app.notification.NabSyncNotificationCallback;
import permission.PermissionManager;
import app.retrofit.StateListener;

import java.util.HashMap;

import javax.inject.Inject;

public class AlarmReceiver extends InjectableBroadcastReceiver
        implements ConfigurationListener, StateListener {

    @Inject
    SncConfigRequest sncConfigRequest;

    @Inject
    Context appContext;

    @Inject
    SyncPreferenceStore sessionManager;

    @Inject
    NabUtil nabUtility;

    @Inject
    SncConfigManager featureConfig;

    @Inject
    BackupTimerManager autoBackupManager;

    @Inject
    SyncBackupManager syncManager;

    @Inject
    SyncSettingsManager alarmScheduler;

    @Inject
    Logger logger;

    @Inject
    NetworkManager networkManager;

    @Inject
    DeviceInfo liveServerAuthenticator;

    @Inject
    NabSyncServiceHandlerFactory syncServiceHandlerFactory;

    @Inject
    NabSyncNotificationCallback mdnChangeHandler;

    @Inject
    AuthenticationStorage accountStatus;

    @Inject
    ContactSyncService contactPendingChecker;

    @Inject
    StoryAlarmScheduler storiesAlarmScheduler;

    @Inject
    BackUpSkipAnalyticsProvider backUpSkipAnalytics;

    @Inject
    ActionCallbacks sessionCleaner;

    @Inject
    javax.inject.Provider<PermissionManager> backUpSkipSettingsProvider;

    @Inject
    MessageCenterCountHandler backgroundTaskRunner;

    @Inject
    javax.inject.Provider<FeatureChecker> storiesFeatureProvider;

    @Inject
    FileUtils premiumStorageAlarmScheduler;

    @Inject
    MediaNewFolderHandler melviLinManager;

    @Override
    public final void configurationUpdated(boolean isUpdated, SncException sncException) {
        // Only a successful config update continues towards scheduling; a failure is just logged.
        // In both cases the receiver unregisters itself as observer at the end.
        if (sncException == null) {
            logger.d("AlarmReceiver", "configurationUpdated sncException is null");
            if (isUpdated) {
                // isUpdated true means the configuration changed, so a session reset is requested
                // before anything is scheduled.
                sessionManager.requestSessionReset();
            }
            // When blocked domains exist, scheduling is not done here but deferred to the
            // StateListener callback onOpen, which runs after the asynchronous check.
            if (networkManager.hasBlockedDomains()) {
                networkManager.checkBlockedDomainsAsync(this);
            } else {
                checkAndScheduleSync(appContext);
            }
        } else {
            logger.e("AlarmReceiver", "configurationUpdated globalSnc failed !", sncException);
        }
        sncConfigRequest.unregisterObserver(true, this);
    }

    @Override
    public final void onOpen() {
        // Reached after the blocked-domain check; the pin-mismatch flag is cleared before
        // scheduling, and sessionCleaner is notified only after scheduling has been started.
        sessionManager.savePinMismatchOccurredWithCurrentPins(false);
        checkAndScheduleSync(appContext);
        sessionCleaner.onDismiss();
    }

    @Override
    public final void onClose() {
        //nop
    }

    /**
     * Either of two readiness flags is enough: validRefreshToken needs an active DV account with
     * both the short-lived and the context token non-empty, while nabAuthReady needs a deactivated
     * DV account plus NAB authentication. For example, a deactivated account that is NAB
     * authenticated but has empty tokens gives authReady true through nabAuthReady alone.
     */
    protected final void checkAndScheduleSync(Context context) {
        boolean validRefreshToken = !accountStatus.isDvAccountDeactivated()
                && !TextUtils.isEmpty(accountStatus.getShortLivedToken()) && !TextUtils.isEmpty(
                accountStatus.getContextToken());
        boolean nabAuthReady =
                accountStatus.isDvAccountDeactivated() && sessionManager.isNabAuthenticated() ? true : false;

        boolean authReady = validRefreshToken || nabAuthReady;
        // Each input is logged separately so the reason a schedule was skipped can be read from
        // the log.
        logger.d("AlarmReceiver",
                "isDvAccountDeactivated:%b, validDvToken:%b, validRefreshToken:%b, "
                        + "nabAuthStatus:%b",
                accountStatus.isDvAccountDeactivated(), !TextUtils.isEmpty(accountStatus.getShortLivedToken()),
                !TextUtils.isEmpty(accountStatus.getContextToken()), sessionManager.isNabAuthenticated());

        try {
            // An MDN change takes priority and is handed to mdnChangeHandler without scheduling;
            // the catch below treats a SecurityException from this path as denied permission to
            // read the MDN.
            if (nabUtility.checkMDNChange(false)) {
                mdnChangeHandler.onMdnChanged();
            } else if (authReady) {
                scheduleSyncIfAllowed(context);
            } else if (!accountStatus.isDvAccountDeactivated()) {
                // Account active but tokens missing: sync is scheduled only from the success
                // callback, while a failure is logged and ignored.
                liveServerAuthenticator.requestAuth(
                        new androidx.compose.animation.core.e_2() {
                            @Override
                            public void onSuccess(final Object pResult) {
                                logger.w("AlarmReceiver", "auth to live server success");
                                scheduleSyncIfAllowed(context);
                            }

                            @Override
                            public boolean c(final Exception pException) {
                                logger.w("AlarmReceiver", "auth to live server failed, just ignore");
                                return false;
                            }
                        }, true);
            } else {
                // Only a deactivated DV account without NAB authentication ends up here.
                logger.w("AlarmReceiver", "user is not login, just ignore");
            }
        } catch (SecurityException e) {
            // Instead of scheduling, the sync manager is asked to check permissions before it
            // starts.
            syncManager.checkPermissionBeforeStart(context);
            logger.e("AlarmReceiver", "Permission to read user mdn denied : user is not login, "
                    + "just ignore");
        }
    }

    /**
     * Does nothing while a mandatory upgrade is in force. With contact backup supported, the
     * choice waits for the last sync information, read asynchronously; otherwise backup starts at
     * once with flag 4.
     */
    final void scheduleSyncIfAllowed(Context context) {
        if (featureConfig.isMandatoryUpgrade()) {
            return;
        }
        if (syncManager.isContactBackupSupported()) {
            nabUtility.getAccountName();
            contactPendingChecker.retrieveLastSyncInformation(new SyncInformationCallback() {
                @Override
                public void onResult(SyncAccount result) {
                    int pending = result.getPendingCount();
                    // Records whether any contacts are pending; a count of 0 stores false.
                    nabUtility.setContactPendingCount(pending > 0 ? true : false);
                    // Pending contacts lead to the NAB service call only once the first-sync
                    // randomize time is over; for example, 3 pending with that window still open
                    // falls through to the plain backup start.
                    if (pending > 0 && syncManager.isFirstSyncRandomizeTimeOver(false)) {
                        {
                            final StatusUpdateCallback callback = new StatusUpdateCallback(new AlarmReceiverTaskOwner(AlarmReceiver.this, context));
                            // The service call payload marks the app as not in the foreground and
                            // the request type as config.
                            final HashMap<String, Object> data = new HashMap<>();
                            data.put("appInForeground", false);
                            data.put("type", "config");
                            syncServiceHandlerFactory.create(callback)
                                    .makeServiceCall(26, data);
                        }
                    } else {
                        syncManager.startBackupWithFlags(context, 4);
                    }
                }
            });

        } else {
            syncManager.startBackupWithFlags(context, 4);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // All fields are injected, so nothing below can run if injection fails.
        if (!injectApp(context)) {
            return;
        }
        // Kept so the later asynchronous callbacks configurationUpdated and onOpen schedule with
        // the context of this broadcast.
        appContext = context;
        logger.d("AlarmReceiver", "onReceive - Alarm event received");
        boolean resetSession = sessionManager.getBooleanPreference("resetSession",
                false);
        // A one-shot flag: the network manager is reinitialized and the preference removed, so one
        // setting causes one reset.
        if (resetSession) {
            logger.d("AlarmReceiver", "calling resetSession");
            networkManager.reinitialize();
            sessionManager.removePreference("resetSession");
        }

        melviLinManager.handleNewFolderInsertOnScheduleBackup();
        backUpSkipAnalytics.launchCheckConditionsAndTag(backUpSkipSettingsProvider);

        // Stories are re-registered only when the upgrade flag is set and server highlights are
        // on; a saved time of 0 means none was stored, so a fresh alarm is scheduled instead of
        // restoring one.
        boolean upgradeForStories = sessionManager.getChPreferences().getBoolean(
                "upgrade_for_stories_alarm_registration", false);
        if (upgradeForStories && storiesFeatureProvider.get().isServerHighlightsEnabled()) {
            long alarmTime = nabUtility.getNabPreferences().getLong("save_stories_alarm_time", 0L);
            if (0L == alarmTime) {
                storiesAlarmScheduler.scheduleStoriesAlarm();
            } else {
                storiesAlarmScheduler.setStoriesAlarm(alarmTime);
            }
        }
        // The flag is cleared whether or not re-registration ran, so it is acted on by at most one
        // alarm.
        SharedPreferences.Editor editor = sessionManager.getChPreferences().edit();
        editor.putBoolean("upgrade_for_stories_alarm_registration", false);
        editor.apply();

        long storagePreviousPercentage = nabUtility.getNabPreferences().
                getLong("previous_percentage", 0L);
        // The premium storage usage listener is registered only when a previous percentage is
        // stored, the upgrade flag is set and no alarm time was saved.
        if (0L != storagePreviousPercentage) {
            boolean upgradeForPremiumStorageRegistration =
                    sessionManager.getChPreferences().getBoolean("upgrade_for_premium_storage_alarm_registration", false);
            long alarmTime = nabUtility.getNabPreferences().
                    getLong("premium_storage_alarm_time", 0L);
            if (upgradeForPremiumStorageRegistration && 0L == alarmTime) {
                premiumStorageAlarmScheduler.registerUsageListener(true);
            }
        }
        // Cleared unconditionally, like the stories flag above.
        SharedPreferences.Editor sharedPreferencesEditor = sessionManager.getChPreferences().edit();
        sharedPreferencesEditor.putBoolean("upgrade_for_premium_storage_alarm_registration", false);
        sharedPreferencesEditor.apply();


        if (featureConfig.isMarshmallowOrLater()) {
            autoBackupManager.cancelTimer();
        }

        // The sync interval is treated as seconds and made non-negative; for example, an interval
        // of 3600 at time T stores T + 3,600,000 ms.
        long nextRuntime = System
                .currentTimeMillis() + Math.abs(alarmScheduler.getSyncInterval() * 1000L);
        // remember when the next scheduled sync is due
        syncManager.preferenceStore.putLong(
                "last_schedule_sync_start_time", nextRuntime);
        // The timer is restarted before the auth check, so the alarm keeps repeating even when
        // nothing else runs.
        alarmScheduler.restartTimer(featureConfig.isMarshmallowOrLater());
        boolean nabAuthenticated = sessionManager.isNabAuthenticated();
        // Without NAB authentication the alarm only reschedules, and backgroundTaskRunner is not
        // registered either.
        if (!nabAuthenticated) {
            logger.w("AlarmReceiver", "nab auth not finished yet, ignore");
            return;
        }
        // When this returns true, scheduling is left to configurationUpdated on this receiver;
        // otherwise the same blocked-domain choice as there is made immediately.
        if (!sncConfigRequest.fetchGlobalConfigIfPinsExpired(this)) {
            if (networkManager.hasBlockedDomains()) {
                networkManager.checkBlockedDomainsAsync(this);
            } else {
                checkAndScheduleSync(appContext);
            }
        }
        backgroundTaskRunner.register();
    }

    /**
     * The receiver and the context a deferred NAB callback starts the backup with.
     */
    static final class AlarmReceiverTaskOwner {
        final AlarmReceiver receiver;
        final Context context;

        AlarmReceiverTaskOwner(final AlarmReceiver receiver, final Context context) {
            this.receiver = receiver;
            this.context = context;
        }
    }
}
