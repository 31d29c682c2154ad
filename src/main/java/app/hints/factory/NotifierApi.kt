/*
 * Retrofit interface that POSTs a registration body to a full URL and per-call headers given by
 * the caller. It returns an unexecuted Call for the registration response.
 */
package app.hints.factory

import network.ApiRequest
import remotenotification.RegistrationCreateModel
import remotenotification.RegistrationResponseModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface NotifierApi {
    @ApiRequest
    @POST
    fun post(@Url url: String,
             @HeaderMap headers: Map<String, String>,
             @Body body: RegistrationCreateModel) : Call<RegistrationResponseModel>

}
