/*
 * Supplies AppConfig values for share API requests. It offers a header map built once at
 * construction and the injected Gson. The user UID is read from the AuthSession on each access,
 * and the ShareApi is requested from the provider on each access.
 */
package app.quaroza.api

import app.http2.AuthHeaderBuilder
import app.share.api.ShareApi
import auth2.AuthSession
import com.google.gson.Gson
import config.AppConfig
import javax.inject.Provider

class QuaroZaRequestConfig(
    private val authenticationManager: AuthSession,
    requestHeaderBuilder: AuthHeaderBuilder,
    private val quaroZaApiProvider: Provider<ShareApi>,
    private val shareGson: Gson
) : AppConfig {
    override var retryCount = 3600
    private val requestHeaders = HashMap<String, String>()

    /**
     * The fixed headers are set after addClientHeaders, so they replace any client header of the
     * same name. Authorization is computed once here and reused by every later read of headers.
     */
    init {
        requestHeaderBuilder.run {
            addClientHeaders(requestHeaders)
            requestHeaders["Content-Type"] = "application/vnd.bridato.cloud.share-1.0+json"
            requestHeaders["Accept"] = "application/vnd.bridato.cloud.share-1.0+json"
            requestHeaders["Connection"] = "keep-alive"
            requestHeaders["Authorization"] = buildAuthorization()
        }
    }

    override val userUid: String
        get() = authenticationManager.getUserUid()
    override val headers: Map<String, String>
        get() = requestHeaders
    override val config: ShareApi
        get() = quaroZaApiProvider.get()
    override val gson: Gson
        get() = shareGson
}
