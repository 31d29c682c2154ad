/*
 * Supplies a new NetworkRequestHelper for dependency injection on each get() call.
 */
package app.network;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import apiconfig.UserAgentProvider;

import app.features.FeatureAvailability;

public final class ReporterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<FeatureChecker> sessionProvider;
    private final javax.inject.Provider<UserAgentProvider> settingsProvider;
    private final javax.inject.Provider<SncConfigManager> storageProvider;
    private final javax.inject.Provider<FeatureAvailability> clockProvider;

    public ReporterFactory(javax.inject.Provider<FeatureChecker> sessionProvider, javax.inject.Provider<UserAgentProvider> settingsProvider, javax.inject.Provider<SncConfigManager> storageProvider, javax.inject.Provider<FeatureAvailability> clockProvider) {
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        // The UserAgentProvider, SncConfigManager and FeatureAvailability values are resolved now.
        // The provider held in sessionProvider, which yields FeatureChecker, is passed itself, so
        // the helper fetches a FeatureChecker only when it needs one.
        return new NetworkRequestHelper(this.sessionProvider, this.settingsProvider.get(), this.storageProvider.get(), this.clockProvider.get());
    }
}
