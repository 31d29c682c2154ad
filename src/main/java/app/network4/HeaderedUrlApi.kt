/*
 * Retrofit API that sends a GET to any URL with caller-supplied headers plus a fixed Accept header
 * and returns the raw body as a call.
 */
package app.network4

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Url

interface HeaderedUrlApi {

    @Headers("Accept: */*")
    @GET
    fun fetch(
        @Url url: String,
        @HeaderMap headerMap: Map<String, String>
    ): Call<ResponseBody>
}
