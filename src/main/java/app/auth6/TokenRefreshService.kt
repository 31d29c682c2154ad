/*
 * Declares a Retrofit call that POSTs a form-encoded refresh-token grant to a URL supplied by the
 * caller, with extra headers, and returns a call yielding an AtpAccessToken.
 */
package app.auth6

import converter.Json
import auth.token.AtpAccessToken
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface TokenRefreshService {
    @Json
    @FormUrlEncoded
    @POST
    fun refreshToken(
        @Url url: String?,
        @Field("client_id") clientId: String?,
        @Field("grant_type") grantType: String?,
        @Field("refresh_token") refreshToken: String?,
        @HeaderMap headers: MutableMap<String?, String?>?
    ): Call<AtpAccessToken?>?
}
