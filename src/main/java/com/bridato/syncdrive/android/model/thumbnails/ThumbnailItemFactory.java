/*
 * Builds a ThumbnailRequestConfig from eight injected dependencies, as a Dagger factory. The
 * constructor only stores the providers and resolves nothing. Each get() call resolves seven of
 * them and hands the FeatureChecker provider over unresolved. It then passes all eight to a new
 * ThumbnailRequestConfig. Because Provider.get() runs again on every call, whether instances are
 * shared depends on how those providers are scoped.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import apiconfig.SncConfigManager;
import apiconfig.ConfigProperties;
import apiconfig.DeviceMemoryInfo;
import apiconfig.FeatureChecker;
import apiconfig.UserAgentProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import dagger.internal.Factory;
import app.features.FeatureAvailability;
import javax.inject.Provider;

public final class ThumbnailItemFactory implements Factory {
    private final Provider<SncConfigManager> appSettingsProvider;
    /**
     * This is the only field that get() passes as-is. The FeatureChecker it supplies is resolved,
     * if ever, inside ThumbnailRequestConfig.
     */
    private final Provider<FeatureChecker> configProvider;
    private final Provider<DeviceMemoryInfo> deviceProvider;
    private final Provider<DataStorage> networkStateProvider;
    private final Provider<ConfigProperties> fileProvider;
    private final Provider<UserAgentProvider> mapperProvider;
    private final Provider<FeatureAvailability> dataProvider;
    private final Provider<AuthenticationStorage> utilProvider;

    public ThumbnailItemFactory(Provider<SncConfigManager> appSettingsProvider, Provider<FeatureChecker> configProvider, Provider<DeviceMemoryInfo> deviceProvider, Provider<DataStorage> networkStateProvider, Provider<ConfigProperties> fileProvider, Provider<UserAgentProvider> mapperProvider, Provider<FeatureAvailability> dataProvider, Provider<AuthenticationStorage> utilProvider) {
        this.appSettingsProvider = appSettingsProvider;
        this.configProvider = configProvider;
        this.deviceProvider = deviceProvider;
        this.networkStateProvider = networkStateProvider;
        this.fileProvider = fileProvider;
        this.mapperProvider = mapperProvider;
        this.dataProvider = dataProvider;
        this.utilProvider = utilProvider;
    }

    /**
     * The locals reuse the field names but hold resolved instances. No local named configProvider
     * exists, so configProvider in the constructor call refers to the field.
     */
    @Override
    public final Object get() {
        SncConfigManager appSettingsProvider = this.appSettingsProvider.get();
        // Passed on as a provider, not as a resolved instance
        DeviceMemoryInfo deviceProvider = this.deviceProvider.get();
        DataStorage networkStateProvider = this.networkStateProvider.get();
        ConfigProperties fileProvider = this.fileProvider.get();
        UserAgentProvider mapperProvider = this.mapperProvider.get();
        FeatureAvailability dataProvider = this.dataProvider.get();
        AuthenticationStorage utilProvider = this.utilProvider.get();
        return new ThumbnailRequestConfig(appSettingsProvider, configProvider, deviceProvider, networkStateProvider, fileProvider, mapperProvider, dataProvider, utilProvider);
    }
}
