/*
 * Builds the headers for each service request and reports the session's user uid. Each call
 * creates a new map with an authorization value and a fixed vendor JSON content type, then lets
 * the builder add client headers.
 */
package app.auth4

import app.http2.AuthHeaderBuilder
import auth2.AuthSession
import service.ServiceConfiguration
import java.util.HashMap

class RequestHeaderProvider(
    private val authenticationManager: AuthSession, 
    private val requestHeaderBuilder: AuthHeaderBuilder) : ServiceConfiguration {

    override fun getHeaders(): Map<String, String> {
        val map = HashMap<String, String>()
        map.put("Authorization", requestHeaderBuilder.buildAuthorization())
        map.put("Content-Type", "application/vnd.example.cm-1.0+json")
        // This runs after the fixed entries, so if the builder puts a key that is already present,
        // its value replaces the one set above.
        requestHeaderBuilder.addClientHeaders(map)
        return map
    }

    override fun getUserUid(): String {
        return authenticationManager.userUid
    }

}
