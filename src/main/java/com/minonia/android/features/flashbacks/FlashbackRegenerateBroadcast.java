/*
 * Handles a broadcast: when the stored flashback alarm time has passed or the stored week start
 * lies in the future, and the flashback feature is enabled, it clears the alarm-registered flag in
 * nabUtil's preferences and deletes all ItemDao entries. Its dependencies live in package-private
 * fields that FlashbackRegenerateBroadcast_MembersInjector fills.
 */
package com.minonia.android.features.flashbacks;

import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.android.util.Logger;

import apiconfig.FeatureChecker;
import app.service2.ItemDao;

public class FlashbackRegenerateBroadcast extends InjectableBroadcastReceiver {

    javax.inject.Provider<ItemDao> alarmRegenerator;

    Logger logger;

    SyncPreferenceStore appPreferences;

    NabUtil nabUtil;

    javax.inject.Provider<FeatureChecker> featureConfig;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!injectApp(context)) {
            return;
        }
        long saveFlashBackArmTime = appPreferences.getChPreferences().
                getLong("save_flash_back_alarm_time", 0);
        // With no stored alarm time, only an intent without an action continues; 0 is then always
        // at or below the current time, so the reset runs if the feature is on.
        if (saveFlashBackArmTime == 0 && intent.getAction() != null) {
            return;
        }
        long currentDateTime = System.currentTimeMillis();
        // Skip while the alarm is still pending and the current week has already started
        if (saveFlashBackArmTime <= currentDateTime ||
                appPreferences.getGeneralPreferences().getLong(
                        "flash_back_week_start_timestamp", 0) >= currentDateTime) {
            if (featureConfig.get().isFlashBackEnabled()) {
                nabUtil.getNabPreferences().edit().putBoolean(
                            "IS_FLASHBACK_ALARM_REGISTER", false).apply();
                alarmRegenerator.get().deleteAll();
            }
        }
    }
}
