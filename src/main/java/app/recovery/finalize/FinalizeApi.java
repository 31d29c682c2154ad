/*
 * Retrofit endpoint for the finalize POST. The full URL is supplied on each call, each header
 * comes from its own argument, and the raw response body is returned.
 */
package app.recovery.finalize;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FinalizeApi {
    @POST
    Call<ResponseBody> postFinalize(@Url String url, @Header("X-Client-Platform") String clientPlatform, @Header("X-Client-Identifier") String clientIdentifier, @Header("Accept-encoding") String acceptEncoding, @Header("Accept") String accept, @Header("Authorization") String authorization, @Header("User-Agent") String userAgent, @Body RequestBody body);
}
