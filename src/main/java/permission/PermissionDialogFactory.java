/*
 * Dagger factory that builds a new PermissionManager on each get call from thirteen injected
 * providers. Each provider is asked for one value per call, in the order the fields are declared,
 * and the values are passed by position to the PermissionManager constructor, so the argument
 * order here must stay in step with that constructor's parameters. Nothing is cached between
 * calls, and whether two managers share collaborators depends on each provider's scope.
 */
package permission;

import app.feature.Placeholder;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.AppInfoProvider;

import apiconfig.FeatureChecker;

import clientsync.SyncSettingsManager;

import app.feature.VersionChecks;

import app.feature.HandlerFactory;

import app.notification.NotificationFacade;

import apiconfig.SncConfigManager;

import com.minonia.android.util.Logger;

import app.device.DeviceInfo;

import app.permissions.PermissionRequester;

public final class PermissionDialogFactory implements dagger.internal.Factory {
    /**
     * Each field holds a provider rather than a value, so each dependency is resolved only when
     * get runs, not when the factory is built.
     */
    private final javax.inject.Provider<SyncSettingsManager> settingsProvider;

    private final javax.inject.Provider<PermissionRequests> permissionRequestsProvider;

    private final javax.inject.Provider<DeviceInfo> sessionProvider;

    private final javax.inject.Provider<PermissionRequester> networkProvider;

    private final javax.inject.Provider<HandlerFactory> preferencesProvider;

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<Placeholder> clientProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<AppInfoProvider> dataUtilsProvider;

    private final javax.inject.Provider<NotificationFacade> featureProvider;

    private final javax.inject.Provider<FeatureChecker> accountProvider;

    private final javax.inject.Provider<SncConfigManager> accountInfoProvider;

    private final javax.inject.Provider<VersionChecks> sessionInfoProvider;

    /**
     * The constructor only stores providers and calls none of them, so building the factory
     * creates no dependencies.
     */
    public PermissionDialogFactory(
            javax.inject.Provider<SyncSettingsManager> settingsProvider,
            javax.inject.Provider<PermissionRequests> permissionRequestsProvider,
            javax.inject.Provider<DeviceInfo> sessionProvider,
            javax.inject.Provider<PermissionRequester> networkProvider,
            javax.inject.Provider<HandlerFactory> preferencesProvider,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<Placeholder> clientProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<AppInfoProvider> dataUtilsProvider,
            javax.inject.Provider<NotificationFacade> featureProvider,
            javax.inject.Provider<FeatureChecker> accountProvider,
            javax.inject.Provider<SncConfigManager> accountInfoProvider,
            javax.inject.Provider<VersionChecks> sessionInfoProvider) {
        this.settingsProvider = settingsProvider;
        this.permissionRequestsProvider = permissionRequestsProvider;
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.loggerProvider = loggerProvider;
        this.dataUtilsProvider = dataUtilsProvider;
        this.featureProvider = featureProvider;
        this.accountProvider = accountProvider;
        this.accountInfoProvider = accountInfoProvider;
        this.sessionInfoProvider = sessionInfoProvider;
    }

    @Override
    public Object get() {
        // Position alone ties each value to its PermissionManager parameter; reordering these
        // calls without reordering that constructor either fails to compile on a type mismatch or,
        // for equal types, passes values into the wrong role.
        return (new PermissionManager(
                settingsProvider.get(),
                permissionRequestsProvider.get(),
                sessionProvider.get(),
                networkProvider.get(),
                preferencesProvider.get(),
                contextProvider.get(),
                clientProvider.get(),
                loggerProvider.get(),
                dataUtilsProvider.get(),
                featureProvider.get(),
                accountProvider.get(),
                accountInfoProvider.get(),
                sessionInfoProvider.get()));
    }
}
