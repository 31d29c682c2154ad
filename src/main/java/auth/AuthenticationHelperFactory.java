/*
 * Dagger factory that builds an AuthenticationHelper from twenty-three injected providers. The
 * constructor only stores the providers; nothing is resolved until get(), which reads each
 * provider once and passes the values to the AuthenticationHelper constructor in its parameter
 * order. Every get() call yields a new helper with its own flags, syncLock and AuthRetryTask.
 */
package auth;

import android.content.Context;

import app.analytics5.AnalyticsService;
import app.contacts.sync2.ContactSyncService;
import app.providers.FileFactory;
import app.query.VaultSyncManager;
import app.search.session.SearchSession;
import apiconfig.SncConfigManager;
import auth2.AtpHelper;
import clock.TextComparator;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AppVersionUpdater;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.features.notifier.NotifierActions;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.util.Logger;

import app.description.factory2.LocalDocumentsHandler;
import endpoint.DeviceInfo;
import dagger.internal.Factory;
import offlinemode.auth.OfflineModeManager;
import javax.inject.Provider;

public final class AuthenticationHelperFactory implements Factory {
    /**
     * Fields are named after the AuthenticationHelper fields they feed, not after their types; for
     * example, tokenStoreProvider supplies the AnalyticsService stored as tokenStore.
     */
    private final Provider<AnalyticsService> tokenStoreProvider;
    private final Provider<AppInfoProvider> appVersionProvider;
    private final Provider<AppVersionUpdater> dataCleanerProvider;
    private final Provider<AtpHelper> accountManagerProvider;
    private final Provider<AuthenticationCallback> authenticationCallbackProvider;
    private final Provider<TextComparator> configProviderProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DataStorage> fileLocatorProvider;
    private final Provider<LocalDocumentsHandler> backupManagerProvider;
    private final Provider<DeviceInfo> authRequesterProvider;
    private final Provider<FileFactory> configPathsProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<LocalMediaManager> mediaManagerProvider;
    private final Provider<NotifierActions> notifierProvider;
    private final Provider<UsageHelper> usageTrackerProvider;
    private final Provider<ContactSyncService> settingsSyncProvider;
    private final Provider<SncConfigManager> preferenceStoreProvider;
    private final Provider<SearchSession> networkMonitorProvider;
    private final Provider<SyncPreferenceStore> prefsProvider;
    private final Provider<OfflineModeManager> statusReporterProvider;
    private final Provider<AuthenticationStorage> sessionInfoProvider;
    private final Provider<VaultSyncManager> syncSessionProvider;
    private final Provider<LocalThumbnailSource> thumbnailManagerProvider;

    /**
     * Parameter order matches the AuthenticationHelper constructor, from Logger first to
     * NotifierActions last; a swap between providers of unrelated types in get() fails to compile
     * instead of miswiring.
     */
    public AuthenticationHelperFactory(Provider<Logger> provider, Provider<Context> provider2, Provider<AtpHelper> provider3, Provider<AuthenticationStorage> provider4, Provider<TextComparator> provider5, Provider<AnalyticsService> provider6, Provider<ContactSyncService> provider7, Provider<AppInfoProvider> provider8, Provider<DeviceInfo> provider9, Provider<SncConfigManager> provider10, Provider<SearchSession> provider11, Provider<SyncPreferenceStore> provider12, Provider<DataStorage> provider13, Provider<FileFactory> provider14, Provider<OfflineModeManager> provider15, Provider<UsageHelper> provider16, Provider<VaultSyncManager> provider17, Provider<AuthenticationCallback> provider18, Provider<LocalThumbnailSource> provider19, Provider<LocalMediaManager> provider20, Provider<LocalDocumentsHandler> provider21, Provider<AppVersionUpdater> provider22, Provider<NotifierActions> provider23) {
        // Construction stores references only, so no dependency is created until get() runs.
        this.loggerProvider = provider;
        this.contextProvider = provider2;
        this.accountManagerProvider = provider3;
        this.sessionInfoProvider = provider4;
        this.configProviderProvider = provider5;
        this.tokenStoreProvider = provider6;
        this.settingsSyncProvider = provider7;
        this.appVersionProvider = provider8;
        this.authRequesterProvider = provider9;
        this.preferenceStoreProvider = provider10;
        this.networkMonitorProvider = provider11;
        this.prefsProvider = provider12;
        this.fileLocatorProvider = provider13;
        this.configPathsProvider = provider14;
        this.statusReporterProvider = provider15;
        this.usageTrackerProvider = provider16;
        this.syncSessionProvider = provider17;
        this.authenticationCallbackProvider = provider18;
        this.thumbnailManagerProvider = provider19;
        this.mediaManagerProvider = provider20;
        this.backupManagerProvider = provider21;
        this.dataCleanerProvider = provider22;
        this.notifierProvider = provider23;
    }

    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so the providers' get() calls run in the listed
        // order, starting with the logger, on every call. Whether a provider returns a shared or a
        // fresh instance is up to that provider.
        AuthenticationHelper authenticationHelper = new AuthenticationHelper(this.loggerProvider.get(), this.contextProvider.get(), this.accountManagerProvider.get(), this.sessionInfoProvider.get(), this.configProviderProvider.get(), this.tokenStoreProvider.get(), this.settingsSyncProvider.get(), this.appVersionProvider.get(), this.authRequesterProvider.get(), this.preferenceStoreProvider.get(), this.networkMonitorProvider.get(), this.prefsProvider.get(), this.fileLocatorProvider.get(), this.configPathsProvider.get(), this.statusReporterProvider.get(), this.usageTrackerProvider.get(), this.syncSessionProvider.get(), this.authenticationCallbackProvider.get(), this.thumbnailManagerProvider.get(), this.mediaManagerProvider.get(), this.backupManagerProvider.get(), this.dataCleanerProvider.get(), this.notifierProvider.get());
        // Returned as Object because the raw Factory interface declares get that way.
        return authenticationHelper;
    }
}
