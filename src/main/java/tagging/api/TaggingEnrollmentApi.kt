/*
 * Retrofit interface for one user's tagging enrollment resource at {userUid}/tagging/enrollment,
 * relative to the base URL: POST enrolls, GET reads and DELETE removes. Each method sends the
 * caller's header map alongside a JSON Accept header and returns an unexecuted Call of
 * EnrollmentResponse. The caller must execute or enqueue that Call itself.
 */
package tagging.api

import enrollment.EnrollmentResponse
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface TaggingEnrollmentApi {
    @Headers("Accept: application/json")
    @POST("{userUid}/tagging/enrollment")
    fun enroll(
        @HeaderMap additionalHeaders: MutableMap<String, String>,
        @Path("userUid") userUid: String,
    ): Call<EnrollmentResponse>

    @GET("{userUid}/tagging/enrollment")
    @Headers("Accept: application/json")
    fun getEnrollment(
        @HeaderMap additionalHeaders: MutableMap<String, String>,
        @Path("userUid") userUid: String,
    ): Call<EnrollmentResponse>

    @DELETE("{userUid}/tagging/enrollment")
    @Headers("Accept: application/json")
    fun deleteEnrollment(
        @HeaderMap additionalHeaders: MutableMap<String, String>,
        @Path("userUid") userUid: String,
    ): Call<EnrollmentResponse>

}
