/*
 * Creates a fresh AppFeedbackApiModule on each get() call from thirteen injected providers. The
 * constructor only stores the providers, and nothing is resolved until get(). At that point get()
 * fetches twelve dependencies and passes the FeatureChecker provider as a method reference, so
 * that one is resolved later by the module, if at all. No module instance is kept between calls.
 */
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

import appinfo.Utilities;

import app.di.factory3.AndroidSystemInfo;

import com.minonia.android.features.appfeedback.InstallationId;

import com.minonia.android.features.appfeedback.AppFeedbackHandler;

public final class NetworkClientFactory implements dagger.internal.Factory<AppFeedbackApiModule> {
    /**
     * Field names do not track the provided types: this one supplies a Logger, for example. Go by
     * the generic type when wiring or reordering.
     */
    private final javax.inject.Provider<Logger> apiProvider;
    private final javax.inject.Provider<FeatureChecker> converterProvider;
    private final javax.inject.Provider<SncConfigManager> cacheProvider;
    private final javax.inject.Provider<GsonConverterFactory> gsonFactoryProvider;
    private final javax.inject.Provider<AuthorizationProvider> okHttpProvider;
    private final javax.inject.Provider<Utilities> networkProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<AuthenticationStorage> utilsProvider;
    private final javax.inject.Provider<UserAgentProvider> clientProvider;
    private final javax.inject.Provider<AndroidSystemInfo> settingsProvider;
    private final javax.inject.Provider<InstallationId> feedbackProvider;
    private final javax.inject.Provider<NetworkRequestHelper> hostProvider;
    private final javax.inject.Provider<AppFeedbackHandler> feedbackManagerProvider;

    /**
     * Parameters are stored as given with no null check, so a null provider shows up only as a
     * NullPointerException when get() dereferences it.
     */
    public NetworkClientFactory(javax.inject.Provider<Logger> apiProvider,
                                javax.inject.Provider<FeatureChecker> converterProvider,
                                javax.inject.Provider<SncConfigManager> cacheProvider,
                                javax.inject.Provider<GsonConverterFactory> gsonFactoryProvider,
                                javax.inject.Provider<AuthorizationProvider> okHttpProvider,
                                javax.inject.Provider<Utilities> networkProvider,
                                javax.inject.Provider<Context> contextProvider,
                                javax.inject.Provider<AuthenticationStorage> utilsProvider,
                                javax.inject.Provider<UserAgentProvider> clientProvider,
                                javax.inject.Provider<AndroidSystemInfo> settingsProvider,
                                javax.inject.Provider<InstallationId> feedbackProvider,
                                javax.inject.Provider<NetworkRequestHelper> hostProvider,
                                javax.inject.Provider<AppFeedbackHandler> feedbackManagerProvider) {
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
        // Arguments follow the AppFeedbackApiModule constructor order. Each provider decides
        // whether its get() returns a new or a shared object; this factory only guarantees that
        // the module itself is new.
        return new AppFeedbackApiModule(apiProvider.get(),
                converterProvider::get,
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
