/*
 * Builds DataClassUtils instances for dependency injection from eleven providers, one for each
 * constructor argument. Providers are stored once, at construction or through create, and get()
 * pulls a fresh value from every provider on each call and passes them to newInstance. Each get()
 * therefore returns a new DataClassUtils rather than a shared one. Arguments are passed by
 * position, so the order in the constructor, create, get and newInstance must match the
 * DataClassUtils constructor exactly.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import android.content.Context;

import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.minonia.android.util.Logger;

import app.session.SettingsAnalytics;

import dagger.internal.Factory;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import javax.inject.Provider;

import permission.PermissionManager;

public final class DataClassUtils_Factory implements Factory<DataClassUtils> {
    /**
     * One provider per DataClassUtils dependency, kept in the same order as that class's
     * constructor parameters.
     */
    private final Provider<Context> contextProvider;

    private final Provider<SncConfigManager> apiConfigManagerProvider;

    private final Provider<NabUtil> nabUtilProvider;

    private final Provider<ActivityHelper> baseActivityUtilsProvider;

    private final Provider<AuthenticationStorage> authenticationStorageProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    private final Provider<SettingsAnalytics> analyticsSettingsProvider;
    private final Provider<PermissionManager> permissionManagerProvider;
    private final Provider<Logger> logProvider;
    private final Provider<DataClassHelper> dataClassHelperProvider;
    private final Provider<FeatureChecker> featureManagerProvider;

    /**
     * Only stores the providers; nothing is fetched until get() is called. The log and
     * featureManager parameters fill logProvider and featureManagerProvider.
     */
    public DataClassUtils_Factory(Provider<Context> contextProvider,
            Provider<SncConfigManager> apiConfigManagerProvider,
            Provider<NabUtil> nabUtilProvider,
            Provider<ActivityHelper> baseActivityUtilsProvider,
            Provider<AuthenticationStorage> authenticationStorageProvider,
            Provider<JsonStore> jsonStoreProvider, Provider<SettingsAnalytics> analyticsSettingsProvider,
            Provider<PermissionManager> permissionManagerProvider, Provider<Logger> log,
            Provider<DataClassHelper> dataClassHelperProvider,
            Provider<FeatureChecker> featureManager) {
        this.contextProvider = contextProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.baseActivityUtilsProvider = baseActivityUtilsProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.jsonStoreProvider = jsonStoreProvider;
        this.analyticsSettingsProvider = analyticsSettingsProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.logProvider = log;
        this.dataClassHelperProvider = dataClassHelperProvider;
        this.featureManagerProvider = featureManager;
    }

    /**
     * Each call asks every provider for a value, in constructor order, so the instances received
     * depend on each provider's own scoping.
     */
    @Override
    public DataClassUtils get() {
        return newInstance(contextProvider.get(),
                apiConfigManagerProvider.get(),
                nabUtilProvider.get(),
                baseActivityUtilsProvider.get(),
                authenticationStorageProvider.get(),
                jsonStoreProvider.get(),
                analyticsSettingsProvider.get(),
                permissionManagerProvider.get(),
                logProvider.get(),
                dataClassHelperProvider.get(),
                featureManagerProvider.get()
        );
    }

    /**
     * Static entry point that only forwards the providers to the constructor. The
     * activityHelperProvider argument fills the baseActivityUtilsProvider slot.
     */
    public static DataClassUtils_Factory create(Provider<Context> contextProvider,
                                                    Provider<SncConfigManager> apiConfigManagerProvider,
                                                    Provider<NabUtil> nabUtilProvider,
                                                    Provider<ActivityHelper> activityHelperProvider,
                                                    Provider<AuthenticationStorage> authenticationStorageProvider,
                                                    Provider<JsonStore> jsonStoreProvider,
                                                    Provider<SettingsAnalytics> analyticsSettingsProvider,
                                                    Provider<PermissionManager> permissionManagerProvider, Provider<Logger> log,
                                                    Provider<DataClassHelper> dataClassHelperProvider,
                                                        Provider<FeatureChecker> featureManager) {
        return new DataClassUtils_Factory(contextProvider,
                apiConfigManagerProvider,
                nabUtilProvider,
                activityHelperProvider,
                authenticationStorageProvider,
                jsonStoreProvider,
                analyticsSettingsProvider,
                permissionManagerProvider,
                log,
                dataClassHelperProvider,
                featureManager);
    }

    /**
     * Builds a DataClassUtils directly from ready values, without providers; get() uses this path.
     */
    public static DataClassUtils newInstance(Context context,
                                                 SncConfigManager apiConfigManager,
                                                 NabUtil nabUtil,
                                                 ActivityHelper activityHelper,
                                                 AuthenticationStorage authenticationStorage,
                                                 JsonStore jsonStore,
                                                 SettingsAnalytics analyticsSettings,
                                                 PermissionManager permissionManager, Logger log,
                                                 DataClassHelper dataClassHelper,
                                                 FeatureChecker featureManager) {
        // Passes the arguments in the DataClassUtils constructor's parameter order. Swapping two
        // arguments of the same type would still compile but inject the wrong object.
        return new DataClassUtils(context,
                apiConfigManager,
                nabUtil,
                activityHelper,
                authenticationStorage,
                jsonStore,
                analyticsSettings,
                permissionManager,
                log,
                dataClassHelper,
                featureManager);
    }
}
