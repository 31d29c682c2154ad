/*
 * Makes a single changes request for a repository and turns the response into a pair of commands
 * and a repository version tag. The request builder supplies the URL and headers, including the
 * local version for conditional fetching. Error responses still return a Commands object so that
 * the caller can inspect recovery flags.
 */
package app.lanmetra

import androidx.core.util.Pair
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.Commands
import javax.inject.Provider

class CommandsFetcher(
        private val ixvaVioProvider: Provider<IxvaVio>,
        private val repositoryName: String,
        private val authorizationToken: Provider<String>,
        private var localRepositoryVersion: String,
        private val dvAddress: String,
        private val userUid: String,
        private val log: Logger,
        private val lanmeTraRequestBuilder: SyncRequestBuilder
) {
    // Using SyncRequestBuilder to create the necessary parts for changes

    fun fetchChanges(): Pair<Commands?, String?>? {
        log.d(TAG, "getCommandsAndRepositoryVersion using changes network request")

        // Use LanmeTraRequestBuilder to get the URL and headers
        val changesResponse = ixvaVioProvider.get().getChanges(
                lanmeTraRequestBuilder.getSyncUrl(false, dvAddress, userUid, repositoryName),
                lanmeTraRequestBuilder.getSyncHeaders(false, localRepositoryVersion, authorizationToken)).execute()

        // Success with 205 returns null, meaning there is nothing to apply. Any other success
        // pairs the response body with the etag header.
        return if (changesResponse.isSuccessful) {
            // 205 means there are no changes to return
            if (205 == changesResponse.code()) {
                null
            } else {
                Pair(changesResponse.body(), changesResponse.headers().get("x-vault-repository-etag"))
            }
        } else {
            val responseCode = changesResponse.code()
            // The safe call allows for a missing headers object on an error response.
            var responseVersion: String? = changesResponse.headers()?.get("x-vault-repository-etag")
            when (responseCode) {
                // For 412 the server's etag is replaced with the local version, so a caller that
                // stores the returned version keeps its current one.
                412 -> {
                    responseVersion = localRepositoryVersion
                }
            }

            val commandsError = Commands().apply {
                // A 410 returns an empty Commands object with recovery flagged. Every other error
                // returns an empty Commands object without the flag.
                if (410 == responseCode) {
                    setRecoveryNeeded(true)
                }
            }

            Pair(commandsError, responseVersion)
        }
    }

    companion object {
        private const val TAG = "a"
    }
}
