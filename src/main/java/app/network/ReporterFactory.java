package app.network;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import apiconfig.UserAgentProvider;

import app.features.FeatureAvailability;

/**
 * Builds a new NetworkRequestHelper on every get call.
 */
public final class ReporterFactory implements n50.d_2 {
    private final q50.a_2<FeatureChecker> sessionProvider;
    private final q50.a_2<UserAgentProvider> settingsProvider;
    private final q50.a_2<SncConfigManager> storageProvider;
    private final q50.a_2<FeatureAvailability> clockProvider;

    public ReporterFactory(q50.a_2<FeatureChecker> sessionProvider, q50.a_2<UserAgentProvider> settingsProvider, q50.a_2<SncConfigManager> storageProvider, q50.a_2<FeatureAvailability> clockProvider) {
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        // The FeatureChecker provider is passed as it is; the other three providers are resolved
        // now, on every call.
        return new NetworkRequestHelper(this.sessionProvider, this.settingsProvider.get(), this.storageProvider.get(), this.clockProvider.get());
    }
}
