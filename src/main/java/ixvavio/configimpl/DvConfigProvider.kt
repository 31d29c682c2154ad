/*
 * Supplies request configuration by reading each value from its collaborators. URLs and
 * identifiers come from the config manager, client details from the user agent provider, and the
 * token and user id from the authentication storage and session.
 */
package ixvavio.configimpl

import apiconfig.SncConfigManager
import apiconfig.UserAgentProvider
import app.features.FeatureAvailability
import app.http2.AuthHeaderBuilder
import auth2.AuthSession
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable

class DvConfigProvider(
    private val apiConfigManager: SncConfigManager,
    private val client: UserAgentProvider,
    private val userAccount: FeatureAvailability,
    private val requestHeaderBuilder: AuthHeaderBuilder,
    private val authenticationStorage: AuthenticationStorage,
    private val authenticationManager: AuthSession
) :
    DvConfigurable {
    /**
     * Every property has a custom getter, so each value is fetched on every access rather than
     * cached. A changed token or URL is therefore seen on the next read.
     */
    override val baseUrl: String get() = apiConfigManager.extensionUrl2
    override val applicationIdentifier: String get() = apiConfigManager.appIdentifier
    override val clientIdentifier: String get() = client.baseUserAgent
    override val featureCode: String get() = userAccount.getFeatureCode()
    override val clientPlatform: String get() = client.deviceType
    override val userAgent: String get() = client.userAgent
    /**
     * The accept value is fixed here, while headerAcceptValueDv comes from the config manager.
     */
    override val accept: String get() = "application/json"
    override val headerAcceptValueDv: String get() = apiConfigManager.acceptHeaderValue
    override val shortLivedToken: String get() = authenticationStorage.shortLivedToken
    override val userUid: String get() = authenticationManager.userUid
}
