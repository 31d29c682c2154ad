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

import n50.d_2;
import q50.a_2;

import java.util.concurrent.ThreadFactory;

/**
 * Holds one provider per ActivityLifecycleTracker dependency. Each get() constructs a new tracker,
 * so sharing is decided by the providers' own scoping.
 */
public final class ActivityLifecycleTrackerFactory implements d_2 {
    private final a_2<AppLaunchReporter> autoBackupControllerProvider;
    private final a_2<NetworkManager> connectivityMonitorProvider;
    private final a_2<AppUpdateHandler> appUpdateCheckerProvider;
    private final a_2<FileCleanup> fileCleanupProvider;
    private final a_2<JsonStore> jsonStoreProvider;
    private final a_2<Logger> loggerProvider;
    private final a_2<NabSyncServiceHandlerFactory> serviceHandlerFactoryProvider;
    private final a_2<AuthenticationStorage> networkStatusCheckerProvider;
    private final a_2<NabUtil> nabUtilProvider;
    private final a_2<AnalyticsService> analyticsAgentProvider;
    private final a_2<SncConfigRequest> sncConfigRequestProvider;
    private final a_2<TermsOfServicesManager> sessionManagerProvider;
    private final a_2<SyncPreferenceStore> signUpStoreProvider;
    private final a_2<PreferenceStore> preferenceStoreProvider;
    private final a_2<ActionCallbacks> syncStarterProvider;
    private final a_2<SncConfigManager> settingsPreferencesProvider;
    private final a_2<ThreadFactory> threadFactoryProvider;
    private final a_2<UserAttributesReporter> settingsStoreProvider;
    private final a_2<SessionTimer> sessionMonitorProvider;

    /**
     * Provider parameters follow the ActivityLifecycleTracker constructor's parameter order, not
     * the field order above. Keep the two in step when adding or removing a dependency.
     */
    public ActivityLifecycleTrackerFactory(a_2<AppLaunchReporter> provider, a_2<TermsOfServicesManager> provider2, a_2<NabSyncServiceHandlerFactory> provider3, a_2<NabUtil> provider4, a_2<UserAttributesReporter> provider5, a_2<SessionTimer> provider6, a_2<AnalyticsService> provider7, a_2<SncConfigManager> provider8, a_2<AuthenticationStorage> provider9, a_2<PreferenceStore> provider10, a_2<NetworkManager> provider11, a_2<AppUpdateHandler> provider12, a_2<ThreadFactory> provider13, a_2<JsonStore> provider14, a_2<Logger> provider15, a_2<ActionCallbacks> provider16, a_2<FileCleanup> provider17, a_2<SncConfigRequest> provider18, a_2<SyncPreferenceStore> provider19) {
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
        // Calls every provider once per get(), in constructor order. A provider that creates
        // instances eagerly does so on each call.
        return new ActivityLifecycleTracker((AppLaunchReporter) this.autoBackupControllerProvider.get(), (TermsOfServicesManager) this.sessionManagerProvider.get(), (NabSyncServiceHandlerFactory) this.serviceHandlerFactoryProvider.get(), (NabUtil) this.nabUtilProvider.get(), (UserAttributesReporter) this.settingsStoreProvider.get(), (SessionTimer) this.sessionMonitorProvider.get(), (AnalyticsService) this.analyticsAgentProvider.get(), (SncConfigManager) this.settingsPreferencesProvider.get(), (AuthenticationStorage) this.networkStatusCheckerProvider.get(), (PreferenceStore) this.preferenceStoreProvider.get(), (NetworkManager) this.connectivityMonitorProvider.get(), (AppUpdateHandler) this.appUpdateCheckerProvider.get(), (ThreadFactory) this.threadFactoryProvider.get(), (JsonStore) this.jsonStoreProvider.get(), (Logger) this.loggerProvider.get(), (ActionCallbacks) this.syncStarterProvider.get(), (FileCleanup) this.fileCleanupProvider.get(), (SncConfigRequest) this.sncConfigRequestProvider.get(), (SyncPreferenceStore) this.signUpStoreProvider.get());
    }
}
