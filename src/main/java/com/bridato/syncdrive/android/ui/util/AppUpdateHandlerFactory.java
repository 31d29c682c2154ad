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
 * Builds a new AppUpdateHandler on each get(), resolving every dependency at once except the
 * back-up service.
 */
public final class AppUpdateHandlerFactory implements n50.d_2 {
    private final q50.a_2<NabUtil> nabUtilProvider;

    private final q50.a_2<AppInfoProvider> appInfoProvider;

    private final q50.a_2<Logger> loggerProvider;

    private final q50.a_2<DigitalVaultBackUpService> digitalVaultServiceProvider;

    private final q50.a_2<IntentFactory> intentFactoryProvider;

    private final q50.a_2<SncConfigManager> appStateProvider;

    private final q50.a_2<NotificationFacade> notificationHelperProvider;

    private final q50.a_2<DataConverter> versionParserProvider;

    private final q50.a_2<FileCleanup> sessionManagerProvider;

    private final q50.a_2<SyncPreferenceStore> preferencesProvider;

    public AppUpdateHandlerFactory(final q50.a_2<NabUtil> nabUtilProvider,
			final q50.a_2<AppInfoProvider> appInfoProvider,
			final q50.a_2<Logger> loggerProvider,
			final q50.a_2<DigitalVaultBackUpService> digitalVaultServiceProvider,
			final q50.a_2<IntentFactory> intentFactoryProvider,
			final q50.a_2<SncConfigManager> appStateProvider,
			final q50.a_2<NotificationFacade> notificationHelperProvider,
			final q50.a_2<DataConverter> versionParserProvider,
			final q50.a_2<FileCleanup> sessionManagerProvider,
			final q50.a_2<SyncPreferenceStore> preferencesProvider) {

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

    /**
     * The back-up service provider is passed through, so the service is looked up only when
     * handleAppUpdate finds a version mismatch.
     */
    @Override
    public final Object get() {
        return new AppUpdateHandler(nabUtilProvider.get(), appInfoProvider.get(),
                loggerProvider.get(), digitalVaultServiceProvider,
                intentFactoryProvider.get(), appStateProvider.get(),
                notificationHelperProvider.get(), versionParserProvider.get(),
        		sessionManagerProvider.get(), preferencesProvider.get());
    }
}
