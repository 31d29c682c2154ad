/*
 * Restores scheduled work after the device boots. Any broadcast action other than the two boot
 * actions is ignored; otherwise the sync timer is restarted, a pending wait for Wi-Fi is
 * cancelled, and the flashback, stories, tag-enhanced stories and premium storage alarms are
 * rebuilt from times saved in NAB preferences. For each saved time, a time already passed is
 * handled at once, a future time is re-armed as an alarm, and for stories and premium storage a
 * saved time of 0 schedules a fresh alarm. Startup tasks then run, and the mandatory upgrade
 * notification is shown again if an upgrade is in force.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.android.util.Logger;

import app.story.alarm.StoryAlarmScheduler;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import clientsync.SyncSettingsManager;
import app.service2.ItemDao;
import app.notification.NotificationFacade;
import app.stories.notification.StoryLoadListener;

import javax.inject.Inject;

public class BootReceiver extends InjectableBroadcastReceiver {
    @Inject
    SyncBackupManager syncManager;

    @Inject
    SyncSettingsManager scheduleManager;

    @Inject
    SncConfigManager featureConfig;

    @Inject
    NotificationFacade upgradeNotifier;

    @Inject
    NabUtil nabUtility;

    @Inject
    StoryLoadListener storiesAlarmRegistrar;

    @Inject
    javax.inject.Provider<FeatureChecker> featureSettingsProvider;

    @Inject
    StoryAlarmScheduler alarmScheduler;

    @Inject
    FileUtils premiumStorageAlarmScheduler;

    @Inject
    javax.inject.Provider<ItemDao> flashBackGenerator;

    @Inject
    Callback2 startupTasks;

    @Inject
    Logger logger;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // All fields are injected, so the receiver stops if injection fails.
        if (!injectApp(context)) {
            return;
        }
        // LOCKED_BOOT_COMPLETED arrives before the user unlocks under direct boot, and
        // BOOT_COMPLETED after it; either one triggers the restore.
        if (!"android.intent.action.BOOT_COMPLETED".equals(intent.getAction()) && !"android.intent.action.LOCKED_BOOT_COMPLETED".equals(intent.getAction())) {
            return;
        }
        logger.d("BootReceiver", "onReceive - boot event received");
        // Passes false here, unlike the alarm path, which passes the Marshmallow check.
        scheduleManager.restartTimer(false);
        syncManager.cancelWaitingForWifi();

        if (featureSettingsProvider.get().isFlashBackEnabled()) {
            // A missing time reads as 0, which is never later than now, so it takes the passed
            // branch below.
            Long alarmTime = Long.valueOf(nabUtility.getNabPreferences().getLong("save_flash_back_alarm_time", 0));
            Long currentTime = Long.valueOf(System.currentTimeMillis());

            // A passed time marks the flashback alarm unregistered and deletes stored items; a
            // future time re-arms the alarm and marks it registered.
            if (currentTime >= alarmTime) {
                logger.d("BootReceiver", "reRegisterAlarmForFlashBack reRegisterAlarmForFlashBack generateFlashbacks");
                SharedPreferences.Editor editor = nabUtility.getNabPreferences().edit();
                editor.putBoolean("IS_FLASHBACK_ALARM_REGISTER", false);
                editor.apply();

                logger.d("BootReceiver", "Regenerating FB from reRegisterAlarmForFlashBack after reboot");
                flashBackGenerator.get().deleteAll();
            } else {
                logger.d("BootReceiver", "reRegisterAlarmForFlashBack reRegisterAlarmForFlashBack setFlashBackAlarm");
                alarmScheduler.scheduleFlashBackAlarm(alarmTime);
                SharedPreferences.Editor flash = nabUtility.getNabPreferences().edit();
                flash.putBoolean("IS_FLASHBACK_ALARM_REGISTER", true);
                flash.apply();
            }
        } else {
            // With flashback disabled, the flag is kept false so no alarm is considered
            // registered.
            SharedPreferences.Editor flash = nabUtility.getNabPreferences().edit();
            flash.putBoolean("IS_FLASHBACK_ALARM_REGISTER", false);
            flash.apply();
        }

        if (featureSettingsProvider.get().isServerHighlightsEnabled()) {
            long alarmTime = nabUtility.getNabPreferences().getLong("save_stories_alarm_time", 0L);
            long currentTime = System.currentTimeMillis();
            logger.d("BootReceiver", "registerAlarmAfterRebootForStories");
            // 0 schedules a new stories alarm, a passed time is reported through onLoadFailed, and
            // a future time is re-armed.
            if (0L == alarmTime) {
                alarmScheduler.scheduleStoriesAlarm();
            } else if (currentTime >= alarmTime) {
                storiesAlarmRegistrar.onLoadFailed();
            } else {
                alarmScheduler.setStoriesAlarm(alarmTime);
            }
        }

        if (featureSettingsProvider.get().isFeatureEnabled("tagEnhancedStories")) {
            long alarmTime = nabUtility.getNabPreferences().getLong("save_tag_enhanced_stories_alarm_time", 0L);
            long currentTime = System.currentTimeMillis();
            logger.d("BootReceiver", "registerAlarmAfterRebootForStories");
            // There is no zero check here, so an unset time of 0 counts as passed and goes to
            // onLoadComplete.
            if (currentTime >= alarmTime) {
                storiesAlarmRegistrar.onLoadComplete();
            } else {
                alarmScheduler.setEnhancedTagAlarm(alarmTime);
            }
        }

        long storagePreviousPercentage = nabUtility.getNabPreferences().
                getLong("previous_percentage", 0L);
        long storageFullPercentage = nabUtility.getNabPreferences().
                getLong("storage_full_percentage", 0L);

        logger.d("BootReceiver", "registerAlarmAfterRebootForPremiumStorage");
        // Skipped when no previous percentage is saved. isFullStorage is true only for exactly
        // 100; for example, 95 sends a passed alarm to registerUsageListener rather than
        // handleOnlineStorageFull.
        if (0L != storagePreviousPercentage) {
                long alarmTime = nabUtility.getNabPreferences().
                        getLong("premium_storage_alarm_time", 0L);
                long currentTime = System.currentTimeMillis();
                boolean isFullStorage = (100 == storageFullPercentage) ? true : false;
                if (0L == alarmTime) {
                    alarmScheduler.schedulePremiumStorageAlarmAfterDelay(isFullStorage);
                } else if (currentTime >= alarmTime) {
                    if (isFullStorage) {
                        premiumStorageAlarmScheduler.handleOnlineStorageFull(true);
                    } else {
                        premiumStorageAlarmScheduler.registerUsageListener(true);
                    }
                } else {
                    alarmScheduler.setPremiumStorageAlarm(isFullStorage, alarmTime);
                }
        }
        // Runs on every boot broadcast that passed the action check, whichever alarm branches ran.
        startupTasks.execute();
        if (featureConfig.isMandatoryUpgrade()){
            logger.d("BootReceiver", "displaying the AppUpgrade Notification after device rebooted");
            // The message and URL fall back to empty strings when they were never saved.
            upgradeNotifier.showNotification(6553857, nabUtility.getNabPreferences().getString("MANDATORY_UPGRADE_MESSAGE",""), nabUtility.getNabPreferences().getString("MANDATORY_UPGRADE_URL",""));

        }
    }
}
