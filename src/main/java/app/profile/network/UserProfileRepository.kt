/*
 * Wraps the profile Retrofit calls in blocking methods that take the token, headers and API from
 * the injected session at call time. Each method builds a Call, executes it on the current thread
 * and turns a transport IOException into a null result, while HTTP error statuses still come back
 * as a Response. The session must be able to supply an API and token before any method is called.
 */
package app.profile.network

import com.minonia.android.userprofilesdk.models.UserProfileRequestAcceptedModel
import com.minonia.android.userprofilesdk.models.UserProfileRequestBody
import com.minonia.android.userprofilesdk.models.UserProfileResponseDataModel
import com.minonia.android.util.Logger
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

class UserProfileRepository(
    private val session: UserProfileSession,
    private val log: Logger,
) {
    fun createProfile(firstName: String, lastName: String): Response<ResponseBody?>? {
        log.d("b", "Calling crate Profile network api ......")
        val token = session.getToken()
        val body = UserProfileRequestAcceptedModel(
            UserProfileRequestBody(firstName, lastName, token)
        )
        // The session token serves both as the lcid path segment and as a field of the body.
        val call = session.getApi()
            .createProfile(token, session.getHeaders(null), body)
        return try {
            // execute blocks until the response arrives, so callers must stay off the Android main
            // thread.
            call.execute()
        } catch (e: IOException) {
            log.d("b", "response is failure : $e")
            null
        }
    }

    fun getProfile(userLcid: String): Response<UserProfileResponseDataModel>? {
        log.d("b", "Calling get Profile network api ......")
        val call = session.getApi()
            .getProfile(userLcid, session.getHeaders(null))
        return try {
            call.execute()
        } catch (e: IOException) {
            log.d("b", "response is failure : $e")
            null
        }
    }

    fun getProfiles(memberLcids: List<String>): Response<List<UserProfileResponseDataModel>>? {
        log.d("b", "Calling get Profiles network api ......")
        // Retrofit repeats userIdArray once per list element; an empty list sends no such
        // parameter.
        val call = session.getApi().getProfiles(memberLcids, "none", true, session.getHeaders(null))
        var userProfileResponse: Response<List<UserProfileResponseDataModel>>? = null
        try {
            userProfileResponse = call.execute()
        } catch (e: IOException) {
            log.d("b", "response is failure : $e")
        }
        return userProfileResponse
    }

    fun updateProfile(
        firstName: String,
        lastName: String,
        profileCode: String
    ): Response<ResponseBody>? {
        var userProfileResponse: Response<ResponseBody>? = null
        log.d("b", "Calling Update Profile network api ......")
        val token = session.getToken()
        val body = UserProfileRequestAcceptedModel(
            UserProfileRequestBody(firstName, lastName, token)
        )

        // Only this call passes a profile code to getHeaders; the other calls pass null.
        val call = session.getApi().updateProfile(token, session.getHeaders(profileCode), body)
        try {
            userProfileResponse = call.execute()
        } catch (e: IOException) {
            log.d("b", "response is failure : $e")
        }
        return userProfileResponse
    }

}
