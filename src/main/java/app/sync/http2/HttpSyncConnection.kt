/*
 * Sends a WBXML sync payload as an HTTP POST through NetworkManager under the application's shared
 * network policy, using headers from the base class. A 2xx response calls cancelListener and reads
 * the body into data through readResponse, and the byte count is returned. Other status codes
 * become BHttpException with a numeric code per status. IO errors map to code 23 and any other
 * exception to code 16. The active call is kept only while the request runs, so release can cancel
 * it.
 */
package app.sync.http2

import app.http3.CallWrapper
import app.sync.http.BaseHttpConnection
import com.minonia.android.network.NetworkManager
import com.minonia.nab.vox.sync.engine.engineclient.BSyncInfos
import com.minonia.nab.vox.sync.engine.engineclient.SyncCallback
import com.minonia.nab.vox.sync.http.BHttpException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException

class HttpSyncConnection(private val httpClient: NetworkManager,
                         syncInfos: BSyncInfos,
                         listener: SyncCallback,
                         data: ByteArray)
    : BaseHttpConnection(syncInfos, listener, data) {

    /**
     * This is non-null only while sendRequest is executing. release at any other time does
     * nothing.
     */
    private var call: CallWrapper? = null

    override fun release() {
        call?.cancel()
    }

    override fun sendRequest(url: String, wbxml: ByteArray): Int {
        var bytesRead = 0
        val request = Request.Builder()
        request.url(url)

        val rb = RequestBody.create("application/vnd.calnezo+wbxml".toMediaType(), wbxml)
        request.method("POST", rb)

        val headers = buildRequestHeaders(wbxml.size)
        for ((key, value) in headers) {
            log.d("NabCoreServices", "SYNC - addHTTPHeaderField: HTTP Header Field: $key:$value")
            request.addHeader(key, value)
        }

        val httpRequest = request.build()

        try {
            call = httpClient.newCall(syncInfos.getApplicationConfig().sharedNetworkPolicy, httpRequest)
            val response = call!!.execute()
            // The response header "contentSize" is parsed leniently. A missing, empty or
            // non-numeric value such as "abc" gives 0.
            val cs = response.header("contentSize")

            val contentSize = if (!cs.isNullOrEmpty()) {
                try {
                    cs.toInt()
                } catch (e: NumberFormatException) {
                    0
                }
            } else 0

            val responseBody = response.body
            val responseCode = response.code
            if (responseCode in 200..299) {
                cancelListener()

                // A null body fails the contentLength non-null assertion, and the generic catch
                // turns that into code 16. OkHttp returns -1 for an unknown length, which is
                // passed on as -1.
                bytesRead = readResponse(responseBody?.byteStream(), responseBody?.contentLength()!!.toInt(),
                        contentSize, data)

                log.d("NabCoreServices", "OK HTTP SYNC - RECEIVE - retcode : $responseCode size :$bytesRead")
            } else {
                // The error body is read as a string only so it can be placed in the exception
                // message. It is null when there is no body.
                val content = responseBody?.string()
                when (responseCode) {
                    401 -> throw BHttpException(25,
                            responseCode,
                            "Bad credentials (401)", content)
                    403 -> throw BHttpException(26,
                            responseCode,
                            "Forbidden (403)")
                    // 412 uses the constructor without the response code, unlike the other status
                    // branches.
                    412 -> throw BHttpException(29,
                            "PRECONDITION_FAILED (412)")
                    500, 502, 503, 504 ->
                        throw BHttpException(27,
                                responseCode,
                                "Forbidden (500, 502, 503, 504), content=$content")
                    else -> throw BHttpException(16,
                            responseCode,
                            "Commnunication error: $responseCode, content=$content")
                }
            }
        } catch (e: BHttpException) {
            // BHttpException is rethrown unchanged before the broader catches, so a status error
            // is not rewrapped as code 16.
            throw(e)
        } catch (e: IOException) {
            log.e("NabCoreServices", "OK HTTP SYNC - IOException", e)
            throw BHttpException(23, e.toString())
        } catch (e: Exception) {
            log.e("NabCoreServices", "OK HTTP SYNC - UnknownException.", e)
            throw BHttpException(16, e.toString())
        } finally {
            log.d("NabCoreServices", "OK HTTP SYNC - BHttpConnection.send(): bytesRead = $bytesRead")
            // The call is cleared on success and on failure, so a later release does not cancel a
            // finished call.
            call = null
        }
        return bytesRead
    }
}
