/*
 * Dagger factory that builds a new ActivityLifecycleTracker on each get call from nineteen
 * injected providers. The constructor stores each provider. get takes one instance from each
 * provider and passes them in the order of the tracker's constructor, which differs from this
 * class's field order. The providers themselves decide whether they hand out shared or fresh
 * instances; this class does not.
 */
package app.session;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;

import app.analytics5.ActionCallbacks;
import app.analytics5.AnalyticsService;
import app.singleton2.TermsOfServicesManager;
import apiconfig.SncConfigManager;
import preferences.PreferenceStore;
import ui.settings.noop.FileCleanup;

import dagger.internal.Factory;


import java.util.concurrent.ThreadFactory;

public final class ActivityLifecycleTrackerFactory implements Factory {
    /**
     * Fields are named after the tracker fields they feed, not after their types; for example,
     * connectivityMonitorProvider supplies the NetworkManager and networkStatusCheckerProvider the
     * AuthenticationStorage.
     */
    private final javax.inject.Provider<AppLaunchReporter> autoBackupControllerProvider;
    private final javax.inject.Provider<NetworkManager> connectivityMonitorProvider;
    private final javax.inject.Provider<AppUpdateHandler> appUpdateCheckerProvider;
    private final javax.inject.Provider<FileCleanup> fileCleanupProvider;
    private final javax.inject.Provider<JsonStore> jsonStoreProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<NabSyncServiceHandlerFactory> serviceHandlerFactoryProvider;
    private final javax.inject.Provider<AuthenticationStorage> networkStatusCheckerProvider;
    private final javax.inject.Provider<NabUtil> nabUtilProvider;
    private final javax.inject.Provider<AnalyticsService> analyticsAgentProvider;
    private final javax.inject.Provider<SncConfigRequest> sncConfigRequestProvider;
    private final javax.inject.Provider<TermsOfServicesManager> sessionManagerProvider;
    private final javax.inject.Provider<SyncPreferenceStore> signUpStoreProvider;
    private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;
    private final javax.inject.Provider<ActionCallbacks> syncStarterProvider;
    private final javax.inject.Provider<SncConfigManager> settingsPreferencesProvider;
    private final javax.inject.Provider<ThreadFactory> threadFactoryProvider;
    private final javax.inject.Provider<UserAttributesReporter> settingsStoreProvider;
    private final javax.inject.Provider<SessionTimer> sessionMonitorProvider;

    /**
     * Parameters follow the tracker constructor's order, from provider (AppLaunchReporter) through
     * provider19 (SyncPreferenceStore); each is stored under the field that matches the tracker
     * field it feeds.
     */
    public ActivityLifecycleTrackerFactory(javax.inject.Provider<AppLaunchReporter> provider, javax.inject.Provider<TermsOfServicesManager> provider2, javax.inject.Provider<NabSyncServiceHandlerFactory> provider3, javax.inject.Provider<NabUtil> provider4, javax.inject.Provider<UserAttributesReporter> provider5, javax.inject.Provider<SessionTimer> provider6, javax.inject.Provider<AnalyticsService> provider7, javax.inject.Provider<SncConfigManager> provider8, javax.inject.Provider<AuthenticationStorage> provider9, javax.inject.Provider<PreferenceStore> provider10, javax.inject.Provider<NetworkManager> provider11, javax.inject.Provider<AppUpdateHandler> provider12, javax.inject.Provider<ThreadFactory> provider13, javax.inject.Provider<JsonStore> provider14, javax.inject.Provider<Logger> provider15, javax.inject.Provider<ActionCallbacks> provider16, javax.inject.Provider<FileCleanup> provider17, javax.inject.Provider<SncConfigRequest> provider18, javax.inject.Provider<SyncPreferenceStore> provider19) {
        this.autoBackupControllerProvider = provider;
        this.sessionManagerProvider = provider2;
        this.serviceHandlerFactoryProvider = provider3;
        this.nabUtilProvider = provider4;
        this.settingsStoreProvider = provider5;
        this.sessionMonitorProvider = provider6;
        this.analyticsAgentProvider = provider7;
        this.settingsPreferencesProvider = provider8;
        this.networkStatusCheckerProvider = provider9;
        this.preferenceStoreProvider = provider10;
        this.connectivityMonitorProvider = provider11;
        this.appUpdateCheckerProvider = provider12;
        this.threadFactoryProvider = provider13;
        this.jsonStoreProvider = provider14;
        this.loggerProvider = provider15;
        this.syncStarterProvider = provider16;
        this.fileCleanupProvider = provider17;
        this.sncConfigRequestProvider = provider18;
        this.signUpStoreProvider = provider19;
    }

    @Override
    public final Object get() {
        // Calls each provider once per get call, in the tracker constructor's order, so every call
        // builds a separate tracker with its own counters and flags.
        return new ActivityLifecycleTracker(this.autoBackupControllerProvider.get(), this.sessionManagerProvider.get(), this.serviceHandlerFactoryProvider.get(), this.nabUtilProvider.get(), this.settingsStoreProvider.get(), this.sessionMonitorProvider.get(), this.analyticsAgentProvider.get(), this.settingsPreferencesProvider.get(), this.networkStatusCheckerProvider.get(), this.preferenceStoreProvider.get(), this.connectivityMonitorProvider.get(), this.appUpdateCheckerProvider.get(), this.threadFactoryProvider.get(), this.jsonStoreProvider.get(), this.loggerProvider.get(), this.syncStarterProvider.get(), this.fileCleanupProvider.get(), this.sncConfigRequestProvider.get(), this.signUpStoreProvider.get());
    }
}
