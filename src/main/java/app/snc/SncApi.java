/*
 * Retrofit declarations for three GET calls whose full URL the caller supplies, each sent with
 * Cache-Control: no-cache. getSignatures yields a Signatures body and fetchContent a raw body.
 * getFile is @Streaming, so its body arrives unbuffered and the caller must read and close it.
 */
package app.snc;

import converter.Json;

import com.minonia.mobilecomponents.android.snc.model.Signatures;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SncApi {
    @Json
    @GET
    @Headers({"Cache-Control:no-cache"})
    Call<Signatures> getSignatures(@Url String url);

    @GET
    @Headers({"Cache-Control:no-cache"})
    Call<ResponseBody> fetchContent(@Url String url);

    @GET
    @Streaming
    @Headers({"Cache-Control:no-cache"})
    Call<ResponseBody> getFile(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> options);
}
