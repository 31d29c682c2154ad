/*
 * Each method builds an unexecuted Retrofit Call for one request under
 * /users/{userUid}/collections, which the caller then runs. Because serviceUrl is marked encoded,
 * its slashes and escapes pass through unchanged. userUid and collectionId are ordinary path
 * values that Retrofit percent-encodes, so a slash inside them becomes %2F rather than a new path
 * segment. Nullable query arguments are left out of the URL when null.
 */
package api

import app.response2.Collection2
import app.response2.CollectionCreateBulkResponse
import app.response2.CollectionItemsUpdateRequest
import app.response2.CollectionUpdateRequest
import app.response2.CollectionsResponse
import request.BulkCollectionRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface of the collection manager service. The service address is passed on each
 * call as an already encoded path prefix, followed by the user's uid; the headers (authorization
 * among them) come from the service configuration.
 */
interface CollectionManagerApi {

    /**
     * The whole list travels as the body of one request, and one CollectionCreateBulkResponse
     * answers for all of its entries.
     */
    @POST("{serviceUrl}/users/{userUid}/collections/bulk")
    fun createBulkCollections(
        @Path(value = "serviceUrl", encoded = true) serviceUrl: String,
        @Path("userUid") userUid: String,
        @HeaderMap headers: Map<String, String>,
        @Body bulkCollectionRequest: List<BulkCollectionRequest>
    ): Call<CollectionCreateBulkResponse>

    /**
     * With Call<Void> no response body is converted, so success shows only in the response status.
     */
    @DELETE("{serviceUrl}/users/{userUid}/collections/{collectionId}")
    fun deleteCollection(
        @Path(value = "serviceUrl", encoded = true) serviceUrl: String,
        @Path("userUid") userUid: String,
        @HeaderMap headers: Map<String, String>,
        @Path("collectionId") collectionId: String
    ): Call<Void>

    /**
     * Passing null for offset or size drops that parameter from the query string instead of
     * sending an empty value.
     */
    @GET("{serviceUrl}/users/{userUid}/collections/{collectionId}")
    fun getCollectionItems(
        @Path(value = "serviceUrl", encoded = true) serviceUrl: String,
        @Path("userUid") userUid: String,
        @HeaderMap headers: Map<String, String>,
        @Path("collectionId") collectionId: String,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?
    ): Call<Collection2>

    /**
     * Each array element becomes its own repeated query parameter; for example fields = ["a","b"]
     * gives fields=a&fields=b. A null array or name leaves that parameter out.
     */
    @GET("{serviceUrl}/users/{userUid}/collections")
    fun getCollections(
        @Path(value = "serviceUrl", encoded = true) serviceUrl: String,
        @Path("userUid") userUid: String,
        @HeaderMap headers: Map<String, String>,
        @Query("name") name: String?,
        @Query("fields") fields: Array<String>?,
        @Query("offset") offset: Int?,
        @Query("size") size: Int?,
        @Query("otherFields") otherFields: Array<String>?
    ): Call<CollectionsResponse>

    /**
     * Sends only the changes in CollectionUpdateRequest to the collection's own path and converts
     * the reply into the collection.
     */
    @PATCH("{serviceUrl}/users/{userUid}/collections/{collectionId}")
    fun updateCollection(
        @Path(value = "serviceUrl", encoded = true) serviceUrl: String,
        @Path("userUid") userUid: String,
        @HeaderMap headers: Map<String, String>,
        @Path("collectionId") collectionId: String,
        @Body updateRequest: CollectionUpdateRequest
    ): Call<Collection2>

    /**
     * Addresses the items sub-path of the collection rather than the collection itself, and is
     * answered with the collection.
     */
    @PUT("{serviceUrl}/users/{userUid}/collections/{collectionId}/items")
    fun updateCollectionItems(
        @Path(value = "serviceUrl", encoded = true) serviceUrl: String,
        @Path("userUid") userUid: String,
        @HeaderMap headers: Map<String, String>,
        @Path("collectionId") collectionId: String,
        @Body updateRequest: CollectionItemsUpdateRequest
    ): Call<Collection2>
}
