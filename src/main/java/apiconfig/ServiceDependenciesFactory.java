/*
 * Dagger factory that assembles a new SncConfigManager from 27 providers on each get(). Nineteen
 * dependencies are resolved with get() during the call. Eight are handed over as Provider objects,
 * so this factory does not construct them: feature flags, permission manager, device info,
 * DeviceMemoryInfo, network manager, PIN store, ServiceHelper and MediaUrlHolder.
 */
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
import device.DeviceInfoProvider;
import dagger.internal.Factory;
import permission.PermissionManager;
import pin.PinStore;
import preferences.PreferenceStore;
import javax.inject.Provider;
import com.minonia.android.common.service.ServiceHelper;

public final class ServiceDependenciesFactory implements Factory {
    /**
     * These three are declared first but filled from the last three constructor parameters;
     * declaration order has no effect on the wiring.
     */
    private final Provider<ApiConfigHelper> apiConfigHelperProvider;
    private final Provider<ServiceHelper> serviceHelperProvider;
    private final Provider<MediaUrlHolder> mediaUrlHolderProvider;

    private final Provider<Context> contextProvider;
    private final Provider<Resources> resourcesProvider;
    /**
     * Supplies DataStorage, the third argument, resolved on each call.
     */
    private final Provider<DataStorage> sharedUtilsProvider;
    private final Provider<StorageHandler> storageProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;
    /**
     * Supplies the Logger, passed sixth.
     */
    private final Provider<Logger> utilProvider;
    /**
     * Supplies FeatureFlags; passed on as a Provider, so this factory never creates the flags
     * object.
     */
    private final Provider<FeatureFlags> featureFlagsProvider;
    /**
     * Supplies ConfigProperties, resolved on each call.
     */
    private final Provider<ConfigProperties> fileProvider;
    /**
     * Supplies AuthenticationStorage, the ninth argument.
     */
    private final Provider<AuthenticationStorage> configUtilsProvider;
    private final Provider<ContentResolver> contentResolverProvider;
    /**
     * Supplies PermissionManager, also passed on unresolved.
     */
    private final Provider<PermissionManager> permissionManagerProvider;
    /**
     * Supplies the Integer passed twelfth, right after the permission manager provider.
     */
    private final Provider<Integer> integerProvider;
    private final Provider<TextComparator> textComparatorProvider;
    private final Provider<AppConfigLoader> appConfigLoaderProvider;
    private final Provider<SystemSessionStore> sessionStoreProvider;
    private final Provider<SystemHelper> systemHelperProvider;
    private final Provider<SyncManagerServiceUtils> syncUtilsProvider;
    private final Provider<SyncPreferenceStore> syncPreferenceStoreProvider;
    private final Provider<DeviceInfoProvider> deviceInfoProvider;
    /**
     * Supplies DeviceMemoryInfo and is passed on unresolved, so no RAM or storage probing happens
     * inside this factory.
     */
    private final Provider<DeviceMemoryInfo> hostProvider;
    private final Provider<NetworkManager> networkProvider;
    private final Provider<PinStore> pinStoreProvider;
    /**
     * Holds the SncConfigProvider provider; unlike its neighbours pinStoreProvider and
     * networkProvider, it is resolved before being passed.
     */
    private final Provider<SncConfigProvider> sncConfigProvider;
    /**
     * Supplies AppVersionUpdater, resolved on each call.
     */
    private final Provider<AppVersionUpdater> eUtilsProvider;

    /**
     * Parameters only store providers, and nothing is resolved until get(). Their order matches
     * the order in which get() passes values to SncConfigManager, so moving one means moving both.
     */
    public ServiceDependenciesFactory(
            Provider<Context> context,
            Provider<Resources> resources,
            Provider<DataStorage> sharedUtils,
            Provider<StorageHandler> storage,
            Provider<PreferenceStore> preferenceStore,
            Provider<Logger> util,
            Provider<FeatureFlags> featureFlags,
            Provider<ConfigProperties> file,
            Provider<AuthenticationStorage> configUtils,
            Provider<ContentResolver> contentResolver,
            Provider<PermissionManager> permissionManager,
            Provider<Integer> integerProvider,
            Provider<TextComparator> textComparator,
            Provider<AppConfigLoader> appConfigLoader,
            Provider<SystemSessionStore> sessionStore,
            Provider<SystemHelper> systemHelper,
            Provider<SyncManagerServiceUtils> syncUtils,
            Provider<SyncPreferenceStore> syncPreferenceStore,
            Provider<DeviceInfoProvider> deviceInfo,
            Provider<DeviceMemoryInfo> host,
            Provider<NetworkManager> networkManager,
            Provider<PinStore> pinStore,
            Provider<SncConfigProvider> sncConfigProvider,
            Provider<AppVersionUpdater> eUtils,
            Provider<ServiceHelper> serviceHelper,
            Provider<MediaUrlHolder> mediaUrlHolder,
            Provider<ApiConfigHelper> apiConfigHelper
    ) {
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
        // Values are fetched left to right, so an exception from one provider's get() stops
        // construction before any later provider is touched.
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
