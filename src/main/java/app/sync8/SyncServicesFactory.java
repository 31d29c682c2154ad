/*
 * Assembles a ContactsBackUpStatusCardModel from twenty-one injected dependencies. The constructor
 * only stores the providers. Each get() call resolves every provider exactly once, in field order,
 * and passes the results by position to a newly built model. Nothing is cached between calls, so
 * two calls give two separate models, each with whatever its providers returned at that moment.
 */
package app.sync8;

import android.app.ActivityManager;
import android.content.Context;

import app.analytics2.ConnectivityMonitor;
import app.analytics5.AnalyticsService;
import app.concurrency.DispatcherProvider;
import app.contacts.sync2.ContactSyncService;
import app.description.factory2.CachedDescriptionLoader;
import app.device.DeviceInfo;
import dagger.internal.Factory;
import app.feature.Placeholder;
import app.minevan.MineVanController;
import network.NetworkStateMonitor;
import javax.inject.Provider;
import app.rcs.state.RcsFeatureFlags;
import app.search.session.SearchSession;
import app.ui.state.ToggleListener;
import apiconfig.SncConfigManager;
import clientsync.SyncSettingsManager;
import preferences.PreferenceStore;

import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.util.Logger;

public final class SyncServicesFactory implements Factory {

    /**
     * Fields are declared in the same order as the constructor parameters and the model's
     * constructor arguments. Keeping the three orders aligned makes a misplaced dependency easier
     * to spot when one is added or removed.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<ToggleListener> toggleListenerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<SyncSettingsManager> syncSettingsManagerProvider;
    private final Provider<ActivityLauncher> activityLauncherProvider;
    private final Provider<LocalMediaManager> localMediaManagerProvider;
    private final Provider<CachedDescriptionLoader> cachedDescriptionLoaderProvider;
    private final Provider<ContactSyncService> contactSyncServiceProvider;
    /**
     * Named for an API config manager but typed SncConfigManager. The model receives whatever this
     * provider returns, in the ninth argument position.
     */
    private final Provider<SncConfigManager> apiConfigManagerProvider;
    private final Provider<ConnectivityMonitor> connectivityMonitorProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;
    /**
     * ActivityManager comes from its own provider rather than being looked up through the injected
     * Context.
     */
    private final Provider<ActivityManager> activityManagerProvider;
    private final Provider<NetworkStateMonitor> networkStateMonitorProvider;
    private final Provider<SearchSession> searchSessionProvider;
    private final Provider<NabUtil> nabUtilProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;
    private final Provider<RcsFeatureFlags> rcsFeatureFlagsProvider;
    private final Provider<MineVanController> mineVanControllerProvider;
    /**
     * A Provider of DispatcherProvider. Calling get() here yields a DispatcherProvider instance,
     * and that instance, not anything it supplies, is what the model receives.
     */
    private final Provider<DispatcherProvider> dispatcherProviderProvider;
    private final Provider<Placeholder> placeholderProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;

    /**
     * Only stores references. No provider is called here, so building this factory creates no
     * dependency. A null provider is not checked here and surfaces as a NullPointerException on
     * the first get().
     */
    public SyncServicesFactory(Provider<Logger> loggerProvider, Provider<ToggleListener> toggleListenerProvider, Provider<Context> contextProvider, Provider<SyncSettingsManager> syncSettingsManagerProvider, Provider<ActivityLauncher> activityLauncherProvider, Provider<LocalMediaManager> localMediaManagerProvider, Provider<CachedDescriptionLoader> cachedDescriptionLoaderProvider, Provider<ContactSyncService> contactSyncServiceProvider, Provider<SncConfigManager> apiConfigManagerProvider, Provider<ConnectivityMonitor> connectivityMonitorProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<ActivityManager> activityManagerProvider, Provider<NetworkStateMonitor> networkStateMonitorProvider, Provider<SearchSession> searchSessionProvider, Provider<NabUtil> nabUtilProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<RcsFeatureFlags> rcsFeatureFlagsProvider, Provider<MineVanController> mineVanControllerProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<Placeholder> placeholderProvider, Provider<DeviceInfo> deviceInfoProvider) {
        this.loggerProvider = loggerProvider;
        this.toggleListenerProvider = toggleListenerProvider;
        this.contextProvider = contextProvider;
        this.syncSettingsManagerProvider = syncSettingsManagerProvider;
        this.activityLauncherProvider = activityLauncherProvider;
        this.localMediaManagerProvider = localMediaManagerProvider;
        this.cachedDescriptionLoaderProvider = cachedDescriptionLoaderProvider;
        this.contactSyncServiceProvider = contactSyncServiceProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.activityManagerProvider = activityManagerProvider;
        this.networkStateMonitorProvider = networkStateMonitorProvider;
        this.searchSessionProvider = searchSessionProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.rcsFeatureFlagsProvider = rcsFeatureFlagsProvider;
        this.mineVanControllerProvider = mineVanControllerProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.placeholderProvider = placeholderProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * The raw Factory interface makes get() return Object, so callers cast to
     * ContactsBackUpStatusCardModel. Arguments are evaluated left to right. If any provider
     * throws, the model is never built, though the providers before it have already been called.
     */
    @Override
    public final Object get() {
        return new ContactsBackUpStatusCardModel(this.loggerProvider.get(), this.toggleListenerProvider.get(), this.contextProvider.get(), this.syncSettingsManagerProvider.get(), this.activityLauncherProvider.get(), this.localMediaManagerProvider.get(), this.cachedDescriptionLoaderProvider.get(), this.contactSyncServiceProvider.get(), this.apiConfigManagerProvider.get(), this.connectivityMonitorProvider.get(), this.analyticsServiceProvider.get(), this.activityManagerProvider.get(), this.networkStateMonitorProvider.get(), this.searchSessionProvider.get(), this.nabUtilProvider.get(), this.preferenceStoreProvider.get(), this.rcsFeatureFlagsProvider.get(), this.mineVanControllerProvider.get(), this.dispatcherProviderProvider.get(), this.placeholderProvider.get(), this.deviceInfoProvider.get());
    }
}
