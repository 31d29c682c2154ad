/*
 * Runs an AppAuth authorization-code flow for four account actions, which differ only in the
 * authorization endpoint built from baseUrl. Each request method stores the callback, creates a
 * fresh AuthorizationService and launches Id3Activity carrying AppAuth's authorization intent. The
 * redirect must then be passed to handleAuthorizationResponse, which either exchanges the code for
 * tokens (finishing in onTokenRequestCompleted) or reports an error. Callback and service are
 * single fields overwritten by each request, so only one flow is tracked at a time. Before calling
 * the callback, each path disposes the service if one was created.
 */
package app.id3auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.minonia.android.Id3Activity
import com.minonia.android.util.Logger
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.NoClientAuthentication
import net.openid.appauth.TokenResponse
import org.json.JSONException

class Id3AuthenticatorImpl(
    private val log: Logger,
    id3AuthRestService: Id3AuthRestService
) : Id3Authenticator, AuthorizationService.TokenResponseCallback {
    /**
     * Set by initAuthorizationService; reading it before then throws, which is why
     * handleAuthorizationResponse and onCancel check isInitialized first.
     */
    lateinit var authorizationService: AuthorizationService
    /**
     * Callback of the most recent request; while null, every callback?. call does nothing, and a
     * new request redirects results of an unfinished earlier flow to the newer caller.
     */
    private var callback: Id3Callback? = null

    /**
     * The endpoint becomes <baseUrl>/auth?prompt=login&kc_action=RESET_PIN, and the request's own
     * parameters are added to it.
     */
    override fun resetPin(id3Configurable: Id3Configurable, id3User: Id3User, context: Context, callback: Id3Callback) {
        log.d(TAG, "resetPin login_hint: ${id3User.loginHint}")
        this.callback = callback
        // Must run before startAuthorization, which reads the service field.
        initAuthorizationService(context)
        startAuthorization(
            id3Configurable,
            "${id3Configurable.baseUrl}/auth?prompt=login" +
                    "&kc_action=RESET_PIN",
            id3User.loginHint,
            context
        )
    }

    /**
     * Example: ottGuid g1 gives <baseUrl>/registrations?ottguid=g1, while a null ottGuid leaves
     * the path without a query.
     */
    override fun registerUser(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        callback: Id3Callback
    ) {
        log.d(TAG, "registerUser login_hint: ${id3User.loginHint}")
        this.callback = callback
        initAuthorizationService(context)
        // The ottguid parameter is only added when the user has an ottGuid.
        startAuthorization(
            id3Configurable,
            "${id3Configurable.baseUrl}/registrations${id3User.ottGuid?.let { "?ottguid=$it" }.orEmpty()}",
            id3User.loginHint,
            context
        )
    }

    override fun changeEmail(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        callback: Id3Callback
    ) {
        log.d(TAG, "changeEmail login_hint: ${id3User.loginHint}")
        this.callback = callback
        initAuthorizationService(context)

        startAuthorization(
            id3Configurable,
            "${id3Configurable.baseUrl}/auth?prompt=login" +
                    "&kc_action=CHANGE_EMAIL",
            id3User.loginHint,
            context
        )
    }

    /**
     * Plain login: prompt=login with no kc_action.
     */
    override fun authorizeUser(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        callback: Id3Callback
    ) {
        log.d(TAG, "authorizeUser login_hint: ${id3User.loginHint}")
        this.callback = callback
        initAuthorizationService(context)
        startAuthorization(
            id3Configurable,
            "${id3Configurable.baseUrl}/auth?prompt=login",
            id3User.loginHint,
            context
        )
    }

    /**
     * AppAuth calls this when the token exchange started in handleAuthorizationResponse finishes,
     * so the service is disposed first. An exception takes precedence over a response, and both
     * null ends as GENERIC_ERROR. The tokens are not kept; success carries no data.
     */
    override fun onTokenRequestCompleted(response: TokenResponse?, ex: AuthorizationException?) {
        dispose()
        if (ex != null) {
            log.w(TAG, "handleTokenResponse:: Token Exchange failed", ex)
            callback?.onError(Id3ErrorCodes.errorMapper.mapToErrorCode(ex))
        } else if (response != null) {
            log.d(TAG, "handleTokenResponse:: Token Response received")
            callback?.onSuccess()
        } else {
            log.d(TAG, "handleTokenResponse:: Unknown Error")
            callback?.onError(Id3ErrorCodes.GENERIC_ERROR)
        }
    }

    /**
     * Must receive the redirect intent of a flow that a request method launched; if no request ran
     * on this instance, a service is created so the token request can still be made.
     */
    override fun handleAuthorizationResponse(intent: Intent, context: Context) {
        if (!::authorizationService.isInitialized) {
            initAuthorizationService(context)
        }

        // Read the serialized authorization response carried by the intent, if any.
        val response = if (!intent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
            null
        } else {
            try {
                // The !! holds because hasExtra was checked; invalid JSON escapes as
                // IllegalArgumentException, without disposing or notifying the callback.
                AuthorizationResponse.jsonDeserialize(intent.getStringExtra("net.openid.appauth.AuthorizationResponse")!!)
            } catch (e: JSONException) {
                throw IllegalArgumentException("Intent contains malformed auth response", e)
            }
        }
        // Returns null when the intent carries no serialized exception.
        val error = AuthorizationException.fromIntent(intent)
        // A response wins if both are present; neither present ends as GENERIC_ERROR.
        when {
            response != null -> {
                log.d(TAG, "handleAuthorizationResponse:: Handled Authorization Response")
                // The server can mark a cancelled required action with this extra parameter; the
                // flow then ends as AUTHORIZATION_COMMAND_CANCELLED and no token request is made.
                if ("cancelled" == response.additionalParameters["kc_action_status"]) {
                    dispose()
                    callback?.onError(Id3ErrorCodes.AUTHORIZATION_COMMAND_CANCELLED)
                } else {
                    val authorizationService = authorizationService
                    val clientAuth = NoClientAuthentication.INSTANCE
                    try {
                        // Exchanges the code without a client secret; the result arrives
                        // asynchronously in onTokenRequestCompleted on this object, which disposes
                        // the service then.
                        authorizationService.performTokenRequest(response.createTokenExchangeRequest(), clientAuth, this)
                    } catch (e: IllegalStateException) {
                        // AppAuth throws this when the service was already disposed; the flow ends
                        // as GENERIC_ERROR.
                        log.d(TAG, "IllegalStateException on performTokenRequest", e.message)
                        dispose()
                        callback?.onError(Id3ErrorCodes.GENERIC_ERROR)
                    }
                }
            }
            // An error such as the user closing the browser is translated by ErrorMapper.
            error != null -> {
                log.d(TAG, "handleAuthorizationResponse:: Handled Authorization Error ${error.code} ${error.error} ${error.errorDescription}")
                dispose()
                callback?.onError(Id3ErrorCodes.errorMapper.mapToErrorCode(error))
            }
            else -> {
                log.d(TAG, "handleAuthorizationResponse:: Unknown Error")
                dispose()
                callback?.onError(Id3ErrorCodes.GENERIC_ERROR)
            }
        }
    }

    /**
     * The application context keeps the service from holding the calling Activity; each call
     * replaces the field without disposing the previous service.
     */
    fun initAuthorizationService(context: Context) {
        authorizationService = AuthorizationService(context.applicationContext)
    }

    /**
     * Requires initAuthorizationService to have run. Only the authorization endpoint varies per
     * action; the token endpoint is always <baseUrl>/token?, and no registration endpoint is set.
     */
    fun startAuthorization(
        id3Configurable: Id3Configurable,
        id3EndPoint: String,
        loginHint: String,
        context: Context
    ) {
        log.d(
            TAG,
            "processAuthorizationRequest endpoint: $id3EndPoint redirectUri: ${id3Configurable.redirectUri} client_id: ${id3Configurable.clientId}"
        )
        val serviceConfig = AuthorizationServiceConfiguration(
            Uri.parse(id3EndPoint),
            Uri.parse("${id3Configurable.baseUrl}/token?"),
            null
        )
        val authorizationService = authorizationService

        val authRequestBuilder = AuthorizationRequest.Builder(
            serviceConfig,
            id3Configurable.clientId,
            "code", Uri.parse(id3Configurable.redirectUri)
        )
        // Lets the server prefill which user is signing in.
        authRequestBuilder.setLoginHint(loginHint)
        // No scope values are passed, so the request names no scopes.
        authRequestBuilder.setScopes()
        val authRequest: AuthorizationRequest = authRequestBuilder.build()

        // The AppAuth intent is not started here; it travels as the extra_auth_intent extra of an
        // Id3Activity intent.
        val intent = Intent(context, Id3Activity::class.java)
        intent.putExtra("extra_auth_intent", authorizationService.getAuthorizationRequestIntent(authRequest))
        context.startActivity(intent)
    }

    /**
     * Disposes the authorization service, if one was created, and notifies the callback.
     */
    override fun onCancel() {
        // The guard avoids reading the lateinit field when no request has run; the callback is
        // notified either way.
        if (::authorizationService.isInitialized) {
            dispose()
        }
        callback?.onError(Id3ErrorCodes.AUTHORIZATION_COMMAND_CANCELLED)
    }

    /**
     * Reads the lateinit field unguarded, so initAuthorizationService must have run. The field
     * keeps the disposed service, and a later token request on it throws IllegalStateException.
     */
    fun dispose() {
        authorizationService.dispose()
    }

    companion object {
        private const val TAG = "Id3Authenticator"
    }
}
