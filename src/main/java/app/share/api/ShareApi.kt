/*
 * Declares Retrofit endpoints for listing share members, listing and creating shares, and
 * authenticating with a share and refreshing that authentication. Every method takes a header map,
 * so callers supply authorization and other headers on each request. Each method returns an
 * unexecuted Call that the caller must execute or enqueue.
 */
package app.share.api

import app.sharing.ModelMembers
import app.sharing.Share
import app.sharing.ShareAuth
import app.sharing.SharesModel
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ShareApi {
    @GET("shares/{shareUid}/members")
    fun getShareMembers(
        @Path("shareUid") shareUid: String,
        @HeaderMap headerMap: Map<String, String>, @QueryMap queryMap: Map<String, String>
    ): Call<ModelMembers>

    @POST("user/{userUid}/shares")
    fun createShare(
        @HeaderMap headerMap: Map<String, String>, @Body requestBody: RequestBody,
        @Path("userUid") userUid: String
    ): Call<Share>

    @GET("shares")
    fun getShares(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap queryMap: Map<String, String>
    ): Call<SharesModel>

    /**
     * Form-encoded, so shareUid travels as a body field rather than in the path.
     */
    @FormUrlEncoded
    @POST("auth")
    fun authenticate(
        @HeaderMap headerMap: Map<String, String>,
        @Field("shareUid") shareUid: String
    ): Call<ShareAuth>

    @FormUrlEncoded
    @POST("auth/refresh")
    fun refreshAuth(
        @HeaderMap headerMap: Map<String, String>,
        @Field("shareToken") shareToken: String
    ): Call<ShareAuth>
}
