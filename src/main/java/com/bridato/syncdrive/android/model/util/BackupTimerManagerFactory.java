package com.bridato.syncdrive.android.model.util;

import android.app.AlarmManager;
import android.content.Context;

import com.minonia.android.util.Logger;

import apiconfig.ConfigProperties;
import apiconfig.SncConfigManager;
import app.feature.VersionChecks;
import preferences.PreferenceStore;

/**
 * Each get() creates a separate BackupTimerManager with its own lock and in-memory settings.
 * Separate instances do not serialize against each other, yet they share the same stored keys and
 * alarm request code. Arguments must keep the constructor's order: context, store, logger, config,
 * alarm manager, flags, version checks.
 */
public final class BackupTimerManagerFactory implements n50.d_2 {

    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<PreferenceStore> keyValueStoreProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<ConfigProperties> configProvider;
    private final q50.a_2<AlarmManager> alarmManagerProvider;
    private final q50.a_2<SncConfigManager> featureFlagsProvider;
    private final q50.a_2<VersionChecks> versionCheckerProvider;

    public BackupTimerManagerFactory(q50.a_2<Context> contextProvider,
                                     q50.a_2<PreferenceStore> keyValueStoreProvider,
                                     q50.a_2<Logger> loggerProvider,
                                     q50.a_2<ConfigProperties> configProvider,
                                     q50.a_2<AlarmManager> alarmManagerProvider,
                                     q50.a_2<SncConfigManager> featureFlagsProvider,
                                     q50.a_2<VersionChecks> versionCheckerProvider){
        this.contextProvider = contextProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
        this.alarmManagerProvider = alarmManagerProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.versionCheckerProvider = versionCheckerProvider;
    }

    @Override
    public final Object get() {
        Context ctx = contextProvider.get();
        PreferenceStore kvs = keyValueStoreProvider.get();
        Logger l = loggerProvider.get();
        ConfigProperties c = configProvider.get();
        AlarmManager am = alarmManagerProvider.get();
        SncConfigManager flags = featureFlagsProvider.get();
        VersionChecks vc = versionCheckerProvider.get();
        return new BackupTimerManager(ctx,kvs,l,c,am,flags,vc);
    }
}
