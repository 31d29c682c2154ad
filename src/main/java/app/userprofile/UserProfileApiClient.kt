/*
 * Supplies the profile network layer with request headers, signed-in state, user id, a config
 * value and the API instance, each taken from an injected collaborator.
 */
package app.userprofile

import app.http2.AuthHeaderBuilder
import app.search.session.SearchSession as Reachability
import app.profile.network.UserProfileApi
import app.profile.network.UserProfileSession
import apiconfig.SncConfigManager
import auth2.AuthSession
import javax.inject.Provider

class UserProfileApiClient(
    private val authenticationManager: AuthSession,
    private val apiConfigManager: SncConfigManager,
    private val requestHeaderBuilder: AuthHeaderBuilder,
    private val profileApiProvider: Provider<UserProfileApi>,
    private val reachability: Reachability
) : UserProfileSession {

    /**
     * Builds a new HashMap on each call, so the Authorization value is read from the builder at
     * request time.
     */
    override fun getHeaders(eTag: String?): Map<String, String> =
        HashMap<String, String>()
            .apply {
                put("Authorization", requestHeaderBuilder.buildAuthorization())
                put("Content-Type", "application/json")
                put("Connection", "keep-alive")
                // If-Match is added only when an eTag is given, which makes the request
                // conditional on that version.
                eTag?.let { put("If-Match", it) }
            }

    /**
     * Signed-in state is the answer of reachability.accepts for the fixed argument "Any".
     */
    override fun isSignedIn() = reachability.accepts("Any")

    override fun getToken() = authenticationManager.getUserUid()

    override fun getConfigVersion() = apiConfigManager.getUserProfileRefreshInterval2().toInt()

    override fun getApi() = profileApiProvider.get()
}
