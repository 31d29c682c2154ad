/*
 * Dagger factory that builds a new AppUpdateHandler on every get() call. It takes one instance
 * from each held provider except the backup-service provider, which is handed over unresolved.
 */
package com.bridato.syncdrive.android.ui.util;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import app.notification.NotificationFacade;
import ui.settings.noop.FileCleanup;
import app.producers.IntentFactory;

/**
 * Implements the raw Factory type, so get() returns Object and callers cast it to
 * AppUpdateHandler.
 */
public final class AppUpdateHandlerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<NabUtil> nabUtilProvider;

    private final javax.inject.Provider<AppInfoProvider> appInfoProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    /**
     * Passed as is to AppUpdateHandler, which resolves it only when it handles a version mismatch.
     */
    private final javax.inject.Provider<DigitalVaultBackUpService> digitalVaultServiceProvider;

    private final javax.inject.Provider<IntentFactory> intentFactoryProvider;

    private final javax.inject.Provider<SncConfigManager> appStateProvider;

    private final javax.inject.Provider<NotificationFacade> notificationHelperProvider;

    private final javax.inject.Provider<DataConverter> versionParserProvider;

    private final javax.inject.Provider<FileCleanup> sessionManagerProvider;

    private final javax.inject.Provider<SyncPreferenceStore> preferencesProvider;

    /**
     * Only stores the providers; none is resolved until get() runs, so building the factory
     * creates no dependencies.
     */
    public AppUpdateHandlerFactory(final javax.inject.Provider<NabUtil> nabUtilProvider,
			final javax.inject.Provider<AppInfoProvider> appInfoProvider,
			final javax.inject.Provider<Logger> loggerProvider,
			final javax.inject.Provider<DigitalVaultBackUpService> digitalVaultServiceProvider,
			final javax.inject.Provider<IntentFactory> intentFactoryProvider,
			final javax.inject.Provider<SncConfigManager> appStateProvider,
			final javax.inject.Provider<NotificationFacade> notificationHelperProvider,
			final javax.inject.Provider<DataConverter> versionParserProvider,
			final javax.inject.Provider<FileCleanup> sessionManagerProvider,
			final javax.inject.Provider<SyncPreferenceStore> preferencesProvider) {

        this.nabUtilProvider = nabUtilProvider;
        this.appInfoProvider = appInfoProvider;
        this.loggerProvider = loggerProvider;
        this.digitalVaultServiceProvider = digitalVaultServiceProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.appStateProvider = appStateProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.versionParserProvider = versionParserProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final Object get() {
        // Each call resolves the other nine providers afresh and passes them in the constructor's
        // order: NAB util, app info, logger, backup provider, intent factory, config manager,
        // notifications, version parser, cleanup, then preferences. Whether two handlers share a
        // dependency depends on each provider's own scoping, not on this factory.
        return new AppUpdateHandler(nabUtilProvider.get(), appInfoProvider.get(),
                loggerProvider.get(), digitalVaultServiceProvider,
                intentFactoryProvider.get(), appStateProvider.get(),
                notificationHelperProvider.get(), versionParserProvider.get(),
        		sessionManagerProvider.get(), preferencesProvider.get());
    }
}
