/*
 * Dagger factory that assembles a NabCloudNetworkSession from twenty-seven injected providers.
 * Each get() call resolves twenty-six of them and passes the results into one new session,
 * positionally, in the session constructor's order. The FeatureChecker provider is passed through
 * without calling get(). Nothing is cached, so whether repeated get() calls share dependencies
 * depends on the bindings behind each provider.
 */
package app.network2;

import android.content.Context;

import app.retrofit.Logger;

import apiconfig.SncConfigManager;
import apiconfig.FeatureChecker;
import apiconfig.UserAgentProvider;

import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;

import app.search.session.SearchSession;
import offlinemode.auth.OfflineModeManager;
import com.bridato.syncdrive.android.model.nab.TokenProviderImpl;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import auth.AuthorizationProvider;
import app.network.NetworkRequestHelper;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import auth2.AtpAuthenticationManager;
import app.download2.DownloadRequestFactory;
import app.di.factory3.AndroidSystemInfo;
import app.contacts.sync2.ContactSyncService;
import app.analytics5.ActionCallbacks;
import app.producers.IntentFactory;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import dagger.internal.Factory;

public final class SyncDependenciesFactory implements Factory {

	/**
	 * Supplies the Context passed first to the session constructor.
	 */
	private final javax.inject.Provider<Context> contextProvider;
	private final javax.inject.Provider<Logger> loggerProvider;
	private final javax.inject.Provider<SncConfigManager> configProvider;
	/**
	 * Supplies the FeatureChecker; the only provider forwarded to the session as a provider rather
	 * than as a resolved value.
	 */
	private final javax.inject.Provider<FeatureChecker> sessionProvider;
	private final javax.inject.Provider<SncConfigRequest> sncConfigRequestProvider;
	/**
	 * Supplies the SearchSession passed sixth to the session constructor.
	 */
	private final javax.inject.Provider<SearchSession> tokenProvider;
	private final javax.inject.Provider<OfflineModeManager> offlineModeManagerProvider;
	/**
	 * Supplies the SslAnalytics passed eighth; NetworkContextHelperFactory in this package is one
	 * factory producing that type.
	 */
	private final javax.inject.Provider<SslAnalytics> networkContextHelperProvider;
	private final javax.inject.Provider<SyncPreferenceStore> syncPreferenceStoreProvider;
	private final javax.inject.Provider<IntentFactory> intentFactoryProvider;
	private final javax.inject.Provider<AppInfoProvider> appInfoProvider;
	private final javax.inject.Provider<AuthorizationProvider> authorizationProvider;
	private final javax.inject.Provider<NetworkRequestHelper> networkRequestHelperProvider;
	private final javax.inject.Provider<AuthenticationStorage> authenticationStorageProvider;
	private final javax.inject.Provider<AtpAuthenticationManager> atpAuthenticationManagerProvider;
	private final javax.inject.Provider<DownloadRequestFactory> downloadRequestFactoryProvider;
	private final javax.inject.Provider<UserAgentProvider> userAgentProvider;
	private final javax.inject.Provider<AndroidSystemInfo> androidSystemInfoProvider;
	private final javax.inject.Provider<AppFeedbackHandler> appFeedbackProvider;
	private final javax.inject.Provider<ContactSyncService> contactSyncServiceProvider;
	/**
	 * Supplies the TokenProviderImpl passed twenty-first.
	 */
	private final javax.inject.Provider<TokenProviderImpl> tokenProviderImpl;
	/**
	 * First of four GsonConverterFactory providers; only their positions (22nd, 24th, 25th and
	 * 26th arguments) tell them apart, so swapping two still compiles but changes which converter
	 * each slot receives.
	 */
	private final javax.inject.Provider<GsonConverterFactory> gsonFactory;
	/**
	 * Supplies the ActionCallbacks passed twenty-third, between the first and second Gson
	 * converter factories.
	 */
	private final javax.inject.Provider<ActionCallbacks> actionCallbacksProvider;
	private final javax.inject.Provider<GsonConverterFactory> gsonFactory1;
	private final javax.inject.Provider<GsonConverterFactory> gsonFactory2;
	private final javax.inject.Provider<GsonConverterFactory> gsonFactory3;
	/**
	 * Supplies the SimpleXmlConverterFactory passed last.
	 */
	private final javax.inject.Provider<SimpleXmlConverterFactory> simpleXmlFactory;

