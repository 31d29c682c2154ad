/*
 * Declares Retrofit calls for a music service: a form-encoded token request that yields an
 * OAuthToken, and a track search. Both return unexecuted Calls, and the caller passes every header
 * per request.
 */
package app.api

import app.api.model.SearchResponse
import oauth.OAuthToken
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Music Auth API interfaces.
 */

interface MusicApi {

    /**
     * Get auth token for Music requests
     */
    @FormUrlEncoded
    @POST("/api/token")
    fun requestToken(@Field("grant_type") grantType: String,
                     @HeaderMap headers: Map<String, String>
    ): Call<OAuthToken>


    /**
     * Because encoded = true, keys and values in queryParams must already be percent-encoded.
     */
    @GET("search?type=track")
    fun searchTracks(@Query("q") query: String,
                     @QueryMap(encoded = true) queryParams: Map<String, String>,
                     @HeaderMap headers: Map<String, String>
    ): Call<SearchResponse>
}
