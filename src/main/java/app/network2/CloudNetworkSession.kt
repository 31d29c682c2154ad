/*
 * Implements the app's network session: it decides whether failed requests may be retried, reacts
 * to SSL failures, and registers the network build services on a NetworkManager. allowRetries
 * consults reachability and marks the app offline when there is no network, while onRetryFailure
 * turns SSL result codes into analytics and a one-time error dialog. The "shown" flag for that
 * dialog is kept in SyncPreferenceStore, so it survives across sessions. registerBuildServices
 * must be called with a NetworkManager; it ends by calling registerSubclassRequests, which every
 * concrete subclass has to override.
 */
package app.network2

import android.content.Context
import android.content.Intent
import app.analytics5.ActionCallbacks
import app.di.factory3.AndroidSystemInfo
import app.download2.DownloadRequestFactory
import app.network.AtpNetworkConfig
import app.network.CertificatePinConfig
import app.network.DummyTokenNetworkConfig
import app.network.NetworkRequestHelper
import app.network.SncNetworkConfig
import app.retrofit.Logger
import app.search.session.SearchSession
import app.sip.SipRetrofitConfig
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import apiconfig.UserAgentProvider
import auth.AuthorizationProvider
import auth2.AtpAuthenticationManager
import com.bridato.syncdrive.android.model.util.AppInfoProvider
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.minonia.android.features.appfeedback.AppFeedbackHandler
import com.minonia.android.network.NetworkManager
import com.minonia.android.snc.SncConfigRequest
import ixvavio.config.AtpTokenProvider
import network.ApiServiceConfig
import offlinemode.auth.OfflineModeManager
import okhttp3.Request
import javax.inject.Provider
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import app.producers.IntentFactory

private const val TAG = "CloudNetworkSession"
/**
 * Preference key holding "true" once the SSL error dialog has been launched, so the dialog is
 * started at most once while that value stays stored.
 */
private const val SSL_PIN_MISMATCH_SHOWN_UI = "ssl_pin_mismatch_shown"
/**
 * Appended to the app package name to form the intent action that opens the SSL error dialog.
 */
private const val SSL_ERROR_DIALOG_ACTION = ".SslErrorDialog"
/**
 * Result codes matched in onRetryFailure; SslAnalytics declares the same values for the codes it
 * reports.
 */
private const val SSL_HANDSHAKE_FAILURE_ERROR = 54
private const val SSL_PEER_UNVERIFIED_FAILURE = 56
/**
 * Integer keys passed to registerNetworkBuildService, one per config registered in
 * registerBuildServices.
 */
private const val NETWORK_SERVICE_TYPE_SIP = 369098752
private const val NETWORK_SERVICE_TYPE_CLOUD = 385875968
private const val NETWORK_SERVICE_TYPE_ONSIP = 16777216
private const val NETWORK_SERVICE_TYPE_DUMMY_TOKEN = 33554432
private const val NETWORK_SERVICE_TYPE_SNC = 268435456
private const val NETWORK_SERVICE_TYPE_ATP = 301989888

/**
 * Open base class; instantiating it directly and calling registerBuildServices throws, because
 * registerSubclassRequests has no usable default.
 */
