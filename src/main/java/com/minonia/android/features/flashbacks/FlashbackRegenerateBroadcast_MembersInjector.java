/*
 * Static setters that fill the package-private dependency fields of a
 * FlashbackRegenerateBroadcast, one field per method and with no null checks; they must run before
 * onReceive reads those fields, and they work only from this package because the fields have
 * default access.
 */
package com.minonia.android.features.flashbacks;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;

import apiconfig.FeatureChecker;
import app.service2.ItemDao;

public final class FlashbackRegenerateBroadcast_MembersInjector {

    /**
     * featureConfig and alarmRegenerator are stored as providers, so their values are fetched only
     * when onReceive needs them.
     */
    public static void setFeatureConfig(
            final FlashbackRegenerateBroadcast instance,
            javax.inject.Provider<FeatureChecker> featureConfig
    ) {
        instance.featureConfig = featureConfig;
    }

    public static void setLogger(final FlashbackRegenerateBroadcast instance, Logger logger) {
        instance.logger = logger;
    }

    public static void setNabUtil(final FlashbackRegenerateBroadcast instance, NabUtil nabUtil) {
        instance.nabUtil = nabUtil;
    }

    public static void setAppPreferences(
            final FlashbackRegenerateBroadcast instance,
            SyncPreferenceStore appPreferences
    ) {
        instance.appPreferences = appPreferences;
    }

    public static void setAlarmRegenerator(
            final FlashbackRegenerateBroadcast instance,
            javax.inject.Provider<ItemDao> alarmRegenerator
    ) {
        instance.alarmRegenerator = alarmRegenerator;
    }
}
