/*
 * Declares the Retrofit calls for listing, purging and restoring trash items. Each call takes a
 * full URL and caller-supplied headers and sends Cache-Control no-cache. Listing queries by one
 * uri and parses a TrashCanResponse. Purge and restore post form-encoded uris and return the raw
 * body.
 */
package com.minonia.mobilecomponents.android.ixvavio.interfaces.trashCan

import ko.EnhancedSearchRepositoryFactory as ApiMethod
import com.minonia.mobilecomponents.android.ixvavio.model.trash.TrashCanResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface TrashCanApi {
    @ApiMethod
    @Headers("Cache-Control:no-cache")
    @GET
    fun getTrashItems(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("uri") uri: String,
    ): Call<TrashCanResponse>

    /**
     * Each element of uris is sent as its own "uri" form field, so several items are purged in one
     * request.
     */
    @ApiMethod
    @Headers("Cache-Control:no-cache")
    @FormUrlEncoded
    @POST
    fun purgeTrashItems(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Field("uri") uris: List<String>,
    ): Call<ResponseBody>

    /**
     * Same form shape as purge; only the target URL passed in distinguishes the two calls.
     */
    @ApiMethod
    @Headers("Cache-Control:no-cache")
    @FormUrlEncoded
    @POST
    fun restoreTrashItems(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Field("uri") uris: List<String>,
    ): Call<ResponseBody>
}
