package apiconfig;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

import app.config3.AppConfigLoader;
import app.feature.SystemHelper;
import app.featureflags.FeatureFlags;
import app.media.request.MediaUrlHolder;
import app.session4.SystemSessionStore;
import clock.TextComparator;
import com.bridato.syncdrive.android.model.nab.SyncManagerServiceUtils;
import com.bridato.syncdrive.android.model.util.AppVersionUpdater;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;
import deviceinfo.DeviceInfoProvider;
import n50.d_2;
import permission.PermissionManager;
import pin.PinStore;
import preferences.PreferenceStore;
import q50.a_2;
import services.ServiceHelper;

/**
 * Builds a new SncConfigManager on every get(); this factory keeps no instance of its own.
 */
public final class ServiceDependenciesFactory implements d_2 {
    private final a_2<ApiConfigHelper> apiConfigHelperProvider;
    private final a_2<ServiceHelper> serviceHelperProvider;
    private final a_2<MediaUrlHolder> mediaUrlHolderProvider;

    /**
     * Field names follow the constructor parameter names, not the types they supply. For example,
     * fileProvider supplies ConfigProperties, configUtilsProvider supplies AuthenticationStorage,
     * hostProvider supplies DeviceMemoryInfo and eUtilsProvider supplies AppVersionUpdater.
     */
    private final a_2<Context> contextProvider;
    private final a_2<Resources> resourcesProvider;
    private final a_2<DataStorage> sharedUtilsProvider;
    private final a_2<StorageHandler> storageProvider;
    private final a_2<PreferenceStore> preferenceStoreProvider;
    private final a_2<Logger> utilProvider;
    private final a_2<FeatureFlags> featureFlagsProvider;
    private final a_2<ConfigProperties> fileProvider;
    private final a_2<AuthenticationStorage> configUtilsProvider;
    private final a_2<ContentResolver> contentResolverProvider;
    private final a_2<PermissionManager> permissionManagerProvider;
    private final a_2<Integer> integerProvider;
    private final a_2<TextComparator> textComparatorProvider;
    private final a_2<AppConfigLoader> appConfigLoaderProvider;
    private final a_2<SystemSessionStore> sessionStoreProvider;
    private final a_2<SystemHelper> systemHelperProvider;
    private final a_2<SyncManagerServiceUtils> syncUtilsProvider;
    private final a_2<SyncPreferenceStore> syncPreferenceStoreProvider;
    private final a_2<DeviceInfoProvider> deviceInfoProvider;
    private final a_2<DeviceMemoryInfo> hostProvider;
    private final a_2<NetworkManager> networkProvider;
    private final a_2<PinStore> pinStoreProvider;
    private final a_2<SncConfigProvider> sncConfigProvider;
    private final a_2<AppVersionUpdater> eUtilsProvider;

    /**
     * get() passes values in this parameter order, not in field declaration order, so a new
     * parameter must be added in the matching position of both.
     */
    public ServiceDependenciesFactory(
            a_2<Context> context,
            a_2<Resources> resources,
            a_2<DataStorage> sharedUtils,
            a_2<StorageHandler> storage,
            a_2<PreferenceStore> preferenceStore,
            a_2<Logger> util,
            a_2<FeatureFlags> featureFlags,
            a_2<ConfigProperties> file,
            a_2<AuthenticationStorage> configUtils,
            a_2<ContentResolver> contentResolver,
            a_2<PermissionManager> permissionManager,
            a_2<Integer> integerProvider,
            a_2<TextComparator> textComparator,
            a_2<AppConfigLoader> appConfigLoader,
            a_2<SystemSessionStore> sessionStore,
            a_2<SystemHelper> systemHelper,
            a_2<SyncManagerServiceUtils> syncUtils,
            a_2<SyncPreferenceStore> syncPreferenceStore,
            a_2<DeviceInfoProvider> deviceInfo,
            a_2<DeviceMemoryInfo> host,
            a_2<NetworkManager> networkManager,
            a_2<PinStore> pinStore,
            a_2<SncConfigProvider> sncConfigProvider,
            a_2<AppVersionUpdater> eUtils,
            a_2<ServiceHelper> serviceHelper,
            a_2<MediaUrlHolder> mediaUrlHolder,
            a_2<ApiConfigHelper> apiConfigHelper
    ) {
        // Only stores the providers; none of them is called until get().
        this.contextProvider = context;
        this.resourcesProvider = resources;
        this.sharedUtilsProvider = sharedUtils;
        this.storageProvider = storage;
        this.preferenceStoreProvider = preferenceStore;
        this.utilProvider = util;
        this.featureFlagsProvider = featureFlags;
        this.fileProvider = file;
        this.configUtilsProvider = configUtils;
        this.contentResolverProvider = contentResolver;
        this.permissionManagerProvider = permissionManager;
        this.integerProvider = integerProvider;
        this.textComparatorProvider = textComparator;
        this.appConfigLoaderProvider = appConfigLoader;
        this.sessionStoreProvider = sessionStore;
        this.systemHelperProvider = systemHelper;
        this.syncUtilsProvider = syncUtils;
        this.syncPreferenceStoreProvider = syncPreferenceStore;
        this.deviceInfoProvider = deviceInfo;
        this.hostProvider = host;
        this.networkProvider = networkManager;
        this.pinStoreProvider = pinStore;
        this.sncConfigProvider = sncConfigProvider;
        this.eUtilsProvider = eUtils;
        this.serviceHelperProvider = serviceHelper;
        this.mediaUrlHolderProvider = mediaUrlHolder;
        this.apiConfigHelperProvider = apiConfigHelper;
    }

    @Override
    public Object get() {
        // Arguments must stay in SncConfigManager's constructor order. Most providers are resolved
        // here, but featureFlags, permissionManager, deviceInfo, host, network, pinStore,
        // serviceHelper and mediaUrlHolder are handed over as providers, so resolving them is left
        // to the manager.
        return new SncConfigManager(
                contextProvider.get(),
                resourcesProvider.get(),
                sharedUtilsProvider.get(),
                storageProvider.get(),
                preferenceStoreProvider.get(),
                utilProvider.get(),
                featureFlagsProvider,
                fileProvider.get(),
                configUtilsProvider.get(),
                contentResolverProvider.get(),
                permissionManagerProvider,
                integerProvider.get(),
                textComparatorProvider.get(),
                appConfigLoaderProvider.get(),
                sessionStoreProvider.get(),
                systemHelperProvider.get(),
                syncUtilsProvider.get(),
                syncPreferenceStoreProvider.get(),
                deviceInfoProvider,
                hostProvider,
                networkProvider,
                pinStoreProvider,
                sncConfigProvider.get(),
                eUtilsProvider.get(),
                serviceHelperProvider,
                mediaUrlHolderProvider,
                apiConfigHelperProvider.get()
        );
    }
}
