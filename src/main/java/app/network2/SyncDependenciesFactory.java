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

import n50.d_2;

/**
 * Builds a new NabCloudNetworkSession on every get(). Every dependency except the FeatureChecker
 * has .get() called at that moment.
 */
public final class SyncDependenciesFactory implements d_2 {

	private final q50.a_2<Context> contextProvider;
	private final q50.a_2<Logger> loggerProvider;
	private final q50.a_2<SncConfigManager> configProvider;
	/**
	 * Some field names don't match their types: sessionProvider holds FeatureChecker,
	 * tokenProvider holds SearchSession, and networkContextHelperProvider holds SslAnalytics. Go
	 * by the type parameter.
	 */
	private final q50.a_2<FeatureChecker> sessionProvider;
	private final q50.a_2<SncConfigRequest> sncConfigRequestProvider;
	private final q50.a_2<SearchSession> tokenProvider;
	private final q50.a_2<OfflineModeManager> offlineModeManagerProvider;
	private final q50.a_2<SslAnalytics> networkContextHelperProvider;
	private final q50.a_2<SyncPreferenceStore> syncPreferenceStoreProvider;
	private final q50.a_2<IntentFactory> intentFactoryProvider;
	private final q50.a_2<AppInfoProvider> appInfoProvider;
	private final q50.a_2<AuthorizationProvider> authorizationProvider;
	private final q50.a_2<NetworkRequestHelper> networkRequestHelperProvider;
	private final q50.a_2<AuthenticationStorage> authenticationStorageProvider;
	private final q50.a_2<AtpAuthenticationManager> atpAuthenticationManagerProvider;
	private final q50.a_2<DownloadRequestFactory> downloadRequestFactoryProvider;
	private final q50.a_2<UserAgentProvider> userAgentProvider;
	private final q50.a_2<AndroidSystemInfo> androidSystemInfoProvider;
	private final q50.a_2<AppFeedbackHandler> appFeedbackProvider;
	private final q50.a_2<ContactSyncService> contactSyncServiceProvider;
	private final q50.a_2<TokenProviderImpl> tokenProviderImpl;
	/**
	 * Four GsonConverterFactory sources are told apart only by position. Swapping any two still
	 * compiles but hands the session the wrong factory.
	 */
	private final q50.a_2<GsonConverterFactory> gsonFactory;
	private final q50.a_2<ActionCallbacks> actionCallbacksProvider;
	private final q50.a_2<GsonConverterFactory> gsonFactory1;
	private final q50.a_2<GsonConverterFactory> gsonFactory2;
	private final q50.a_2<GsonConverterFactory> gsonFactory3;
	private final q50.a_2<SimpleXmlConverterFactory> simpleXmlFactory;

	/**
	 * Arguments are positional and mirror the NabCloudNetworkSession arguments built in get().
	 * Keep both lists in step when adding or removing a dependency.
	 */
	public SyncDependenciesFactory(q50.a_2<Context> contextProvider, q50.a_2<Logger> loggerProvider, q50.a_2<SncConfigManager> configProvider, q50.a_2<FeatureChecker> sessionProvider, q50.a_2<SncConfigRequest> sncConfigRequestProvider, q50.a_2<SearchSession> tokenProvider, q50.a_2<OfflineModeManager> offlineModeManagerProvider, q50.a_2<SslAnalytics> networkContextHelperProvider, q50.a_2<SyncPreferenceStore> syncPreferenceStoreProvider, q50.a_2<IntentFactory> intentFactoryProvider, q50.a_2<AppInfoProvider> appInfoProvider, q50.a_2<AuthorizationProvider> authorizationProvider, q50.a_2<NetworkRequestHelper> networkRequestHelperProvider, q50.a_2<AuthenticationStorage> authenticationStorageProvider, q50.a_2<AtpAuthenticationManager> atpAuthenticationManagerProvider, q50.a_2<DownloadRequestFactory> downloadRequestFactoryProvider, q50.a_2<UserAgentProvider> userAgentProvider, q50.a_2<AndroidSystemInfo> androidSystemInfoProvider, q50.a_2<AppFeedbackHandler> appFeedbackProvider, q50.a_2<ContactSyncService> contactSyncServiceProvider, q50.a_2<TokenProviderImpl> tokenProviderImpl, q50.a_2<GsonConverterFactory> gsonFactory, q50.a_2<ActionCallbacks> actionCallbacksProvider, q50.a_2<GsonConverterFactory> gsonFactory1, q50.a_2<GsonConverterFactory> gsonFactory2, q50.a_2<GsonConverterFactory> gsonFactory3, q50.a_2<SimpleXmlConverterFactory> simpleXmlFactory) {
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
		Context context = contextProvider.get();
        Logger logger = loggerProvider.get();
        SncConfigManager configManager = configProvider.get();
        // The feature checker is handed over as a provider, not resolved here
        q50.a_2<FeatureChecker> featureCheckerProvider = this.sessionProvider;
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
        // ActionCallbacks sits between the first and second Gson factory in every list, so
        // gsonFactory is not grouped with gsonFactory1 to gsonFactory3.
        ActionCallbacks actionCallbacks = actionCallbacksProvider.get();
        GsonConverterFactory gsonConverterFactory1 = gsonFactory1.get();
        GsonConverterFactory gsonConverterFactory2 = gsonFactory2.get();
        GsonConverterFactory gsonConverterFactory3 = gsonFactory3.get();
        SimpleXmlConverterFactory simpleXmlConverterFactory = simpleXmlFactory.get();
        // Argument positions must match the NabCloudNetworkSession constructor. Misplacing one of
        // the Gson factories would not be caught by the compiler.
        return new NabCloudNetworkSession(context, logger, configManager, featureCheckerProvider, sncConfigRequest, searchSession, offlineModeManager, sslAnalytics, syncPreferenceStore, intentFactory, appInfo, authorization, networkRequestHelper, authenticationStorage, atpAuthenticationManager, downloadRequestFactory, userAgent, androidSystemInfo, appFeedbackHandler, contactSyncService, tokenProviderInstance, gsonConverterFactory, actionCallbacks, gsonConverterFactory1, gsonConverterFactory2, gsonConverterFactory3, simpleXmlConverterFactory);
	}
}
