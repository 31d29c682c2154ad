/*
 * Builds the URL and headers for sync requests from the client sync configuration, and creates the
 * XML parser for full-sync responses. Both fetchers call getSyncUrl and getSyncHeaders with a
 * full-sync flag that selects the path suffix and decides whether the version header is sent.
 */
package app.lanmetra

import app.config6.ClientSyncConfigurable
import app.sync.request.buildAuthorizationHeader
import app.sync.request.buildHeaders
import com.minonia.android.util.ClockProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser
import javax.inject.Provider
import java.io.InputStream

class SyncRequestBuilder(private val log: Logger,
                         private val clientSyncConfigurable: ClientSyncConfigurable,
                         private val converter: ClockProvider) {

    fun createParser(stream: InputStream?, callback: XmlFullSyncParser.ProcessCommandsCallback, etag: String?): XmlFullSyncParser {
        // Hands the clock provider and logger to the parser, along with the etag, so that parsed
        // commands can be tied to the response version.
        return XmlFullSyncParser(converter, log, stream, callback, etag)
    }

    /**
     * Starts from the configured base headers and adds the authorization header.
     */
    fun getSyncHeaders(isFullSync: Boolean, repositoryVersion: String, authorizationToken: Provider<String>): Map<String, String> {
        log.d(TAG, "getSyncHeaders called with isFullSync $isFullSync")
        val headers = buildHeaders(clientSyncConfigurable)

        // Add authorization
        headers.put("Authorization", buildAuthorizationHeader(authorizationToken.get()))

        // Add repository version header for changes
        if (!isFullSync) {
            // Only changes requests send the local version as If-None-Match, which is how the
            // server can decide whether there are changes to return.
            headers.put("X-Vault-Repository-If-None-Match", repositoryVersion)
        }
        return headers
    }

    /**
     * Joins the address, user prefix, user id, repository segment and repository name, then
     * appends the endpoint. For example, base "vault" with prefix "u/", user "42", segment "/r/"
     * and repository "music" gives "vault/u/42/r/music/changes".
     */
    fun getSyncUrl(isFullSync: Boolean, dvAddress: String, userUid: String, repositoryName: String): String {
        val additionalParams = emptyMap<String, String>()
        log.d(TAG, "getSyncUrl called with isFullSync $isFullSync")
        val urlBuilder = StringBuilder(dvAddress)
        // Adds a slash only when one is missing, so "vault" and "vault/" both produce a single
        // separator.
        if (!urlBuilder.endsWith('/')) {
            urlBuilder.append("/")
        }
        urlBuilder.append(clientSyncConfigurable.getUserPathPrefix())
        urlBuilder.append(userUid)
        urlBuilder.append(clientSyncConfigurable.getRepositoryPathSegment())
        urlBuilder.append(repositoryName)

        if (isFullSync) {
            urlBuilder.append("/fullsync")
        } else {
            urlBuilder.append("/changes")
        }

        // Add any query parameters
        if (additionalParams.isNotEmpty()) {
            // The first parameter is prefixed with '?' and later ones with '&'. Keys and values
            // are appended exactly as given.
            var first = true
            for ((key, value) in additionalParams) {
                if (first) {
                    urlBuilder.append('?')
                    first = false
                } else {
                    urlBuilder.append('&')
                }
                urlBuilder.append(key).append('=').append(value)
            }
        }
        return urlBuilder.toString()
    }

    companion object {
        private const val TAG = "i"
    }
}
