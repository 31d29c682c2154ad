/*
 * Dagger factory that builds a BackupTimerManager from seven injected providers, pulling one value
 * from each on every get call and passing them in the constructor's order. Each call therefore
 * yields a new manager that re-reads the persisted configuration in its constructor and has its
 * own lock, so two managers obtained this way do not serialize against each other.
 */
package com.bridato.syncdrive.android.model.util;

import android.app.AlarmManager;
import android.content.Context;

import com.minonia.android.util.Logger;

import apiconfig.ConfigProperties;
import apiconfig.SncConfigManager;
import app.feature.VersionChecks;
import preferences.PreferenceStore;

public final class BackupTimerManagerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<PreferenceStore> keyValueStoreProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ConfigProperties> configProvider;
    private final javax.inject.Provider<AlarmManager> alarmManagerProvider;
    private final javax.inject.Provider<SncConfigManager> featureFlagsProvider;
    private final javax.inject.Provider<VersionChecks> versionCheckerProvider;

    public BackupTimerManagerFactory(javax.inject.Provider<Context> contextProvider,
                                     javax.inject.Provider<PreferenceStore> keyValueStoreProvider,
                                     javax.inject.Provider<Logger> loggerProvider,
                                     javax.inject.Provider<ConfigProperties> configProvider,
                                     javax.inject.Provider<AlarmManager> alarmManagerProvider,
                                     javax.inject.Provider<SncConfigManager> featureFlagsProvider,
                                     javax.inject.Provider<VersionChecks> versionCheckerProvider){
        this.contextProvider = contextProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
        this.alarmManagerProvider = alarmManagerProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.versionCheckerProvider = versionCheckerProvider;
    }

    /**
     * Calls every provider on each invocation, so whether the Context, store, AlarmManager and the
     * other dependencies are shared between managers depends on how those providers are scoped.
     */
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
