/*
 * Builds the sync repository URL, a map of request headers and an authorization header value from
 * a ClientSyncConfigurable, with header entries left out when their value is null or empty.
 */
package app.sync.request

import android.text.TextUtils
import app.config6.ClientSyncConfigurable

fun buildRepositoryUrl(clientSyncConfigurable: ClientSyncConfigurable) =
    with(clientSyncConfigurable) {
        // Parts are joined with no separators added, so any slashes must already be in baseUrl or
        // the prefix.
        StringBuilder(baseUrl)
            .append(getUserPathPrefix())
            .append(userUid)
            .append("/repository")
            .toString()
    }

fun buildHeaders(clientSyncConfigurable: ClientSyncConfigurable): HashMap<String, String> {
    val headers = HashMap<String, String>()

    with(clientSyncConfigurable) {
        // This constant value always passes the emptiness check.
        headers.putIfNotEmpty("Connection", "keep-alive")
        headers.putIfNotEmpty("X-Client-Platform", this.clientPlatform)
        headers.putIfNotEmpty("X-Client-Identifier", this.clientIdentifier)
        headers.putIfNotEmpty("User-Agent", this.userAgent)
        headers.putIfNotEmpty("Accept", this.headerAcceptValueDv)
        headers.putIfNotEmpty("Feature-Code", this.featureCode)
    }

    return headers
}

fun buildAuthorizationHeader(token: String): String {
    // The token is placed inside the quotes unescaped.
    return String.format("NWB token=\"%s\" authVersion=\"1.0\"", token)
}

private fun HashMap<String, String>.putIfNotEmpty(header: String, value: String?) {
    // A null value is skipped by the safe call and an empty one by isEmpty; otherwise any earlier
    // value for the header is replaced.
    value?.run { if (!TextUtils.isEmpty(value)) this@putIfNotEmpty[header] = value }
}
