/*
 * Declares the Retrofit endpoints for the tagging service, each scoped by a userUid path segment:
 * files per tag or person, person lists, tags, and edits to persons and faces. Every method takes
 * a caller-built header map and returns an unexecuted Call. Where a fixed Accept header is also
 * declared, Retrofit sends it alongside the map's entries.
 */
package tagging

import com.minonia.android.tagging.api.model.FilesByPerson
import com.minonia.android.tagging.api.model.FilesByTag
import com.minonia.android.tagging.api.model.MostUsedTags
import com.minonia.android.tagging.api.model.PersonList
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TagApi {

    /**
     * Retrofit leaves out any null query argument, so count, page and lang are all optional here.
     */
    @GET("user/{userUid}/tag/{tag}/file")
    @Headers("Accept: application/vnd.sncr.tagmanager-1.0+json")
    fun getTagFiles(
        @HeaderMap headers: Map<String, String>,
        @Path("userUid") userUid: String,
        @Path("tag") tag: String,
        @Query("count") count: Int?,
        @Query("page") page: String?,
        @Query("lang") lang: String?
    ): Call<FilesByTag>

    @GET("user/{userUid}/person/{personId}/file")
    @Headers("Accept: application/vnd.sncr.tagmanager-1.0+json")
    fun getPersonFiles(
        @HeaderMap headers: Map<String, String>,
        @Path("userUid") userUid: String,
        @Path("personId") personId: String,
        @Query("count") count: Int?,
        @Query("page") page: String?
    ): Call<FilesByPerson>

    /**
     * Shares its method and path with renamePerson; only the query parameters sent tell the two
     * requests apart.
     */
    @PUT("user/{userUid}/person/{personId}")
    fun updatePerson(
        @HeaderMap headers: Map<String, String>,
        @Path("userUid") userUid: String,
        @Path("personId") personId: String,
        @Query("faceId") faceId: String?,
        @Query("fileChecksum") fileChecksum: String?
    ): Call<Void>

    /**
     * A null name leaves the query empty, sending a bare PUT to the person path.
     */
    @PUT("user/{userUid}/person/{personId}")
    fun renamePerson(
        @HeaderMap headers: Map<String, String>,
        @Path("userUid") userUid: String,
        @Path("personId") personId: String,
        @Query("name") name: String?
    ): Call<ResponseBody>

    /**
     * count is a non-null Int, so it is always sent, unlike on the paging endpoints.
     */
    @GET("user/{userUid}/tags")
    fun getMostUsedTags(@HeaderMap headers: Map<String, String>,
                        @Path("userUid") userUid: String,
                        @Query("count") count: Int,
                        @Query("lang") lang: String?
    ): Call<MostUsedTags>

    /**
     * Form-encoded body; each id in personIds becomes its own field, e.g. ["a","b"] gives
     * personIds=a&personIds=b.
     */
    @FormUrlEncoded
    @POST("user/{userUid}/person/{personId}/merge")
    fun mergePersons(
        @HeaderMap headers: Map<String, String>,
        @Path("userUid") userUid: String,
        @Path("personId") personId: String,
        @Field("personIds") personIds: List<String>
    ): Call<ResponseBody>

    @GET("user/{userUid}/persons")
    @Headers("Accept: application/vnd.sncr.tagmanager-1.0+json")
    fun getPersons(
        @HeaderMap headers: Map<String, String>,
        @Path("userUid") userUid: String,
        @Query("count") count: Int?,
        @Query("page") page: String?
    ): Call<PersonList>

    /**
     * Returns the raw ResponseBody, which the caller must parse and close.
     */
    @GET("user/{userUid}/file/{fileChecksum}/tags")
    fun getFileTags(
        @HeaderMap headers: Map<String, String>,
        @Path("userUid") userUid: String,
        @Path("fileChecksum") fileChecksum: String
    ): Call<ResponseBody>

    /**
     * The lowercase faceid and filechecksum placeholders must match the Path names exactly, or
     * Retrofit rejects the method.
     */
    @DELETE("user/{userUid}/person/{personId}/face/{faceid}/file/{filechecksum}")
    fun deletePersonFace(
        @HeaderMap headers: Map<String, String>,
        @Path("userUid") userUid: String,
        @Path("personId") personId: String,
        @Path("faceid") faceId: String,
        @Path("filechecksum") fileChecksum: String
    ): Call<Void>

    @GET("user/{userUid}/file/{fileChecksum}/persons")
    fun getFilePersons(
        @HeaderMap headers: Map<String, String>,
        @Path("userUid") userUid: String,
        @Path("fileChecksum") fileChecksum: String
    ): Call<PersonList>

}
