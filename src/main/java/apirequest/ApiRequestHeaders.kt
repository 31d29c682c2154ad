/*
 * Supplies the request settings and header values that ClientSyncConfigurable asks for, mostly by
 * forwarding each getter to one injected collaborator. Settings and URIs come from
 * apiConfigManager, user identity from authenticationManager, client strings from client, the
 * feature code from userAccount and the token from authenticationStorage. Nothing is cached except
 * requestTimeout, so each access reads the current value from its source.
 */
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
     * getConnectTimeout returns this field; unlike the other settings it does not come from
     * apiConfigManager.
     */
    private var requestTimeout = 285212672

    override fun getRepositoryPathSegment(): String = apiConfigManager.uriRepository

    override fun getConnectTimeout(): Int = requestTimeout

    /**
     * The sync interval is read from apiConfigManager.timelineDateUnknown on every call.
     */
    override fun getSyncIntervalMillis(): Long = apiConfigManager.timelineDateUnknown

    override fun getBatchSize(): Int = apiConfigManager.batchSize

    override fun getRetryCount(): Int = apiConfigManager.maxRetryCount

    /**
     * Sync is enabled exactly when the session reports authentication, so losing authentication
     * turns it off on the next call.
     */
    override fun isSyncEnabled(): Boolean = authenticationManager.isAuthenticated

    /**
     * Logging follows the data recovery flag of apiConfigManager.
     */
    override fun isLoggingEnabled(): Boolean = apiConfigManager.isDataRecoveryEnabled

    /**
     * This is the only fixed value here; every other property reads a collaborator each time it is
     * accessed.
     */
    override val accept: String get() = "application/json"

    override val applicationIdentifier: String get() = apiConfigManager.applicationIdentifier

    override val baseUrl: String get() = apiConfigManager.dvAddr

    override val clientIdentifier: String get() = client.baseUserAgent

    override val clientPlatform: String get() = client.deviceType

    override val featureCode: String get() = userAccount.getFeatureCode()

    override val headerAcceptValueDv: String get() = apiConfigManager.headerAcceptValueDv

    /**
     * The token is read from storage on each access, so a newly stored token is used without
     * rebuilding this object.
     */
    override val shortLivedToken: String get() = authenticationStorage.shortLivedToken

    override val userAgent: String get() = client.userAgent

    override val userUid: String get() = authenticationManager.userUid

    /**
     * Comes from uriUser and is paired with getRepositoryPathSegment, which comes from
     * uriRepository.
     */
    override fun getUserPathPrefix(): String = apiConfigManager.uriUser
}
