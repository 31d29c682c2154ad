/*
 * Dagger factory that builds a new AuthSessionConfig on each get. It resolves the header builder,
 * settings, storage, client info, auth fallback and feature availability at that moment. The
 * FeatureChecker provider is passed through unresolved, so getFeatureCode reads the current flag
 * on every call.
 */
package auth2;

import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import apiconfig.UserAgentProvider;
import dagger.internal.Factory;
import app.features.FeatureAvailability;
import app.http2.AuthHeaderBuilder;
import javax.inject.Provider;

/**
 * Holds one provider for each AuthSessionConfig constructor parameter.
 */
public final class AuthSessionConfigProvider implements Factory {

    private final Provider<AuthHeaderBuilder> deviceInfoProvider;
    private final Provider<SncConfigManager> appSettingsProvider;
    private final Provider<AuthenticationStorage> credentialsProvider;
    private final Provider<UserAgentProvider> clientInfoProvider;
    private final Provider<AuthFallback> authFallbackProvider;
    private final Provider<FeatureAvailability> featureCodesProvider;
    private final Provider<FeatureChecker> sessionProvider;

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public AuthSessionConfigProvider(Provider<AuthHeaderBuilder> deviceInfoProvider, Provider<SncConfigManager> appSettingsProvider, Provider<AuthenticationStorage> credentialsProvider, Provider<UserAgentProvider> clientInfoProvider, Provider<AuthFallback> authFallbackProvider, Provider<FeatureAvailability> featureCodesProvider, Provider<FeatureChecker> sessionProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.credentialsProvider = credentialsProvider;
        this.clientInfoProvider = clientInfoProvider;
        this.authFallbackProvider = authFallbackProvider;
        this.featureCodesProvider = featureCodesProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        // Argument order must match the AuthSessionConfig constructor.
        return new AuthSessionConfig(deviceInfoProvider.get(), appSettingsProvider.get(), credentialsProvider.get(), clientInfoProvider.get(), authFallbackProvider.get(), featureCodesProvider.get(), sessionProvider);
    }
}
