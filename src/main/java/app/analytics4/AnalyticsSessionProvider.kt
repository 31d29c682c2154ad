/*
 * Hands analytics credentials from the auth session and the analytics config to
 * AccessTokenProvider callers: the user uid is the token, the short-lived session token is the
 * access token, and the analytics key is the refresh token.
 */
package app.analytics4

import app.analytics5.AnalyticsConfigurations
import app.auth7.AccessTokenProvider
import auth2.AuthSession

class AnalyticsSessionProvider(private val authenticationManager: AuthSession,
                               private val analyticsConfigurations: AnalyticsConfigurations
) : AccessTokenProvider {

    override fun getToken(): String = authenticationManager.getUserUid()

    override fun getAccessToken(): String = authenticationManager.getShortLivedToken()

    override fun invalidate() {
        // no-op
    }

    override fun getRefreshToken(): String = analyticsConfigurations.analyticsKey

    override fun fetchToken(
        callback: (String?, Throwable?) -> Unit
    ) {
        try {
            // Errors reach the caller only through the callback: on success the error is null, and
            // on any Throwable the token is null.
            callback.invoke(authenticationManager.authenticate(true, true).token, null)
        } catch (e: Throwable) {
            callback.invoke(null, e)
        }
    }
}
