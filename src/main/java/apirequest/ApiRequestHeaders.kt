package apirequest

import app.config6.ClientSyncConfigurable
import app.features.FeatureAvailability
import app.http2.AuthHeaderBuilder
import auth2.AuthSession
import apiconfig.SncConfigManager
import apiconfig.UserAgentProvider
import com.bridato.syncdrive.android.model.util.AuthenticationStorage

/**
 * A class which provides a set of headers to be applied when performing an API request.
 */
class ApiRequestHeaders(
    private val authenticationManager: AuthSession,
    private val apiConfigManager: SncConfigManager,
    private val client: UserAgentProvider,
    private val userAccount: FeatureAvailability,
    private val requestHeaderBuilder: AuthHeaderBuilder,
    private val authenticationStorage: AuthenticationStorage
) : ClientSyncConfigurable {

    /**
     * getRequestTimeout returns this field; unlike the other settings it does not come from
     * apiConfigManager.
     */
    private var requestTimeout = 285212672

    /**
     * Each getter reads its source anew on every call, so nothing but requestTimeout is held in
     * this object.
     */
    override fun getRepositoryPathSegment(): String = apiConfigManager.uriRepository

    override fun getRequestTimeout(): Int = requestTimeout

    override fun getSyncIntervalMillis(): Long = apiConfigManager.timelineDateUnknown

    override fun getBatchSize(): Int = apiConfigManager.batchSize

    override fun getRetryCount(): Int = apiConfigManager.maxRetryCount

    /**
     * Sync reports enabled only while the session is authenticated, following login state at each
     * call.
     */
    override fun isSyncEnabled(): Boolean = authenticationManager.isAuthenticated

    override fun isLoggingEnabled(): Boolean = apiConfigManager.isDataRecoveryEnabled

    /**
     * A fixed JSON media type, independent of the configured getHeaderAcceptValueDv.
     */
    override fun getAccept(): String = "application/json"

    override fun getApplicationIdentifier(): String = apiConfigManager.applicationIdentifier

    override fun getBaseUrl(): String = apiConfigManager.dvAddr

    override fun getClientIdentifier(): String = client.identifier

    override fun getClientPlatform(): String = client.platform

    override fun getFeatureCode(): String = userAccount.featureCode

    override fun getHeaderAcceptValueDv(): String = apiConfigManager.headerAcceptValueDv

    /**
     * Read from storage per call, so a token stored later is used by the next request.
     */
    override fun getShortLivedToken(): String = authenticationStorage.shortLivedToken

    override fun getUserAgent(): String = client.userAgent

    override fun getUserUid(): String = authenticationManager.userUid

    override fun getUserPathPrefix(): String = apiConfigManager.uriUser
}
