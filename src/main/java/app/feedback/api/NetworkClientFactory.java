package app.feedback.api;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

import auth.AuthorizationProvider;

import app.network.NetworkRequestHelper;

import apiconfig.UserAgentProvider;
import apiconfig.FeatureChecker;

import retrofit2.converter.gson.GsonConverterFactory;

import app.retrofit.Logger;

import apiconfig.SncConfigManager;

import common.Utilities;

import app.di.factory3.AndroidSystemInfo;

import com.minonia.android.features.appfeedback.InstallationId;

import com.minonia.android.features.appfeedback.AppFeedbackHandler;

public final class NetworkClientFactory implements n50.d_2<AppFeedbackApiModule> {
    private final q50.a_2<Logger> apiProvider;
    private final q50.a_2<FeatureChecker> converterProvider;
    private final q50.a_2<SncConfigManager> cacheProvider;
    private final q50.a_2<GsonConverterFactory> gsonFactoryProvider;
    private final q50.a_2<AuthorizationProvider> okHttpProvider;
    private final q50.a_2<Utilities> networkProvider;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<AuthenticationStorage> utilsProvider;
    private final q50.a_2<UserAgentProvider> clientProvider;
    private final q50.a_2<AndroidSystemInfo> settingsProvider;
    private final q50.a_2<InstallationId> feedbackProvider;
    private final q50.a_2<NetworkRequestHelper> hostProvider;
    private final q50.a_2<AppFeedbackHandler> feedbackManagerProvider;

    public NetworkClientFactory(q50.a_2<Logger> apiProvider,
                                q50.a_2<FeatureChecker> converterProvider,
                                q50.a_2<SncConfigManager> cacheProvider,
                                q50.a_2<GsonConverterFactory> gsonFactoryProvider,
                                q50.a_2<AuthorizationProvider> okHttpProvider,
                                q50.a_2<Utilities> networkProvider,
                                q50.a_2<Context> contextProvider,
                                q50.a_2<AuthenticationStorage> utilsProvider,
                                q50.a_2<UserAgentProvider> clientProvider,
                                q50.a_2<AndroidSystemInfo> settingsProvider,
                                q50.a_2<InstallationId> feedbackProvider,
                                q50.a_2<NetworkRequestHelper> hostProvider,
                                q50.a_2<AppFeedbackHandler> feedbackManagerProvider) {
        // Fields are stored without null checks. A null provider other than converterProvider
        // fails with NullPointerException when get() runs.
        this.apiProvider = apiProvider;
        this.converterProvider = converterProvider;
        this.cacheProvider = cacheProvider;
        this.gsonFactoryProvider = gsonFactoryProvider;
        this.okHttpProvider = okHttpProvider;
        this.networkProvider = networkProvider;
        this.contextProvider = contextProvider;
        this.utilsProvider = utilsProvider;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.feedbackProvider = feedbackProvider;
        this.hostProvider = hostProvider;
        this.feedbackManagerProvider = feedbackManagerProvider;
    }

    @Override
    public AppFeedbackApiModule get() {
        // Every value except converterProvider is resolved here, left to right, on each get().
        // converterProvider is handed over unresolved, so AppFeedbackApiModule decides when, or
        // whether, get() is called on it. Keep that argument a provider, because its parameter
        // type differs from the others. The order of the remaining arguments must follow the
        // AppFeedbackApiModule constructor.
        return new AppFeedbackApiModule(apiProvider.get(),
                converterProvider,
                cacheProvider.get(),
                gsonFactoryProvider.get(),
                okHttpProvider.get(),
                networkProvider.get(),
                contextProvider.get(),
                utilsProvider.get(),
                clientProvider.get(),
                settingsProvider.get(),
                feedbackProvider.get(),
                hostProvider.get(),
                feedbackManagerProvider.get());
    }
}
