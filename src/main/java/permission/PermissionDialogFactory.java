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

/**
 * Builds a new PermissionManager on every get() call, calling get() on each of the thirteen held
 * fields at that moment; no instance is cached.
 */
public final class PermissionDialogFactory implements n50.d_2 {
    private final q50.a_2<SyncSettingsManager> settingsProvider;

    private final q50.a_2<PermissionRequests> permissionRequestsProvider;

    private final q50.a_2<DeviceInfo> sessionProvider;

    private final q50.a_2<PermissionRequester> networkProvider;

    private final q50.a_2<HandlerFactory> preferencesProvider;

    private final q50.a_2<Context> contextProvider;

    private final q50.a_2<Placeholder> clientProvider;

    private final q50.a_2<Logger> loggerProvider;

    private final q50.a_2<AppInfoProvider> dataUtilsProvider;

    private final q50.a_2<NotificationFacade> featureProvider;

    private final q50.a_2<FeatureChecker> accountProvider;

    private final q50.a_2<SncConfigManager> accountInfoProvider;

    private final q50.a_2<VersionChecks> sessionInfoProvider;

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public PermissionDialogFactory(
            q50.a_2<SyncSettingsManager> settingsProvider,
            q50.a_2<PermissionRequests> permissionRequestsProvider,
            q50.a_2<DeviceInfo> sessionProvider,
            q50.a_2<PermissionRequester> networkProvider,
            q50.a_2<HandlerFactory> preferencesProvider,
            q50.a_2<Context> contextProvider,
            q50.a_2<Placeholder> clientProvider,
            q50.a_2<Logger> loggerProvider,
            q50.a_2<AppInfoProvider> dataUtilsProvider,
            q50.a_2<NotificationFacade> featureProvider,
            q50.a_2<FeatureChecker> accountProvider,
            q50.a_2<SncConfigManager> accountInfoProvider,
            q50.a_2<VersionChecks> sessionInfoProvider) {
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
        // Arguments are passed in field declaration order, which must stay in step with the
        // PermissionManager constructor's parameter order. Match each argument by the generic type
        // of its field, not by the field name.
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
