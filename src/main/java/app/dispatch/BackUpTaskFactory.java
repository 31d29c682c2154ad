package app.dispatch;

import android.content.Context;

import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.minevan.MessagesServiceFactory;
import com.minonia.android.util.Logger;

import app.analytics5.AnalyticsService;
import app.contacts.sync2.ContactService;
import app.notification.NotificationFacade;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import preferences.PreferenceStore;
import ui.settings.noop.FileCleanup;
import app.producers.IntentFactory;
import n50.d_2;
import q50.a_2;

/**
 * Builds a new HibernationRegistrar on every get() call and resolves all twelve providers at that
 * moment.
 */
public final class BackUpTaskFactory implements d_2 {
    private final a_2<Logger> loggerProvider;
    private final a_2<Context> contextProvider;
    private final a_2<AnalyticsService> analyticsProvider;
    private final a_2<PreferenceStore> serverSettingsProvider;
    private final a_2<ContactService> profileSettingsProvider;
    private final a_2<DigitalVaultBackUpService> backUpServiceProvider;
    private final a_2<MessagesServiceFactory> mineVanProvider;
    private final a_2<SncConfigManager> appSettingsProvider;
    private final a_2<IntentFactory> notifierProvider;
    private final a_2<NotificationFacade> userProfileProvider;
    private final a_2<FeatureChecker> featureFlagsProvider;
    private final a_2<FileCleanup> storageManagerProvider;

    /**
     * Go by the types, not the names: serverSettings supplies a PreferenceStore, profileSettings a
     * ContactService, notifier an IntentFactory and userProfile a NotificationFacade.
     */
    public BackUpTaskFactory(a_2<Logger> logger,
                             a_2<Context> context,
                             a_2<AnalyticsService> analyticsService,
                             a_2<PreferenceStore> serverSettings,
                             a_2<ContactService> profileSettings,
                             a_2<DigitalVaultBackUpService> backUpService,
                             a_2<MessagesServiceFactory> mineVan,
                             a_2<SncConfigManager> appSettings,
                             a_2<IntentFactory> notifier,
                             a_2<NotificationFacade> userProfile,
                             a_2<FeatureChecker> featureFlags,
                             a_2<FileCleanup> storageManager) {
        this.loggerProvider = logger;
        this.contextProvider = context;
        this.analyticsProvider = analyticsService;
        this.serverSettingsProvider = serverSettings;
        this.profileSettingsProvider = profileSettings;
        this.backUpServiceProvider = backUpService;
        this.mineVanProvider = mineVan;
        this.appSettingsProvider = appSettings;
        this.notifierProvider = notifier;
        this.userProfileProvider = userProfile;
        this.featureFlagsProvider = featureFlags;
        this.storageManagerProvider = storageManager;
    }

    @Override
    public final Object get() {
        // Arguments are positional and follow the constructor's parameter order above. Keep both
        // lists in step.
        return new HibernationRegistrar(this.loggerProvider.get(),
                this.contextProvider.get(),
                this.analyticsProvider.get(),
                this.serverSettingsProvider.get(),
                this.profileSettingsProvider.get(),
                this.backUpServiceProvider.get(),
                this.mineVanProvider.get(),
                this.appSettingsProvider.get(),
                this.notifierProvider.get(),
                this.userProfileProvider.get(),
                this.featureFlagsProvider.get(),
                this.storageManagerProvider.get());
    }
}
