/*
 * Builds a new ApiSessionProvider on every get() call from five injected providers, and keeps no
 * instance between calls. Four providers are resolved at once. The FeatureChecker provider is
 * handed over as a method reference, so its get() runs only when the created object calls it.
 */
package app.api.session;

import com.bridato.syncdrive.android.model.util.DataConverter;

import apiconfig.FeatureChecker;

import auth2.AuthSession;

import app.http2.AuthHeaderBuilder;

import apiconfig.SncConfigManager;

public final class ConfigProviderFactory implements dagger.internal.Factory<ApiSessionProvider> {
    private final javax.inject.Provider<SncConfigManager> cacheProvider;
    private final javax.inject.Provider<FeatureChecker> converterProvider;
    private final javax.inject.Provider<AuthSession> jobProvider;
    private final javax.inject.Provider<AuthHeaderBuilder> oaProvider;
    private final javax.inject.Provider<DataConverter> prefsProvider;

    public ConfigProviderFactory(javax.inject.Provider<SncConfigManager> cacheProvider,
                                 javax.inject.Provider<FeatureChecker> converterProvider,
                                 javax.inject.Provider<AuthSession> jobProvider,
                                 javax.inject.Provider<AuthHeaderBuilder> oaProvider,
                                 javax.inject.Provider<DataConverter> prefsProvider) {
        this.cacheProvider = cacheProvider;
        this.converterProvider = converterProvider;
        this.jobProvider = jobProvider;
        this.oaProvider = oaProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public ApiSessionProvider get() {
        // Arguments go in the constructor's order. The method reference defers FeatureChecker
        // resolution, unlike the other four values, which are fetched here.
        return new ApiSessionProvider(cacheProvider.get(), converterProvider::get, jobProvider.get(), oaProvider.get(), prefsProvider.get());
    }
}
