/*
 * Runs a full sync request and parses the streamed XML body into Commands. It returns the
 * commands, the repository etag, and a flag that is true only when strict mode received a 205. The
 * caller supplies a callback that the parser drives, the query parameters, and the strict setting.
 * Any non-success response becomes a ClientSyncException that carries both the HTTP status and the
 * service's error code.
 */
package app.lanmetra

import app.sync6.ErrorParser
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.Commands
import com.minonia.android.util.Logger
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException
import javax.inject.Provider

class SyncFetcher(
        private val ixvaVioProvider: Provider<IxvaVio>,
        private val repositoryName: String,
        private val authorizationToken: Provider<String>,
        private val dvAddress: String,
        private val userUid: String,
        private val log: Logger,
        private val lanmeTraRequestBuilder: SyncRequestBuilder,
        private val responseConverterUtil: ErrorParser
) {
    @Throws(ClientSyncException::class, IOException::class, XmlPullParserException::class)
    fun fetchFullSync(xmlFullSyncParserProcessCommandsCallback: XmlFullSyncParser.ProcessCommandsCallback,
                      queryParameters: Map<String, Any>,
                      strict: Boolean): Triple<Commands?, String?, Boolean> {
        // swipeFound stays true only on the strict 205 path. Every path that tries to parse sets
        // it to false.
        var swipeFound = true
        var commands: Commands? = null
        // The empty version string is harmless, because full-sync headers leave out the version
        // header altogether.
        val fullSyncResponse = ixvaVioProvider.get().fullSyncGet(
                lanmeTraRequestBuilder.getSyncUrl(true, dvAddress, userUid, repositoryName), lanmeTraRequestBuilder.getSyncHeaders(true, "", authorizationToken),
                queryParameters).execute()

        if (fullSyncResponse.isSuccessful) {
            val fullSyncEtag = fullSyncResponse.headers().get("x-vault-repository-etag")
            // In strict mode a 205 returns an empty Commands object without reading the body. A
            // non-strict 205 falls through to parsing.
            if (strict && 205 == fullSyncResponse.code()) {
                commands = Commands()
            } else {
                try {
                    val body = fullSyncResponse.body()
                    // A null body leaves commands null, but the etag is still returned and the
                    // flag is still false.
                    commands = if (body != null) {
                        lanmeTraRequestBuilder.createParser(body.byteStream(), xmlFullSyncParserProcessCommandsCallback, fullSyncEtag).parseCommands()
                    } else {
                        null
                    }
                } catch (e: XmlPullParserException) {
                    // In non-strict mode a parse failure is only logged, so the result carries
                    // null commands together with the etag.
                    log.e(TAG, "XmlPullParserException ", e)
                    // Propagate full sync parsing errors to caller if in strict mode
                    if (strict) {
                        throw e
                    }
                }
                swipeFound = false
            }
            return Triple(commands, fullSyncEtag, swipeFound)
        } else {
            val responseCode = fullSyncResponse.code()
            // Throws NumberFormatException if the parsed error code is not numeric, in which case
            // no ClientSyncException is raised.
            val dverrorcode = Integer.parseInt(responseConverterUtil.parseErrorCode(fullSyncResponse))
            log.e("SyncAdapterHelper", "response is not success throwing model exception : http code " + responseCode + " , dverrorcode " + dverrorcode + " ")
            throw ClientSyncException(responseCode, dverrorcode)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private const val TAG = "e"
    }
}
