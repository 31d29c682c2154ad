/*
 * Dagger factory that builds a new SyncClient on every get() from ten injected providers,
 * resolving nine of them at that moment. Constructor parameters come in the same order as
 * SyncClient's own constructor.
 */
package app.sync7;

import android.content.Context;

import app.contacts.sync2.SyncNotifier;
import app.device.DeviceInfo;
import dagger.internal.Factory;
import app.feature.Placeholder;
import javax.inject.Provider;
import clock.TextComparator;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Logger;
import fentanor.FentaNor;

public final class SyncClientFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<NetworkManager> networkProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<Placeholder> serviceProvider;
    private final Provider<DeviceInfo> configProvider;
    /**
     * Go by the constructor, not the names: syncConfigProvider yields the messenger,
     * serverProvider the sync core config and configProvider the device info, and get() relies on
     * this mapping.
     */
    private final Provider<SyncNotifier> syncConfigProvider;
    private final Provider<SyncClientHost> hostProvider;
    private final Provider<TextComparator> serverProvider;
    private final Provider<FentaNor> apiProvider;
    private final Provider<SyncCredentials> credentialsProvider;

    public SyncClientFactory(Provider<Context> context, Provider<Logger> logger,
                             Provider<TextComparator> syncCoreConfig, Provider<DeviceInfo> deviceInfo,
                             Provider<SyncClientHost> hostInfo, Provider<SyncCredentials> credentials,
                             Provider<SyncNotifier> syncCorePlatformConfig, Provider<FentaNor> apiProvider,
                             Provider<Placeholder> protectedPlaceHolderService, Provider<NetworkManager> networkManagerProvider) {
        contextProvider = context;
        loggerProvider = logger;
        serverProvider = syncCoreConfig;
        configProvider = deviceInfo;
        hostProvider = hostInfo;
        credentialsProvider = credentials;
        syncConfigProvider = syncCorePlatformConfig;
        this.apiProvider = apiProvider;
        serviceProvider = protectedPlaceHolderService;
        networkProvider = networkManagerProvider;
    }

    @Override
    public final Object get() {
        // Each call resolves the providers afresh, so whether two clients share a dependency
        // depends only on what each provider returns.
        Context context = contextProvider.get();
        Logger logger = loggerProvider.get();
        TextComparator syncCoreConfig = serverProvider.get();
        DeviceInfo deviceInfo = configProvider.get();
        SyncClientHost hostInfo = hostProvider.get();
        SyncCredentials credentials = credentialsProvider.get();
        SyncNotifier messenger = syncConfigProvider.get();
        // Passed as a provider, not resolved here: FentaNor is fetched only when SyncClient first
        // builds its API client.
        Placeholder placeHolder = serviceProvider.get();
        NetworkManager networkInfo = networkProvider.get();
        return new SyncClient(context, logger, syncCoreConfig, deviceInfo, hostInfo, credentials, messenger, apiProvider, placeHolder, networkInfo);
    }
}
