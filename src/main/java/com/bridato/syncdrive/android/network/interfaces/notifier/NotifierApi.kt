/*
 * Declares a Retrofit POST endpoint that takes a full URL, headers and a ready-built request body
 * on each call, and returns the raw response body.
 */
package com.bridato.syncdrive.android.network.interfaces.notifier

import com.minonia.android.network.annotations.NetworkRequest
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface NotifierApi {

    @POST
    @NetworkRequest
    fun register(@Url url: String, @HeaderMap headers: Map<String, String>,
                 @Body body: RequestBody): Call<ResponseBody>
}
