/*
 * Reacts to configuration changes by comparing the flashback feature flag with the value last
 * saved in the ch preferences; only when they differ does it save the new value and then, if the
 * feature is on and a flashback launch was recorded, either clear an expired alarm or schedule a
 * pending one. The register flag in the same preferences keeps a pending alarm from being
 * scheduled twice.
 */
package com.minonia.android.features.flashbacks;

import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import app.service2.ItemDao;
import app.story.alarm.StoryAlarmScheduler;

public final class FlashbacksManager implements SncConfigManager.ConfigListener {

    private final SyncPreferenceStore appPreferences;

    private final javax.inject.Provider<FeatureChecker> featureConfig;

    private final Logger logger;

    private final javax.inject.Provider<ItemDao> alarmRegeneratorProvider;

    private final javax.inject.Provider<StoryAlarmScheduler> alarmSchedulerProvider;

    /**
     * Last flag value read in onConfigChanged.
     */
    private boolean flashbacksEnabled;

    public FlashbacksManager(
            Logger logger,
            javax.inject.Provider<FeatureChecker> featureConfig,
            javax.inject.Provider<StoryAlarmScheduler> alarmSchedulerProvider,
            SyncPreferenceStore appPreferences,
            javax.inject.Provider<ItemDao> alarmRegeneratorProvider
    ) {
        this.logger = logger;
        this.featureConfig = featureConfig;
        this.alarmSchedulerProvider = alarmSchedulerProvider;
        this.appPreferences = appPreferences;
        this.alarmRegeneratorProvider = alarmRegeneratorProvider;
    }

    @Override
    public void onConfigChanged() {
        logger.d("FlashbacksManager", "onConfigChanged");
        SharedPreferences chPreferences = appPreferences.getChPreferences();
        flashbacksEnabled = featureConfig.get().isFlashBackEnabled();
        // Example: saved false and feature now true, so the values differ, true is saved and the
        // alarm checks run; a later call that still reads true does nothing.
        if (chPreferences.getBoolean("flashbacksFeatureFlag", false) != flashbacksEnabled) {
            appPreferences.getChPreferences().edit().putBoolean("flashbacksFeatureFlag",
                    flashbacksEnabled).apply();
            logger.d("FlashbacksManager", "onFlashBackFlagChanged - Flashbacks - %b", flashbacksEnabled);
            boolean isFlashBackLaunch = chPreferences.getBoolean("FLASHBACK_TRIGGRED_ABSTRACTLAUNCHER", false);
            if (featureConfig.get().isFlashBackEnabled()) {
                if (isFlashBackLaunch) {
                    // A saved alarm time of 0, the default, counts as expired for any current
                    // time, so it leads to clearing rather than scheduling.
                    if (System.currentTimeMillis() > chPreferences.getLong("save_flash_back_alarm_time", 0)) {
                        chPreferences.edit().putBoolean("IS_FLASHBACK_ALARM_REGISTER", false).apply();
                        alarmRegeneratorProvider.get().deleteAll();
                    } else {
                        if (!chPreferences.getBoolean("IS_FLASHBACK_ALARM_REGISTER", false)) {
                            StoryAlarmScheduler mStoryAlarmScheduler = alarmSchedulerProvider.get();
                            // If the scheduler provider yields null the register flag stays false,
                            // so a later flag change can try again.
                            if (mStoryAlarmScheduler != null) {
                                mStoryAlarmScheduler.scheduleFlashBackAlarm(chPreferences.getLong("save_flash_back_alarm_time", 0));
                                chPreferences.edit().putBoolean("IS_FLASHBACK_ALARM_REGISTER", true).apply();
                            }
                        }
                    }
                }
            }
        }
    }
}