open class CloudNetworkSession constructor(
        protected val context: Context,
        networkLogger: Logger, protected val apiConfigManager: SncConfigManager,
        protected val featureManagerProvider: Provider<FeatureChecker>,
        private val sncConfigRequest: SncConfigRequest, private val reachability: SearchSession,
        private val offlineModeManager: OfflineModeManager, private val sslAnalytics: SslAnalytics,
        private val preferenceManager: SyncPreferenceStore, private val intentFactory: IntentFactory,
        private val packageNameHelper: AppInfoProvider, private val dummyTokenProvider: AuthorizationProvider,
        private val networkRequestHelper: NetworkRequestHelper, authenticationStorage: AuthenticationStorage,
        protected val atpAuthenticationManager: AtpAuthenticationManager, remoteFileRequestBuilder: DownloadRequestFactory,
        client: UserAgentProvider,
        androidSystemInfo: AndroidSystemInfo ,
        private val appFeedbackManager: AppFeedbackHandler,
        private val atpTokenProvider: AtpTokenProvider,
        protected val gsonConverterFactory: GsonConverterFactory, private val analyticsEventHandler: ActionCallbacks,
        protected val lenientGsonConverterFactory: GsonConverterFactory,
        protected val nonStrictSimpleXmlConverterFactory: SimpleXmlConverterFactory
) : NetworkSession(networkLogger) {


    /**
     * Returns true at once when reachability accepts "Any"; otherwise it blocks the calling thread
     * for about a second, flags a network error on the offline-mode manager and returns false.
     */
    override fun allowRetries(): Boolean {
        return if (reachability.accepts("Any")) {
            logger.debug(TAG, "network available , returning true")
            true
        } else {
            try {
                Thread.sleep(1000) // Wait before reporting the network as unavailable
            } catch (e: InterruptedException) {
                // An interrupted sleep is only logged, and the method still goes on to report the
                // network as unavailable.
                logger.debug(TAG, "Thread.sleep() interrupted")
            }

            logger.debug(TAG, "network not available , returning false and setting offline mode")
            offlineModeManager.setNetworkError(null)
            false
        }
    }

    /**
     * Only the peer-unverified and handshake-failure codes are handled; any other result code does
     * nothing.
     */
    override fun onRetryFailure(resultCode: Int, e: Exception?, response: Request?) {
        when (resultCode) {
            SSL_PEER_UNVERIFIED_FAILURE -> {
                // The mismatch flag and the analytics callback are recorded for every
                // peer-unverified failure, before the blocked-domain check below.
                preferenceManager.savePinMismatchOccurredWithCurrentPins(true)
                analyticsEventHandler.onAccept()
                // Further handling happens only when exactly one domain is blocked; with zero or
                // several blocked domains, no report is sent and no dialog is shown.
                if (1 == getBlockedDomains().size) {
                    val configRequestResult = sncConfigRequest.fetchGlobalConfigIfPinsExpired(null)
                    // A false result from the config fetch, together with a non-null exception,
                    // leads to the report and the dialog; without an exception, the failure goes
                    // unreported.
                    if (!configRequestResult && e != null) {
                        logger.debug(TAG, "SSL PinMismatch Error")
                        // Report Pin Mismatch analytics and also show Ssl error dialog
                        sslAnalytics.reportPinMismatch(e.message, response)
                        showSslErrorDialogIfRequired()
                    }
                }
            }
            SSL_HANDSHAKE_FAILURE_ERROR -> {
                logger.debug(TAG, "SSL Handshake Failed")
                // Report Ssl Handshake failure analytics and also show Ssl error dialog
                sslAnalytics.reportSslHandshakeFailure()
                showSslErrorDialogIfRequired()
            }
        }
    }

    private fun showSslErrorDialogIfRequired() {
        // Requires isUploadsPaused; the stored string defaults to "false", and any value other
        // than "true" (case-insensitive) counts as not yet shown.
        if (apiConfigManager.isUploadsPaused && preferenceManager.getStringPreference(SSL_PIN_MISMATCH_SHOWN_UI, "false").toBoolean() != true) {
            logger.debug(TAG, "showSslErrorDialogIfRequired show warning")
            // The flag is saved before the activity starts, so a second failure that arrives
            // meanwhile will not launch the dialog again.
            preferenceManager.saveString(SSL_PIN_MISMATCH_SHOWN_UI, true.toString())
            val action = packageNameHelper.appendToPackageName(SSL_ERROR_DIALOG_ACTION)
            val intent = Intent(action)
            // Starting an activity from a non-Activity Context requires a new task, which is why
            // this flag is set.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Registers four configs, then the base class's services, then SNC and ATP, then the subclass
     * ones; the feedback handler receives the manager only after all of these are registered.
     */
    override fun registerBuildServices(networkManager: NetworkManager) {
        networkManager.registerNetworkBuildService(NETWORK_SERVICE_TYPE_SIP, SipRetrofitConfig(logger,
                apiConfigManager, featureManagerProvider, lenientGsonConverterFactory))
        networkManager.registerNetworkBuildService(NETWORK_SERVICE_TYPE_CLOUD, ApiServiceConfig(logger,
                apiConfigManager, featureManagerProvider))
        networkManager.registerNetworkBuildService(NETWORK_SERVICE_TYPE_ONSIP, CertificatePinConfig(logger,
                featureManagerProvider, apiConfigManager))
        networkManager.registerNetworkBuildService(NETWORK_SERVICE_TYPE_DUMMY_TOKEN, DummyTokenNetworkConfig(logger, apiConfigManager, dummyTokenProvider))
        super.registerBuildServices(networkManager)
        networkManager.registerNetworkBuildService(NETWORK_SERVICE_TYPE_SNC, SncNetworkConfig(logger,
                apiConfigManager, featureManagerProvider, dummyTokenProvider,
                networkRequestHelper, lenientGsonConverterFactory, nonStrictSimpleXmlConverterFactory))
        networkManager.registerNetworkBuildService(NETWORK_SERVICE_TYPE_ATP, AtpNetworkConfig(
                logger, featureManagerProvider, apiConfigManager, atpTokenProvider, lenientGsonConverterFactory
            ))
        registerSubclassRequests(networkManager)
        appFeedbackManager.setNetworkClient(networkManager)
    }

    override fun canRetry(): Boolean {
        // Retries are allowed only while the API config reports debug mode.
        return apiConfigManager.isDebugMode
    }

    // Subclasses register their own build services here
    open fun registerSubclassRequests(networkManager: NetworkManager) {
        // Throws unconditionally, so a subclass that does not override this method makes
        // registerBuildServices fail.
        throw NullPointerException()
    }


}
