/*
 * Creates a new AuthHeaderBuilder on each get() call, resolving the client-info, config,
 * token-store and feature-code providers at that moment. The FeatureChecker provider is passed
 * through unresolved, so the builder reads feature settings each time it decides on the
 * Feature-Code header.
 */
package app.http2;

import app.features.FeatureAvailability;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import apiconfig.UserAgentProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthHeaderBuilderFactory implements Factory
{
    private final Provider<UserAgentProvider> clientInfoProvider;
    private final Provider<SncConfigManager> requestHeaderNamesProvider;
    private final Provider<AuthenticationStorage> tokenStoreProvider;
    private final Provider<FeatureAvailability> featureCodeSourceProvider;
    private final Provider<FeatureChecker> featureConfigProvider;

    public AuthHeaderBuilderFactory(Provider<UserAgentProvider> clientInfoProvider, Provider<SncConfigManager> requestHeaderNamesProvider, Provider<AuthenticationStorage> tokenStoreProvider, Provider<FeatureAvailability> featureCodeSourceProvider, Provider<FeatureChecker> featureConfigProvider)
    {
        this.clientInfoProvider = clientInfoProvider;
        this.requestHeaderNamesProvider = requestHeaderNamesProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.featureCodeSourceProvider = featureCodeSourceProvider;
        this.featureConfigProvider = featureConfigProvider;
    }

    @Override
    public final Object get()
    {
        UserAgentProvider clientProvider = this.clientInfoProvider.get();
        SncConfigManager apiConfig = this.requestHeaderNamesProvider.get();
        AuthenticationStorage authentication = this.tokenStoreProvider.get();
        FeatureAvailability featureCodeSource = this.featureCodeSourceProvider.get();
        // The token store is resolved here, so the builder keeps this one AuthenticationStorage
        // instance for its lifetime. Short-lived tokens are still read from it on every
        // Authorization build.
        return new AuthHeaderBuilder(clientProvider, apiConfig, authentication, featureCodeSource, featureConfigProvider);
    }
}
