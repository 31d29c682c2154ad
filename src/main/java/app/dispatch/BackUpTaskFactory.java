/*
 * Dagger factory whose product is a HibernationRegistrar: each get() builds a new instance from
 * the current values of twelve providers. Field and parameter names often differ from the types
 * they carry, so wiring must follow the declared generic types. Values are passed positionally, in
 * the order the fields are declared.
 */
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
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds only providers, so no dependency is resolved until get() is called.
 */
public final class BackUpTaskFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsService> analyticsProvider;
    private final Provider<PreferenceStore> serverSettingsProvider;
    private final Provider<ContactService> profileSettingsProvider;
    private final Provider<DigitalVaultBackUpService> backUpServiceProvider;
    private final Provider<MessagesServiceFactory> mineVanProvider;
    private final Provider<SncConfigManager> appSettingsProvider;
    /**
     * Holds IntentFactory values under this name; userProfileProvider likewise holds
     * NotificationFacade values.
     */
    private final Provider<IntentFactory> notifierProvider;
    private final Provider<NotificationFacade> userProfileProvider;
    private final Provider<FeatureChecker> featureFlagsProvider;
    private final Provider<FileCleanup> storageManagerProvider;

    /**
     * Parameters map one-to-one onto the fields by position. serverSettings carries a
     * PreferenceStore, profileSettings a ContactService, mineVan a MessagesServiceFactory, and
     * storageManager a FileCleanup.
     */
    public BackUpTaskFactory(Provider<Logger> logger,
                             Provider<Context> context,
                             Provider<AnalyticsService> analyticsService,
                             Provider<PreferenceStore> serverSettings,
                             Provider<ContactService> profileSettings,
                             Provider<DigitalVaultBackUpService> backUpService,
                             Provider<MessagesServiceFactory> mineVan,
                             Provider<SncConfigManager> appSettings,
                             Provider<IntentFactory> notifier,
                             Provider<NotificationFacade> userProfile,
                             Provider<FeatureChecker> featureFlags,
                             Provider<FileCleanup> storageManager) {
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
        // All twelve providers are called on every get(), in field order. An exception from any
        // provider surfaces from this call, and no HibernationRegistrar is returned.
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
