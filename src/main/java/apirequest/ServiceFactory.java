package apirequest;

import app.features.FeatureAvailability;

import apiconfig.UserAgentProvider;

import auth2.AuthSession;

import app.http2.AuthHeaderBuilder;

import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

import n50.d_2;

import q50.a_2;

/**
 * Each get() builds a new ApiRequestHeaders from fresh provider results and caches nothing.
 */
public final class ServiceFactory implements d_2 {
    private final a_2<AuthSession> primaryProvider;
    private final a_2<SncConfigManager> settingsProvider;
    private final a_2<UserAgentProvider> configProvider;
    private final a_2<FeatureAvailability> storageProvider;
    private final a_2<AuthHeaderBuilder> cacheProvider;
    private final a_2<AuthenticationStorage> utilProvider;

    public ServiceFactory(a_2<AuthSession> primaryProvider, a_2<SncConfigManager> settingsProvider,
                          a_2<UserAgentProvider> configProvider, a_2<FeatureAvailability> storageProvider,
                          a_2<AuthHeaderBuilder> cacheProvider, a_2<AuthenticationStorage> utilProvider) {
        this.primaryProvider = primaryProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
        this.utilProvider = utilProvider;
    }

    /**
     * Argument order follows the constructor's types, not the field names: session, config
     * manager, user agent, feature availability, header builder, authentication storage.
     */
    @Override
    public final Object get() {
        // Providers are queried in this fixed order, so any side effects of their get() calls also
        // run in this order.
        AuthSession authSession = primaryProvider.get();
        SncConfigManager sncConfigManager = settingsProvider.get();
        UserAgentProvider userAgentProvider = configProvider.get();
        FeatureAvailability featureAvailability = storageProvider.get();
        AuthHeaderBuilder authHeaderBuilder = cacheProvider.get();
        AuthenticationStorage authenticationStorage = utilProvider.get();

        return new ApiRequestHeaders(authSession, sncConfigManager, userAgentProvider, featureAvailability, authHeaderBuilder,
                authenticationStorage);
    }
}
