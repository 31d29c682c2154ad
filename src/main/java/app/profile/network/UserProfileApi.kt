/*
 * Declares the Retrofit endpoints for reading and writing user profiles. Each method only builds a
 * Call, which the caller must execute or enqueue before any request is sent. Headers come from the
 * caller on every call, so no authentication is fixed here.
 */
package app.profile.network

import com.minonia.android.userprofilesdk.models.UserProfileRequestAcceptedModel
import com.minonia.android.userprofilesdk.models.UserProfileResponseDataModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserProfileApi {
    /**
     * The lcid value fills the {lcid} segment; create and update share this path and differ only
     * by HTTP method.
     */
    @POST("profile/{lcid}")
    fun createProfile(
        @Path("lcid") lcid: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: UserProfileRequestAcceptedModel
    ): Call<ResponseBody?>

    @PUT("profile/{lcid}")
    fun updateProfile(
        @Path("lcid") lcid: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: UserProfileRequestAcceptedModel,
    ): Call<ResponseBody>

    @GET("profiles")
    fun getProfiles(
        @Query("userIdArray") userIds: List<String>,
        @Query("filter") filter: String,
        @Query("ignoreErrors") ignoreErrors: Boolean,
        @HeaderMap headers: Map<String, String>
    ): Call<List<UserProfileResponseDataModel>>

    @GET("profile/{lcid}")
    fun getProfile(
        @Path("lcid") lcid: String,
        @HeaderMap headers: Map<String, String>
    ): Call<UserProfileResponseDataModel>
}
