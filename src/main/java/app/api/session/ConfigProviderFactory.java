package app.api.session;

import com.bridato.syncdrive.android.model.util.DataConverter;

import apiconfig.FeatureChecker;

import auth2.AuthSession;

import app.http2.AuthHeaderBuilder;

import apiconfig.SncConfigManager;

public final class ConfigProviderFactory implements n50.d_2<ApiSessionProvider> {
    private final q50.a_2<SncConfigManager> cacheProvider;
    private final q50.a_2<FeatureChecker> converterProvider;
    private final q50.a_2<AuthSession> jobProvider;
    private final q50.a_2<AuthHeaderBuilder> oaProvider;
    private final q50.a_2<DataConverter> prefsProvider;

    public ConfigProviderFactory(q50.a_2<SncConfigManager> cacheProvider,
                                 q50.a_2<FeatureChecker> converterProvider,
                                 q50.a_2<AuthSession> jobProvider,
                                 q50.a_2<AuthHeaderBuilder> oaProvider,
                                 q50.a_2<DataConverter> prefsProvider) {
        this.cacheProvider = cacheProvider;
        this.converterProvider = converterProvider;
        this.jobProvider = jobProvider;
        this.oaProvider = oaProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public ApiSessionProvider get() {
        // Four values are resolved on each get(), in argument order. converterProvider alone is
        // passed as a provider, so ApiSessionProvider decides when its value is fetched. Argument
        // order must match the ApiSessionProvider constructor.
        return new ApiSessionProvider(cacheProvider.get(), converterProvider, jobProvider.get(), oaProvider.get(), prefsProvider.get());
    }
}
