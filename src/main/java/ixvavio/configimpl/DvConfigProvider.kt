package ixvavio.configimpl

import apiconfig.SncConfigManager
import apiconfig.UserAgentProvider
import app.features.FeatureAvailability
import app.http2.AuthHeaderBuilder
import auth2.AuthSession
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable

/**
 * Implements DvConfigurable by delegating each getter to an injected source. Nothing is cached, so
 * every call reads the source's current value.
 */
class DvConfigProvider(
    private val apiConfigManager: SncConfigManager,
    private val client: UserAgentProvider,
    private val userAccount: FeatureAvailability,
    private val requestHeaderBuilder: AuthHeaderBuilder,
    private val authenticationStorage: AuthenticationStorage,
    private val authenticationManager: AuthSession
) :
    DvConfigurable {
    override fun getBaseUrl(): String = apiConfigManager.extensionUrl2
    override fun getApplicationIdentifier(): String = apiConfigManager.appIdentifier
    override fun getClientIdentifier(): String = client.baseUserAgent
    override fun getFeatureCode(): String = userAccount.featureCode
    override fun getClientPlatform(): String = client.deviceType
    override fun getUserAgent(): String = client.userAgent
    /**
     * This accept value is fixed to JSON, unlike getHeaderAcceptValueDv, which comes from
     * configuration.
     */
    override fun getAccept(): String = "application/json"
    override fun getHeaderAcceptValueDv(): String = apiConfigManager.acceptHeaderValue
    override fun getShortLivedToken(): String = authenticationStorage.shortLivedToken
    override fun getUserUid(): String = authenticationManager.userUid
}
