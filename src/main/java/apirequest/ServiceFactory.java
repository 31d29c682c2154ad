/*
 * Builds ApiRequestHeaders objects for dependency injection. Each get() call pulls one instance
 * from each of six injected providers and passes them, in a fixed order, to the ApiRequestHeaders
 * constructor. The factory holds only the provider references and caches nothing. Whether two
 * header objects share dependencies therefore depends on how each provider is scoped.
 */
package apirequest;

import app.features.FeatureAvailability;

import apiconfig.UserAgentProvider;

import auth2.AuthSession;

import app.http2.AuthHeaderBuilder;

import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The field names do not describe the types they supply: storageProvider yields the
 * FeatureAvailability and cacheProvider yields the AuthHeaderBuilder.
 */
public final class ServiceFactory implements Factory {
    private final Provider<AuthSession> primaryProvider;
    private final Provider<SncConfigManager> settingsProvider;
    private final Provider<UserAgentProvider> configProvider;
    private final Provider<FeatureAvailability> storageProvider;
    private final Provider<AuthHeaderBuilder> cacheProvider;
    private final Provider<AuthenticationStorage> utilProvider;

    public ServiceFactory(Provider<AuthSession> primaryProvider, Provider<SncConfigManager> settingsProvider,
                          Provider<UserAgentProvider> configProvider, Provider<FeatureAvailability> storageProvider,
                          Provider<AuthHeaderBuilder> cacheProvider, Provider<AuthenticationStorage> utilProvider) {
        this.primaryProvider = primaryProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
        this.utilProvider = utilProvider;
    }

    @Override
    public final Object get() {
        // Providers are queried in constructor-argument order. If any provider throws, the
        // exception propagates, the later providers are not queried and no headers object is
        // built.
        AuthSession authSession = primaryProvider.get();
        SncConfigManager sncConfigManager = settingsProvider.get();
        UserAgentProvider userAgentProvider = configProvider.get();
        FeatureAvailability featureAvailability = storageProvider.get();
        AuthHeaderBuilder authHeaderBuilder = cacheProvider.get();
        AuthenticationStorage authenticationStorage = utilProvider.get();

        // Every call returns a new instance, even when all providers return the same objects.
        return new ApiRequestHeaders(authSession, sncConfigManager, userAgentProvider, featureAvailability, authHeaderBuilder,
                authenticationStorage);
    }
}
