package request

import android.text.TextUtils
import app.sync.request.buildAuthorizationHeader
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable

/**
 * Builds the user URL and the request headers of the playlist API calls from the Dv
 * configuration. Both are built fresh on every call, so they follow the current token and user.
 */
class PlaylistApiRequestBuilder(private val dvConfigurable: DvConfigurable) {

    /**
     * A new builder holding "<baseUrl>/user/<userUid>", to which callers append the playlist path.
     */
    fun getUrlRequest(): StringBuilder =
        StringBuilder(dvConfigurable.baseUrl)
            .append("/user/")
            .append(dvConfigurable.userUid)

    /**
     * The common Dv headers plus the authorization header of the current short-lived token. Empty
     * values are left out rather than sent blank.
     */
    fun getHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        with(dvConfigurable) {
            headers.putIfNotEmpty("X-Client-Platform", clientPlatform)
            headers.putIfNotEmpty("X-Client-Identifier", clientIdentifier)
            headers.putIfNotEmpty("User-Agent", userAgent)
            headers.putIfNotEmpty(accept, headerAcceptValueDv)
            headers.putIfNotEmpty("Feature-Code", featureCode)
            headers["Authorization"] = buildAuthorizationHeader(shortLivedToken)
        }
        return headers
    }

    private fun HashMap<String, String>.putIfNotEmpty(header: String, value: String?) {
        if (!TextUtils.isEmpty(value)) this[header] = value!!
    }
}
