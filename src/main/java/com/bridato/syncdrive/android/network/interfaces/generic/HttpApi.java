/*
 * Retrofit GET declarations for caller-supplied URLs that return the raw response body.
 */
package com.bridato.syncdrive.android.network.interfaces.generic;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpApi {

    @Headers("nrp#http_retry_enabled:true")
    @GET
    Call<ResponseBody> get(@Url String url);

    @Headers("nrp#http_retry_enabled:true")
    @Streaming
    @GET
    Call<ResponseBody> streamingContent(@Url String url);

}
