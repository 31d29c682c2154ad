/*
 * Extends the cloud network session with contact-sync behaviour: it passes almost every dependency
 * through to CloudNetworkSession and keeps the contact sync service plus two extra Gson converter
 * factories for itself. When the base class registers its build services, it calls back into
 * registerSubclassRequests here, which adds one more config under its own service key. Clearing
 * blocked domains also notifies the contact sync service.
 */
package app.network2

import android.content.Context
import app.analytics5.ActionCallbacks
import app.di.factory3.AndroidSystemInfo
import app.download2.DownloadRequestFactory
import app.network.DvExtNetworkConfig
import app.network.NetworkRequestHelper
import app.retrofit.Logger
import app.search.session.SearchSession
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import apiconfig.UserAgentProvider
import app.contacts.sync2.ContactSyncService
import auth.AuthorizationProvider
import auth2.AtpAuthenticationManager
import ixvavio.config.AtpTokenProvider as TokenProviderImpl
import com.bridato.syncdrive.android.model.util.AppInfoProvider
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.minonia.android.features.appfeedback.AppFeedbackHandler
import com.minonia.android.network.NetworkManager
import com.minonia.android.snc.SncConfigRequest
import offlinemode.auth.OfflineModeManager
import javax.inject.Provider
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import app.producers.IntentFactory

/**
 * Key under which DvExtNetworkConfig is registered, alongside the base class keys.
 */
private const val NETWORK_SERVICE_TYPE_DV_EXT = 285212672

/**
 * Concrete session; it supplies the registerSubclassRequests override that the base class
 * requires.
 */
class NabCloudNetworkSession
/**
 * Four parameters share the GsonConverterFactory type, so callers must pass them in this exact
 * order (default, lenient, nabVox, tagging); a swap would still compile. tokenProviderImpl is
 * forwarded as the base class's AtpTokenProvider.
 */
constructor(context: Context,
                                            networkLogger: Logger, apiConfigManager: SncConfigManager,
                                            featureManagerProvider: Provider<FeatureChecker>,
                                            sncConfigRequest: SncConfigRequest,
                                            reachability: SearchSession,
                                            offlineModeManager: OfflineModeManager,
                                            sslAnalytics: SslAnalytics,
                                            preferenceManager: SyncPreferenceStore,
                                            intentFactory: IntentFactory,
                                            packageNameHelper: AppInfoProvider,
                                            dummyTokenProvider: AuthorizationProvider,
                                            networkRequestHelper: NetworkRequestHelper,
                                            authenticationStorage: AuthenticationStorage,
                                            atpAuthenticationManager: AtpAuthenticationManager,
                                            remoteFileRequestBuilder: DownloadRequestFactory, client: UserAgentProvider,
                                            androidSystemInfo: AndroidSystemInfo, appFeedbackManager: AppFeedbackHandler,
                                            private val nabSyncManager: ContactSyncService, tokenProviderImpl: TokenProviderImpl,
                                            gsonConverterFactory: GsonConverterFactory,
                                            analyticsEventHandler: ActionCallbacks,
                                            lenientGsonConverterFactory: GsonConverterFactory,
                                            private val nabVoxGsonConverterFactory: GsonConverterFactory,
                                            private val taggingGsonConverterFactory: GsonConverterFactory,
                                            nonStrictSimpleXmlConverterFactory: SimpleXmlConverterFactory
                                        ) : CloudNetworkSession(context, networkLogger, apiConfigManager,
        featureManagerProvider, sncConfigRequest, reachability, offlineModeManager,
        sslAnalytics, preferenceManager, intentFactory,
        packageNameHelper, dummyTokenProvider,
        networkRequestHelper, authenticationStorage,
        atpAuthenticationManager, remoteFileRequestBuilder, client,
                androidSystemInfo, appFeedbackManager, tokenProviderImpl,
        gsonConverterFactory, analyticsEventHandler, lenientGsonConverterFactory, nonStrictSimpleXmlConverterFactory
) {

    // The base class clears its blocked domains first, and only then is the contact sync service
    // told that they were cleared.
    override fun clearBlockedDomains() {
        super.clearBlockedDomains()
        nabSyncManager.onBlockedDomainsCleared()
    }

    // Called at the end of the base registerBuildServices, after all base configs and before the
    // feedback handler gets the manager.
    override fun registerSubclassRequests(networkManager: NetworkManager) {
        // This config takes the Context and the ATP auth manager as well as all five converter
        // factories, including the two this subclass keeps privately.
        networkManager.registerNetworkBuildService(
                NETWORK_SERVICE_TYPE_DV_EXT,
                DvExtNetworkConfig(
                        logger,
                context,
                        apiConfigManager,
                        featureManagerProvider,
                        atpAuthenticationManager,
                        gsonConverterFactory,
                        lenientGsonConverterFactory,
                        nabVoxGsonConverterFactory,
                        taggingGsonConverterFactory,
                        nonStrictSimpleXmlConverterFactory))
    }
}
