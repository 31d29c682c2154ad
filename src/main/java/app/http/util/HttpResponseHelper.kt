/*
 * Builds a string cache key from a URL pair and opens a Retrofit response body as a stream,
 * unwrapping gzip when the response declares it.
 */
package app.http.util

import com.minonia.mobilecomponents.android.snc.exception.SncException
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream

class HttpResponseHelper {

    /**
     * The parts are concatenated as strings, so a null becomes the text "null". For example, a
     * null baseUrl and "a.png" hash the string "nulla.png".
     */
    fun getCacheKey(baseUrl: String?, fileName: String?) = (baseUrl + fileName).hashCode().toString()

    fun getResponseStream(response: Response<ResponseBody>): InputStream {
        val contentEncoding = response.headers().get("Content-Encoding")
        // The match ignores case, so "GZIP" also counts, and a missing header gives false.
        val isZipStream = "gzip".equals(contentEncoding, true)

        return if (isZipStream) {
            try {
                GZIPInputStream(response.body()!!.byteStream())
            } catch (e: IOException) {
                throw SncException("err_io", "GZIPInputStream IO Exception")
            }
        } else {
            // A null body in the plain branch becomes an SncException with "err_generic" instead
            // of a NullPointerException.
            if (null == response.body()) {
                throw SncException("err_generic", "getInputStream response.body() is null")
            }
            response.body()?.byteStream()!!
        }
    }
}