	/**
	 * Parameter order matches field order; because several parameters share a type, a mix-up
	 * between them is not caught by the compiler.
	 */
	public SyncDependenciesFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<SncConfigManager> configProvider, javax.inject.Provider<FeatureChecker> sessionProvider, javax.inject.Provider<SncConfigRequest> sncConfigRequestProvider, javax.inject.Provider<SearchSession> tokenProvider, javax.inject.Provider<OfflineModeManager> offlineModeManagerProvider, javax.inject.Provider<SslAnalytics> networkContextHelperProvider, javax.inject.Provider<SyncPreferenceStore> syncPreferenceStoreProvider, javax.inject.Provider<IntentFactory> intentFactoryProvider, javax.inject.Provider<AppInfoProvider> appInfoProvider, javax.inject.Provider<AuthorizationProvider> authorizationProvider, javax.inject.Provider<NetworkRequestHelper> networkRequestHelperProvider, javax.inject.Provider<AuthenticationStorage> authenticationStorageProvider, javax.inject.Provider<AtpAuthenticationManager> atpAuthenticationManagerProvider, javax.inject.Provider<DownloadRequestFactory> downloadRequestFactoryProvider, javax.inject.Provider<UserAgentProvider> userAgentProvider, javax.inject.Provider<AndroidSystemInfo> androidSystemInfoProvider, javax.inject.Provider<AppFeedbackHandler> appFeedbackProvider, javax.inject.Provider<ContactSyncService> contactSyncServiceProvider, javax.inject.Provider<TokenProviderImpl> tokenProviderImpl, javax.inject.Provider<GsonConverterFactory> gsonFactory, javax.inject.Provider<ActionCallbacks> actionCallbacksProvider, javax.inject.Provider<GsonConverterFactory> gsonFactory1, javax.inject.Provider<GsonConverterFactory> gsonFactory2, javax.inject.Provider<GsonConverterFactory> gsonFactory3, javax.inject.Provider<SimpleXmlConverterFactory> simpleXmlFactory) {
		super();
		this.contextProvider = contextProvider;
		this.loggerProvider = loggerProvider;
		this.configProvider = configProvider;
		this.sessionProvider = sessionProvider;
		this.sncConfigRequestProvider = sncConfigRequestProvider;
		this.tokenProvider = tokenProvider;
		this.offlineModeManagerProvider = offlineModeManagerProvider;
		this.networkContextHelperProvider = networkContextHelperProvider;
		this.syncPreferenceStoreProvider = syncPreferenceStoreProvider;
		this.intentFactoryProvider = intentFactoryProvider;
		this.appInfoProvider = appInfoProvider;
		this.authorizationProvider = authorizationProvider;
		this.networkRequestHelperProvider = networkRequestHelperProvider;
		this.authenticationStorageProvider = authenticationStorageProvider;
		this.atpAuthenticationManagerProvider = atpAuthenticationManagerProvider;
		this.downloadRequestFactoryProvider = downloadRequestFactoryProvider;
		this.userAgentProvider = userAgentProvider;
		this.androidSystemInfoProvider = androidSystemInfoProvider;
		this.appFeedbackProvider = appFeedbackProvider;
		this.contactSyncServiceProvider = contactSyncServiceProvider;
		this.tokenProviderImpl = tokenProviderImpl;
		this.gsonFactory = gsonFactory;
		this.actionCallbacksProvider = actionCallbacksProvider;
		this.gsonFactory1 = gsonFactory1;
		this.gsonFactory2 = gsonFactory2;
		this.gsonFactory3 = gsonFactory3;
		this.simpleXmlFactory = simpleXmlFactory;
	}

	@Override
	public final Object get() {
		// Providers are resolved in field order before the session is built; if one throws, get()
		// fails after the earlier ones have already been resolved and no session is created.
		Context context = contextProvider.get();
        Logger logger = loggerProvider.get();
        SncConfigManager configManager = configProvider.get();
        // The feature checker is handed over as a provider, not resolved here
        javax.inject.Provider<FeatureChecker> featureCheckerProvider = this.sessionProvider;
        SncConfigRequest sncConfigRequest = sncConfigRequestProvider.get();
        SearchSession searchSession = tokenProvider.get();
        OfflineModeManager offlineModeManager = offlineModeManagerProvider.get();
        SslAnalytics sslAnalytics = networkContextHelperProvider.get();
        SyncPreferenceStore syncPreferenceStore = syncPreferenceStoreProvider.get();
        IntentFactory intentFactory = intentFactoryProvider.get();
        AppInfoProvider appInfo = appInfoProvider.get();
        AuthorizationProvider authorization = authorizationProvider.get();
        NetworkRequestHelper networkRequestHelper = networkRequestHelperProvider.get();
        AuthenticationStorage authenticationStorage = authenticationStorageProvider.get();
        AtpAuthenticationManager atpAuthenticationManager = atpAuthenticationManagerProvider.get();
        DownloadRequestFactory downloadRequestFactory = downloadRequestFactoryProvider.get();
        UserAgentProvider userAgent = userAgentProvider.get();
        AndroidSystemInfo androidSystemInfo = androidSystemInfoProvider.get();
        AppFeedbackHandler appFeedbackHandler = appFeedbackProvider.get();
        ContactSyncService contactSyncService = contactSyncServiceProvider.get();
        TokenProviderImpl tokenProviderInstance = tokenProviderImpl.get();
        GsonConverterFactory gsonConverterFactory = gsonFactory.get();
        ActionCallbacks actionCallbacks = actionCallbacksProvider.get();
        GsonConverterFactory gsonConverterFactory1 = gsonFactory1.get();
        GsonConverterFactory gsonConverterFactory2 = gsonFactory2.get();
        GsonConverterFactory gsonConverterFactory3 = gsonFactory3.get();
        SimpleXmlConverterFactory simpleXmlConverterFactory = simpleXmlFactory.get();
        // Arguments are positional and must follow the session constructor's order exactly,
        // especially among the four same-typed Gson converter factories.
        return new NabCloudNetworkSession(context, logger, configManager, featureCheckerProvider, sncConfigRequest, searchSession, offlineModeManager, sslAnalytics, syncPreferenceStore, intentFactory, appInfo, authorization, networkRequestHelper, authenticationStorage, atpAuthenticationManager, downloadRequestFactory, userAgent, androidSystemInfo, appFeedbackHandler, contactSyncService, tokenProviderInstance, gsonConverterFactory, actionCallbacks, gsonConverterFactory1, gsonConverterFactory2, gsonConverterFactory3, simpleXmlConverterFactory);
	}
}
